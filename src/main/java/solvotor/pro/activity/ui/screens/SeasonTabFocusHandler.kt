/*
 * Copies isFocused from each FocusState it receives into focusedState, so anything reading that
 * state sees the current focus.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlin.jvm.functions.Function1

internal class SeasonTabFocusHandler(
    private val focusedState: MutableState<Boolean>
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        val focused = focusState.isFocused
        focusedState.value = focused
    }
}
