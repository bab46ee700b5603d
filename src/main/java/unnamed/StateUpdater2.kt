/*
 * Callback that takes one argument, casts it to the type its branch expects and stores it in a
 * single shared MutableState<Any?>. Branches 0, 1, 11, 14 and 23 to 25 take a FocusState and pass
 * it to FocusStateUtils.syncFocusState with the label "it". Every other branch assigns the cast
 * value directly. The branch is fixed when the object is built, so each instance handles one kind
 * of input. An argument of the wrong type makes the cast throw before the state is touched.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

import solvotor.pro.activity.SettingPlayerActivity
import solvotor.pro.activity.SettingUIActivity
import solvotor.pro.activity.SignInActivity

/**
 * Compose callback that writes its argument into [state]; [branch] selects
 * whether the argument is a focus state, a string, a flag or an index.
 */
class StateUpdater2(
    private val branch: Int,
    private val state: MutableState<Any?>
) : Function1<Any?, Unit> {
    /**
     * Checks the fixed branch on every call and runs only the arm that matches it.
     */
    override fun invoke(input: Any?): Unit {
        when (branch) {
            0 -> {
                // Every focus arm casts the argument and hands it on with the same state, so the
                // same FocusState gives the same result in any of these branches.
                val focusState = input as FocusState
                FocusStateUtils.syncFocusState(focusState, "it", state)
            }

            1 -> {
                val focusState = input as FocusState
                FocusStateUtils.syncFocusState(focusState, "it", state)
            }

            2 -> {
                // This is a cast to a non-null String, so a null argument fails here and the state
                // keeps its old value.
                val text: String = input as String
                state.value = text
            }

            3 -> {
                // Branches 3 to 5, 7 to 10, 15 to 22 and 26 all store the Boolean unchanged, under
                // whatever local name each arm uses.
                val flag = input as Boolean
                state.value = flag
            }

            4 -> {
                val flag = input as Boolean
                state.value = flag
            }

            5 -> {
                val bP2PEnableEdit = input as Boolean
                state.value = bP2PEnableEdit
            }

            6 -> {
                val PMPEditText2 = input as String
                state.value = PMPEditText2
            }

            7 -> {
                val bPMPEnableEdit = input as Boolean
                state.value = bPMPEnableEdit
            }

            8 -> {
                val bPMPEnableEdit = input as Boolean
                state.value = bPMPEnableEdit
            }

            9 -> {
                val bIIJEnable = input as Boolean
                state.value = bIIJEnable
            }

            10 -> {
                val flag = input as Boolean
                state.value = flag
            }

            11 -> {
                val focusState = input as FocusState
                val playerActivityDefaultIndex1 = SettingPlayerActivity.DEFAULT_INDEX
                // Only the FocusState is passed on to the sync call.
                FocusStateUtils.syncFocusState(focusState, "it", state)
            }

            12 -> {
                // Branches 12 and 13 store the index as a boxed Int in the Any? state.
                val index = input as Int
                state.value = index
            }

            13 -> {
                val index = input as Int
                state.value = index
            }

            14 -> {
                val focusState = input as FocusState
                val uiActivityDefaultIndex = SettingUIActivity.DEFAULT_INDEX
                FocusStateUtils.syncFocusState(focusState, "it", state)
            }

            15 -> {
                val flag = input as Boolean
                state.value = flag
            }

            16 -> {
                val flag: Boolean = input as Boolean
                state.value = flag
            }

            17 -> {
                val flag: Boolean = input as Boolean
                state.value = flag
            }

            18 -> {
                val flag: Boolean = input as Boolean
                state.value = flag
            }

            19 -> {
                val flag = input as Boolean
                state.value = flag
            }

            20 -> {
                val flag: Boolean = input as Boolean
                state.value = flag
            }

            21 -> {
                val flag: Boolean = input as Boolean
                state.value = flag
            }

            22 -> {
                val flag: Boolean = input as Boolean
                state.value = flag
            }

            23 -> {
                val focusState = input as FocusState
                val passwordInputDefaultIndex1 = SignInActivity.DEFAULT_INDEX
                FocusStateUtils.syncFocusState(focusState, "it", state)
            }

            24 -> {
                val focusState: FocusState = input as FocusState
                val signInActivityDefaultIndex1 = SignInActivity.DEFAULT_INDEX
                FocusStateUtils.syncFocusState(focusState, "it", state)
            }

            25 -> {
                val focusState = input as FocusState
                FocusStateUtils.syncFocusState(focusState, "it", state)
            }

            26 -> {
                state.value = input as Boolean
            }

            27 -> {
                // Like branch 2, a null name fails the non-null cast.
                val tracksModeName = input as String
                state.value = tracksModeName
            }

            28 -> {
                // This arm and the else arm are the only ones that cast to String?, so a null
                // argument is stored and clears the state to null.
                val tracks = input as String?
                state.value = tracks
            }

            else -> {
                // Catches every branch value above 28 and any negative value, and treats the
                // argument as a nullable string.
                state.value = input as String?
            }
        }
    }
}
