package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import solvotor.pro.data.entity.SeriesEntity
import unnamed.ActionTask

/**
 * Draws one recommended series card. The index must lie within items, because it is read without a
 * bounds check.
 */
internal class RecommendedSeriesItemContent(
    private val context: Context,
    private val items: List<SeriesEntity>,
    private val onItemClick: (SeriesEntity) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When neither 0x30 bit is set, the caller gave no change state for index, so the composer
        // compares it itself.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index))
                0x20
            else
                0x10)
        }
        // Example: changed = 0 with an unchanged index gives dirty = 0x10, which masked is not
        // 0x90, so the card is drawn.
        if ((dirty and 0x91) != 0x90 || !composer.skipping) {
            val series = items[index]
            val name = series.name
            val cover = series.cover
            composer.startReplaceGroup(-666107606)
            // The click handler is rebuilt when the context or series changes, so it never opens a
            // stale series.
            val clickInvalid = composer.changedInstance(context) or composer.changed(series)
            var clickValue = composer.rememberedValue()
            if (clickInvalid || clickValue === Composer.Empty) {
                clickValue = ActionTask(context, series, 24)
                composer.updateRememberedValue(clickValue)
            }
            val onClick = clickValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-666110227)
            // The long-click handler is rebuilt when the callback or series changes.
            val longClickInvalid = composer.changed(onItemClick) or composer.changed(series)
            var longClickValue = composer.rememberedValue()
            if (longClickInvalid || longClickValue === Composer.Empty) {
                longClickValue = ActionTask(onItemClick, series, 25)
                composer.updateRememberedValue(longClickValue)
            }
            val onLongClick = longClickValue as () -> Unit
            composer.endReplaceGroup()
            DashboardContentCard(
                title = name,
                imageUrl = cover,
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
