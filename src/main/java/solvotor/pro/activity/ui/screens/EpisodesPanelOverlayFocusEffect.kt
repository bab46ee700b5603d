/*
 * Moves focus to the episode panel once it is visible and has episodes, restarting whenever
 * visibility or the list changes. The 100 ms delay lets the focusRequester's target attach first;
 * a failing requestFocus is only printed.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import solvotor.pro.item.ItemEpisodes
import kotlinx.coroutines.delay

@Composable
private fun episodesPanelOverlayFocusEffect(
    isVisible: MutableState<Boolean>,
    episodes: List<ItemEpisodes>,
    focusRequester: FocusRequester
) {
    LaunchedEffect(isVisible.value, episodes) {
        if (isVisible.value && episodes.isNotEmpty()) {
            delay(100)
            try {
                focusRequester.requestFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
