/*
 * Describes one audio track for display, along with the group and index needed to select it.
 */
package solvotor.pro.utils.player

import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi

@UnstableApi
data class AudioTrackInfo(
    val name: String,
    val language: String,
    val isSelected: Boolean,
    val trackGroup: Tracks.Group,
    val trackIndex: Int
)
