/*
 * Shows the top-rated movies as a vertically scrolling list with rows 8dp apart and 24dp of bottom
 * padding. Each entry is drawn by TopRatedMoviesItemContent with the shared click callback.
 */
package solvotor.pro.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import solvotor.pro.item.ItemMovies

@Composable
internal fun TopRatedMoviesListContent(
    onClick: (ItemMovies) -> Unit,
    moviesState: MutableState<List<ItemMovies>>
) {
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Reading moviesState here means that assigning a new list reruns this content and
        // rebuilds the rows.
        val items = moviesState.value
        // No key is given, so rows are tracked by their position.
        itemsIndexed(items) { index, _ -> TopRatedMoviesItemContent(index, items, onClick) }
    }
}
