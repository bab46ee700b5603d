package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import solvotor.pro.data.entity.MovieEntity
import unnamed.ActionTask

/**
 * Draws one recommended movie card. The index must lie within items, because it is read without a
 * bounds check.
 */
internal class RecommendedMoviesItemContent(
    private val context: Context,
    private val items: List<MovieEntity>,
    private val onItemClick: (MovieEntity) -> Unit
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
            val movie = items[index]
            val name = movie.name
            val streamIcon = movie.streamIcon
            composer.startReplaceGroup(-959886221)
            // The click handler is rebuilt when the context or movie changes, so it never opens a
            // stale movie.
            val clickInvalid = composer.changedInstance(context) or composer.changed(movie)
            var clickValue = composer.rememberedValue()
            if (clickInvalid || clickValue === Composer.Empty) {
                clickValue = ActionTask(context, movie, 22)
                composer.updateRememberedValue(clickValue)
            }
            val onClick = clickValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-959888767)
            // The long-click handler is rebuilt when the callback or movie changes.
            val longClickInvalid = composer.changed(onItemClick) or composer.changed(movie)
            var longClickValue = composer.rememberedValue()
            if (longClickInvalid || longClickValue === Composer.Empty) {
                longClickValue = ActionTask(onItemClick, movie, 23)
                composer.updateRememberedValue(longClickValue)
            }
            val onLongClick = longClickValue as () -> Unit
            composer.endReplaceGroup()
            DashboardContentCard(
                title = name,
                imageUrl = streamIcon,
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
