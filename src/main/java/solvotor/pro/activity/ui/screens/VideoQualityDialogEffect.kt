/*
 * Requests focus on confirmFocusRequester only when at least one quality exists. Any exception
 * from requestFocus is printed and otherwise ignored.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.ui.focus.FocusRequester
import solvotor.pro.utils.player.PlayerUtils

fun videoQualityDialogEffect(
    qualities: List<PlayerUtils.VideoQuality>,
    confirmFocusRequester: FocusRequester
) {
    if (qualities.isNotEmpty()) {
        try {
            confirmFocusRequester.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
