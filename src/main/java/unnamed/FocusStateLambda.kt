/*
 * Applies one callback argument to a single captured MutableState, with caseIndex choosing how.
 * Text cases store p1 as the new String and flag cases store a Boolean. Most focus cases pass the
 * FocusState and the holder to FocusStateUtils.syncFocusState. Case 8 reads a speech-recognition
 * ActivityResult, and case 27 can only clear a flag. Every branch returns Unit, and the only state
 * is the two constructor fields, so one instance can serve repeated callbacks on the same holder.
 */
package unnamed

import android.app.Activity
import android.speech.RecognizerIntent

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

import kotlin.Unit
import kotlin.jvm.functions.Function1

// Shared Function1 that updates the captured state from a focus change, text, flag or speech result.
class FocusStateLambda(
    @JvmField val caseIndex: Int,
    @JvmField val stateHolder: MutableState<*>,
) : Function1<Any?, Any?> {
    /**
     * The casts of stateHolder are unchecked because of erasure, so pairing a caseIndex with a
     * holder of the wrong value type is not caught here. The casts on p1 are checked and throw
     * ClassCastException on a wrong argument, including null in the non-null String and Boolean
     * cases.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            (stateHolder as MutableState<String>).value = p1 as String
            Unit
        }
        1 -> {
            // The focus cases all make this same call with the literal "it", so the only thing
            // that differs between them is which holder the caller captured.
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        2 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        3 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        4 -> {
            (stateHolder as MutableState<String>).value = p1 as String
            Unit
        }
        5 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        6 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        7 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        8 -> {
            val result = p1 as ActivityResult
            // A cancelled or failed recognition leaves the state unchanged.
            if (result.resultCode == Activity.RESULT_OK) {
                val spokenResults = result.data
                    ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // Missing extras or an empty result list also keep the previous value. Otherwise
                // only the first entry is stored, so ["hello", "hallo"] stores "hello".
                if (spokenResults != null && !spokenResults.isEmpty()) {
                    (stateHolder as MutableState<String?>).value = spokenResults[0]
                }
            }
            Unit
        }
        9 -> {
            (stateHolder as MutableState<String>).value = p1 as String
            Unit
        }
        10 -> {
            (stateHolder as MutableState<String>).value = p1 as String
            Unit
        }
        11 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        12 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        13 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        14 -> {
            (stateHolder as MutableState<Boolean>).value = p1 as Boolean
            Unit
        }
        15 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        16 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        17 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        18 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        19 -> {
            (stateHolder as MutableState<Boolean>).value = p1 as Boolean
            Unit
        }
        20 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        21 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        22 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        23 -> {
            (stateHolder as MutableState<String>).value = p1 as String
            Unit
        }
        24 -> {
            (stateHolder as MutableState<String>).value = p1 as String
            Unit
        }
        25 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        26 -> {
            FocusStateUtils.syncFocusState(p1 as FocusState, "it", stateHolder)
            Unit
        }
        27 -> {
            // Only a loss of focus writes to the flag, and only to set it false; gaining focus
            // leaves it as it was.
            if (!(p1 as FocusState).isFocused) (stateHolder as MutableState<Boolean>).value = false
            Unit
        }
        // Case 28 and every unlisted index accept a null p1 and store it. In cases 0, 4, 9, 10, 23
        // and 24 a null p1 throws instead.
        28 -> {
            (stateHolder as MutableState<String?>).value = p1 as String?
            Unit
        }
        else -> {
            (stateHolder as MutableState<String?>).value = p1 as String?
            Unit
        }
    }

}
