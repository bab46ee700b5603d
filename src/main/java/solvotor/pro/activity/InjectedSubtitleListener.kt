/*
 * On the first track change, selects the first subtitle track that is external or has language
 * "por", then unregisters itself.
 */
package solvotor.pro.activity

import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import solvotor.pro.utils.player.TrackSelectorManager

class InjectedSubtitleListener(private val player: ExoPlayer) : Player.Listener {
    override fun onTracksChanged(tracks: Tracks) {
        val subtitles = TrackSelectorManager.listSubtitleTracks(player)
        val targetTrack = subtitles.firstOrNull { it.isExternal || it.language == "por" }
        if (targetTrack != null) {
            TrackSelectorManager.selectSubtitleTrack(player, targetTrack)
        }
        // The listener is removed even when no track matched, so the selection is tried only once
        // per registration.
        player.removeListener(this)
    }
}
