/*
 * Loads the sort items, then, if the activity still lives, closes the progress dialog and shows
 * the movie list.
 */
package solvotor.pro.activity

import solvotor.pro.dialog.TopRatedDialogHelper
import unnamed.MovieActivityListener

suspend fun MovieActivity.openSortDialogLoad() {
    val items = loadSortItems()
    if (!isFinishing && !isDestroyed) {
        progressDialog.dismiss()
        TopRatedDialogHelper.showMoviesDialog(this, items, MovieActivityListener(this))
    }
}
