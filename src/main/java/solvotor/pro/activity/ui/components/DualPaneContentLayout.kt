/*
 * Builds a two-pane catalogue screen in Compose, along with the icon, text and button-label
 * lambdas that fill its slots. Both public overloads forward to one private implementation. The
 * second overload maps its own parameter names onto the same slots and supplies a ready-made grid.
 * The implementation holds two pieces of local state: the category filter text, and the name
 * reported by the last grid item that called its callback, which the header row shows. What fills
 * the right-hand content area depends on whether a custom grid was given, then on the Paging
 * refresh state and the item count. It shows a spinner, a retry or reload button, or the paged
 * grid.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import solvotor.pro.item.ItemCat

/**
 * Empty row content: it passes a value to a row-scope slot without drawing anything.
 */
val emptyRowScopeLambda: @Composable RowScope.() -> Unit = { }

/**
 * These icon lambdas differ only in drawable, accessibility label and size, from 20 to 24 dp.
 */
val backIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.caret_left), contentDescription = "Back",
        modifier = Modifier
            .size(24.dp))
}

val aiSearchIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.magnifying_glass_plus), contentDescription = "AI Search",
        modifier = Modifier
            .size(22.dp))
}

val searchIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.magnifying_glass), contentDescription = "Search",
        modifier = Modifier
            .size(20.dp))
}

val filterIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.funnel), contentDescription = "Filter",
        modifier = Modifier
            .size(20.dp))
}

val sortRatingIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.sort_ascending), contentDescription = "Sort/Rating",
        modifier = Modifier
            .size(20.dp))
}

val filterCategoriesTextLambda: @Composable () -> Unit = {
    Text(text = "Filtrar categorias")
}

val searchPlaceholderTextLambda: @Composable () -> Unit = {
    Text(text = "Pesquisar...")
}

/**
 * Unlike the plain variants above, these tinted placeholders take their colour from the theme's
 * onSurface at 60 % and 40 % alpha.
 */
val tintedFilterCategoriesTextLambda: @Composable () -> Unit = {
    Text(
        text = "Filtrar categorias",
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
    )
}

val tintedSearchPlaceholderTextLambda: @Composable () -> Unit = {
    Text(
        text = "Pesquisar...",
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
    )
}

/**
 * Passing a null contentDescription leaves the icon out of accessibility output, and the tint
 * forces it to white at 60 % alpha whatever the drawable's own colours are.
 */
val dimmedSearchIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.magnifying_glass), contentDescription = null,
        modifier = Modifier
            .size(18.dp),
        colorFilter = ColorFilter.tint(Color.White.copy(alpha = 0.6f)))
}

val micIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.microphone_stand), contentDescription = "Mic",
        modifier = Modifier
            .size(24.dp),
        colorFilter = ColorFilter.tint(Color.White))
}

/**
 * The label fills the button's box and centres its text, so it lines up whatever size
 * ContentRetryButton gives it.
 */
val tryAgainButtonLambda: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = "Tentar Novamente",
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

val reloadButtonLambda: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = "Recarregar",
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * Catalogue screen of live TV, movies, series and the filter screens. Left pane: [emptyTitle], the
 * tab row ([onNavigateToAllCategory]: favourites, recent, history) and the categories, filtered by
 * name ("Filtrar categorias"). Right pane: the actions (in order back, search screen, options
 * dialog, sort, AI search; [onSortClick] only with [isNeedSort]), the search field (with
 * [isNeedSearch]) and the grid of [pagedItems] in [columnsCount] columns, each drawn by
 * [itemContent] with its index and a callback that names the focused item. [gridContent], when
 * given, draws the grid instead. While the first page loads a spinner shows; an empty result
 * offers "Recarregar" and a failed one "Tentar Novamente".
 */
@Composable
fun <T : Any> DualPaneContentLayout(
    emptyTitle: String,
    categoryCatState: List<ItemCat>?,
    selectedIndex: Int,
    onCategorySelect: (Int) -> Unit,
    isCategoryListLoading: Boolean,
    isContentLoading: Boolean,
    pagedItems: LazyPagingItems<T>,
    columnsCount: Int,
    searchQuery: String,
    onQueryChange: (String) -> Unit,
    onSearchClick: () -> Unit,
    onSearchClear: () -> Unit,
    onSearchDismiss: () -> Unit,
    onSortClick: () -> Unit,
    onOptionsClick: () -> Unit,
    isNeedSearch: Boolean = true,
    isNeedSort: Boolean = false,
    isCategoryEmpty: Boolean = false,
    categoryPlaceholderText: String? = null,
    spanCount: Int = 0,
    spanSize: Int = 0,
    searchSpan: Int = 0,
    onNavigateToAllCategory: (@Composable RowScope.() -> Unit)? = null,
    itemContent: @Composable (T?, Int, (String) -> Unit) -> Unit = { _, _, _ -> },
) = DualPaneContentLayoutImpl(
    emptyTitle, categoryCatState, selectedIndex, onCategorySelect, isCategoryListLoading, isContentLoading, pagedItems, columnsCount, searchQuery, onQueryChange, onSearchClick, onSearchClear, onSearchDismiss, onSortClick, onOptionsClick, isNeedSearch, isNeedSort, isCategoryEmpty, categoryPlaceholderText, spanCount, spanSize, searchSpan, onNavigateToAllCategory, null, itemContent,
)

/**
 * Shared body of both public overloads. Only the second overload passes a non-null gridContent;
 * the first passes null, so it always uses the built-in grid.
 */
@Composable
private fun <T : Any> DualPaneContentLayoutImpl(
    emptyTitle: String,
    categoryCatState: List<ItemCat>?,
    selectedIndex: Int,
    onCategorySelect: (Int) -> Unit,
    isCategoryListLoading: Boolean,
    isContentLoading: Boolean,
    pagedItems: LazyPagingItems<T>,
    columnsCount: Int,
    searchQuery: String,
    onQueryChange: (String) -> Unit,
    onSearchClick: () -> Unit,
    onSearchClear: () -> Unit,
    onSearchDismiss: () -> Unit,
    onSortClick: () -> Unit,
    onOptionsClick: () -> Unit,
    isNeedSearch: Boolean = true,
    isNeedSort: Boolean = false,
    isCategoryEmpty: Boolean = false,
    categoryPlaceholderText: String? = null,
    spanCount: Int = 0,
    spanSize: Int = 0,
    searchSpan: Int = 0,
    onNavigateToAllCategory: (@Composable RowScope.() -> Unit)? = null,
    gridContent: (@Composable () -> Unit)? = null,
    itemContent: @Composable (T?, Int, (String) -> Unit) -> Unit = { _, _, _ -> },
) {
    // Remembered locally rather than hoisted, so the filter text survives recomposition but resets
    // when this layout leaves the composition.
    var categoryFilter by remember { mutableStateOf("") }
    // Written by the callback each grid item receives and read by the header Text. An item that
    // never calls the callback leaves the previous name showing.
    var focusedName by remember { mutableStateOf("") }
    Row(Modifier.fillMaxSize().background(Color(0xFF03091E)).padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Fixed 260 dp left pane. The right pane's fillMaxSize then takes whatever width the Row
        // has left.
        Column(Modifier.width(260.dp).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(emptyTitle, color = Color.White, style = MaterialTheme.typography.titleLarge)
            // The tab row appears only when a tab lambda is given, and the lambda becomes the
            // Row's content directly.
            onNavigateToAllCategory?.let { tabs -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp), content = tabs) }
            OutlinedTextField(categoryFilter, { categoryFilter = it }, Modifier.fillMaxWidth(), singleLine = true, placeholder = tintedFilterCategoriesTextLambda)
            when {
                isCategoryListLoading -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                // The placeholder text shows only when isCategoryEmpty is true. A null or empty
                // list with isCategoryEmpty false shows an empty string instead. For example,
                // categoryCatState = null with the flag false renders "".
                isCategoryEmpty || categoryCatState.isNullOrEmpty() -> Text(categoryPlaceholderText.takeIf { isCategoryEmpty } ?: "", color = Color.White)
                else -> LazyColumn(Modifier.testTag("categories"), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // withIndex runs before filter so each entry keeps its position in the full
                    // list. With categories [A, B, C] and filter "c", shown is [(2, C)], and
                    // tapping it calls onCategorySelect(2), not 0. An empty filter matches every
                    // name, and a null name counts as "".
                    val shown = categoryCatState.withIndex().filter { it.value.name.orEmpty().contains(categoryFilter, ignoreCase = true) }
                    items(shown.size) { i ->
                        val (index, category) = shown[i]
                        // Selection compares original indices, so the highlight stays on the right
                        // category while the filter hides others.
                        val selected = index == selectedIndex
                        TvTouchSurface(
                            onClick = { onCategorySelect(index) }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp),
                            containerColor = if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.35f) else Color.White.copy(alpha = 0.05f),
                            focusedContainerColor = MaterialTheme.colorScheme.primary, focusedBorderColor = Color.White, focusedBorderWidth = 2.dp, focusedScale = 1.03f,
                        ) {
                            // A single line with an ellipsis keeps long names from widening the
                            // 260 dp pane.
                            Text(category.name.orEmpty(), Modifier.padding(12.dp), color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        }
                    }
                }
            }
        }
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each pair couples a callback with the icon drawn on its button, and the list
                // order is the on-screen order. listOfNotNull drops the sort entry when isNeedSort
                // is false, leaving four buttons instead of five.
                val actions = listOfNotNull(onSearchClick to backIconLambda, onSearchClear to searchIconLambda, onSearchDismiss to filterIconLambda,
                    if (isNeedSort) onSortClick to sortRatingIconLambda else null, onOptionsClick to aiSearchIconLambda)
                actions.forEach { (action, icon) ->
                    TvTouchSurface(onClick = action, modifier = Modifier.size(40.dp), shape = RoundedCornerShape(20.dp),
                        containerColor = Color.White.copy(alpha = 0.08f), focusedBorderColor = Color.White, focusedBorderWidth = 2.dp) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { icon() }
                    }
                }
                // The header name comes after the buttons in the same row, and
                // TextOverflow.Ellipsis clips it to one line.
                Text(focusedName, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // The field is controlled: it shows searchQuery and reports edits through
            // onQueryChange, so the caller must store the new text or typing has no effect.
            if (isNeedSearch) {
                OutlinedTextField(searchQuery, onQueryChange, Modifier.fillMaxWidth(), singleLine = true,
                    leadingIcon = dimmedSearchIconLambda, placeholder = tintedSearchPlaceholderTextLambda)
            }
            // Reads the refresh state on each recomposition so the branches below react to load
            // changes.
            val refresh = pagedItems.loadState.refresh
            Box(Modifier.fillMaxSize()) {
                when {
                    // A supplied gridContent wins over every loading, error and empty branch
                    // below.
                    gridContent != null -> gridContent()
                    (isContentLoading || refresh is LoadState.Loading) && pagedItems.itemCount == 0 ->
                        CircularProgressIndicator(Modifier.align(Alignment.Center))
                    // With no items and a failed refresh, retry() re-runs the failed load rather
                    // than starting over.
                    refresh is LoadState.Error && pagedItems.itemCount == 0 ->
                        ContentRetryButton(tryAgainButtonLambda) { pagedItems.retry() }
                    // Reached with zero items once loading has stopped and no error is set.
                    // refresh() reloads the paged data from the start.
                    pagedItems.itemCount == 0 -> ContentRetryButton(reloadButtonLambda) { pagedItems.refresh() }
                    else -> LazyVerticalGrid(
                        GridCells.Fixed(columnsCount.coerceAtLeast(1)), Modifier.fillMaxSize().testTag("content_grid"),
                        contentPadding = PaddingValues(8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Indexing pagedItems here tells Paging which position is being shown,
                        // which can trigger the next page load. The item may be null while its
                        // page is still loading, hence T? in itemContent. The third argument lets
                        // the item set the header name.
                        items(pagedItems.itemCount) { index -> itemContent(pagedItems[index], index) { focusedName = it } }
                    }
                }
            }
        }
    }
}

/** [DualPaneContentLayout] as the series screen calls it: its own grid ([pager]) and tab row. */
@Composable
fun <T : Any> DualPaneContentLayout(
    title: String, categoryFilterState: List<ItemCat>?, selectedIndex: Int, onCategoryClick: (Int) -> Unit,
    showEmpty: Boolean, isRefreshing: Boolean, pagingItems: LazyPagingItems<T>, columns: Int, searchQuery: String,
    onSearchQueryChange: (String) -> Unit, onSearchClick: () -> Unit, onClearSearchClick: () -> Unit,
    onSettingsClick: () -> Unit, onSortClick: () -> Unit, onRefreshClick: () -> Unit, pager: @Composable () -> Unit,
    contentType: String, coverWidthPx: Int, coverHeightPx: Int, spacingPx: Int, categoryContent: @Composable RowScope.() -> Unit,
) = DualPaneContentLayoutImpl(
    title, categoryFilterState, selectedIndex, onCategoryClick, false, isRefreshing, pagingItems, columns, searchQuery,
    onSearchQueryChange, onClearSearchClick, onSearchClick, onSettingsClick, onSortClick, onRefreshClick, true, true,
    showEmpty, contentType, coverWidthPx, coverHeightPx, spacingPx, categoryContent, pager, { _, _, _ -> },
)

/** The centred button of an empty or failed grid. */
@Composable
private fun BoxScope.ContentRetryButton(label: @Composable BoxScope.() -> Unit, onClick: () -> Unit) {
    // Aligned through the BoxScope receiver to the centre of the content Box. The label lambda is
    // itself BoxScope content, so it can be passed straight through.
    TvTouchSurface(onClick = onClick, modifier = Modifier.align(Alignment.Center).width(220.dp).size(220.dp, 48.dp),
        containerColor = MaterialTheme.colorScheme.primary, focusedBorderColor = Color.White, focusedBorderWidth = 2.dp, content = label)
}
