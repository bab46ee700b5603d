/*
 * Acts as a single-argument callback that writes into one MutableState, with the arity field
 * choosing how the argument is handled. Focus cases pass the FocusState, the name "it" and the
 * state to FocusStateUtils.syncFocusState, while value cases cast the argument and assign it to
 * the state directly.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates

class StateUpdateLambda2(
        @JvmField val `arity`: Int,
        @JvmField val `state`: MutableState<Any?>
): Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        // Arity 12, 13, 20 and 21 store a Boolean, 14 to 19 store a String and 22 stores a
        // LayoutCoordinates. Cases 0 to 11, 23 to 28 and every other value, negatives included, go
        // to syncFocusState.
        when(this.`arity`) {
            0 -> {
                // syncFocusState gets this same state object, so anything it writes lands in the
                // state that the value cases assign directly.
                FocusStateUtils.syncFocusState(p1 as FocusState, "it", this.`state`)
            }

            1 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it", this.`state`)
            }

            2 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it" , this.`state`)
            }

            3 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it", this.`state`)
            }

            4 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it", this.`state`)
            }

            5 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it" , this.`state`)
            }

            6 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it" , this.`state`)
            }

            7 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it" , this.`state`)
            }

            8 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it" , this.`state`)
            }

            9 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it", this.`state`)
            }

            10 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it" , this.`state`)
            }

            11 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it", this.`state`)
            }

            12 -> {
                // A failed cast, a null argument included, throws before the assignment, so the
                // previous value stays in place.
                this.`state`.value = p1 as Boolean
            }

            13 -> {
                this.`state`.value = p1 as Boolean
            }

            14 -> {
                this.`state`.value = p1 as String
            }

            15 -> {
                this.`state`.value = p1 as String
            }

            16 -> {
                this.`state`.value = p1 as String
            }

            17 -> {
                this.`state`.value = p1 as String
            }

            18 -> {
                this.`state`.value = p1 as String
            }

            19 -> {
                this.`state`.value = p1 as String
            }

            20 -> {
                this.`state`.value = p1 as Boolean
            }

            21 -> {
                this.`state`.value = p1 as Boolean
            }

            22 -> {
                // The coordinates object itself is stored, so readers of the state see that same
                // instance rather than a snapshot of its position.
                this.`state`.value = p1 as LayoutCoordinates
            }

            23 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it", this.`state`)
            }

            24 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it", this.`state`)
            }

            25 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it", this.`state`)
            }

            26 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it", this.`state`)
            }

            27 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it", this.`state`)
            }

            28 -> {
                FocusStateUtils.syncFocusState(p1 as FocusState, "it" , this.`state`)
            }

            else -> {
                // Every arity not matched above lands here, so a new arity value that syncs focus
                // needs no case of its own; only one that stores a different type does.
                FocusStateUtils.syncFocusState(p1 as FocusState, "it" , this.`state`)
            }
        }
    }
}
