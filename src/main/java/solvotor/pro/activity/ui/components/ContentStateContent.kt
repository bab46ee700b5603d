/*
 * Renders a grid screen for whichever ContentState it receives. Loading shows a skeleton grid,
 * Success shows a grid built by ContentGridBuilder, and Empty or Error shows a panel that can
 * retry the paged load. Both grids use the same fixed column count, 12 dp spacing and bottom
 * padding rule. selectedState goes only to the success grid builder, where item callbacks can
 * update the shared selection.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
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

internal class ContentStateContent(
    private val mode: String?,
    private val focusRequester: FocusRequester,
    private val items: LazyPagingItems<Any>,
    private val columns: Int,
    private val itemContent: @Composable (Any?, Int, (Int) -> Unit) -> Unit,
    private val expanded: Boolean,
    private val selectedState: MutableState<Int>,
) : @Composable (ContentState<Any?>) -> Unit {
    @Composable
    override fun invoke(state: ContentState<Any?>) {
        // Square cards for live channels, portrait cards otherwise
        val aspectRatio = if (mode == "live") 1f else 0.86956525f
        when (state) {
            is ContentState.Loading -> {
                // Any non-null mode reserves 88 dp at the bottom of the grid; a null mode leaves
                // none.
                val paddingValues = PaddingValues(bottom = if (mode != null) 88.dp else 0.dp)
                // Keyed only on aspectRatio, so the skeleton builder is rebuilt only when mode
                // switches between live and another value.
                val skeletonContent = remember(aspectRatio) {
                    SkeletonGridBuilder(aspectRatio, 3)
                }
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = paddingValues,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    content = skeletonContent
                )
            }

            is ContentState.Success -> {
                val paddingValues = PaddingValues(bottom = if (mode != null) 88.dp else 0.dp)
                // The builder is rebuilt when any listed key changes; selectedState is not a key
                // and is captured from the first build.
                val gridContent = remember(itemContent, state, expanded, columns, aspectRatio) {
                    ContentGridBuilder(
                        state,
                        expanded,
                        columns,
                        itemContent,
                        selectedState,
                        aspectRatio,
                        1
                    )
                }
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = paddingValues,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    content = gridContent
                )
            }

            is ContentState.Empty -> {
                // The retry action re-requests failed pages from the paging source. The focus
                // requester lets the caller move focus onto this panel.
                EmptyContentState(
                    modifier = Modifier.focusRequester(focusRequester),
                    onRetry = items::retry
                )
            }

            is ContentState.Error -> {
                // Shows the error's message alongside a retry that reloads the paged items.
                ConnectionErrorState(
                    modifier = Modifier.focusRequester(focusRequester),
                    message = state.message,
                    onRetry = items::retry
                )
            }
        }
    }
}
