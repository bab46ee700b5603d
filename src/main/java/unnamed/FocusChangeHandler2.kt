/*
 * Writes one incoming event into a shared MutableState, with kind choosing how the argument is
 * read and stored. Kind 7 stores text only from a successful speech-recognition result, kinds 5,
 * 8, 9 and 17 store a String as it is, and kind 19 stores true. Any kind not matched by the
 * earlier branches, including unlisted numbers, is treated as a focus event. An argument of the
 * wrong type for its kind fails at the cast with a ClassCastException.
 */
package unnamed

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset

/**
 * One callback shared by many call sites, where kind picks how the event is written into state.
 * Most kinds forward a FocusState to FocusStateUtils.syncFocusState.
 */
class FocusChangeHandler2 (val kind: Int, val state: MutableState<Any?>) :
    (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        val valueOf: Any
        when (this.kind) {
            0, 1, 2, 3, 4, 6, 10, 11, 12, 13, 14, 15, 16, 18, 20, 21, 22, 23, 24, 25, 26, 27, 28 -> {
                FocusStateUtils.syncFocusState(
                    obj as FocusState,
                    "it",
                    state
                )
            }
            5, 8, 9, 17 -> {
                val holder = state
                valueOf = obj as String
                holder.value = valueOf
            }
            7 -> {
                val activityResult = obj as ActivityResult
                // -1 is Activity.RESULT_OK, so a cancelled result, missing data or an empty result
                // list all leave the state unchanged.
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        val stringArrayListExtra = data.getStringArrayListExtra("android.speech.extra.RESULTS")
                        if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
                            // Only the first entry of the recognition results is kept and the
                            // others are dropped.
                            val str = stringArrayListExtra.get(0)
                            val holder = state
                            valueOf = str
                            holder.value = valueOf
                        }
                    }
                }
            }
            19 -> {
                // The Offset is cast but its coordinates are not read, so every Offset event sets
                // the state to true.
                val offset = obj as Offset
                state.value = true
            }
            else -> {
                FocusStateUtils.syncFocusState(
                    obj as FocusState,
                    "it",
                    state
                )
            }
        }
    }
}
