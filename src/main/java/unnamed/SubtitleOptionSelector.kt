/*
 * Applies a subtitle choice from a player track option list, then hides the list by clearing
 * showSubtitleOptions. The option's raw track is either the string "disable", which calls
 * onDisable, or a SubtitleTrack, which is passed to onSelect. Every variant runs these same steps.
 */
package unnamed

import androidx.compose.runtime.MutableState
import solvotor.pro.activity.ui.screens.PlayerTrackOption
import solvotor.pro.utils.player.SubtitleTrack

/** Handles a chosen subtitle option and closes the option list. */
class SubtitleOptionSelector(
    @JvmField val onDisable: Function0<Unit>,
    @JvmField val onSelect: Function1<SubtitleTrack, Unit>,
    @JvmField val showSubtitleOptions: MutableState<Boolean>,
    @JvmField val variant: Int
) : Function1<PlayerTrackOption, Unit> {

    override fun invoke(playerTrackOption: PlayerTrackOption) {
        when (variant) {
            0 -> {
                val rawTrack = playerTrackOption.rawTrack
                // A raw track that is neither the exact string "disable" nor a SubtitleTrack
                // throws ClassCastException at the cast below.
                if (rawTrack == "disable") {
                    onDisable.invoke()
                } else {
                    onSelect.invoke(rawTrack as SubtitleTrack)
                }
                // The list closes only after the callback returns, so an exception from either
                // callback leaves it open.
                showSubtitleOptions.value = false
            }
            1 -> {
                val rawTrack = playerTrackOption.rawTrack
                if (rawTrack == "disable") {
                    onDisable.invoke()
                } else {
                    onSelect.invoke(rawTrack as SubtitleTrack)
                }
                showSubtitleOptions.value = false
            }
            else -> {
                val rawTrack = playerTrackOption.rawTrack
                if (rawTrack == "disable") {
                    onDisable.invoke()
                } else {
                    onSelect.invoke(rawTrack as SubtitleTrack)
                }
                showSubtitleOptions.value = false
            }
        }
    }
}
