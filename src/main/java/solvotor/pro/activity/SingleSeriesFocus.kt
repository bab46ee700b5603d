/*
 * Moves focus to the play button when season info exists and the trailer is focused, printing any
 * failed request.
 */
package solvotor.pro.activity

import androidx.compose.ui.focus.FocusRequester

internal fun DetailsSeriesActivity.requestSeriesFocus(trailerFocused: Boolean, playButtonFocusRequester: FocusRequester) {
    if (seasonInfo != null && trailerFocused) {
        try {
            playButtonFocusRequester.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
