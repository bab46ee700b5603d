/*
 * One function object stands for many small callbacks, and caseIndex picks the callback when
 * invoke runs. Each case casts the incoming argument to the type that case expects and writes into
 * the shared state. Cases 0 and 17 store a String. Case 6 reads a Float-to-Float function out of
 * the state and applies it. Case 20 sets the state to true on any Offset. Every other index,
 * including any past 28, hands a FocusState to FocusStateUtils.syncFocusState. An argument of the
 * wrong type for the chosen case throws.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset

/**
 * Small callbacks that update [state]; [caseIndex] picks which one runs.
 */
class FocusStateLambda2(
    val caseIndex: Int,
    val state: MutableState<Any?>,
) : (Any?) -> Any {
    /**
     * Every branch yields Unit except case 6, which returns the Float computed by the stored
     * function, so the declared return type is Any.
     */
    override fun invoke(p1: Any?): Any = when (caseIndex) {
        0 -> {
            // A null or non-String argument throws here, before the state changes.
            val it = p1 as String
            state.value = it
            Unit
        }

        1 -> {
            // Focus cases need the state to hold a Boolean: syncFocusState casts the state, writes
            // isFocused into it, and throws on a null FocusState.
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", state)
            Unit
        }

        2 -> {
            val it = p1 as FocusState
            FocusStateUtils.syncFocusState(it, "it", state)
            Unit
        }

        3 -> {
            val it = p1 as FocusState
            FocusStateUtils.syncFocusState(it, "it", state)
            Unit
        }

        4 -> run {
            val it = p1 as FocusState
            FocusStateUtils.syncFocusState(it, "it", state)
            Unit
        }

        5 -> run {
            val clip = p1 as FocusState
            FocusStateUtils.syncFocusState(clip, "it", state)
            Unit
        }

        // The cast only checks that the state holds a one-argument function. If that function's
        // parameter is not a Float, the failure shows up at the call instead.
        6 -> (state.value as (Float) -> Float)(p1 as Float)

        7 -> {
            val it = p1 as FocusState
            FocusStateUtils.syncFocusState(it, "it", state)
            Unit
        }

        8 -> run {
            val value = p1 as FocusState
            FocusStateUtils.syncFocusState(value, "it", state)
            Unit
        }

        9 -> {
            val it = p1 as FocusState
            FocusStateUtils.syncFocusState(it, "it", state)
            Unit
        }

        10 -> run {
            val it = p1 as FocusState
            FocusStateUtils.syncFocusState(it, "it", state)
            Unit
        }

        11 -> run {
            val it = p1 as FocusState
            FocusStateUtils.syncFocusState(it, "it", state)
            Unit
        }

        12 -> run {
            val it = p1 as FocusState
            FocusStateUtils.syncFocusState(it, "it", state)
            Unit
        }

        13 -> run {
            val it = p1 as FocusState
            FocusStateUtils.syncFocusState(it, "it", state)
            Unit
        }

        14 -> run {
            val clip = p1 as FocusState
            FocusStateUtils.syncFocusState(clip, "it", state)
            Unit
        }

        15 -> {
            val clip = p1 as FocusState
            FocusStateUtils.syncFocusState(clip, "it", state)
            Unit
        }

        16 -> run {
            val it = p1 as FocusState
            FocusStateUtils.syncFocusState(it, "it", state)
            Unit
        }

        17 -> {
            val it = p1 as String
            state.value = it
            Unit
        }

        18 -> run {
            val it = p1 as FocusState
            FocusStateUtils.syncFocusState(it, "it", state)
            Unit
        }

        19 -> run {
            val picture = p1 as FocusState
            FocusStateUtils.syncFocusState(picture, "it", state)
            Unit
        }

        20 -> {
            val it = p1 as Offset
            // The offset is never read, so a pointer event at any position just sets the state to
            // true. No case here sets it back to false.
            state.value = true
            Unit
        }

        in 21..28 -> {
            // Cases 21 to 28 and the else branch behave alike. Only the String cases, case 6 and
            // case 20 skip FocusStateUtils.
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", state)
            Unit
        }

        else -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", state)
            Unit
        }
    }
}
