package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import unnamed.ActionTask

/**
 * Draws one recently added card. The index must lie within items, because it is read here without
 * a bounds check.
 */
internal class RecentlyAddedItemContent(
    private val context: Context,
    private val items: List<RecentlyAddedItem>,
    private val onItemClick: (RecentlyAddedItem) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When neither 0x30 bit is set, the caller gave no change state for index, so the composer
        // compares it against the last pass itself.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index))
                0x20
            else
                0x10)
        }
        // Example: changed = 0 with an unchanged index gives dirty = 0x10. Masked, that is not
        // 0x90, so the card is still drawn.
        if ((dirty and 0x91) != 0x90 || !composer.skipping) {
            val item = items[index]
            val title = item.title
            val imageUrl = item.posterPath
            composer.startReplaceGroup(757483741)
            // The click handler is rebuilt when the item or context changes, so a click never acts
            // on a stale item.
            val clickInvalid = composer.changed(item) or composer.changedInstance(context)
            var clickValue = composer.rememberedValue()
            if (clickInvalid || clickValue === Composer.Empty) {
                clickValue = ActionTask(item, context, 20)
                composer.updateRememberedValue(clickValue)
            }
            val onClick = clickValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(757480495)
            // The long-click handler is rebuilt when the callback or item changes.
            val longClickInvalid = composer.changed(onItemClick) or composer.changed(item)
            var longClickValue = composer.rememberedValue()
            if (longClickInvalid || longClickValue === Composer.Empty) {
                longClickValue = ActionTask(onItemClick, item, 21)
                composer.updateRememberedValue(longClickValue)
            }
            val onLongClick = longClickValue as () -> Unit
            composer.endReplaceGroup()
            DashboardContentCard(
                title = title,
                imageUrl = imageUrl,
                onClick = onClick,
                onLongClick = onLongClick,
                null,
                composer,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
