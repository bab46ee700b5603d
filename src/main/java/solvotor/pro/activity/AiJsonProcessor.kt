/*
 * Resolves a JSON array of name/type pairs against the local catalog and delivers the matches to
 * the search screen. Each element is looked up by its "tipo" among movies, series or live
 * channels, and the match found is copied into an ItemUnified tagged with that type. Matches are
 * gathered in a local list while the loop runs on the caller's context. Only the final step moves
 * to the main dispatcher, where it clears the loading state and either replaces the activity's
 * results or shows a message built from the query.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemChannel
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemSeries
import solvotor.pro.item.ItemUnified
import solvotor.pro.utils.helper.FuzzyMatcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray

suspend fun processAiJson(jsonArray: JSONArray, activity: SearchIntelligentActivity, query: String) {
    val unifiedList = ArrayList<ItemUnified>()

    for (i in 0 until jsonArray.length()) {
        val obj = jsonArray.getJSONObject(i)
        val nome = obj.optString("nome", "")
        val tipo = obj.optString("tipo", "")
        
        // Elements with a missing or empty "nome" are skipped. A missing or unknown "tipo" matches
        // no branch below, so that element adds nothing.
        if (nome.isEmpty()) continue

        // When the direct search finds nothing, fall back to fuzzy matching over the whole catalog.
        when (tipo) {
            "movie" -> {
                val matches = activity.jsHelper.searchMovies(nome)
                var bestMovie: ItemMovies? = null
                // Starting at 0.0 with a strict comparison means ties keep the earlier catalog
                // entry.
                var maxScore = 0.0
                if (matches.isEmpty()) {
                    for (m in activity.jsHelper.nonAdultMovies) {
                        val score = FuzzyMatcher.similarity(m.name, nome)
                        if (score > maxScore) { maxScore = score; bestMovie = m }
                        // The scan stops early on a near-exact match. For scores 0.6, 0.8, 0.96 it
                        // stops at the third entry and keeps it; otherwise the whole list is
                        // scanned.
                        if (score >= 0.95) break
                    }
                    // A best score under 0.75 drops the element; a best of 0.74, for example, adds
                    // nothing. Past this check, bestMovie is non-null in both branches, so the
                    // field reads below compile without null handling.
                    if (bestMovie == null || maxScore < 0.75) continue
                } else {
                    // A direct-search hit is used as is, with no similarity check: the one of
                    // exactly that name ("Toy Story" before "Toy Story 2"), else the first match.
                    bestMovie = matches.firstOrNull { it.name.equals(nome, true) } ?: matches[0]
                }
                
                val item = ItemUnified()
                item.name = bestMovie.name
                item.streamID = bestMovie.streamID
                item.streamIcon = bestMovie.streamIcon
                item.rating = bestMovie.rating
                // The category is looked up through the helper by stream id rather than read from
                // the movie item.
                item.categoryID = activity.jsHelper.getMovieCategoryById(bestMovie.streamID)
                item.type = "movie"
                unifiedList.add(item)
            }
            "series" -> {
                val matches = activity.jsHelper.searchSeries(nome)
                var bestSeries: ItemSeries? = null
                var maxScore = 0.0
                if (matches.isEmpty()) {
                    for (s in activity.jsHelper.nonAdultSeries) {
                        val score = FuzzyMatcher.similarity(s.name, nome)
                        if (score > maxScore) { maxScore = score; bestSeries = s }
                        if (score >= 0.95) break
                    }
                    // This uses the same 0.75 acceptance threshold and 0.95 early stop as the
                    // movie branch.
                    if (bestSeries == null || maxScore < 0.75) continue
                } else {
                    bestSeries = matches.firstOrNull { it.name.equals(nome, true) } ?: matches[0]
                }

                val item = ItemUnified()
                item.name = bestSeries.name
                item.seriesID = bestSeries.seriesID
                // For series, the cover image fills the same streamIcon slot that movies and
                // channels use.
                item.streamIcon = bestSeries.cover
                item.rating = bestSeries.rating
                item.categoryID = activity.jsHelper.getSeriesCategoryById(bestSeries.seriesID)
                item.type = "series"
                unifiedList.add(item)
            }
            "channel" -> {
                val matches = activity.jsHelper.searchLiveChannels(nome)
                var bestChan: ItemChannel? = null
                var maxScore = 0.0
                if (matches.isEmpty()) {
                    for (c in activity.jsHelper.nonAdultLiveChannels) {
                        val score = FuzzyMatcher.similarity(c.name, nome)
                        if (score > maxScore) { maxScore = score; bestChan = c }
                        if (score >= 0.95) break
                    }
                    if (bestChan == null || maxScore < 0.75) continue
                } else {
                    bestChan = matches.firstOrNull { it.name.equals(nome, true) } ?: matches[0]
                }

                val item = ItemUnified()
                item.name = bestChan.name
                item.streamID = bestChan.streamID
                item.streamIcon = bestChan.streamIcon
                // Channels put their category name straight into categoryID, and no rating is set
                // for them.
                item.categoryID = bestChan.catName
                item.type = "channel"
                unifiedList.add(item)
            }
        }
    }

    // The shared results list and the loading state are only touched here, on the main dispatcher.
    withContext(Dispatchers.Main) {
        activity.setLoading(false)
        if (unifiedList.isNotEmpty()) {
            // Earlier results are cleared only when something was found. When nothing matched, the
            // previous results stay and the message is shown instead.
            activity.results.clear()
            activity.results.addAll(unifiedList)
        } else {
            // This adds a Portuguese note to the query text, saying those exact titles are not in
            // the current catalog.
            activity.showMessage(SearchIntelligentActivity.buildMessage(query + "\n\n*(Não encontramos esses conteúdos exatos no catálogo atual.)*"))
        }
    }
}
