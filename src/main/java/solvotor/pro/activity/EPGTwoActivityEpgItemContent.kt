/*
 * Draws one EPG row, passing whether it is the playing entry, the one after it, or an earlier one,
 * plus the time format setting from activity.spHelper.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import solvotor.pro.item.ItemEpg

class EPGTwoActivityEpgItemContent(
    private val items: List<ItemEpg>,
    private val activity: EPGTwoActivity,
    private val playingIndex: Int
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        val isPlaying = index == playingIndex
        // With a negative playing index no EPG item is marked as next or past.
        val hasActive = playingIndex >= 0
        // With playingIndex 3, row 4 is next and rows 0 to 2 are past.
        activity.epgItemCard(
            item, isPlaying, isNext = hasActive && index == playingIndex + 1,
            isPast = hasActive && index < playingIndex, activity.spHelper.isTimeFormat()
        )
    }
}
