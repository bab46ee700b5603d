/*
 * Lists the player's text tracks as SubtitleTrack records and switches subtitles either off or
 * onto one track through DefaultTrackSelector parameters. Both setters clear existing text
 * overrides first, so at most one subtitle override remains. Both return without effect when the
 * player's selector is not a DefaultTrackSelector. A track returned by listSubtitleTracks carries
 * its group and index back into selectSubtitleTrack.
 */
package solvotor.pro.utils.player

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import java.util.Locale

@UnstableApi
object TrackSelectorManager {

    fun disableSubtitles(player: ExoPlayer) {
        val selector = player.trackSelector as? DefaultTrackSelector ?: return
        val params = selector.buildUponParameters()
            .clearOverridesOfType(C.TRACK_TYPE_TEXT)
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
        selector.setParameters(params)
    }

    fun listSubtitleTracks(player: ExoPlayer): ArrayList<SubtitleTrack> {
        val list = ArrayList<SubtitleTrack>()
        val tracks = player.getCurrentTracks()
        var index = 0
        val iterator = tracks.getGroups().iterator()
        while (iterator.hasNext()) {
            val group: Tracks.Group = iterator.next()
            // Only supported text groups are read, and within them only supported tracks; index
            // counts the listed tracks across all groups.
            if (!((group.getMediaTrackGroup().type == C.TRACK_TYPE_TEXT) && group.isSupported())) continue
            var i = 0
            val length = group.length
            while (i < length) {
                if (group.isTrackSupported(i)) {
                    val format = group.getTrackFormat(i)
                    var id = format.id
                    val language = format.language
                    var name = format.label
                    val selected = group.isTrackSelected(i)
                    // The label match ignores case, but the id match is case-sensitive. Both are
                    // checked before the fallback name is set, so generated names never count as
                    // external.
                    val external: Boolean =
                        (name != null && name.contains("External", ignoreCase = true)) || (id != null && id.contains(
                            "external"
                        ))
                    // A missing label becomes the language's display name in the device locale,
                    // for example "en" gives "English" under an English locale. With no usable
                    // language name, the track is numbered instead.
                    if (name == null) {
                        name =
                            if (language != null) Locale.forLanguageTag(language)
                                .getDisplayLanguage(
                                    Locale.getDefault()
                                ) else null
                        if (name.isNullOrEmpty()) {
                            // Fall back to a numbered label
                            name = "Legenda #" + (index + 1)
                        }
                    }
                    // Generated ids start at zero, while generated names start at one. Two
                    // unlabelled, untagged tracks without ids become "sub_0"/"Legenda #1" and
                    // "sub_1"/"Legenda #2".
                    if (id == null) {
                        id = "sub_$index"
                    }
                    list.add(
                        SubtitleTrack(id, name, language, selected, external, group, i)
                    )
                    index = index + 1
                }
                i = i + 1
            }
        }
        return list
    }

    fun selectSubtitleTrack(player: ExoPlayer, track: SubtitleTrack) {
        val selector = player.trackSelector as? DefaultTrackSelector ?: return
        val params = selector.buildUponParameters()
            .clearOverridesOfType(C.TRACK_TYPE_TEXT)
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
            .addOverride(
                TrackSelectionOverride(
                    (track.trackGroup.getMediaTrackGroup()),
                    track.trackIndex
                )
            )
        selector.setParameters(params)
    }

    fun getSubtitleTracks(player: ExoPlayer): List<SubtitleTrack> = listSubtitleTracks(player)
}
