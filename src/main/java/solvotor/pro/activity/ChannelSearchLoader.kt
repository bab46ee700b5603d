/*
 * Gathers searchable channels, skipping names that ApplicationUtil flags as adult, and replaces
 * the contents of an observed Compose list with them. Channels are collected into a local buffer
 * first, so observers see one clear-and-fill update rather than items arriving one by one.
 */
package solvotor.pro.activity

import androidx.compose.runtime.snapshots.SnapshotStateList

import solvotor.pro.utils.ApplicationUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelSearchLoader(
    private val activity: ExoPlayerLiveActivity,
    private val results: SnapshotStateList<SearchChannelItem>
) {
    // Collects all searchable channels on the IO dispatcher, then publishes them on the main thread
    suspend fun load() {
        withContext(Dispatchers.IO) {
            val all = mutableListOf<SearchChannelItem>()
            try {
                val loginType = activity.spHelper.getLoginType()
                // Playlist logins take channels straight from the playlist with an empty category
                // id; any other login walks each live category and tags its channels with that
                // category's name and id.
                if (loginType == "playlist") {
                    val channels = activity.jsHelper.getPlaylistChannels()
                    channels.forEach { channel ->
                        if (!ApplicationUtil.isAdultContent(channel.name)) {
                            all.add(SearchChannelItem(channel, channel.catName ?: "", ""))
                        }
                    }
                } else {
                    val categories = activity.jsHelper.getCategories("json_live_cat", "") ?: emptyList()
                    for (cat in categories) {
                        val channels = activity.jsHelper.getLiveStreamsByCategory(cat.id)
                        for (channel in channels) {
                            if (!ApplicationUtil.isAdultContent(channel.name)) {
                                all.add(SearchChannelItem(channel, cat.name ?: "", cat.id ?: ""))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure ends collection early, but publishing still runs, so the results are
                // replaced by whatever was gathered before it, possibly nothing.
                e.printStackTrace()
            }

            withContext(Dispatchers.Main) {
                results.clear()
                results.addAll(all)
            }
        }
    }
}
