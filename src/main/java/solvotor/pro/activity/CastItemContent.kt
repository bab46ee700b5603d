/*
 * Draws one cast entry of a lazy list. From the item scope, index, composer and incoming flags, it
 * ORs extra bits onto the flags. When the composer's p check passes, it hands the cast member at
 * that index to the activity's CastItem, and otherwise it calls E.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import solvotor.pro.item.ItemCast

private class CastItemContent(
    private val items: List<ItemCast>,
    private val activity: DetailsMovieActivity,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        capturedComposition: Int,
    ) {
        // Bits are only ORed onto the incoming flags and never cleared, so each bit the caller set
        // survives.
        var composition = capturedComposition
        var modifier = composer
        // Change flags for the scope and index parameters
        if (capturedComposition and 0b110 == 0) {
            composition =
                capturedComposition or if (modifier.L(lazyItemScope)) 0b0100 else 0b0010
        }
        if (capturedComposition and 0b0011_0000 == 0) {
            composition =
                composition or if (modifier.d(index)) 0b0010_0000 else 0b0001_0000
        }
        // The second argument is false only when the masked bits equal 0b1001_0010 exactly; for
        // example, flags 0b1001_0010 give false and 0b1001_0011 give true.
        if (modifier.p(
                composition and 0b0001,
                composition and 0b1001_0011 != 0b1001_0010,
            )
        ) {
            val item = items[index]
            modifier.M(-910286232)
            activity.CastItem(item, modifier, 0)
            modifier.G()
        } else {
            modifier.E()
        }
    }
}
