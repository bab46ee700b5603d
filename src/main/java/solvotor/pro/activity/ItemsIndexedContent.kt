/*
 * Draws one lazy-grid cell per index of items, each cast to ItemSelect, through
 * activity.optionGridCard. Its SelectItemClick handler captures the activity and the item, and is
 * rebuilt only when a composer.z check reports a change or composer.x returns
 * Composer.Companion.a.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import solvotor.pro.item.ItemSelect

public class ItemsIndexedContent(
        private val items: List<Any?>,
        private val activity: SelectPlayerActivity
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
        if (dirty and 48 == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // Skip recomposition when neither scope nor index changed
        if (composer.p(dirty and 1, dirty and 147 != 146)) {
            // Throws ClassCastException if the entry at index is not an ItemSelect, and
            // IndexOutOfBoundsException for an index outside the list.
            val item = items[index] as ItemSelect
            composer.M(-2065234661)
            composer.M(1041761591)
            val activity = this.activity
            // Both z calls run, since or on Booleans does not short-circuit.
            val changed1 = composer.z(activity) or composer.z(item)
            var it = composer.x()
            if (changed1 || it === Composer.Companion.a) {
                it = SelectItemClick(activity, item)
                composer.q(it)
            }
            composer.G()
            this.activity.optionGridCard(item, it as () -> Unit, composer, 0)
            composer.G()
        } else {
            composer.E()
        }
    }
}
