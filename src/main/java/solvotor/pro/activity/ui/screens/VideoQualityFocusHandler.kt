/*
 * A focus-changed callback that copies FocusState.isFocused into focusState, so composables
 * reading that state follow the watched element's focus.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class VideoQualityFocusHandler(private val focusState: MutableState<Boolean?>) :
    Function1<FocusState, Unit> {
    override fun invoke(p1: FocusState) {
        val focused = p1.isFocused
        focusState.value = focused
    }
}
