package solvotor.pro.activity

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls [listState] to [index] with an animation. No-op when [index] is negative.
 */
suspend fun scrollToItem(
    index: Int,
    listState: LazyListState
) {
    // Suspends until the animation ends or the calling coroutine is cancelled.
    if (index >= 0) {
        listState.animateScrollToItem(index)
    }
}
