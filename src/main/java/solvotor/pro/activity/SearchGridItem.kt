/*
 * Draws one cell of the search results grid by index and pairs the item with a ResultClickAction
 * as its click handler.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import solvotor.pro.item.ItemUnified

private class SearchGridItem(
    private val items: List<ItemUnified>,
    private val activity: SearchActivity
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int): Unit = scope.run {
        val item = items[index]
        // Keyed on activity, item and index, so the handler is rebuilt only when one of these
        // changes.
        val onClick = remember(activity, item, index) { ResultClickAction(activity, item) }
        activity.SearchResultCard(item, onClick)
    }
}
