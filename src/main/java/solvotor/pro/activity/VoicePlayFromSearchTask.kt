package solvotor.pro.activity

import solvotor.pro.data.repository.SearchSanitizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the database queries and posts the result back to the Main dispatcher.
 *
 * Display is handled by [voicePlayFromSearch]. Empty-query feedback is handled by
 * [showEmptyVoiceQuery].
 */
internal class VoicePlayFromSearchTask(
    private val query: String,
    private val activity: SearchActivity
) {

    suspend operator fun invoke() {
        // The sanitized text drives the database lookups, while the raw query is what gets passed
        // on for display.
        val sanitized = SearchSanitizer.sanitize(query)
        // If sanitizing leaves nothing, no query runs and only the empty-query feedback is shown.
        if (sanitized.isEmpty()) {
            withContext(Dispatchers.Main) { activity.showEmptyVoiceQuery() }
            return
        }

        // These lookups run on the caller's dispatcher, each capped at 5 rows; only the UI calls
        // switch to Main.
        val db = activity.appDatabaseLazy.get()
        val movies = db.movieDao().searchMoviesSync(sanitized, 5)
        val channels = db.liveChannelDao().searchLiveChannelsSync(sanitized, 5)
        val series = db.seriesDao().searchSeriesSync(sanitized, 5)

        withContext(Dispatchers.Main) {
            activity.voicePlayFromSearch(movies, channels, series, query)
        }
    }
}

/** MEDIA_PLAY_FROM_SEARCH: looks the spoken query up in Room and plays the best match. */
internal suspend fun handleVoicePlayFromSearch(query: String, activity: SearchActivity) = VoicePlayFromSearchTask(query, activity)()
