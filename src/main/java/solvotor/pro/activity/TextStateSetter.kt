/*
 * Function object that writes each string it receives into one MutableState.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState

class TextStateSetter(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
