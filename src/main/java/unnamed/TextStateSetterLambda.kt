/*
 * Writes a pair of MutableStates on each call, and `kind` decides what goes in. Kind 8 sets both
 * to 0f, and kind 9 stores the string and sets the second state to true. Kinds 22 and 27 store an
 * Int and clear the second state, and every other kind stores a String and clears it.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import kotlin.jvm.functions.Function1

class TextStateSetterLambda(@JvmField val textState: MutableState<Any?>, @JvmField val errorState: MutableState<Any?>, @JvmField val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            8 -> {
                val it = p1 as Offset
                textState.value = 0f
                errorState.value = 0f
            }
            9 -> {
                val it = p1 as String
                textState.value = it
                errorState.value = true
            }
            22, 27 -> {
                val it = p1 as Int
                textState.value = it
                errorState.value = null
            }
            else -> {
                val it = p1 as String
                textState.value = it
                errorState.value = null
            }
        }
    }
}
