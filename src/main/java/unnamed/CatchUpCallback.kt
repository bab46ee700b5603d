/*
 * Routes one value by kind into the activity's categories, loading or errorMessage state; any
 * other kind ignores p0 and hides the soft keyboard.
 */
package unnamed

import solvotor.pro.activity.CatchUpActivity

class CatchUpCallback(
    val activity: CatchUpActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p0: Any?, ) {
        when (kind) {
            // Kinds 0 and 2 accept null; kind 1 throws on a null or non-Boolean p0.
            0 -> activity.categories.value = p0 as List<*>?
            1 -> activity.loading.value = p0 as Boolean
            2 -> activity.errorMessage.value = p0 as String?
            else -> {
                val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
            }
        }
    }
}
