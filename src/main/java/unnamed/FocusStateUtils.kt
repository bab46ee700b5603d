package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

// One focus callback body shared by the state-setting lambdas: it writes whether the element
// itself holds focus into the state (focus held only by a child counts as false).
object FocusStateUtils {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun syncFocusState(focusState: FocusState?, paramName: String, state: MutableState<*>) {
        // paramName is the callback's parameter name; a null event throws.
        (state as MutableState<Boolean>).value = focusState!!.isFocused
    }
}
