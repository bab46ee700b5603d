/*
 * Turns a spoken search query into a single launch. After clearing the loading state, it picks one
 * movie, else one channel, else one series from the given result lists. It then builds the
 * matching player or details intent and either starts it and closes the search screen or routes it
 * through the parental-lock dialog. The channel branch first resets the shared Callback sort mode
 * and filter list so they hold only the chosen channel. When all three lists are empty, the query
 * goes to performSearch and the view model's queryInput instead.
 */
package solvotor.pro.activity

import android.content.Intent
import solvotor.pro.callback.Callback
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.security.ParentalLockManager
import solvotor.pro.viewmodel.SearchViewModel
import unnamed.ActivityLaunchListener

internal suspend fun SearchActivity.voicePlayFromSearch(
        movies: List<MovieEntity>,
        channels: List<LiveChannelEntity>,
        seriesList: List<SeriesEntity>,
        query: String
    ) {
        // Loading is cleared first, so it is off on every exit path, including the performSearch
        // fallback.
        setLoading(false)

        // The title of exactly the spoken name comes first ("Up" before "Up 2"), then a substring
        // test, both ignoring case (assistants send any casing), so "up" matches "Upgrade". With no
        // match, the last movie in the list is used.
        val movieMatch = movies.firstOrNull { it.name.equals(query, true) } ?: movies.firstOrNull { it.name.contains(query, true) } ?: movies.lastOrNull()
        if (movieMatch != null) {
            val intent = Intent(this, ExoPlayerActivity::class.java)
            intent.putExtra("player_type", "movie")
            intent.putExtra("movie_id", movieMatch.streamId)
            intent.putExtra("movie_name", movieMatch.name)
            intent.putExtra("movie_title", movieMatch.name)
            intent.putExtra("movie_poster", movieMatch.streamIcon)
            if (ParentalLockManager.isRestricted(this, movieMatch.name, movieMatch.categoryId, "movie")) {
                DialogUtil.showChildCountDialog(this, 0, ActivityLaunchListener(this, intent, 6))
            } else {
                startActivity(intent)
                finish()
            }
            // Each branch returns after launching or showing the dialog, so at most one item is
            // opened per call.
            return
        }

        // Same matching rule as for movies, but reached only when the movie list is empty. Null
        // channel names count as no match in both tests. Example: the query "news" over "BBC
        // World" and "News 24" finds no exact match and picks "News 24" by substring.
        val channelMatch = channels.firstOrNull { it.name.equals(query, true) } ?: channels.firstOrNull { it.name?.contains(query, true) == true } ?: channels.lastOrNull()
        if (channelMatch != null) {
            val intent = Intent(this, ExoPlayerLiveActivity::class.java)
            val listTemp = ArrayList<ItemChannel>()
                        listTemp.add(ItemChannel(
                            channelMatch.name ?: "",
                            channelMatch.streamId.toString(),
                            channelMatch.streamIcon ?: "",
                            channelMatch.categoryId ?: ""
                        ))
                        // Shared Callback state is set to sort mode 0 with only the chosen
                        // channel, before the parental check.
                        Callback.sortMode=0
                        val filterItems=Callback.getArrayListLive()
                        if(filterItems.isNotEmpty()){
                            filterItems.clear()
                        }
                        Callback.setFilterItems(listTemp)
            if (ParentalLockManager.isRestricted(this, channelMatch.name, channelMatch.categoryId, "channel")) {
                // A restricted channel goes through the lock dialog with the intent and code 7,
                // and the search screen stays open.
                DialogUtil.showChildCountDialog(this, 0, ActivityLaunchListener(this, intent, 7))
            } else {
                startActivity(intent)
                finish()
            }
            return
        }

        // Series are tried only when both the movie and channel lists are empty. A nonempty movie
        // list wins even without a title match: movies ["Cars"] plus a series named exactly like
        // the query still opens "Cars".
        val seriesMatch = seriesList.firstOrNull { it.name.equals(query, true) } ?: seriesList.firstOrNull { it.name.contains(query, true) } ?: seriesList.lastOrNull()
        if (seriesMatch != null) {
            val intent = Intent(this, DetailsSeriesActivity::class.java)
            intent.putExtra("series_id", seriesMatch.seriesId)
            intent.putExtra("series_name", seriesMatch.name)
            intent.putExtra("series_cover", seriesMatch.cover)
            intent.putExtra("series_rating", seriesMatch.rating)
            if (ParentalLockManager.isRestricted(this, seriesMatch.name, seriesMatch.categoryId, "series")) {
                DialogUtil.showChildCountDialog(this, 0, ActivityLaunchListener(this, intent, 8))
            } else {
                startActivity(intent)
                finish()
            }
            return
        }

        // Nothing matched in any list: hand the query over to the search screen
        performSearch()
        // Reached only when all three lists are empty, since each lookup above falls back to its
        // list's last item. performSearch runs before queryInput gets the query, and any exception
        // from reading viewModel or setting the value is swallowed, so the method still returns
        // normally.
        try {
            val vm: SearchViewModel = viewModel
            vm.queryInput.value = query
        } catch (_: Exception) {}
    }
