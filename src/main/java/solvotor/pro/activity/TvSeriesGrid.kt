/*
 * Lays out series posters in a fixed-column lazy grid that reports focus as the selected index,
 * opens a poster on click, and asks for more data as the final items compose. The caller owns the
 * scroll state, the list and selectedIndex. Focus changes leave through onSelectIndex and come
 * back as selectedIndex, which only tints the poster's backdrop.
 */
package solvotor.pro.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import solvotor.pro.item.ItemSeries

/** The series posters of a category; the last rows ask for more (onPrefetch) as they show. */
@Composable
fun TvSeriesGrid(
    state: LazyGridState,
    list: List<ItemSeries>,
    columns: Int,
    isLoadingMore: Boolean,
    selectedIndex: Int,
    onSelectIndex: (Int) -> Unit,
    onPosterClick: (ItemSeries) -> Unit,
    onPrefetch: (Int) -> Unit,
    modifier: Modifier = Modifier,
    gridContentDescription: String,
    contentPadding: PaddingValues,
    crossAxisSpacing: Int,
    mainAxisSpacing: Int,
    focusEnabled: Boolean
) {
    // Spacing arrives in pixels and is turned into dp here, so the gap is that many pixels on
    // every screen: 24 px at density 2 gives 12.dp.
    val density = LocalDensity.current
    // Columns below 1 are raised to 1 so GridCells.Fixed gets a valid count.
    LazyVerticalGrid(
        GridCells.Fixed(columns.coerceAtLeast(1)), modifier.semantics { contentDescription = gridContentDescription }, state, contentPadding,
        verticalArrangement = Arrangement.spacedBy(with(density) { mainAxisSpacing.toDp() }),
        horizontalArrangement = Arrangement.spacedBy(with(density) { crossAxisSpacing.toDp() })
    ) {
        // Each of the last `columns` items launches onPrefetch with its own index once per
        // composition. For example, 20 series in 5 columns fire for indexes 15 to 19, and 22
        // series fire for 17 to 21. An item scrolled out and composed again fires again.
        itemsIndexed(list) { index, series ->
            if (index >= list.size - columns) LaunchedEffect(index) { onPrefetch(index) }
            // The clickable makes the column the focus target that onFocusChanged observes. With
            // focusEnabled false it is neither clickable nor focusable, so focus reports no
            // selection either.
            Column(Modifier.onFocusChanged { if (it.isFocused) onSelectIndex(index) }.clickable(enabled = focusEnabled) { onPosterClick(series) }) {
                // The tint sits behind a cropped 2:3 poster, so it shows only while the image
                // loads or if it fails to load.
                AsyncImage(model = series.cover, contentDescription = series.name, contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f).background(if (index == selectedIndex) Color.Gray else Color.DarkGray))
                Text(series.name, color = Color.White, maxLines = 1, modifier = Modifier.padding(top = 4.dp))
            }
        }
        // The spinner goes after the last poster as a single grid cell, since item is given no
        // span.
        if (isLoadingMore) item { Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() } }
    }
}
