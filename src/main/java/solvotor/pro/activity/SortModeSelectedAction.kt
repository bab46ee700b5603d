/*
 * Applies a chosen sort option: stores its position in Callback.sortMode, closes the menu, then
 * restarts playback. The restart therefore runs with the new mode already set.
 */
package solvotor.pro.activity

import solvotor.pro.callback.Callback

internal class SortModeSelectedAction(
    private val position: Int,
    private val activity: ExoPlayerLiveActivity
) : () -> Unit {
    override fun invoke() {
        Callback.sortMode = position
        activity.isMenuShown.value = false
        activity.restartPlayback()
    }
}
