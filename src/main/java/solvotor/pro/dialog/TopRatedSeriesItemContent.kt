/*
 * Draws one row of the top-rated series list. It takes the pair at the given index, turns the
 * zero-based index into a rank, reads a number from the rating through
 * TopRatedDialogHelper.parseLeadingNumber and works out the lock flag, then hands all of it to
 * TopRatedItemCard.
 */
package solvotor.pro.dialog

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import solvotor.pro.item.ItemSeries
import solvotor.pro.utils.helper.SPHelper

internal class TopRatedSeriesItemContent(
    private val context: Context,
    private val items: List<Pair<ItemSeries, Boolean>>,
    private val onItemClick: (ItemSeries) -> Unit
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val (series, isPinned) = items[index]
        // Index 0 is shown as rank 1.
        val rank = index + 1
        val ratingNum = TopRatedDialogHelper.parseLeadingNumber(series.rating)
        val sp = remember { SPHelper(context) }
        // A pinned row is shown locked only while an adult password is set.
        val locked = isPinned && sp.getAdultPassword().isNotEmpty()
        TopRatedItemCard(
            position = rank,
            title = series.name ?: "",
            rating = ratingNum,
            imageUrl = series.cover,
            isLocked = locked,
            onClick = remember(onItemClick, series) {
                { onItemClick(series) }
            }
        )
    }
}
