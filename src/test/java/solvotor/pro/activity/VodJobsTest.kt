package solvotor.pro.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import dagger.hilt.EntryPoints
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import solvotor.pro.settings.ComposeDriver
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import stubs.server.StubServers

/** Jobs of the movie and series screens (issue 6), started with the intents their callers send. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VodJobsTest {
    companion object {
        lateinit var server: StubServers.Started
        @BeforeClass @JvmStatic fun servers() { server = StubServers.start() }
    }

    /** OkHttp keeps the platform it found first in this JVM (Conscrypt\'s after a default-mode class). */
    @org.junit.Before fun okHttpPlatform() { okhttp3.internal.platform.Platform.resetForTests() }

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
            // As Compose's test rule does on idle: lazy lists compose their new items in a layout pass.
            (listOf(activity.window) + listOfNotNull(ShadowDialog.getLatestDialog()?.window)).forEach { w -> rootOf(w.decorView)?.measureAndLayoutForTest() }
            texts = if (dialog) ComposeDriver.dialogTexts(activity) else ComposeDriver.texts(activity)
            if (until(texts)) return texts
            Thread.sleep(50)
        }
        throw AssertionError("no '$text' in $texts")
    }

    private fun rootOf(v: android.view.View): RootForTest? =
        generateSequence(listOf(v)) { l -> l.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().firstOrNull { it is RootForTest } as RootForTest?

    /** Clicks the row of the dialog shown last that holds the text. */
    private fun clickInDialog(text: String) {
        val root = rootOf(ShadowDialog.getLatestDialog().window!!.decorView)!!
        root.semanticsOwner.getAllSemanticsNodes(false)
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .firstNotNullOf { hit -> generateSequence(hit) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }

    /** J20: the first category's movies from the JSON cache; a card opens the details of its movie. */
    @Test
    fun moviesListTheCategoryAndACardOpensItsDetails() {
        catalogue()
        val movies = start(MovieActivity::class.java)
        val texts = waitFor(movies, "Fuga em Alta Velocidade")
        assertTrue(texts.containsAll(listOf("Ação", "Comédia", "O Último Farol")))
        ComposeDriver.click(movies, "Fuga em Alta Velocidade")
        val next = shadowOf(movies).nextStartedActivity
        assertEquals(DetailsMovieActivity::class.java.name, next.component?.className)
        assertEquals("102", next.getStringExtra("stream_id"))
    }

    /** J33: the top-rated list of the open category (all movies first), best first, turned by the sort button; a row opens the movie. */
    @Test
    fun topRatedMoviesRankTheCategoryAndOpenTheChosenMovie() {
        catalogue()
        val movies = start(MovieActivity::class.java)
        waitFor(movies, "O Último Farol")
        ComposeDriver.click(movies, "Top rated movies")
        val ranked = waitFor(movies, "Fuga em Alta Velocidade", dialog = true)
        assertTrue(ranked.indexOf("O Último Farol") < ranked.indexOf("Fuga em Alta Velocidade"))
        clickInDialog("Highest rated")
        // The lowest rated comes first once the order is turned.
        waitFor(movies, "Lowest rated", dialog = true) { t -> t.indexOf("Férias Trocadas") in 0 until t.indexOf("Casamento por Engano") }
        clickInDialog("Férias Trocadas")
        assertEquals("104", shadowOf(movies).nextStartedActivity.getStringExtra("stream_id"))
    }

    /** J33 from the series screen: the list ranks the series; a row opens the series details. */
    @Test
    fun topRatedSeriesOpenTheChosenSeries() {
        catalogue()
        val series = start(SeriesActivity::class.java)
        waitFor(series, "Cidade Submersa")
        ComposeDriver.click(series, "Top rated movies")
        val ranked = waitFor(series, "Plantão Central", dialog = true)
        assertTrue(ranked.indexOf("Cidade Submersa") < ranked.indexOf("Plantão Central"))
        clickInDialog("Plantão Central")
        var next: Intent? = null
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); next = next ?: shadowOf(series).nextStartedActivity; if (next == null) Thread.sleep(50) }
        assertEquals(DetailsSeriesActivity::class.java.name, next!!.component?.className)
        assertEquals("202", next!!.getStringExtra("series_id"))
    }

    /** J21: get_vod_info of the movie, its TMDB cast and the other movies of its category. */
    @Test
    fun movieDetailsLoadInfoCastAndRelatedMovies() {
        catalogue()
        val intent = Intent(app, DetailsMovieActivity::class.java).putExtra("stream_id", "101")
            .putExtra("stream_name", "O Último Farol").putExtra("stream_icon", "").putExtra("stream_rating", "7.8")
        val details = start(DetailsMovieActivity::class.java, intent)
        repeat(100) { if (details.recommendedMovies.isEmpty()) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(50) } }
        assertEquals("900101", details.movieInfoState.value?.tmdbID)
        assertEquals("mp4", details.movieDataState.value?.containerExtension)
        assertTrue(details.castList.map { it.name }.contains("Paulo Reis"))
        assertEquals(listOf("102"), details.recommendedMovies.map { it.streamID })
    }

    /** J22: get_series_info fills seasons and episodes, TMDB cast and same-category series; an episode plays. */
    @Test
    fun seriesDetailsListEpisodesAndPlayOne() {
        catalogue()
        val intent = Intent(app, DetailsSeriesActivity::class.java).putExtra("series_id", "201")
            .putExtra("series_name", "Cidade Submersa").putExtra("series_cover", "").putExtra("series_rating", "8.1")
        val details = start(DetailsSeriesActivity::class.java, intent)
        val texts = waitFor(details, "Plantão Central")
        assertEquals(2, details.seasons.size)
        assertTrue(details.queuedItems.any { it.name == "Helena Duarte" })
        val episode = details.seasonEpisodes.first()
        assertTrue(texts.contains(episode.title))
        ComposeDriver.click(details, episode.title)
        val next = shadowOf(details).nextStartedActivity
        assertEquals(ExoPlayerActivity::class.java.name, next.component?.className)
        assertEquals("episodes", next.getStringExtra("player_type"))
        assertEquals(episode.id, solvotor.pro.callback.Callback.episodeList[solvotor.pro.callback.Callback.episodePosition].id)
    }

    /** J43: the movie's backdrops and posters from TMDB. */
    @Test
    fun galleryLoadsTheMovieImages() {
        catalogue()
        val gallery = start(GalleryActivity::class.java, Intent(app, GalleryActivity::class.java).putExtra("tmdb_id", "900101"))
        repeat(100) { if (gallery.wallpapers.isEmpty()) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(50) } }
        assertTrue(gallery.wallpapers.isNotEmpty())
    }

    /** J25: the trailer screen hosts the YouTube player view for the video id it is given. */
    @Test
    fun trailerScreenHostsThePlayer() {
        val player = start(YouTubePlayerActivity::class.java, Intent(app, YouTubePlayerActivity::class.java).putExtra("stream_id", "abc123"))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        assertTrue(player.window.decorView.findViewById<android.view.View>(solvotor.pro.R.id.youtube_player_view) != null)
    }

    /** J20 sort rule: a category lists in catalogue order, reversed when movie_order is on. */
    @Test
    fun movieOrderReversesTheCategory() {
        val js = JSHelper(app)
        js.writeCacheValue("json_movie", "[{\"stream_id\":\"1\",\"num\":1,\"name\":\"A\",\"category_id\":\"7\"},{\"stream_id\":\"2\",\"num\":2,\"name\":\"B\",\"category_id\":\"7\"},{\"stream_id\":\"3\",\"num\":3,\"name\":\"C\",\"category_id\":\"8\"}]")
        assertEquals(listOf("1", "2"), app.getMoviesByCategoryId("7", 0).map { it.streamId })
        js.prefs.edit().putBoolean("movie_order", true).commit()
        assertEquals(listOf("2", "1"), app.getMoviesByCategoryId("7", 0).map { it.streamId })
    }
}
