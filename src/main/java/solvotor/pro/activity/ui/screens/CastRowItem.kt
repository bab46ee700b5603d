/*
 * Draws one cast row entry. It works out change flags for the item scope and the index, then
 * either draws actorCard for the item at that index or skips to the group end.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import solvotor.pro.item.ItemCast

class CastRowItem(
    private val items: List<ItemCast>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Change flags for the scope and the index
        var dirty = changed
        // The scope flag is 4 when the composer reports a change and 2 when not. It is only
        // computed when the caller left bits 6 unset, and the index flag (32 or 16) works the same
        // way.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The second argument is false only when bit 1 is clear and bits 0x92 are all set. For
        // example, an unchanged scope (2), an unchanged index (16) and bit 128 give 146.
        if (composer.p(dirty and 1, (dirty and 0x93) != 146)) {
            val item = items[index]
            composer.M(-1054859724)
            actorCard(item, null, composer, 0)
            composer.G()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
