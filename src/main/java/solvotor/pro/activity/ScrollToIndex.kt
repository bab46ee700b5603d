package solvotor.pro.activity

import androidx.compose.foundation.lazy.LazyListState

/**
 * Animates the list to index, ignoring negative values such as -1.
 */
suspend fun scrollToIndex(index: Int, listState: LazyListState) {

    if (index >= 0) {

        listState.animateScrollToItem(index)
    }
}
