/*
 * Renders one lazy-list entry. It looks up the season at the index, marks it selected when its
 * number equals the activity's selected season, and hands the activity's chip a click action.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import solvotor.pro.item.ItemSeasons

class SeasonItemContent(
        private val items: List<ItemSeasons>,
        private val activity: DetailsSeriesActivity
    ) {
        @Composable
        operator fun invoke(p1: LazyItemScope, p2: Int) {
            // The index must lie within items, or get throws.
            val season = items.get(p2)
            val isSelected = season.seasonNumber == activity.getSelectedSeason()
            // Keyed on activity and season, the same action object is reused across recompositions
            // until either one changes.
            val onClick = remember(activity, season) {
                SeasonSelectAction(activity = activity, season = season)
            }
            activity.SeasonChip(
                season = season,
                selected = isSelected,
                onClick = onClick
            )
        }
    }
