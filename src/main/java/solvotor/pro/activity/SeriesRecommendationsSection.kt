/*
 * Shows the recommendations row from pendingItems and routes each clicked item to a
 * SeriesActivityAction built with the activity and 2.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import solvotor.pro.activity.ui.screens.seriesRecommendationsRow
import unnamed.SeriesActivityAction

@Composable
internal fun SeriesRecommendationsSection(detailsActivity: DetailsSeriesActivity) {
    val similarList = detailsActivity.pendingItems
    // Keyed on the activity, so one action object survives recomposition.
    val onSeriesSelect = remember(detailsActivity) {
        SeriesActivityAction(detailsActivity, 2)
    }
    seriesRecommendationsRow(
        recommendationsList = similarList,
        onItemClick = { onSeriesSelect(it) },
    )
}
