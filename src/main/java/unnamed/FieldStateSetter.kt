/*
 * Stores whatever a UI callback delivers into one MutableState. Kind, fixed at construction,
 * chooses how the argument is cast and whether it goes straight into the state or through
 * FocusStateUtils.syncFocusState. A cast that does not fit the incoming value throws, so each call
 * site has to pass the type its kind expects. The file-level suppression lets this code reach
 * members that are otherwise not visible outside their module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates

// Writes the received value into the held state; kind selects how the value is read.
class FieldStateSetter(
    @JvmField val kind: Int,
    @JvmField val text: MutableState<Any?>
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (kind) {
            // Kinds 0, 1, 14, 18 and 19 cast to non-null String and throw on null, while kinds 7,
            // 8, 10 and 11 cast to String? and store null as given.
            0 -> text.value = obj as String
            1 -> text.value = obj as String
            // Focus kinds pass the event to FocusStateUtils.syncFocusState with the label "it". Any
            // kind not listed also falls through to this path.
            2 -> FocusStateUtils.syncFocusState(obj as FocusState, "it", text)
            3 -> FocusStateUtils.syncFocusState(obj as FocusState, "it", text)
            4 -> FocusStateUtils.syncFocusState(obj as FocusState, "it", text)
            5 -> FocusStateUtils.syncFocusState(obj as FocusState, "it", text)
            6 -> FocusStateUtils.syncFocusState(obj as FocusState, "it", text)
            7 -> text.value = obj as String?
            8 -> text.value = obj as String?
            9 -> text.value = obj as Boolean
            10 -> text.value = obj as String?
            11 -> text.value = obj as String?
            12 -> text.value = obj as Boolean
            // Kinds 9, 12, 13 and 15 cast to non-null Boolean, so a null argument throws instead
            // of clearing the state.
            13 -> text.value = obj as Boolean
            14 -> text.value = obj as String
            15 -> text.value = obj as Boolean
            16 -> FocusStateUtils.syncFocusState(obj as FocusState, "it", text)
            17 -> FocusStateUtils.syncFocusState(obj as FocusState, "it", text)
            18 -> text.value = obj as String
            19 -> text.value = obj as String
            // Kinds 20 and 26 accept null coordinates, which then replace any earlier value in the
            // state.
            20 -> text.value = obj as LayoutCoordinates?
            21 -> FocusStateUtils.syncFocusState(obj as FocusState, "it", text)
            22 -> FocusStateUtils.syncFocusState(obj as FocusState, "it", text)
            23 -> FocusStateUtils.syncFocusState(obj as FocusState, "it", text)
            24 -> FocusStateUtils.syncFocusState(obj as FocusState, "it", text)
            25 -> FocusStateUtils.syncFocusState(obj as FocusState, "it", text)
            26 -> text.value = obj as LayoutCoordinates?
            27 -> {
                val list = obj as List<*>?
                val mutableState: MutableState<Any?>? = text
                if (mutableState != null) {
                    // The same list reference is stored with no copy, and a null argument clears
                    // the state.
                    mutableState.value = list
                }
            }
            28 -> {
                val textSubstitutionValue = obj as TextAnnotatedStringNode.TextSubstitutionValue
                val mutableState2 = text
                // The state takes the substitution while it is shown and the original otherwise.
                mutableState2.value = if (textSubstitutionValue.isShowingSubstitution) textSubstitutionValue.substitution else textSubstitutionValue.original
            }
            else -> FocusStateUtils.syncFocusState(obj as FocusState, "it", text)
        }
    }
}
