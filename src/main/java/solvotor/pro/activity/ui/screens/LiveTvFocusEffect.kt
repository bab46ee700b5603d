package solvotor.pro.activity.ui.screens

import androidx.compose.ui.focus.FocusRequester

// --- LiveTvFocusEffect ---

/**
 * Requests focus when the target is focusable and the menu is not visible.
 *
 * @param isFocusable True if the target is focusable.
 * @param isMenuVisible True if the menu is visible.
 * @param focusRequester The FocusRequester of the target.
 */
internal suspend fun liveTvFocusEffect(
    isFocusable: Boolean,
    isMenuVisible: Boolean,
    focusRequester: FocusRequester
) {
    // Focus is not taken while the menu is visible, so the menu keeps it.
    if (isFocusable && !isMenuVisible) {
        try {
            // requestFocus can throw when the requester is not attached to a focusable node; that
            // case is swallowed.
            focusRequester.requestFocus()
        } catch (e: Exception) {
            // Failed focus requests are ignored.
        }
    }
}
