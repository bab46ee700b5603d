/*
 * Acts on a LocalStorageActivity according to mode: mode 0 ignores its argument and hides the soft
 * keyboard, and every other mode stores the argument as the new search text.
 */
package unnamed

import android.view.inputmethod.InputMethodManager

import androidx.compose.runtime.MutableState

import solvotor.pro.activity.LocalStorageActivity

class KeyboardActionLambda(
    val activity: LocalStorageActivity, val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val manager = activity.getSystemService("input_method") as InputMethodManager
                // Nothing happens when no view has focus; flag 2 is
                // InputMethodManager.HIDE_NOT_ALWAYS.
                activity.currentFocus?.let { focusedView ->
                    manager.hideSoftInputFromWindow(focusedView.windowToken, 2)
                }
            }

            else -> {
                val text = value as String
                (activity.searchQuery as MutableState<String>).value = text
            }
        }
        return Unit
    }
}
