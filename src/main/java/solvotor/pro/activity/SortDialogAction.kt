/*
 * Shows the activity's progress dialog and then loads the sort dialog in a coroutine, for either
 * the movie screen or the series screen, chosen by `mode`.
 */
package solvotor.pro.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class SortDialogAction(
    private val activity: AppCompatActivity,
    private val mode: Int // 0: Movies, 1: Series

): () -> Unit {
    override fun invoke() {
        when(mode) {
            0 -> { // invoke - Movies
                val activity = activity as MovieActivity
                activity.apply {
                    // The progress dialog is shown synchronously, before the loader coroutine
                    // starts on the main-thread lifecycle scope.
                    progressDialog.show()
                    lifecycleScope.launch { openSortDialogLoad() }
                }
            }
            else -> { // invoke - Series
                val activity = activity as SeriesActivity
                activity.apply {
                    progressDialog.show()
                    // The series loader also receives the activity's current `reloadToken`.
                    lifecycleScope.launch { loadSortDialog(activity, reloadToken) }
                }
            }
        }
    }
}
