/*
 * Emits the subtitle track list into a LazyListScope: a header item, then one item per subtitle in
 * list order.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester

import solvotor.pro.data.model.SubtitleModel

class SubtitlesListBuilder(
    private val focusRequester: FocusRequester,
    private val subtitles: List<SubtitleModel>,
    private val onHeaderClick: () -> Unit,
    private val onSelect: (SubtitleModel?) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            SubtitlesListHeader(subtitles, focusRequester, onHeaderClick)
        }
        // With key null, items are tracked by position; for each index a new
        // SubtitleListItemContent is built and invoked with the item scope and that index.
        lazyListScope.items(
            count = subtitles.size,
            key = null,
            contentType = SubtitleItemType(subtitles),
            itemContent = { index -> SubtitleListItemContent(subtitles, onSelect)(this, index) }
        )
    }
}
