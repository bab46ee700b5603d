/*
 * Draws one CategoryItem row per lazy-list index. Selection and clicks use the item's position in
 * categories, not its index in items.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import solvotor.pro.item.ItemCat

class CategoryItemContent(
    private val items: List<ItemCat>,
    private val categories: List<ItemCat>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val cat = items[index]
        // A category absent from categories gives -1, so its click passes -1 to onSelect.
        val catIndex = remember(cat, categories) { categories.indexOf(cat) }
        val isSelected = selectedIndex == catIndex
        val onClick = remember(catIndex, onSelect) { { onSelect(catIndex) } }
        CategoryItem(cat, isSelected, onClick)
    }
}
