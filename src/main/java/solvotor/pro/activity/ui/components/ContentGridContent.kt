/*
 * Renders a content grid in one of four forms, chosen by the type of `state`. Empty and Error show
 * a retry screen, with `focusRequester` attached to it. Loading shows a grid of skeleton cells,
 * and Success shows a grid of the real items. Both grids share one fixed column count, 14 dp gaps
 * and `gridFocusRequester`. The retry actions are remembered per `pagingItems`, and each grid
 * builder is remembered against its own keys, so it is rebuilt only when one of those keys
 * changes.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

/**
 * Kontener siatki treści, odpowiedzialny zarówno za Empty i Error, jak i ładowanie oraz właściwą listę elementów.
 */
@Composable
internal fun ContentGridContent(
    state: ContentState<Any>,
    mode: String,
    focusRequester: FocusRequester,
    pagingItems: LazyPagingItems<Any>,
    columns: Int,
    gridFocusRequester: FocusRequester,
    itemContent: @JvmSuppressWildcards @Composable (Any?, Int, (Boolean) -> Unit) -> Unit,
    hasSelection: Boolean,
    selectedState: MutableState<Int>
) {
    // In "live" mode the ratio is 1f; any other mode gives 1 / 1.15 ≈ 0.87. Both builders receive
    // this value.
    val aspectRatio = if (mode == "live") 1f else 1f / 1.15f
    val verticalArrangementValue = 14.dp
    val horizontalArrangementValue = 14.dp
    when (state) {
        is ContentState.Empty -> {
            // The placeholder takes the outer `focusRequester` rather than the grid's, so focus
            // can land on the retry screen when there are no cells.
            val modifier = Modifier.focusRequester(focusRequester)
            EmptyContentState(
                modifier = modifier,
                onRetry = remember(pagingItems) { PagingRetryAction(pagingItems) }
            )
        }
        is ContentState.Error -> {
            // The same outer requester is used here, so Empty and Error are focused the same way.
            val modifier = Modifier.focusRequester(focusRequester)
            ConnectionErrorState(
                message = state.message,
                modifier = modifier,
                onRetry = remember(pagingItems) { PagingRetryAction(pagingItems, 1) }
            )
        }
        is ContentState.Loading -> {
            // The skeleton builder is keyed only on `aspectRatio`, so a column or mode change that
            // leaves the ratio the same reuses the existing builder.
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester = gridFocusRequester),
                horizontalArrangement = Arrangement.spacedBy(horizontalArrangementValue), // poziomy odstęp 14 dp między kolumnami
                verticalArrangement = Arrangement.spacedBy(verticalArrangementValue),
                content = remember(aspectRatio) { SkeletonGridBuilder(aspectRatio) }
            )
        }
        is ContentState.Success -> {
            // Success keeps the same column count and spacing as the skeleton grid, so the layout
            // does not shift when loading finishes.
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(gridFocusRequester),
                horizontalArrangement = Arrangement.spacedBy(horizontalArrangementValue), // poziomy odstęp 14 dp między kolumnami
                verticalArrangement = Arrangement.spacedBy(verticalArrangementValue),
                content = remember(itemContent, state, hasSelection, columns, aspectRatio) {
                    // `selectedState` is passed to the builder but is not a remember key, so only
                    // the five listed keys cause a new builder.
                    ContentGridBuilder(state, hasSelection, columns, itemContent, selectedState, aspectRatio)
                }
            )
        }
    }
}
