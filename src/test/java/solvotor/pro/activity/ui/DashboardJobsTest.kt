package solvotor.pro.activity.ui

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.findViewTreeCompositionContext
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking
import androidx.work.Configuration
import androidx.work.WorkManager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.PlaybackProgressEntity
import solvotor.pro.activity.SearchIntelligentActivity
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.settings.ComposeDriver
import solvotor.pro.settings.StandInData
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.RoomDbBridge
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import stubs.server.StubServers

/**
 * Dashboard jobs (theme home screens, AI rows, continue watching), each from the
 * dashboard the program opens for the stored theme id (ThemeHelper.getThemeIntent, as the sync does).
 */
// A tall screen, so the lazy rows below the section strip are composed. The dashboard reaches no
// server here: no login is stored and no AI key is set (the panel's is dropped after its app_details).
@Config(qualifiers = "w1280dp-h2400dp")
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private val db get() = EntryPoints.get(ctx, DatabaseEntryPoint::class.java).appDatabase()
    private var controller: ActivityController<out AppCompatActivity>? = null

    /** androidx.startup does not run under Robolectric; the app's start-up provider initialises WorkManager. */
    @Before fun workManager() {
        if (!WorkManager.isInitialized()) WorkManager.initialize(ctx, Configuration.Builder().build())
    }

    /**
     * Closes the dashboard and runs the main looper until its window's Recomposer has shut down. Its effects'
     * coroutines resume through Compose's main-thread dispatcher (one per thread, for the rest of the JVM);
     * one resumed after the test (a row's query ending late) would be queued on a looper that Robolectric
     * then clears, and that dispatcher would wait for it for good: no later class's screen would recompose.
     */
    @After fun close() {
        val c = controller ?: return
        val recomposer = c.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).findViewTreeCompositionContext() as Recomposer
        c.pause().stop().destroy()
        controller = null
        var n = 0
        while (n++ < 200 && recomposer.currentState.value != Recomposer.State.ShutDown) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the dashboard of the stored theme as the program routes to it. */
    @Suppress("UNCHECKED_CAST")
    private fun open(theme: Int = 1): AppCompatActivity {
        SPHelper(ctx).prefsEditor.putInt("is_theme", theme).commit()
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = ThemeHelper.getThemeIntent(launcher, SPHelper(ctx).theme)
        val cls = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        return Robolectric.buildActivity(cls, intent).also { controller = it }.setup().get()
    }

    private fun tagged(a: Activity, tag: String): SemanticsNode? =
        ComposeDriver.nodes(a).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun waitFor(a: Activity, what: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (what()) return
            Thread.sleep(20)
        }
        throw AssertionError("not shown; screen: " + ComposeDriver.texts(a))
    }

    /** The panel's app_details as the start's config refresh loads them (ApiRepository.loadAbout). */
    private fun panelDetails() {
        StubServers.start()
        runBlocking { RoomDbBridge.provideRepository(ctx).loadAbout() }
        SPHelper(ctx).prefsEditor.remove("ai_api_key").commit()
    }

    @Test
    fun headerShowsThePanelsAppName() {
        panelDetails()
        val a = open()
        waitFor(a) { StandInData.detail("app_name") in ComposeDriver.texts(a) }
    }

    @Test
    fun panelButtonOpensTheAiSearch() {
        panelDetails()
        val a = open()
        val button = StandInData.button("route_search_intelligent")
        waitFor(a) { button in ComposeDriver.texts(a) }
        ComposeDriver.click(a, button)
        assertEquals(SearchIntelligentActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun eachThemeIdOpensItsDashboardWithTheCatalogueRowsAndSections() {
        val names = mapOf(1 to "OneUIActivity", 2 to "GlossyActivity", 3 to "BlackPantherActivity", 4 to "MovieUiActivity",
            5 to "VUIActivity", 6 to "ChristmasActivity", 7 to "HalloweenActivity", 8 to "RamadanActivity",
            9 to "SportsActivity", 0 to "OneUIActivity", 42 to "OneUIActivity")
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        names.forEach { (id, name) -> assertEquals(name, ThemeHelper.getThemeIntent(a, id).component?.className?.substringAfterLast('.')) }
        // The synced live catalogue: its rows, date and total (ApiRepository.loadChannel).
        runBlocking { db.liveChannelDao().insertLiveChannels(listOf(LiveChannelEntity(7, "Canal Sete", "", "1", null))) }
        SPHelper(ctx).saveDate("date_tv")
        JSHelper(ctx).prefs.edit().putInt("live_size_all", 1).commit()
        for (id in 1..9) {
            val d = open(id)
            assertEquals(names[id], d.javaClass.simpleName)
            waitFor(d) { "Canal Sete" in ComposeDriver.texts(d) && tagged(d, "section_live") != null }
            if (id < 9) close()
        }
        val d = controller!!.get()
        tagged(d, "section_live")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val next = shadowOf(d).nextStartedActivity
        assertEquals("solvotor.pro.activity.LiveTvActivity", next.component?.className)
        assertEquals("online", next.getStringExtra("pageType"))
    }

    @Test
    fun recommendedMoviesRowFallsBackToTopRatedWithoutAnAiKey() {
        runBlocking {
            db.movieDao().insertMovies((1..3).map { MovieEntity("$it", "Filme $it", "", "1", "170000000$it", "${it + 5}") })
        }
        JSHelper(ctx).prefs.edit().putInt("movie_size_all", 3).commit()
        val a = open(2)
        waitFor(a) { tagged(a, "row_RECOMENDADO PARA VOCÊ") != null && "Filme 3" in ComposeDriver.texts(a) }
    }

    @Test
    fun continueWatchingAndRecentRowsShowAndOpenDetails() {
        val user = SPHelper(ctx).userId ?: "0"
        runBlocking {
            db.userInteractionDao().savePlaybackProgress(PlaybackProgressEntity(user, "55", "movie", "Meio Visto", "", 60_000, 120_000))
            db.movieDao().insertMovies(listOf(MovieEntity("56", "Recém Chegado", "", "1", "1700000000", "5")))
        }
        JSHelper(ctx).prefs.edit().putInt("movie_size_all", 1).commit()
        val a = open(5)
        waitFor(a) { "Meio Visto" in ComposeDriver.texts(a) && tagged(a, "row_ADICIONADOS RECENTEMENTE") != null }
        ComposeDriver.click(a, "Meio Visto")
        val next = shadowOf(a).nextStartedActivity
        assertEquals("solvotor.pro.activity.DetailsMovieActivity", next.component?.className)
        assertEquals("55", next.getStringExtra("stream_id"))
    }
}
