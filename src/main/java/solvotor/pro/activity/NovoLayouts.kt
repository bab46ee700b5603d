package solvotor.pro.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import solvotor.pro.R
import solvotor.pro.item.ItemUnified
import solvotor.pro.viewmodel.SearchResultsState

/**
 * The search screen layouts SearchActivity composes: the phone layout over the activity's own
 * query and results (filled by GetUnifiedSearch), and the TV layout over SearchViewModel's state
 * (mirrored into the activity's results by SearchResultsObserver). Cards are the activity's
 * SearchResultCard, so the parental lock shows the same in both.
 */
object NovoLayouts {
    /** Options of the phone layout: the number of grid columns. */
    class SearchMobileLayout(val columns: Int = 3)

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
        SearchFrame(currentQuery, onQueryChange, onSearch, onCancel) {
            ResultsArea(layout.columns, results, isSearching, null, onItemClick)
        }
    }

    @Composable
    fun TVSearchActivity(
        nav: NavHostController,
        search: SearchResultsState,
        onItemClick: (ItemUnified) -> Unit,
        onQueryChange: (String) -> Unit,
        onSearch: () -> Unit,
        onCancelClick: () -> Unit
    ) {
        val activity = LocalContext.current as solvotor.pro.activity.SearchActivity
        var text by remember { mutableStateOf("") }
        val state = remember { mutableStateOf(search) }
        state.value = search
        LaunchedEffect(search) { SearchResultsObserver(activity, state)() }
        val message = when (search) {
            is SearchResultsState.NoResults -> stringResource(R.string.content_not_found)
            is SearchResultsState.Error -> search.message
            else -> null
        }
        SearchFrame(text, { text = it; onQueryChange(it) }, onSearch, onCancelClick) {
            ResultsArea(5, activity.searchResults, search is SearchResultsState.Loading, message, onItemClick)
        }
    }

    @Composable
    private fun SearchFrame(
        query: String,
        onQueryChange: (String) -> Unit,
        onSearch: () -> Unit,
        onCancel: () -> Unit,
        content: @Composable () -> Unit
    ) {
        Column(Modifier.fillMaxSize().background(Color(0xFF03091E)).padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.weight(1f).testTag("search_query"),
                    singleLine = true,
                    placeholder = { Text(stringResource(R.string.enter_valid_data)) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { onSearch() })
                )
                TextButton(onClick = onSearch, modifier = Modifier.testTag("search_button")) { Text("Buscar", color = Color.White) }
                TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel), color = Color.White) }
            }
            content()
        }
    }

    @Composable
    private fun ResultsArea(
        columns: Int,
        results: List<ItemUnified>,
        isSearching: Boolean,
        message: String?,
        onItemClick: (ItemUnified) -> Unit
    ) {
        val activity = LocalContext.current as solvotor.pro.activity.SearchActivity
        Box(Modifier.fillMaxWidth().padding(top = 16.dp), contentAlignment = Alignment.TopCenter) {
            when {
                isSearching -> CircularProgressIndicator()
                results.isEmpty() && message != null -> Text(message, color = Color.White, modifier = Modifier.testTag("search_message"))
                else -> LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    items(results) { item -> activity.SearchResultCard(item) { onItemClick(item) } }
                }
            }
        }
    }
}

/** Phone result click: opens the item through ResultClickAction (details or player, parental gate). */
fun handleUnifiedSearchResult(item: ItemUnified, activity: SearchActivity) = ResultClickAction(activity, item)()

/** TV result click: the same action over the items SearchResultsObserver made from the Room rows. */
internal fun handleIntentResult(item: ItemUnified, activity: SearchActivity) = ResultClickAction(activity, item)()
