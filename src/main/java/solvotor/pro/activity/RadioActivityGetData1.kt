/*
 * Fetches radio channels on the IO dispatcher while isLoading is true, then puts them into the
 * activity's list.
 */
package solvotor.pro.activity

import solvotor.pro.callback.Callback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RadioActivityGetData1(private val activity: RadioActivity) {
    suspend fun invoke() {
        activity.isLoading.value = true
        val channels = withContext(Dispatchers.IO) {
            try {
                activity.jsHelper.getRadioStreams()
            } catch (e: Exception) {
                null
            }
        }
        activity.isLoading.value = false
        // A thrown exception turns into null, so a failed or empty fetch keeps the old items and
        // Callback selection unchanged.
        if (!channels.isNullOrEmpty()) {
            activity.items.clear()
            activity.items.addAll(channels)
            Callback.pageIndex = 0
            Callback.bannerItems.clear()
            Callback.bannerItems.addAll(activity.items)
            activity.channelIndex.value = 0
        }
    }
}
