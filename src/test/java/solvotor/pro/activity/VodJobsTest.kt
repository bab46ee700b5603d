package solvotor.pro.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import dagger.hilt.EntryPoints
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import solvotor.pro.data.repository.MovieRepository
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.item.ItemLoginServer
import solvotor.pro.item.ItemLoginUser
import solvotor.pro.item.ItemVideoDownload
import solvotor.pro.settings.ComposeDriver
import solvotor.pro.settings.StandInData
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import stubs.server.StubServers
import java.io.File

/** Jobs of the movie and series screens, started with the intents their callers send. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VodJobsTest {
    companion object {
        lateinit var server: StubServers.Started
        @BeforeClass @JvmStatic fun servers() { server = StubServers.start() }
    }

    /** OkHttp keeps the platform it found first in this JVM (Conscrypt's after a default-mode class); this class finds its own and leaves the one it found. */
    private val okHttpPlatformBefore = okhttp3.internal.platform.Platform.get()
    @org.junit.Before fun okHttpPlatform() { okhttp3.internal.platform.Platform.resetForTests() }
    @org.junit.After fun okHttpPlatformBack() { okhttp3.internal.platform.Platform.resetForTests(okHttpPlatformBefore) }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val controllers = ArrayList<ActivityController<*>>()

    @Before fun workManager() {
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
    }

    @After fun close() { controllers.forEach { it.pause().stop().destroy() }; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }

    /** Signs in to the Xtream stand-in and loads its catalogue as the dashboard's refresh does. */
    private fun catalogue() = runBlocking {
        val uri = Uri.parse(server.xtreamUrl())
        SPHelper(app).saveLogin(
            ItemLoginUser(server.username(), server.password(), "", "Active", "0", "0", "1", "0", ""),
            ItemLoginServer(false, uri.host, uri.port.toString(), "", uri.scheme))
        val db = EntryPoints.get(app, DatabaseEntryPoint::class.java).appDatabase()
        val repo = ApiRepository(app, JSHelper(app), db.movieDao(), db.seriesDao(), db.liveChannelDao())
        assertEquals("1", repo.loadAbout().success)
        assertEquals("1", repo.loadMovies())
        assertEquals("1", repo.loadSeries())
        // The movie table (the details deck's list) is filled from the JSON cache as the app does.
        MovieRepository(db, db.movieDao(), JSHelper(app)).checkAndPopulateDatabaseAsync()
        repeat(100) { if (db.movieDao().getMoviesCount() == 0) Thread.sleep(50) }
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    /** Runs the main looper until the screen (or the dialog shown last) holds the text. */
    private fun waitFor(activity: Activity, text: String, dialog: Boolean = false, until: (List<String>) -> Boolean = { t -> t.any { it.contains(text) } }): List<String> {
        var texts = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            texts = if (!dialog) ComposeDriver.texts(activity) else if (ShadowDialog.getLatestDialog() == null) emptyList() else ComposeDriver.dialogTexts(activity)
            if (until(texts)) return texts
            Thread.sleep(50)
        }
        throw AssertionError("no '$text' in $texts")
    }

    /** Clicks (or long-clicks) the node of the window that holds the text. */
    private fun press(window: android.view.Window, text: String, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.OnClick) {
        ComposeDriver.root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(false)
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .firstNotNullOf { hit -> generateSequence(hit) { it.parent }.firstOrNull { it.config.getOrNull(action) != null } }
            .config[action].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }

    /** Clicks the row of the dialog shown last that holds the text. */
    private fun clickInDialog(text: String) = press(ShadowDialog.getLatestDialog().window!!, text)

    /** The stand-in's movie categories and the films of its first one. */
    private val categories get() = StandInData.list(StandInData.catalog, "vod_categories")
    private val firstCategoryFilms get() = StandInData.inCategory("vod_streams", categories.first().getString("category_id"))

    /** The movies of the JSON cache (the screen opens on all of them) under the category tabs; a card opens the details of its movie. */
    @Test
    fun moviesListTheCategoryAndACardOpensItsDetails() {
        catalogue()
        val movies = start(MovieActivity::class.java)
        val film = StandInData.films.take(2).last()
        val texts = waitFor(movies, film.getString("name"))
        assertTrue(texts.toString(), texts.containsAll(listOf(categories.first().getString("category_name"), StandInData.films.first().getString("name"))))
        ComposeDriver.click(movies, film.getString("name"))
        val next = shadowOf(movies).nextStartedActivity
        assertEquals(DetailsMovieActivity::class.java.name, next.component?.className)
        assertEquals(film.getString("stream_id"), next.getStringExtra("stream_id"))
    }

    /** The movies screen's fixed AI tab ("Playlist", id 04) lists what the recommendation model answers (no key: the top rated of all categories), not the open category. */
    @Test
    fun theAiTabListsTheRecommendedMovies() {
        catalogue()
        val movies = start(MovieActivity::class.java)
        val shown = firstCategoryFilms.first().getString("name")
        val best = StandInData.films.filter { it !in firstCategoryFilms }.maxBy { it.optString("rating").toDoubleOrNull() ?: 0.0 }.getString("name")
        waitFor(movies, shown)
        ComposeDriver.click(movies, categories.first().getString("category_name"))
        waitFor(movies, shown) { t -> best !in t && shown in t }
        ComposeDriver.click(movies, "Playlist")
        waitFor(movies, best)
    }

    /** Opens the screen's top-rated dialog by its [button] and checks that [best] ranks above [other]. */
    private fun <T : Activity> topRated(type: Class<T>, shown: String, best: String, other: String, button: String = "Top rated movies"): T {
        catalogue()
        val screen = start(type)
        waitFor(screen, shown)
        ComposeDriver.click(screen, button)
        val ranked = waitFor(screen, other, dialog = true)
        assertTrue(ranked.indexOf(best) in 0 until ranked.indexOf(other))
        return screen
    }

    /** Names of the stand-in's films or series (by list key) with a rating (the dialog lists no others), best rated first. */
    private fun byRating(key: String) = StandInData.list(StandInData.catalog, key).map { it to (it.optString("rating").toDoubleOrNull() ?: 0.0) }
        .filter { it.second > 0 }.sortedByDescending { it.second }.map { it.first.getString("name") }

    /** The top-rated list of the open category (all movies first), best first, turned by the sort button; a row opens the movie. */
    @Test
    fun topRatedMoviesRankTheCategoryAndOpenTheChosenMovie() {
        val ranked = byRating("vod_streams")
        val movies = topRated(MovieActivity::class.java, firstCategoryFilms.first().getString("name"), ranked[0], ranked[1])
        clickInDialog("Highest rated")
        // The lowest rated comes first once the order is turned.
        val (lowest, next) = ranked.reversed()
        waitFor(movies, "Lowest rated", dialog = true) { t -> t.indexOf(lowest) in 0 until t.indexOf(next) }
        clickInDialog(lowest)
        assertEquals(StandInData.films.first { it.getString("name") == lowest }.getString("stream_id"), shadowOf(movies).nextStartedActivity.getStringExtra("stream_id"))
    }

    /** The top-rated list of the series screen (not titled for movies) ranks the series; a row opens the series details. */
    @Test
    fun topRatedSeriesOpenTheChosenSeries() {
        val ranked = byRating("series")
        val series = topRated(SeriesActivity::class.java, StandInData.inCategory("series", StandInData.list(StandInData.catalog, "series_categories").first().getString("category_id")).first().getString("name"), ranked[0], ranked[1], "Top rated")
        assertTrue("Top rated movies" !in ComposeDriver.dialogTexts(series))
        clickInDialog(ranked[1])
        var next: Intent? = null
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); next = next ?: shadowOf(series).nextStartedActivity; if (next == null) Thread.sleep(50) }
        assertEquals(DetailsSeriesActivity::class.java.name, next!!.component?.className)
        assertEquals(StandInData.series.first { it.getString("name") == ranked[1] }.getString("series_id"), next!!.getStringExtra("series_id"))
    }

    /** The series screen's header names the category chosen in its list (the choice is held in categoryPosition). */
    @Test
    fun seriesHeaderNamesTheChosenCategory() {
        catalogue()
        val screen = start(SeriesActivity::class.java)
        val name = StandInData.list(StandInData.catalog, "series_categories").first().getString("category_name")
        waitFor(screen, name)
        ComposeDriver.click(screen, name)
        waitFor(screen, "GÊNERO: $name")
    }

    /** The stand-in's first film, and the intent a movie card sends for it. */
    private val film get() = StandInData.films.first()
    private fun detailsOfFilm() = Intent(app, DetailsMovieActivity::class.java).putExtra("stream_id", film.getString("stream_id"))
        .putExtra("stream_name", film.getString("name")).putExtra("stream_icon", "").putExtra("stream_rating", film.getString("rating"))

    /** The other films of the film's category. */
    private val related get() = StandInData.inCategory("vod_streams", film.getString("category_id")).filter { it.getString("stream_id") != film.getString("stream_id") }

    /** The get_vod_info of the movie, its TMDB cast and the other movies of its category. */
    @Test
    fun movieDetailsLoadInfoCastAndRelatedMovies() {
        catalogue()
        val details = start(DetailsMovieActivity::class.java, detailsOfFilm())
        repeat(100) { if (details.recommendedMovies.isEmpty()) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(50) } }
        assertEquals(film.getString("tmdb_id"), details.movieInfoState.value?.tmdbID)
        assertEquals(film.getString("container_extension"), details.movieDataState.value?.containerExtension)
        assertTrue(details.castList.map { it.name }.contains(film.getJSONArray("cast").getString(0)))
        assertEquals(related.map { it.getString("stream_id") }, details.recommendedMovies.map { it.streamID })
    }

    /** The get_series_info answer fills seasons and episodes, TMDB cast and same-category series; an episode plays. */
    @Test
    fun seriesDetailsListEpisodesAndPlayOne() {
        catalogue()
        val show = StandInData.series.first { it.getJSONArray("seasons").length() > 1 }
        val intent = Intent(app, DetailsSeriesActivity::class.java).putExtra("series_id", show.getString("series_id"))
            .putExtra("series_name", show.getString("name")).putExtra("series_cover", "").putExtra("series_rating", show.getString("rating"))
        val details = start(DetailsSeriesActivity::class.java, intent)
        val others = StandInData.inCategory("series", show.getString("category_id")).map { it.getString("name") } - show.getString("name")
        val texts = waitFor(details, others.toString()) { t -> details.seasonEpisodes.firstOrNull()?.title in t && t.containsAll(others) }
        assertEquals(show.getJSONArray("seasons").length(), details.seasons.size)
        assertTrue(StandInData.strings(show, "cast").take(1).all { c -> details.queuedItems.any { it.name == c } })
        val episode = details.seasonEpisodes.first()
        assertTrue(texts.contains(episode.title))
        ComposeDriver.click(details, episode.title)
        val next = shadowOf(details).nextStartedActivity
        assertEquals(ExoPlayerActivity::class.java.name, next.component?.className)
        assertEquals("episodes", next.getStringExtra("player_type"))
        assertEquals(episode.id, solvotor.pro.callback.Callback.episodeList[solvotor.pro.callback.Callback.episodePosition].id)
    }

    /** A series shown from the neighbours' prefetch (the pager, or the next details opened) lists its cast and the other series of its category too. */
    @Test
    fun prefetchedSeriesDetailsListCastAndSameCategorySeries() {
        catalogue()
        val (first, other) = StandInData.series.groupBy { it.getString("category_id") }.values.first { it.size > 1 }
        fun open(show: org.json.JSONObject) = start(DetailsSeriesActivity::class.java, Intent(app, DetailsSeriesActivity::class.java).putExtra("series_id", show.getString("series_id"))
            .putExtra("series_name", show.getString("name")).putExtra("series_cover", "").putExtra("series_rating", show.optString("rating")))
        val cache = solvotor.pro.utils.DetailsCacheManager.getInstance().pendingRequests.apply { clear() }
        val details = open(first)
        repeat(100) { if (details.seriesList.none { it.seriesID == other.getString("series_id") }) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(50) } }
        details.prefetchSeries(details.seriesList.indexOfFirst { it.seriesID == other.getString("series_id") })
        repeat(100) { if (!cache.containsKey(other.getString("series_id"))) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(50) } }
        val next = open(other)
        assertTrue(next.pendingItems.map { it.seriesID }.toString(), next.pendingItems.any { it.seriesID == first.getString("series_id") })
        assertTrue(StandInData.strings(other, "cast").take(1).all { c -> next.queuedItems.any { it.name == c } })
    }

    /** The details screen's download saves the stand-in's movie into the app's files under a numbered name; the downloads screen lists, plays and deletes it. */
    @Test
    fun movieDownloadedFromDetailsIsListedPlayedAndDeleted() = withOwnWorkManager {
        catalogue()
        SPHelper(app).setDownloadWifiOnly(false) // Robolectric's network is a mobile one.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.POST_NOTIFICATIONS)
        // The download waits for a validated network, which WorkManager's "connected" asks for and Robolectric's is not.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        val details = start(DetailsMovieActivity::class.java, detailsOfFilm())
        waitFor(details, "Download")
        ComposeDriver.click(details, "Download")
        var state: WorkInfo.State? = null
        repeat(200) { if (state?.isFinished != true) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); state = WorkManager.getInstance(app).getWorkInfosForUniqueWork("download_" + film.getString("stream_id")).get().firstOrNull()?.state } }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        val file = File(app.getExternalFilesDir(""), app.getString(solvotor.pro.R.string.app_name)).listFiles()!!.single()
        assertTrue(file.name, file.name.matches(Regex("[0-9]+\\." + film.getString("container_extension"))) && file.length() > 0)

        val name = film.getString("name")
        val downloads = start(DownloadActivity::class.java)
        waitFor(downloads, name)
        ComposeDriver.click(downloads, name)
        val play = shadowOf(downloads).nextStartedActivity
        assertEquals("download", play.getStringExtra("player_type"))
        assertEquals(file.absolutePath, play.getStringExtra("video_url"))
        press(downloads.window, name, SemanticsActions.OnLongClick)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(solvotor.pro.R.id.btn_yes)!!.performClick()
        waitFor(downloads, name) { !it.contains(name) }
        assertFalse(file.exists())
    }

    /** Runs [block] with a WorkManager of this test's app that runs work in this process (Robolectric's process name is not the package's); the shared one comes back after. */
    private fun withOwnWorkManager(block: () -> Unit) {
        val fields = listOf("sDelegatedInstance", "sDefaultInstance").map { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true } }
        val shared = fields.map { it.get(null) }
        fields.forEach { it.set(null, null) }
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(android.app.Application.getProcessName()).build())
        try { block() } finally { fields.zip(shared).forEach { (f, v) -> f.set(null, v) } }
    }

    /** With "Download over Wi-Fi only" on (the default), a queued download waits for an unmetered network. */
    @Test
    fun wifiOnlyDownloadWaitsForAnUnmeteredNetwork() {
        Helper(app).startDownload(ItemVideoDownload("A", "7", "", "http://127.0.0.1/7.mp4", "mp4"))
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("download_7").get().single()
        assertEquals(NetworkType.UNMETERED, info.constraints.requiredNetworkType)
        WorkManager.getInstance(app).cancelUniqueWork("download_7")
    }

    /** A movie playing is recently watched; one that ends offers the other movies of its category with a countdown, then plays one of them. */
    @Test
    fun endedMovieCountsDownToAnotherMovieOfItsCategory() {
        catalogue()
        val intent = Intent(app, ExoPlayerActivity::class.java).putExtra("player_type", "movie").putExtra("movie_id", film.getString("stream_id"))
            .putExtra("movie_title", film.getString("name")).putExtra("movie_container", film.getString("container_extension"))
        val screen = start(ExoPlayerActivity::class.java, intent)
        repeat(200) { if ((screen.player?.duration ?: 0) <= 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        // The film playing is among the recently watched movies (the movies screen's recent tab).
        assertTrue(DBHelper(app).getMovies("recent_movie", true).any { it.streamID == film.getString("stream_id") })
        screen.player!!.seekTo(screen.player!!.duration)
        val texts = waitFor(screen, "Next in 10 seconds")
        // Up to four of them are offered, and one of those plays.
        val offered = related.filter { it.getString("name") in texts }
        assertEquals(texts.toString(), minOf(4, related.size), offered.size)
        val paths = offered.map { "/" + it.getString("stream_id") + "." + it.getString("container_extension") }
        StubServers.clearRequests()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11))
        repeat(300) { if (StubServers.requests("/movie/").none { r -> paths.any { r.path().endsWith(it) } }) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertTrue(StubServers.requests("/movie/").any { r -> paths.any { r.path().endsWith(it) } })
    }

    /** The movie's backdrops and posters from TMDB. */
    @Test
    fun galleryLoadsTheMovieImages() {
        catalogue()
        val gallery = start(GalleryActivity::class.java, Intent(app, GalleryActivity::class.java).putExtra("tmdb_id", film.getString("tmdb_id")))
        repeat(100) { if (gallery.wallpapers.isEmpty()) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(50) } }
        assertTrue(gallery.wallpapers.isNotEmpty())
    }

    /** The trailer screen hosts the YouTube player view for the video id it is given. */
    @Test
    fun trailerScreenHostsThePlayer() {
        val player = start(YouTubePlayerActivity::class.java, Intent(app, YouTubePlayerActivity::class.java).putExtra("stream_id", "abc123"))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        assertTrue(player.window.decorView.findViewById<android.view.View>(solvotor.pro.R.id.youtube_player_view) != null)
    }

    /** The trailer from the details: the film of the stand-in's catalogue that has a trailer shows the button, which opens the trailer player on its video id. */
    @Test
    fun trailerButtonOfTheDetailsOpensTheTrailerPlayer() {
        catalogue()
        val film = StandInData.films.first { it.has("youtube_trailer") }
        val details = start(DetailsMovieActivity::class.java, Intent(app, DetailsMovieActivity::class.java).putExtra("stream_id", film.getString("stream_id"))
            .putExtra("stream_name", film.getString("name")).putExtra("stream_icon", "").putExtra("stream_rating", film.getString("rating")))
        repeat(100) { if (details.movieInfoState.value == null) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(50) } }
        waitFor(details, "Trailer")
        ComposeDriver.click(details, "Trailer")
        val next = shadowOf(details).nextStartedActivity
        assertEquals(YouTubePlayerActivity::class.java.name, next?.component?.className)
        assertEquals(film.getString("youtube_trailer"), next.getStringExtra("stream_id"))
    }

    /** A category lists in catalogue order, reversed when movie_order is on. */
    @Test
    fun movieOrderReversesTheCategory() {
        val js = JSHelper(app)
        js.writeCacheValue("json_movie", "[{\"stream_id\":\"1\",\"num\":1,\"name\":\"A\",\"category_id\":\"7\"},{\"stream_id\":\"2\",\"num\":2,\"name\":\"B\",\"category_id\":\"7\"},{\"stream_id\":\"3\",\"num\":3,\"name\":\"C\",\"category_id\":\"8\"}]")
        assertEquals(listOf("1", "2"), app.getMoviesByCategoryId("7", 0).map { it.streamId })
        js.prefs.edit().putBoolean("movie_order", true).commit()
        assertEquals(listOf("2", "1"), app.getMoviesByCategoryId("7", 0).map { it.streamId })
    }
}
