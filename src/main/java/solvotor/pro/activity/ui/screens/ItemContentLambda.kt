/*
 * Composes one row of the episode list. It looks up the episode at index and marks it selected
 * when its id equals selectedId. It then shows the episode with EpisodeCard and a cached
 * EpisodeClickAction.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import solvotor.pro.item.ItemEpisodes
import kotlin.jvm.functions.Function4

class ItemContentLambda(
    private val items: List<ItemEpisodes>,
    private val selectedId: String,
    private val onEpisodeSelected: (ItemEpisodes, String, Int) -> Unit,
    private val seasonState: MutableState<String>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        `$this$itemsIndexed`: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        var i = flags
        if ((flags and 6) == 0) {
            i = (if (composer.L(`$this$itemsIndexed`)) 4 else 2) or flags
        }
        if ((flags and 0x30) == 0) {
            i = i or (if (composer.d(index)) 32 else 16)
        }
        // With flags 0, an unchanged scope and index give i = 2 or 16 = 18. Then 18 and 0x93 is
        // 18, not 146, so the second argument is true.
        if (composer.p(i and 1, (i and 0x93) != 146)) {
            val episodes = this.items.get(index)
            composer.M(-1442549635)
            val isSelected = episodes.id == this.selectedId
            composer.M(1338949631)
            val changed = composer.L(this.onEpisodeSelected) or composer.z(episodes) or
                    ((((i and 0x70) xor 0x30) > 32 && composer.d(index)) || (i and 0x30) == 32)
            var slot = composer.x()
            if (changed || slot == Composer.Empty) {
                slot = EpisodeClickAction(this.onEpisodeSelected, episodes, index, this.seasonState)
                composer.q(slot)
            }
            val action = slot as () -> Unit
            composer.G()
            // The displayed number is index + 1, so list index 0 shows as 1.
            EpisodeCard(episodes, index + 1, isSelected, action, composer, 0)
            composer.G()
        } else {
            composer.E()
        }
    }
}
