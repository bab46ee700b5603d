/*
 * Fetches a series' info and episodes from player_api.php with the stored credentials. It turns
 * the JSON into an ItemInfoSeasons, a season list and one flat episode list, then adds cast and
 * related series from SeriesCastLoader. The result is parked in
 * activity.cacheManager.pendingRequests under the series id instead of being returned. An empty
 * response, a parse error or any other exception leaves that map untouched; the exception is only
 * printed.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemEpisodes
import solvotor.pro.item.ItemInfoSeasons
import solvotor.pro.item.ItemSeasons
import solvotor.pro.item.ItemSeries
import solvotor.pro.utils.ApplicationUtil

import org.json.JSONObject

fun prefetchSeriesDetailsLoad(seriesId: String?, activity: DetailsSeriesActivity, series: ItemSeries) {
    try {
        val username = activity.spHelper.getUsername()
        val password = activity.spHelper.getPassword()

        // Monta o corpo da requisição com usuário e senha
        val authBody = ApplicationUtil.buildAuthBodyWithExtra("get_series_info", "series_id", seriesId ?: "", username, password)
        val url = activity.spHelper.buildUrlFor("player_api.php")

        // Fazendo a requisição
        val response = ApplicationUtil.postWithAuth(url, authBody)

        if (response.isNotEmpty()) {
            val root = JSONObject(response)
            val infoObj = root.optJSONObject("info")
            val episodesObj = root.optJSONObject("episodes")

            // Without an info object, name, cover and rating fall back to the values already held
            // by series, the text fields to N/A and rating5base to 0; the same fallbacks apply key
            // by key when info exists but lacks a field.
            val infoSeasons = if (infoObj != null) {
                ItemInfoSeasons(
                    name = infoObj.optString("name", series.name),
                    cover = infoObj.optString("cover", series.cover),
                    plot = infoObj.optString("plot", "N/A"),
                    cast = infoObj.optString("director", "N/A"), // O campo cast recebe o diretor
                    genre = infoObj.optString("genre", "N/A"),
                    releaseDate = infoObj.optString("releaseDate", "N/A"),
                    rating = infoObj.optString("rating", series.rating),
                    rating5base = infoObj.optString("rating_5based", "0"),
                    youtubeTrailer = infoObj.optString("youtube_trailer", "")
                )
            } else {
                ItemInfoSeasons(series.name, series.cover, "N/A", "N/A", "N/A", "N/A", series.rating, "0", "")
            }

            val seasonsList = ArrayList<ItemSeasons>()
            val episodesList = ArrayList<ItemEpisodes>()

            if (episodesObj != null) {
                val seasonsKeys = episodesObj.keys()
                while (seasonsKeys.hasNext()) {
                    val seasonKey = seasonsKeys.next()
                    // Each key of the episodes object becomes one season, so a key 2 yields the
                    // label 2 🎞 Temporada with seasonNumber 2.
                    seasonsList.add(ItemSeasons(name = "$seasonKey 🎞 Temporada", seasonNumber = seasonKey))

                    // getJSONArray throws when a season value is not an array, which aborts the
                    // whole prefetch through the catch below and caches nothing.
                    val episodesInSeason = episodesObj.getJSONArray(seasonKey)
                    for (j in 0 until episodesInSeason.length()) {
                        val epObj = episodesInSeason.getJSONObject(j)
                        val epInfo = epObj.optJSONObject("info")

                        val epId = epObj.optString("id", "")
                        val epTitle = epObj.optString("title", "")
                        val epExt = epObj.optString("container_extension", "mp4")
                        // Episodes of all seasons go into one list; each keeps its own season
                        // field, defaulting to 1, rather than the key it was read under.
                        val epNum = epObj.optString("season", "1")

                        // As informações vêm isoladas na chave "info"
                        val epPlot = epInfo?.optString("plot", "") ?: ""
                        val epDur = epInfo?.optString("duration", "0") ?: "0"
                        val epRating = epInfo?.optString("rating", "0") ?: "0"
                        // Spaces in the image path are encoded, so a b.jpg becomes a%20b.jpg;
                        // without movie_image the literal text null is stored.
                        val epCover = (epInfo?.optString("movie_image", "null") ?: "null").replace(" ", "%20")

                        episodesList.add(
                            ItemEpisodes(
                                id = epId,
                                title = epTitle,
                                containerExtension = epExt,
                                season = epNum,
                                plot = epPlot,
                                duration = epDur,
                                rating = epRating,
                                movieImage = epCover
                            )
                        )
                    }
                }
            }

            // Guardando todos os parâmetros exigidos pela classe LoadedSeriesData, com o elenco e as
            // séries da mesma categoria, que a tela mostra ao chegar nesta série pelo cache
            val (cast, related) = SeriesCastLoader(activity, infoSeasons, seriesId, seasonsList, episodesList, 0).castAndRelated()
            val dataLoaded = DetailsSeriesActivity.LoadedSeriesData(
                infoSeasons = infoSeasons,
                seasonsList = seasonsList,
                episodesList = episodesList,
                watchedEpisodeIds = cast,
                continueWatchingList = related
            )

            if (seriesId != null) {
                activity.cacheManager.pendingRequests[seriesId] = dataLoaded
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
