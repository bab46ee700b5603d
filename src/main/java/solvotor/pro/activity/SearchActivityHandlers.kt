package solvotor.pro.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.data.repository.SearchSanitizer
import solvotor.pro.item.ItemUnified
import solvotor.pro.utils.helper.SPHelper

// What SearchActivity hands its results, voice queries and deep links to.

val SearchActivity.spHelper: SPHelper get() = prefHelper ?: SPHelper(this).also { prefHelper = it }

val SearchActivity.appDatabaseLazy get() = appDatabase

/** A phone / tablet result card was clicked. */
fun handleUnifiedSearchResult(item: ItemUnified, activity: SearchActivity) = ResultClickAction(activity, item)()

/** A TV result (a movie, series or channel row of the database) was clicked. */
fun handleIntentResult(item: Any, activity: SearchActivity) {
    val target = when (item) {
        is MovieEntity -> "movie" to item.streamId
        is SeriesEntity -> "series" to item.seriesId
        is LiveChannelEntity -> "channel" to item.streamId.toString()
        else -> return
    }
    activity.lifecycleScope.launch(Dispatchers.IO) { activity.loadIntentTarget(target.first, target.second) }
}

/** "Play X" from the voice assistant: the best match among movies, channels and series plays. */
suspend fun handleVoicePlayFromSearch(query: String, activity: SearchActivity) {
    val db = activity.appDatabase.get()
    val fts = SearchSanitizer.sanitize(query)
    val movies = db.movieDao().searchMoviesSync(fts, 20)
    val channels = db.liveChannelDao().searchLiveChannelsSync(fts, 20)
    val series = db.seriesDao().searchSeriesSync(fts, 20)
    withContext(Dispatchers.Main) { activity.voicePlayFromSearch(movies, channels, series, query) }
}

/** A deep link .../{type}/{id} opens the stored item. */
suspend fun handleIntentPath(activity: SearchActivity, type: String, id: String) = activity.loadIntentTarget(type, id)
