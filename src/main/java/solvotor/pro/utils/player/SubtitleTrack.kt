package solvotor.pro.utils.player

import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi

/**
 * trackGroup and trackIndex are what selectSubtitleTrack turns into an override.
 */
@UnstableApi
data class SubtitleTrack(
    val id: String,
    val name: String,
    val language: String?,
    val isSelected: Boolean,
    val isExternal: Boolean,
    val trackGroup: Tracks.Group,
    val trackIndex: Int
) {
    /** What the subtitle panels show for the track. */
    val label: String get() = name
}
