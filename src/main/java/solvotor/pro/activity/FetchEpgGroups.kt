/*
 * Loads short EPG listings for groups of channels concurrently, starting one async job per group
 * in the given scope. Within a group, channels are tried in order: each is queried with an
 * authenticated POST, and its listings are parsed into programs. The first channel that yields any
 * programs is stored in the activity's epgData along with the group's full channel list, then
 * announced through notifyEpgAdded. A failure on one channel is logged and the next channel is
 * tried, and the function returns once every group's job has finished.
 */
package solvotor.pro.activity

import android.util.Base64
import solvotor.pro.utils.ApplicationUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.json.JSONObject

private suspend fun fetchEpgGroups(
    scope: kotlinx.coroutines.CoroutineScope,
    groupsToFetch: ArrayList<GamesTodayActivity.ChannelEpgGroup>,
    username: String,
    password: String,
    serverUrl: String,
    activity: GamesTodayActivity
): List<Unit> {
    // Fetch data from server in parallel
    val jobs = groupsToFetch.map { group ->
        scope.async {
            try {
                val allPrograms = mutableListOf<GamesTodayActivity.EpgProgram>()

                for (channel in group.channels) {
                    try {
                    val postData = ApplicationUtil.buildAuthBodyWithExtra(
                        "get_short_epg", "stream_id", channel.streamID,
                        username, password
                    )
                    val response = ApplicationUtil.postWithAuth(serverUrl, postData)
                    // An empty reply means this channel has no data, so the next channel is tried.
                    if (response.isEmpty()) continue
                    
                    val jsonObject = JSONObject(response)
                    if (jsonObject.has("epg_listings")) {
                        val jsonArray = jsonObject.getJSONArray("epg_listings")
                        for (i in 0 until jsonArray.length()) {
                            val jsonEpgObject = jsonArray.getJSONObject(i)
                            // A listing without "title" throws, which skips the rest of this
                            // channel.
                            val encodedName = jsonEpgObject.getString("title")
                            // Titles arrive Base64-encoded, and if decoding throws, the raw text
                            // is kept as the name.
                            val name = try {
                                String(Base64.decode(encodedName, Base64.DEFAULT))
                            } catch (e: Exception) {
                                encodedName
                            }

                            // A missing or non-numeric timestamp, such as "abc", becomes 0.
                            val startTime = jsonEpgObject.optString("start_timestamp", "0").toLongOrNull() ?: 0L
                            val endTime = jsonEpgObject.optString("stop_timestamp", "0").toLongOrNull() ?: 0L

                            allPrograms.add(GamesTodayActivity.EpgProgram(name, startTime, endTime))
                        }
                    }

                    if (allPrograms.isNotEmpty()) {
                        val epgData = GamesTodayActivity.ChannelEpgData(channel, group.channels, allPrograms)
                        activity.epgData.add(epgData)
                        GamesTodayActivity.notifyEpgAdded(activity, epgData)
                        // Stops at the first channel that produced programs, so each group adds at
                        // most one epgData entry.
                        break
                    }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Drops listings already parsed from the failed channel so they are not
                        // credited to the next channel.
                        allPrograms.clear()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    return jobs.awaitAll()
}
