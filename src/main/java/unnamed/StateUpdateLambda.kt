/*
 * Stores the argument of each call in one MutableState and always returns Unit. String kinds (0,
 * 1, 3–7, 10, 14, 16, 18, 24) and Boolean kinds (2, 8, 9, 15, 17, 19, 22, 23, 25–27) cast the
 * value and assign it. Kinds 11–13, 20, 21, 28 and every value outside 0 to 28 instead pass a
 * FocusState to FocusStateUtils.syncFocusState. An argument of the wrong type throws before the
 * state is touched.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

import kotlin.jvm.functions.Function1

// Writes the incoming value (or focus state) into [state]; [kind] selects the value type.
class StateUpdateLambda(
    val kind: Int,
    val state: MutableState<Any?>


) : Function1<Any?, Any?> {

    /**
     * A null value fails the non-null cast, so the state is never set to null from here.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                state.value = value as String

            }

            1 -> {
                state.value = value as String

            }

            2 -> {
                state.value = value as Boolean

            }

            3 -> {
                // The cast only checks the type. The original value, the same object, is what gets
                // stored.
                var it = value as String
                state.value = value

            }

            4 -> {
                state.value = value as String

            }

            5 -> {
                state.value = value as String

            }

            6 -> {
                state.value = value as String

            }

            7 -> {
                state.value = value as String

            }

            8 -> {
                state.value = value as Boolean

            }

            9 -> {
                state.value = value as Boolean

            }

            10 -> {
                var it = value as String
                state.value = value

            }

            11 -> {
                val focusState = value as FocusState

                // Nothing is assigned in this branch. The state, the focus state and the literal
                // "it" are handed to FocusStateUtils.syncFocusState.
                FocusStateUtils.syncFocusState(focusState, "it", state)
            }

            12 -> {
                val focusState = value as FocusState

                FocusStateUtils.syncFocusState(focusState, "it", state)
            }

            13 -> {
                val focusState = value as FocusState

                FocusStateUtils.syncFocusState(focusState, "it", state)
            }

            14 -> {
                state.value = value as String

            }

            15 -> {
                state.value = value as Boolean

            }

            16 -> {
                state.value = value as String

            }

            17 -> {
                state.value = value as Boolean

            }

            18 -> {
                state.value = value as String

            }

            19 -> {
                state.value = value as Boolean

            }

            20 -> {
                val focusState = value as FocusState

                FocusStateUtils.syncFocusState(focusState, "it", state)
            }

            21 -> {
                val focusState = value as FocusState

                FocusStateUtils.syncFocusState(focusState, "it", state)
            }

            22 -> {
                state.value = value as Boolean

            }

            23 -> {
                state.value = value as Boolean

            }

            24 -> {
                var it = value as String
                state.value = value

            }

            25 -> {
                state.value = value as Boolean

            }

            26 -> {
                state.value = value as Boolean

            }

            27 -> {
                state.value = value as Boolean

            }

            28 -> {
                val focusState = value as FocusState

                FocusStateUtils.syncFocusState(focusState, "it", state)
            }

            else -> {
                // Any kind not matched above, including negative ones, is treated as a focus
                // change.
                val focusState = value as FocusState

                FocusStateUtils.syncFocusState(focusState, "it", state)
            }
        }
        return Unit
    }

}
