/*
 * Copies the data gathered by SeriesCastLoader into the activity's shared lists and state,
 * replacing them rather than appending. It is invoked on the main dispatcher. After the copy it
 * selects the first season and filters episodes for that season. It then checks continue-watching,
 * which reads the episode list that was just replaced, so this order matters. Finally it asks the
 * activity to prefetch the two series on each side of selectedIndex.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemCast
import solvotor.pro.item.ItemEpisodes
import solvotor.pro.item.ItemInfoSeasons
import solvotor.pro.item.ItemSeasons
import solvotor.pro.item.ItemSeries

class SeriesCastApplier(private val seriesId: String?, private val activity: DetailsSeriesActivity, private val seasonInfo: ItemInfoSeasons, private val newSeasons: ArrayList<ItemSeasons>, private val newEpisodes: ArrayList<ItemEpisodes>, private val newCast: ArrayList<ItemCast>, private val newRecommended: ArrayList<ItemSeries>, private val selectedIndex: Int) {
    fun invokeSuspend(it: Any?) {
        val castList = activity.queuedItems
        val recommendedList = activity.pendingItems
        val seasonList = activity.seasons
        // Only apply the results if this series is still the one being shown
        if (seriesId == activity.getSeriesId()) {
            activity.seasonInfoState.value = seasonInfo
            seasonList.clear()
            seasonList.addAll(newSeasons)
            activity.episodes.clear()
            activity.episodes.addAll(newEpisodes)
            castList.clear()
            castList.addAll(newCast)
            recommendedList.clear()
            recommendedList.addAll(newRecommended)

            // With no seasons, the earlier season selection is left as it was, but the episode
            // list still holds the new episodes.
            if (seasonList.isNotEmpty()) {
                activity.setSelectedSeason(seasonList[0].seasonNumber)
                activity.filterEpisodesBySeason()
            }
            // This call must follow the episode replacement above, because ContinueWatchingLoader
            // reads activity.episodes.
            activity.checkContinueWatching()
        }
        // Prefetch neighbouring series
        activity.prefetchSeries(selectedIndex + 1)
        // Prefetch runs even when another series is now shown; indexes below zero or past the end
        // are passed on unchanged.
        activity.prefetchSeries(selectedIndex + 2)
        activity.prefetchSeries(selectedIndex - 1)
        activity.prefetchSeries(selectedIndex - 2)
    }
}
