/*
 * Draws one row of the channel list: it takes items[index], marks it selected when index equals
 * activity.selectedIndex.value, and hands it with a ChannelClickAction to
 * activity.channelItemCard, reusing the click action from composer.x unless it must be rebuilt.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import solvotor.pro.item.ItemChannel
import kotlin.jvm.functions.Function4

// Item content for the indexed channel list
class ChannelItemsLambda(
    val items: List<ItemChannel>,
    val activity: EPGOneActivity
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changedFlags: Int
    ) {
        var changed = changedFlags
        if ((changedFlags and 6) == 0) {
            // Example: changedFlags 0 with composer.L and composer.d both true gives changed 4,
            // then 36; 36 and 147 is 0, which differs from 146, so composer.p gets true as its
            // second argument.
            changed = changedFlags or (if (composer.L(itemScope)) 4 else 2)
        }
        if ((changedFlags and 0x30) == 0) {
            changed = changed or (if (composer.d(index)) 32 else 16)
        }
        if (composer.p(changed and 1, (changed and 147) != 146)) {
            // index must lie within items, or this lookup throws IndexOutOfBoundsException.
            val item = items[index]
            composer.M(-131571732)
            val isSelected = index == activity.selectedIndex.value
            composer.M(549952101)
            // Rebuild the click callback only when activity, index or item changed
            val invalid = composer.z(activity) or
                ((((changed and 0x70) xor 0x30) > 32 && composer.d(index)) || (changed and 0x30) == 32) or
                composer.z(item)
            // The index part of invalid works like this. Bits 0x30 equal to 32 count as changed
            // outright. A value of 16 gives 16 xor 48 = 32, which is not above 32, so it counts as
            // unchanged. A value of 0 gives 48, which leaves the decision to composer.d(index).
            var onClick = composer.x()
            if (invalid || onClick === Composer.Companion.a) {
                onClick = ChannelClickAction(activity, index, item)
                composer.q(onClick)
            }
            composer.G()
            activity.channelItemCard(
                channelItem = item,
                isSelected = isSelected,
                onClick = onClick as Function0<Unit>,
                composer = composer,
                changed = 0
            )
            composer.G()
        } else {
            composer.E()
        }
    }
}
