/*
 * Draws one channel row in a lazy list and debounces playback: a click sets the activity's focused
 * index at once, cancels any job in jobState and starts one that plays that channel after 400 ms.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import solvotor.pro.item.ItemChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChannelItemContent(
    private val items: List<ItemChannel>,
    private val activity: EPGTwoActivity,
    private val scope: CoroutineScope,
    private val jobState: MutableState<Job?>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        val isFocused = index == activity.focusedIndex.value
        activity.channelItemCard(item, isFocused, onClick = {
            activity.focusedIndex.value = index
            jobState.value?.cancel()
            jobState.value = scope.launch {
                // Clicks within 400 ms cancel each other, so only the last one plays.
                delay(400)
                activity.playChannel(index)
            }
        })
    }
}
