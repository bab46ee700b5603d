/*
 * Builds one grid cell per index by drawing the activity's SportGameCard from the subtitles and
 * titles lists at that index. The card is marked selected when the item string equals
 * selectedGameTitle, and a click handler selects that item.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.LazyItemScope

class GamesTodayItemsIndexedDefault3(private val items: kotlin.collections.ArrayList<*>, private val activity: GamesTodayActivity, private val enabled: kotlin.Boolean) : kotlin.jvm.functions.Function4<LazyItemScope, kotlin.Int, androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> {
    override fun invoke(scope: LazyItemScope, index: kotlin.Int, composer: androidx.compose.runtime.Composer, changed: kotlin.Int): kotlin.Unit {
        // Items, titles and subtitles share one index, so both activity lists must be at least as
        // long as items; each item must be a String, or the cast throws.
        activity.SportGameCard(activity.subtitles[index], activity.titles[index], (items[index] as kotlin.String) == activity.selectedGameTitle.value, enabled, GamesTodayItemClickLambda(activity, items[index] as kotlin.String), composer, 3072)
    }
}
