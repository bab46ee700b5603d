/*
 * Implements one single-argument callback on a shared LegacyTextFieldState, picked by caseIndex.
 * It stores focus changes and layout coordinates, handles a new TextFieldValue, and forwards IME
 * actions to state.r.
 */
package unnamed

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

/** Callbacks on a [LegacyTextFieldState], selected by [caseIndex]. */
class LegacyTextFieldCallback(
    val state: LegacyTextFieldState,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val focused = p1 as Boolean
                state.q.value = focused
            }
            1 -> {
                val coordinates = p1 as LayoutCoordinates
                val layoutResultProxy = state.d()
                // Coordinates are dropped when state.d() returns null.
                if (layoutResultProxy != null) {
                    layoutResultProxy.c = coordinates
                }
            }
            2 -> {
                val newValue = p1 as TextFieldValue
                val oldText = state.j
                val oldValue = oldText?.let { oldText.text }
                // When state.j is null, oldValue is null and equals returns false, so the value
                // counts as changed text.
                if (!newValue.text.equals(oldValue)) {
                    state.k.value = HandleState.None
                    // On changed text, only one flag is cleared: t if it was set, otherwise s.
                    if (state.t.value as Boolean) {
                        state.t.value = false
                    } else {
                        state.s.value = false
                    }
                }
                // The ranges are reset, the value passed to u and b invalidated on every call,
                // even when the text is unchanged.
                state.f(TextRange.Zero)
                state.e(TextRange.Zero)
                state.u(newValue)
                state.b.invalidate()
            }
            3 -> {
                val imeAction = p1 as ImeAction
                state.r.b(imeAction)
            }
            else -> {
                val imeAction = p1 as ImeAction
                return state.r.b(imeAction)
            }
        }
        return kotlin.Unit
    }
}
