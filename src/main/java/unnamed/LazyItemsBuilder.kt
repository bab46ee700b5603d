/*
 * Registers the indexed entries of items with a LazyListScope. Each branch builds three helper
 * objects from items (keys, content types and content), then passes them to scope.a together with
 * items.size and a ComposableLambdaImpl that wraps the content. The two branches differ only in
 * the ItemKeyLambda argument, 7 or 8, and in which set of DualPaneContentLayout item classes they
 * build. secondaryItems, pairIndex and itemContent are not read here; they only reach the content
 * object.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import solvotor.pro.activity.ui.components.`DualPaneContentLayoutKt$DualPaneContentLayout$lambda$83$lambda$74$lambda$55$lambda$53$lambda$51$lambda$50$$inlined$itemsIndexed$default$1`
import solvotor.pro.activity.ui.components.`DualPaneContentLayoutKt$DualPaneContentLayout$lambda$83$lambda$74$lambda$55$lambda$53$lambda$51$lambda$50$$inlined$itemsIndexed$default$2`
import solvotor.pro.activity.ui.components.`DualPaneContentLayoutKt$DualPaneContentLayout$lambda$83$lambda$74$lambda$55$lambda$53$lambda$51$lambda$50$$inlined$itemsIndexed$default$3`
import solvotor.pro.activity.ui.components.`DualPaneContentLayoutKt$DualPaneContentLayout$lambda$83$lambda$74$lambda$73$lambda$71$lambda$70$$inlined$itemsIndexed$default$1`
import solvotor.pro.activity.ui.components.`DualPaneContentLayoutKt$DualPaneContentLayout$lambda$83$lambda$74$lambda$73$lambda$71$lambda$70$$inlined$itemsIndexed$default$2`
import solvotor.pro.activity.ui.components.`DualPaneContentLayoutKt$DualPaneContentLayout$lambda$83$lambda$74$lambda$73$lambda$71$lambda$70$$inlined$itemsIndexed$default$3`

// Fills a LazyColumn (case 0) or a LazyRow (any other case) with the indexed entries of [items].
class LazyItemsBuilder(
    private val items: List<Any>,
    private val secondaryItems: List<Any>,
    private val pairIndex: Int,
    private val itemContent: (Any) -> Any,
    private val caseId: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        when (caseId) {
            0 -> {
                val keyLambda = ItemKeyLambda(7, 0.toByte())
                // size is read once here, so the count passed on matches items at the moment
                // invoke runs.
                val size = items.size
                // The key object gets both keyLambda and items, so per-entry keys are derived from
                // the list itself.
                val keys =
                    `DualPaneContentLayoutKt$DualPaneContentLayout$lambda$83$lambda$74$lambda$55$lambda$53$lambda$51$lambda$50$$inlined$itemsIndexed$default$1`(
                        keyLambda,
                        items
                    )
                // Content types depend on items alone.
                val contentTypes =
                    `DualPaneContentLayoutKt$DualPaneContentLayout$lambda$83$lambda$74$lambda$55$lambda$53$lambda$51$lambda$50$$inlined$itemsIndexed$default$2`(
                        items
                    )
                val content =
                    `DualPaneContentLayoutKt$DualPaneContentLayout$lambda$83$lambda$74$lambda$55$lambda$53$lambda$51$lambda$50$$inlined$itemsIndexed$default$3`(
                        items,
                        secondaryItems,
                        pairIndex,
                        itemContent
                    )
                // The count and all three objects come from the same items list.
                scope.a(
                    size,
                    keys,
                    contentTypes,
                    ComposableLambdaImpl(2039820996, content, true)
                )
            }
            else -> {
                // Mirrors case 0 except for the key lambda argument 8 and the second set of item
                // classes.
                val keyLambda = ItemKeyLambda(8, 0.toByte())
                val size = items.size
                val keys =
                    `DualPaneContentLayoutKt$DualPaneContentLayout$lambda$83$lambda$74$lambda$73$lambda$71$lambda$70$$inlined$itemsIndexed$default$1`(
                        keyLambda,
                        items
                    )
                val contentTypes =
                    `DualPaneContentLayoutKt$DualPaneContentLayout$lambda$83$lambda$74$lambda$73$lambda$71$lambda$70$$inlined$itemsIndexed$default$2`(
                        items
                    )
                val content =
                    `DualPaneContentLayoutKt$DualPaneContentLayout$lambda$83$lambda$74$lambda$73$lambda$71$lambda$70$$inlined$itemsIndexed$default$3`(
                        items,
                        secondaryItems,
                        pairIndex,
                        itemContent
                    )
                // Uses the same fixed key 2039820996 as case 0.
                scope.a(
                    size,
                    keys,
                    contentTypes,
                    ComposableLambdaImpl(2039820996, content, true)
                )
            }
        }
    }
}
