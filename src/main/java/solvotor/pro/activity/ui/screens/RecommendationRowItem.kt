/*
 * Draws one recommendation entry. It works out change flags for scope and index, then draws
 * recommendationCard for the item at that index with a remembered RecommendationClick bound to
 * that item.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import solvotor.pro.item.ItemMovies

class RecommendationRowItem(
    private val items: List<ItemMovies>,
    private val onClick: Function1<ItemMovies, Unit>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Change flags for the scope and the index
        var dirty = changed
        // The scope flag is 4 when changed and 2 when not, and the index flag is 32 or 16. Each is
        // only computed when the caller left those bits unset.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (composer.p(dirty and 1, (dirty and 0x93) != 146)) {
            val item = items[index]
            composer.M(-224629985)
            composer.M(685491957)
            val onClick = this.onClick
            // The code uses or, not ||, so both change checks run every time. The click object is
            // rebuilt only when onClick or the item instance has changed, or when nothing has been
            // stored yet.
            val invalid = composer.changed(onClick) or composer.changedInstance(item)
            var click = composer.rememberedValue()
            if (invalid || click == Composer.Empty) {
                click = RecommendationClick(onClick, item)
                composer.updateRememberedValue(click)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = click as Function0<Unit>
            composer.G()
            recommendationCard(item, clickAction, null, composer, 0)
            composer.G()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
