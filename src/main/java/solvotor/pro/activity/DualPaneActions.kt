/*
 * Draws up to three category tab buttons in a row, each shown only when the matching column count
 * from the activity is positive. The TV shows tab opens the TV show category and then reloads the
 * category at selectedCategoryPosition with true. The sub-category tab opens the sub-category
 * view.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import solvotor.pro.R

@Composable
internal fun RowScope.MovieDualPaneActions(activity: MovieActivity) = with(activity) {
    if (getTvColumns() > 0) {
        CategoryTabButton(
            text = getString(R.string.tv_shows),
            columnUi = false,
            actionListener = {
                openTvShowCategory {
                    loadCategory(selectedCategoryPosition, true)
                }
            },
        )
    }

    if (getPhoneColumns() > 0) {
        CategoryTabButton(
            text = getString(R.string.movies),
            columnUi = true,
            actionListener = {
            },
        )
    }

    if (getTabletColumns() > 0) {
        CategoryTabButton(
            text = getString(R.string.sub_category),
            columnUi = false,
            actionListener = {
                openSubCategory()
            },
        )
    }
}
