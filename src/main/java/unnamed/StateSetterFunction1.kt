/*
 * Writes p0 into one MutableState in a way picked by kind: through FocusStateUtils.syncFocusState
 * with the label "it", by storing a cast value directly, or, for kind 12, by calling the function
 * the state holds.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset

/**
 * Kind picks how p0 reaches state. Most kinds hand a FocusState to FocusStateUtils, kinds 3 and
 * above 25 store a String, kind 25 stores a Boolean, and kind 12 calls a stored callback.
 */
class StateSetterFunction1(
    val kind: Int,
    val state: MutableState<Any?>
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        // Every branch casts p0 first, so a value of the wrong type, or null for the String and
        // Boolean kinds, throws instead of reaching state.
        when (kind) {
            // The same call with the same "it" label runs for every FocusState kind, so those
            // kinds behave alike here.
            0 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            1 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            2 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            3 -> state.value = p0 as String
            4 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            5 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            6 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            7 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            8 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            9 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            10 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            11 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            // Forwards the offset to the callback held in the state
            12 -> (state.value as (Offset) -> Unit).invoke(p0 as Offset)
            13 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            14 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            15 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            16 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            17 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            18 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            19 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            20 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            21 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            22 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            23 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            24 -> FocusStateUtils.syncFocusState(p0 as FocusState, "it", state)
            // Kind 25 alone stores a Boolean; the else after it also covers negative kinds, which
            // store a String like kinds above 25.
            25 -> state.value = p0 as Boolean
            else -> state.value = p0 as String
        }
    }
}
