/*
 * Renders the series at a list index as a recommendation card whose click hands that same series
 * to onClick.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import solvotor.pro.item.ItemSeries

class SeriesRecommendationsItemContent(
    private val items: List<ItemSeries>,
    private val onClick: (ItemSeries) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) = with(scope) {
        // An index outside items throws, so the list's item count must match items.
        val series = items[index]

        seriesRecommendationCard(
            item = series,
            onClick = { onClick(series) },
        )
    }
}
