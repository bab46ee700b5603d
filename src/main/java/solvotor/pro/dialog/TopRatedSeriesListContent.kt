/*
 * Lays out the top-rated rows in a full-size LazyColumn with 8 dp between rows and 24 dp of bottom
 * padding. On each pass it builds one TopRatedSeriesItemContent from the current list, and each
 * row is drawn by index through that object.
 */
package solvotor.pro.dialog

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import solvotor.pro.item.ItemSeries

internal class TopRatedSeriesListContent(
    private val context: Context,
    private val onItemClick: (ItemSeries) -> Unit,
    // Holds the rows shown in the list.
    private val selectedItem: MutableState<List<Pair<ItemSeries, Boolean>>>
) {
    @Composable
    fun Content() {
        // Keeps the scroll position across recompositions.
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = remember<LazyListScope.() -> Unit>(context, onItemClick) {
                {
                    // Read inside the remembered lambda, because the remember keys are only
                    // context and onItemClick and would not change with the list.
                    val seriesList = selectedItem.value
                    // Built from the same list that itemsIndexed walks, so every index passed to
                    // invoke is in range.
                    val itemContent = TopRatedSeriesItemContent(context, seriesList, onItemClick)
                    // The element is ignored here because the item content looks the pair up by
                    // index itself.
                    itemsIndexed(seriesList) { index, _ ->
                        with(itemContent) { invoke(index) }
                    }
                }
            }
        )
    }
}
