/*
 * Dispatches search screen callbacks by kind. A speech recognition result fills the query and runs
 * a search, kind 1 fills a lazy grid with the activity's current results, and kind 2 hides the
 * keyboard and submits the query. Any other kind treats the argument as new query text.
 */
package unnamed

import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import solvotor.pro.activity.SearchActivity
import solvotor.pro.activity.SearchItemsIndexed3
import solvotor.pro.activity.SearchItemsIndexed4

class SearchActivityCallback(val activity: SearchActivity, val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // voice search result
                val result = p1 as ActivityResult
                val data = result.data
                if (result.resultCode == -1 && data != null) {
                    // This is the standard speech recognizer results extra. Only the first entry
                    // is used, and a missing or empty list changes nothing.
                    val spokenText = data.getStringArrayListExtra("android.speech.extra.RESULTS")
                    if (spokenText != null && spokenText.isNotEmpty()) {
                        val text = spokenText[0]
                        activity.searchQuery.value = text
                        // A recognized phrase calls performSearch right away, whereas typed text
                        // only updates the view model.
                        activity.performSearch()
                    }
                }
            }
            1 -> {
                // results grid
                val scope = p1 as LazyGridScope
                // The results are read when the scope lambda runs, so the grid reflects the list
                // as it is at that moment.
                val results = activity.searchResults
                scope.c(results.size, null, SearchItemsIndexed3(results), ComposableLambdaImpl(-1942245546, SearchItemsIndexed4(results, activity), true))
            }
            2 -> {
                // keyboard action: hide the keyboard and submit the query
                val imm = activity.getSystemService("input_method") as InputMethodManager
                imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
                activity.viewModel.value.updateQuery(activity.searchQuery.value)
            }
            else -> {
                // text changed
                val newText = p1 as String
                activity.searchQuery.value = newText
                // Every text change is pushed to the view model as it is typed.
                activity.viewModel.value.updateQuery(newText)
            }
        }
        return Unit
    }
}
