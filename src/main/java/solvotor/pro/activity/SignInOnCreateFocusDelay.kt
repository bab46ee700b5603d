/*
 * Waits 100 ms and then requests focus on the given requester, but only when showBackButton is
 * set; otherwise it does nothing.
 */
package solvotor.pro.activity

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Atraso antes de pedir o foco
 */
class SignInOnCreateFocusDelay(
    private val showBackButton: Boolean,
    private val firstFocus: FocusRequester
) {
    suspend operator fun invoke() {
        if (showBackButton) {
            delay(100)
            firstFocus.requestFocus()
        }
    }
}
