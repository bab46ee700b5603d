/*
 * Gathers the cast and related series after a series' seasons and episodes have arrived. It stores
 * everything in the activity's cache under the series id, then switches to the main dispatcher so
 * that SeriesCastApplier can show it. castAndRelated does the network and JSON work. Each of its
 * two halves catches its own exceptions, so a failed cast lookup still leaves the recommendations,
 * and either list may come back empty.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemCast
import solvotor.pro.item.ItemEpisodes
import solvotor.pro.item.ItemInfoSeasons
import solvotor.pro.item.ItemSeasons
import solvotor.pro.item.ItemSeries
import solvotor.pro.utils.ApplicationUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SeriesCastLoader(private val activity: DetailsSeriesActivity, private val seasons: ItemInfoSeasons, private val seriesId: String?, private val seasonList: ArrayList<ItemSeasons>, private val episodeList: ArrayList<ItemEpisodes>, private val selectedIndex: Int) {
    suspend fun invokeSuspend(it: Any?) {
        val (castList, recommendedList) = castAndRelated()

        // Cache the data so we don't refetch it
        val loaded = DetailsSeriesActivity.LoadedSeriesData(seasons, seasonList, episodeList, castList, recommendedList)
        // A null id is not cached, but the results are still applied.
        if (seriesId != null) activity.cacheManager.pendingRequests[seriesId] = loaded

        withContext(Dispatchers.Main) {
            SeriesCastApplier(seriesId, activity, seasons, seasonList, episodeList, castList, recommendedList, selectedIndex).invokeSuspend(null)
        }
    }

    /** The series' TMDB cast and up to ten other series of its category; the neighbours' prefetch keeps them too. */
    fun castAndRelated(): Pair<ArrayList<ItemCast>, ArrayList<ItemSeries>> {
        val castList = ArrayList<ItemCast>()
        val recommendedList = ArrayList<ItemSeries>()

        val sp = activity.spHelper
        // Cast is fetched only when the cast UI setting is on and there is a series name to search
        // by.
        if (sp.isUiCast() && !seasons.name.isNullOrEmpty()) {
            try {
                val tmdbKey = sp.prefs.getString("tmdb_key", "")
                val castJson = ApplicationUtil.fetchTmdbCredits(seasons.name, tmdbKey)
                // An empty response means no cast and skips JSON parsing.
                if (castJson.isNotEmpty()) {
                    val arr = JSONObject(castJson).getJSONArray("cast")
                    for (i in 0 until arr.length()) {
                        val ci = arr.getJSONObject(i)
                        // A missing profile path becomes the literal string "null"; otherwise
                        // spaces are replaced by %20 so the path can go into a URL.
                        castList.add(ItemCast(ci.getString("id"), ci.getString("name"), if (ci.optString("profile_path")
                                .isEmpty()
                        ) "null" else ci.optString("profile_path").replace(" ", "%20")))
                    }
                }
            } catch (e: Exception) {
                // A parse or network error keeps whatever cast entries were already added before
                // it.
                e.printStackTrace()
            }
        }

        try {
            // The series' category is looked up first, and recommendations are then drawn from
            // that category.
            val uniqueId = activity.jsHelper.getSeriesCategoryById(seriesId)
            if (!uniqueId.isNullOrEmpty()) {
                var count = 0
                for (item in activity.jsHelper.getSeriesByCategory(uniqueId)) {
                    // The series itself is skipped, and count stops the loop after ten others; a
                    // category of 15 other series yields its first 10.
                    if (item.seriesID != seriesId) {
                        recommendedList.add(item); if (++count >= 10) break
                    }
                }
            }
        } catch (e: Exception) {
            // A lookup failure leaves the recommendations empty or partial, while the cast is
            // kept.
            e.printStackTrace()
        }
        return castList to recommendedList
    }
}
