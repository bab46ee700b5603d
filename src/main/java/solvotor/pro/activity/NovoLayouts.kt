package solvotor.pro.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.item.ItemUnified
import solvotor.pro.viewmodel.SearchResultsState

/** The search screens: a query field and a poster grid of what was found. */
object NovoLayouts {
    /** Grid shape of the phone / tablet search. */
    class SearchMobileLayout(val columns: Int = 3)

    @Composable
    private fun QueryBar(query: String, onQueryChange: (String) -> Unit, onSearch: () -> Unit, onCancel: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(query, onQueryChange, Modifier.weight(1f), singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search), keyboardActions = KeyboardActions(onSearch = { onSearch() }))
            TextButton(onClick = onSearch) { Text("Buscar") }
            TextButton(onClick = onCancel) { Text("Voltar") }
        }
    }

    @Composable
    private fun Card(title: String, image: String?, onClick: () -> Unit) {
        Column(Modifier.clickable(onClick = onClick).padding(4.dp)) {
            AsyncImage(model = image, contentDescription = title, contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f).background(Color.DarkGray))
            Text(title, color = Color.White, maxLines = 1)
        }
    }

    @Composable
    fun SearchActivity(
        layout: SearchMobileLayout,
        currentQuery: String,
        onQueryChange: (String) -> Unit,
        onSearch: () -> Unit,
        onCancel: () -> Unit,
        results: List<ItemUnified>,
        isSearching: Boolean,
        onItemClick: (ItemUnified) -> Unit
    ) {
        Column(Modifier.fillMaxSize().background(Color.Black)) {
            QueryBar(currentQuery, onQueryChange, onSearch, onCancel)
            if (isSearching) CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            LazyVerticalGrid(GridCells.Fixed(layout.columns), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(results) { item -> Card(item.name ?: "", item.streamIcon) { onItemClick(item) } }
            }
        }
    }

    @Composable
    fun TVSearchActivity(
        nav: NavHostController,
        search: SearchResultsState,
        onItemClick: (Any) -> Unit,
        onQueryChange: (String) -> Unit,
        onSearch: () -> Unit,
        onCancelClick: () -> Unit
    ) {
        var query by remember { mutableStateOf("") }
        Column(Modifier.fillMaxSize().background(Color.Black)) {
            QueryBar(query, { query = it; onQueryChange(it) }, onSearch, onCancelClick)
            when (search) {
                is SearchResultsState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                is SearchResultsState.NoResults -> Text("Nenhum resultado", color = Color.White, modifier = Modifier.padding(16.dp))
                is SearchResultsState.Error -> Text(search.message, color = Color.Red, modifier = Modifier.padding(16.dp))
                is SearchResultsState.Success -> {
                    val found: List<Any> = search.results.movies + search.results.series + search.results.channels
                    LazyVerticalGrid(GridCells.Fixed(6), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(found) { item ->
                            when (item) {
                                is MovieEntity -> Card(item.name, item.streamIcon) { onItemClick(item) }
                                is SeriesEntity -> Card(item.name, item.cover) { onItemClick(item) }
                                is LiveChannelEntity -> Card(item.name, item.streamIcon) { onItemClick(item) }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
