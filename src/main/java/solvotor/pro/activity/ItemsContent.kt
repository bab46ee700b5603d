/*
 * Draws one lazy-grid cell per index of items, each cast to SelectPageItem, through
 * activity.dynamicOptionGridCard. A SelectPageClick built from context, the item and the shared
 * state is reused across calls unless composer.x yields Composer.Companion.a or a context or item
 * check reports a change.
 */
package solvotor.pro.activity

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import solvotor.pro.item.SelectPageItem

public class ItemsContent(
        private val items: List<Any?>,
        private val activity: SelectPlayerActivity,
        private val context: Context,
        private val state: MutableState<*>
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
            scope: LazyGridItemScope,
            index: Int,
            composer: Composer,
            changed: Int
    ) {
        var dirty: Int = changed
        if (dirty and 6 == 0) {
            dirty = dirty or (if (composer.L(scope)) 4 else 2)
        }
        // With changed at 0, dirty ends as 18, 20, 34 or 36, so dirty and 147 is never 146 and the
        // second argument to composer.p is true.
        if (dirty and 48 == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // Skip recomposition when neither scope nor index changed
        if (composer.p(dirty and 1, dirty and 147 != 146)) {
            val item = items[index] as SelectPageItem
            composer.M(-2064935604)
            composer.M(1041771455)
            // Kotlin's or on Booleans does not short-circuit, so both checks always run.
            val changed1 = composer.z(context) or composer.L(item)
            var it = composer.x()
            if (changed1 || it === Composer.Companion.a) {
                it = SelectPageClick(context, item, state)
                composer.q(it)
            }
            composer.G()
            activity.dynamicOptionGridCard(item, it as () -> Unit, composer, 0)
            composer.G()
        } else {
            composer.E()
        }
    }
}
