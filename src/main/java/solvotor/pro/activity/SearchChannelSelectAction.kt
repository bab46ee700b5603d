/*
 * Handles picking a channel in the live player's channel panel. With a blank query, it moves
 * `sortMode` to the channel's position in `Callback.filterItems`. With a query, it swaps in the
 * matching search result's category list and selects the channel within it. It then clears the
 * query.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import solvotor.pro.callback.Callback
import solvotor.pro.item.ItemChannel

internal class SearchChannelSelectAction(
    val channel: ItemChannel,
    val activity: solvotor.pro.activity.ExoPlayerLiveActivity,
    val searchResults: SnapshotStateList<SearchChannelItem>,
    val query: MutableState<kotlin.String>
) : kotlin.Function0<kotlin.Unit> {
    override operator fun invoke() {
                        val y = activity
                        val j0 = y.isBuffering
                        val state = y.currentChannelName
                        val state1 = query
                        val s = channel
                        if (state1.value.isBlank()) {
                            // Browsing mode — stay in current list
                            val indexOf = Callback.filterItems.indexOf(s)
                            // If the channel is not in the current list, nothing changes, not even
                            // the name or the buffering flag.
                            if (indexOf >= 0) {
                                Callback.sortMode = indexOf
                                state.value = s.name
                                j0.value = true
                                y.updateSelection()
                            }
                        } else {
                            // Matched by `streamID`, not equality, so a result holding a different
                            // `ItemChannel` instance with the same ID still counts.
                            val result = searchResults.firstOrNull { it.channel.streamID == s.streamID }
                            if (result != null) {
                                val c = result.categoryId
                                val b = result.categoryName
                                // Playlist logins match the category name as a case-insensitive
                                // substring, so a result category "News" also pulls in channels
                                // from "World News".
                                val categoryChannels = if (y.spHelper!!.loginType == "playlist") {
                                    y.jsHelper!!.playlistChannels.filter { it.catName?.contains(b, ignoreCase = true) == true }
                                } else {
                                    y.jsHelper!!.getLiveStreamsByCategory(c)
                                }
                                if (categoryChannels.isNotEmpty()) {
                                    Callback.setFilterItems(categoryChannels)
                                    val index = categoryChannels.indexOfFirst { it.streamID == s.streamID }
                                    // Falls back to the first channel when the picked one is
                                    // missing from its category list.
                                    Callback.sortMode = if (index >= 0) index else 0
                                } else {
                                    // An empty category still yields a one-item list holding the
                                    // picked channel, so there is always something to select.
                                    Callback.setFilterItems(listOf(s))
                                    Callback.sortMode = 0
                                }
                            } else {
                                // Without a matching result, the filter list is kept, and
                                // `sortMode` changes only if the channel is in it.
                                val indexOf = Callback.filterItems.indexOf(s)
                                if (indexOf >= 0) Callback.sortMode = indexOf
                            }
                            state.value = s.name
                            j0.value = true
                            y.updateSelection()
                            // Clearing the query comes last, so the next pick takes the browsing
                            // path.
                            state1.value = ""
                        }
    }
}
