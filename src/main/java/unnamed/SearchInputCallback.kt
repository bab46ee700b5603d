/*
 * Handles input events for the intelligent search screen, with kind choosing the source. Kind 0
 * takes a voice-recognition ActivityResult, and kind 1 reacts to an action by hiding the keyboard.
 * Both then call SearchIntelligentActivity.sendQuery. Any other kind only copies a String into
 * activity.query and sends nothing, so typing updates the field without searching.
 */
package unnamed

import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import solvotor.pro.activity.SearchIntelligentActivity

class SearchInputCallback(val activity: SearchIntelligentActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when(this.kind) {
            0 -> {
                val activityResult = obj as ActivityResult
                // Only a RESULT_OK (-1) result with data and a non-empty result list changes the
                // query, and anything else is ignored.
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        val stringArrayListExtra = data.getStringArrayListExtra("android.speech.extra.RESULTS")
                        if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
                            val str = stringArrayListExtra.get(0)
                            this.activity.query.value = str
                            // The query is stored before sendQuery runs, so the search uses the
                            // recognized text.
                            SearchIntelligentActivity.sendQuery(this.activity)
                        }
                    }
                }
            }
            1 -> {
                // "input_method" is Context.INPUT_METHOD_SERVICE. Flag 0 in the following call
                // requests no special hiding behavior.
                val systemService = this.activity.getSystemService("input_method")
                (systemService as InputMethodManager).hideSoftInputFromWindow(this.activity.getWindow().getDecorView().windowToken, 0)
                SearchIntelligentActivity.sendQuery(this.activity)
            }
            else -> {
                this.activity.query.value = obj as String
            }
        }
    }
}
