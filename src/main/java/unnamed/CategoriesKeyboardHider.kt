/*
 * Hides the soft keyboard from a keyboard action on the categories screen by asking the input
 * method service to drop input from the activity window's decor view token; both values of variant
 * run the same steps.
 */
package unnamed

import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.text.KeyboardActionScope
import solvotor.pro.activity.CategoriesActivity

/** Keyboard action that hides the soft keyboard of the categories screen. */
class CategoriesKeyboardHider(
    @JvmField val activity: CategoriesActivity,
    @JvmField val variant: Int
) : Function1<KeyboardActionScope, Unit> {

    override fun invoke(scope: KeyboardActionScope) {
        when (variant) {
            0 -> {
                // Flags 0 asks for an unconditional hide, and the cast throws if the service is
                // not an InputMethodManager.
                val systemService = activity.getSystemService("input_method")
                (systemService as InputMethodManager)
                    .hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
            }
            else -> {
                val systemService = activity.getSystemService("input_method")
                (systemService as InputMethodManager)
                    .hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
            }
        }
    }
}
