/*
 * Runs a case-insensitive search over the locally held movies, series and live channels through
 * JSHelper and turns up to 20 hits of each kind into ItemUnified rows, all kept in one shared
 * list. getTaskName fills and sorts that list and returns "1" when it has items, otherwise "0".
 * onResult then copies the list into the activity's searchResults, or clears them and shows a
 * not-found toast. onDone switches the activity's loading state on; onResult switches it off
 * before checking whether the activity is still alive.
 */
package solvotor.pro.utils.legacy

import solvotor.pro.R
import solvotor.pro.activity.SearchActivity
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.item.ItemUnified
import solvotor.pro.utils.AsyncTaskExecutor
import solvotor.pro.utils.helper.JSHelper

import java.util.ArrayList
import java.util.Locale

/**
 * Busca unificada em todos os conteúdos offline (filmes, séries e canais)
 */
class GetUnifiedSearch constructor(
    context: SearchActivity,
    searchQuery: String,
    private val activity: SearchActivity
) : AsyncTaskExecutor<String, String, String>() {

    /**
     * Only the three add helpers fill this list and getTaskName sorts it; onResult then reads this
     * field directly.
     */
    private val results = ArrayList<ItemUnified>()
    /**
     * Lowercased once with the default locale so the prefix test below compares it against names
     * lowercased the same way; the same lowercased text goes to every JSHelper search.
     */
    private val query = searchQuery.lowercase(Locale.getDefault())
    private val jsHelper: JSHelper = JSHelper(context)

    override fun getTaskName(): String {
        try {
            // Call order sets insertion order. Because the list sort is stable, items whose
            // lowercased names are equal stay as movie, then series, then channel.
            addMovies()
            addSeries()
            addChannels()
            // Nomes que começam com o termo buscado vêm primeiro, depois ordem alfabética
            results.sortWith { o1, o2 ->
                val name1 = o1.name.lowercase(Locale.getDefault())
                val name2 = o2.name.lowercase(Locale.getDefault())
                // Example with query "star": "Star Trek" gives starts1 true and "A Star" gives
                // starts2 false, so Star Trek comes first despite alphabetical order. Two prefix
                // matches, or two non-matches, fall back to compareTo on the lowercased names.
                val starts1 = name1.startsWith(query)
                val starts2 = name2.startsWith(query)

                when {
                    starts1 && !starts2 -> -1
                    !starts1 && starts2 -> 1
                    else -> name1.compareTo(name2)
                }
            }
            // The helpers catch their own failures, so a failing source only contributes nothing.
            // Only an exception in the sort reaches the catch below.
            return if (results.isNotEmpty()) "1" else "0"
        } catch (ignored: Exception) {}
        return "0"
    }

    override fun onResult(result: Any?) {
        val status = result as String
        val activity = activity
        val contentList = activity.searchResults

        // Loading is switched off before the lifecycle check, so the indicator is reset even when
        // the activity is closing.
        activity.setLoading(false)
        if (activity.isFinishing || activity.isDestroyed) return

        // The previous results are replaced as a whole. On "0" the list is emptied as well, so
        // items from an earlier query do not remain behind the toast.
        if (status == "1" && results.isNotEmpty()) {
            contentList.clear()
            contentList.addAll(results)
        } else {
            Toasty.show(activity, activity.getString(R.string.content_not_found))
            contentList.clear()
        }
    }

    override fun onDone() {
        activity.setLoading(true)
    }

    /* ── Busca helpers ──────────────────────────────────────────────── */

    private fun addMovies() {
        try {
            var count = 0
            // Cap of 20 per source, so the merged list holds at most 60 items.
            val max = 20

            // If an exception is thrown mid-loop, the items already added stay in results.
            for (movie in jsHelper.searchMovies(query)) {
                if (count >= max) break

                val unified = ItemUnified()
                unified.name = movie.name
                unified.streamIcon = movie.streamIcon
                unified.type = "movie"
                unified.streamID = movie.streamID
                unified.rating = movie.rating
                results.add(unified)
                count++
            }
        } catch (ignored: Exception) {}
    }

    private fun addSeries() {
        try {
            var count = 0
            val max = 20

            for (s in jsHelper.searchSeries(query)) {
                if (count >= max) break

                val unified = ItemUnified()
                unified.name = s.name
                unified.streamIcon = s.cover
                unified.type = "series"
                // Series rows carry seriesID and take their icon from cover; movie and channel
                // rows carry streamID instead.
                unified.seriesID = s.seriesID
                unified.rating = s.rating
                results.add(unified)
                count++
            }
        } catch (ignored: Exception) {}
    }

    private fun addChannels() {
        try {
            var count = 0
            val max = 20

            for (channel in jsHelper.searchLiveChannels(query)) {
                if (count >= max) break

                val unified = ItemUnified()
                unified.name = channel.name
                unified.streamIcon = channel.streamIcon
                unified.type = "channel"
                unified.streamID = channel.streamID
                // Channel rows store the category name in categoryID and set no rating.
                unified.categoryID = channel.catName
                results.add(unified)
                count++
            }
        } catch (ignored: Exception) {}
    }
}
