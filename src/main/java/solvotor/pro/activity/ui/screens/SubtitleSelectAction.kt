/*
 * Wraps a selection callback and one track into a no-argument click handler that passes that
 * track.
 */
package solvotor.pro.activity.ui.screens

import solvotor.pro.utils.player.SubtitleTrack

internal class SubtitleSelectAction(
    private val onSelect: (SubtitleTrack) -> Unit,
    private val track: SubtitleTrack
) : () -> Unit {
    override fun invoke() {
        onSelect(track)
    }
}
