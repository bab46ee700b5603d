package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reload channels on the IO dispatcher when any channels exist
 */
suspend fun refreshChannels(
    channelCount: MutableState<Int>,
    context: Context,
    channels: MutableState<List<Any>>
) {
    // A zero or negative count skips the query and leaves channels as they were.
    if (channelCount.value > 0) {
        withContext(Dispatchers.IO) {
            loadChannels(context, channels)
        }
    }
}
