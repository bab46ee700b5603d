/*
 * Jumps the list, without animation, to the last played episode when the list or id changes. Index
 * 0 and a missing id, which gives -1, both skip scrolling.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import solvotor.pro.item.ItemEpisodes

@Composable
private fun episodesPanelOverlayScrollEffect(
    episodes: List<ItemEpisodes>,
    listState: LazyListState,
    lastPlayedEpisodeId: String
) {
    LaunchedEffect(episodes, lastPlayedEpisodeId) {
        val targetIndex = episodes.indexOfFirst { it.id == lastPlayedEpisodeId }
        if (targetIndex > 0) {
            listState.scrollToItem(targetIndex)
        }
    }
}
