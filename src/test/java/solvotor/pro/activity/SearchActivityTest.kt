/*
 * Drives SearchActivity under Robolectric with each intent it accepts (ACTION_SEARCH, a plain
 * launch on a leanback device, MEDIA_PLAY_FROM_SEARCH and ACTION_VIEW links) and checks the result
 * list, the toast, the PIN dialog or the activity it starts. The stub servers start once for the
 * class, and syncMovies signs in against them and fills the JSON cache and Room. The other tests
 * insert MovieEntity rows into Room directly. Background work is awaited with waitFor, which turns
 * the main looper and sleeps until a condition holds.
 */
package solvotor.pro.activity

import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import solvotor.pro.item.ItemUnified
import solvotor.pro.R
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.data.repository.MovieRepository
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.settings.StandInData
import stubs.server.StubServers

/** SearchActivity, started by the intents the system and the menus send. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    companion object {
        lateinit var server: StubServers.Started
        @BeforeClass @JvmStatic fun servers() { server = StubServers.start() }
    }

    private val ctx get() = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Looked up on each access from the application's Hilt component, so the rows a test inserts
     * are the ones the activity reads.
     */
    private val db: AppDatabase get() = EntryPointAccessors.fromApplication(ctx, DatabaseEntryPoint::class.java).appDatabase()

    /**
     * Polls the condition every 20 ms and throws IllegalStateException("timed out") once 20
     * seconds of wall time have passed. Each round advances the main looper by 20 ms, which runs
     * posted UI work, and sleeps 20 ms of real time so that coroutines on other threads can
     * finish.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Signs in to the Xtream stand-in and syncs its films into the JSON cache and Room, as the dashboard's refresh does. */
    private fun syncMovies() = runBlocking {
        val js = JSHelper(ctx)
        val repo = ApiRepository(ctx, js, db.movieDao(), db.seriesDao(), db.liveChannelDao())
        val login = repo.loadLogin(server.xtreamUrl(), ApplicationUtil.buildCredentialsBody(server.username(), server.password()))
        // loadMovies is given no URL or credentials, so the login that loadLogin returned is
        // stored before it runs.
        SPHelper(ctx).saveLogin(login.user, login.server)
        repo.loadMovies()
        // join() blocks until the cache has been copied into Room, so a test that searches right
        // after sees the films there.
        MovieRepository(db, db.movieDao(), js).checkAndPopulateDatabaseAsync().join()
    }

    /** ACTION_SEARCH on a phone: GetUnifiedSearch over the synced JSON cache, the card opens the details. */
    @Test
    fun searchIntentListsTheSyncedTitleAndOpensItsDetails() {
        syncMovies()
        // A synced film's name in lower case finds the films whose names hold it.
        val query = StandInData.films.last().getString("name").lowercase()
        val intent = Intent(ctx, SearchActivity::class.java).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query)
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        waitFor { activity.searchResults.isNotEmpty() }
        assertEquals(StandInData.films.map { it.getString("name") }.filter { query in it.lowercase() }, activity.searchResults.map { it.name })

        // The same handler a tapped result card calls; nextStartedActivity below consumes the
        // intent that it started.
        handleUnifiedSearchResult(activity.searchResults[0], activity)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DetailsMovieActivity::class.java.name, next.component!!.className)
        assertEquals(activity.searchResults[0].streamID, next.getStringExtra("stream_id"))
    }

    /** On a TV (leanback) the typed query goes through SearchViewModel (Room full-text) and its rows show as cards. */
    @Test
    fun tvSearchShowsTheRoomMatches() {
        // The leanback feature is set before the activity is built, so the activity takes the TV
        // path with its view model rather than the search intent.
        shadowOf(ctx.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK, true)
        runBlocking {
            db.movieDao().insertMovies(listOf(MovieEntity("91", "Noite Estrelada", "i", "7", "1700000004", "7.1")))
            db.movieDao().populateFtsMovies()
        }
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(ctx, SearchActivity::class.java)).setup().get()
        // A lower-case query with a trailing space still has to find "Noite Estrelada", typed as
        // movie.
        activity.viewModel.queryInput.value = "estrelada "
        activity.viewModel.search()
        waitFor { activity.searchResults.isNotEmpty() }
        assertEquals(listOf("Noite Estrelada" to "movie"), activity.searchResults.map { it.name to it.type })
    }

    /** An adult result opens only after the parental PIN; then the live player gets that one channel. */
    @Test
    fun restrictedResultWaitsForTheParentalPin() {
        // commit() writes synchronously, so the PIN is stored before the activity or the dialog
        // reads it.
        SPHelper(ctx).secureEditor.putString("adult_password", "4321").commit()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(ctx, SearchActivity::class.java)).setup().get()
        // A hand-built ItemUnified of type channel; nothing is synced for it.
        handleUnifiedSearchResult(ItemUnified().apply { name = "Canal +18"; streamID = "66"; type = "channel" }, activity)
        // peekNextStartedActivity does not consume the intent, so this checks that nothing has
        // been started while the PIN dialog is open.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.EditText>(R.id.input_enter_pin)!!.setText("4321")
        // Typing the stored PIN and confirming is what lets the start go ahead.
        dialog.findViewById<android.view.View>(R.id.confirm_pin_button)!!.performClick()
        assertEquals(ExoPlayerLiveActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // single() fails if the list holds zero channels or more than one, so the player receives
        // exactly the chosen channel.
        assertEquals("66", solvotor.pro.callback.Callback.channelList.single().streamID)
    }

    /** No title matches: the list stays empty and the code's not-found toast shows. */
    @Test
    fun noMatchShowsTheNotFoundMessage() {
        val intent = Intent(ctx, SearchActivity::class.java).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "xyzqw")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // Waits for any toast at all; its text is checked on the next line.
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(ctx.getString(R.string.content_not_found), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.searchResults.isEmpty())
    }

    /** MEDIA_PLAY_FROM_SEARCH: the row named by the spoken words (any case), before one whose name only holds them, plays at once. */
    @Test
    fun playFromSearchPlaysTheTitleNamedByTheAssistant() {
        // Row 70 is listed first and only begins with the spoken words, row 72 holds both words in
        // another order, and only row 71 has the exact name. Only 71 may play.
        runBlocking {
            db.movieDao().insertMovies(listOf(
                MovieEntity("70", "Alta Velocidade 2", "i", "7", "1700000000", "6.5"),
                MovieEntity("71", "Alta Velocidade", "i", "7", "1700000001", "7.0"),
                MovieEntity("72", "Velocidade Alta Demais", "i", "7", "1700000002", "6.0")))
            db.movieDao().populateFtsMovies()
        }
        val intent = Intent(ctx, SearchActivity::class.java)
            .setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH).putExtra(SearchManager.QUERY, "alta velocidade")
        val controller = Robolectric.buildActivity(SearchActivity::class.java, intent).setup()
        val activity = controller.get()
        // Peeks rather than consumes, so the intent is still there for the asserts.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ExoPlayerActivity::class.java.name, next.component!!.className)
        assertEquals("71", next.getStringExtra("movie_id"))
        // After handing the title to the player, the search screen finishes itself.
        assertTrue(activity.isFinishing)
    }

    /** ACTION_VIEW .../{type}/{id}: the stored movie opens in the player. */
    @Test
    fun deepLinkOpensTheStoredMovie() {
        runBlocking { db.movieDao().insertMovies(listOf(MovieEntity("81", "Casamento por Engano", "i", "7", "1700000003", "6.5"))) }
        // The path carries the type and the id, as in movie/81; the movie name the player receives
        // comes from the stored row.
        val intent = Intent(ctx, SearchActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse("solvotor://open/movie/81"))
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ExoPlayerActivity::class.java.name, next.component!!.className)
        assertEquals("Casamento por Engano", next.getStringExtra("movie_name"))
    }

    /** A deep link to a synced film plays it with its own container, which the link does not carry (the player reads it from the catalogue). */
    @Test
    fun deepLinkPlaysTheSyncedFilmInItsContainer() {
        syncMovies()
        // A film whose container is not mp4 is chosen when there is one, so the URL check can tell
        // the catalogue's container apart from an mp4 guess. If there is none, the first film is
        // used.
        val film = StandInData.films.firstOrNull { it.getString("container_extension") != "mp4" } ?: StandInData.films.first()
        val intent = Intent(ctx, SearchActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse("solvotor://open/movie/" + film.getString("stream_id")))
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The player is built from the very intent the link produced, so only the extras that the
        // link path put on it reach it.
        val player = Robolectric.buildActivity(ExoPlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        // The URL is also the assertion message, so a failure shows it.
        assertTrue(player.get().buildVideoUrl(), player.get().buildVideoUrl().endsWith("/" + film.getString("stream_id") + "." + film.getString("container_extension")))
        player.pause().stop().destroy()
    }
}
