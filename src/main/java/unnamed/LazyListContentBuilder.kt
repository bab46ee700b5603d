/*
 * Adds one item per element of items to a lazy list or grid when invoked with that layout's scope.
 * The kind fixed at construction picks a pair of screen-specific blocks. One block, built from
 * items, is passed as the content type. The other captures items and itemContent and becomes each
 * item's composable. Kind 3 needs a LazyGridScope and every other kind a LazyListScope; a
 * mismatched scope fails its cast with ClassCastException.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.ComposableLambdaImpl

import solvotor.pro.activity.SettingClearDataItemsDefault4
import solvotor.pro.activity.SettingClearDataItemsDefault5
import solvotor.pro.activity.SignInDeviceItemsIndexedDefault2
import solvotor.pro.activity.SignInDeviceItemsIndexedDefault3
import solvotor.pro.activity.ui.screens.LiveTvEpgItemsIndexedDefault2
import solvotor.pro.activity.ui.screens.LiveTvEpgItemsIndexedDefault3
import solvotor.pro.activity.ui.screens.MovieRecommendationsItemsDefault3
import solvotor.pro.activity.ui.screens.MovieRecommendationsItemsDefault4
import solvotor.pro.activity.ui.screens.SeriesRecommendationsItemsDefault3
import solvotor.pro.activity.ui.screens.SeriesRecommendationsItemsDefault4

/**
 * Adds one lazy item per element of [items] to a lazy row or grid; [kind] selects
 * which screen's item content is used.
 */
class LazyListContentBuilder(
    val kind: Int,
    val items: List<Any?>,
    val itemContent: (Any?) -> Unit,
) : (Any?) -> Unit {
    /**
     * p1 arrives untyped and each branch casts it to the scope that branch needs.
     */
    override fun invoke(p1: Any?) {
        // Kinds 0 to 3 have their own branches; any other value, negatives included, falls to the
        // sign-in device branch.
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                // The count is read when the builder runs, so an empty list registers no items.
                val itemsSize = items.size
                val keyBlock = LiveTvEpgItemsIndexedDefault2(items)
                val contentBlock = LiveTvEpgItemsIndexedDefault3(items, itemContent)
                // With key null, items are identified by position; keyBlock is given as the
                // content type, not as a key.
                scope.items(
                    count = itemsSize,
                    key = null,
                    contentType = keyBlock,
                    itemContent = ComposableLambdaImpl(2039820996, contentBlock, true),
                )
            }

            1 -> {
                val scope = p1 as LazyListScope
                val itemsSize = items.size
                val keyBlock = MovieRecommendationsItemsDefault3(items)
                val contentBlock = MovieRecommendationsItemsDefault4(items, itemContent)
                // Follows kind 0, but with the movie recommendation blocks and a different integer
                // passed to ComposableLambdaImpl.
                scope.items(
                    count = itemsSize,
                    key = null,
                    contentType = keyBlock,
                    itemContent = ComposableLambdaImpl(802480018, contentBlock, true),
                )
            }

            2 -> {
                val scope = p1 as LazyListScope
                val itemsSize = items.size
                val keyBlock = SeriesRecommendationsItemsDefault3(items)
                val contentBlock = SeriesRecommendationsItemsDefault4(items, itemContent)
                // Passes the same ComposableLambdaImpl integer as kind 1; only the wrapped series
                // blocks differ.
                scope.items(
                    count = itemsSize,
                    key = null,
                    contentType = keyBlock,
                    itemContent = ComposableLambdaImpl(802480018, contentBlock, true),
                )
            }

            3 -> {
                val scope = p1 as LazyGridScope
                val itemsSize = items.size
                val keyBlock = SettingClearDataItemsDefault4(items)
                val contentBlock = SettingClearDataItemsDefault5(items, itemContent)
                // Arguments follow the list branches' order: count, null, the items-derived block,
                // then the wrapped content.
                scope.c(
                    itemsSize,
                    null,
                    keyBlock,
                    ComposableLambdaImpl(-1117249557, contentBlock, true),
                )
            }

            else -> {
                // The fallback for every kind not matched above.
                val scope = p1 as LazyListScope
                val itemsSize = items.size
                val keyBlock = SignInDeviceItemsIndexedDefault2(items)
                val contentBlock = SignInDeviceItemsIndexedDefault3(items, itemContent)
                scope.items(
                    count = itemsSize,
                    key = null,
                    contentType = keyBlock,
                    itemContent = ComposableLambdaImpl(2039820996, contentBlock, true),
                )
            }
        }
    }
}
