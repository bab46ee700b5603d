package solvotor.pro.activity.ui

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasTestTag
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.PlaybackProgressEntity
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import stubs.server.StubServers

/**
 * Dashboard jobs (J16 theme home screens, J30 AI rows, J31 continue watching), each from a
 * dashboard opened as DataSyncActivity opens it: an Intent to the theme's activity.
 */
// A tall screen, so the lazy rows below the section strip are composed; Conscrypt off for the stand-ins' TLS.
@Config(qualifiers = "w1280dp-h2400dp")
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() { StubServers.start() }
    }

    @get:Rule val compose = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private val db get() = EntryPoints.get(ctx, DatabaseEntryPoint::class.java).appDatabase()

    private fun open(): ActivityScenario<OneUIActivity> =
        ActivityScenario.launch(Intent(ctx, OneUIActivity::class.java))

    @Test
    fun themeIdPicksItsDashboardAndUnknownIdsFallBackToOneUi() {
        val names = mapOf(1 to "OneUIActivity", 2 to "GlossyActivity", 3 to "BlackPantherActivity", 4 to "MovieUiActivity",
            5 to "VUIActivity", 6 to "ChristmasActivity", 7 to "HalloweenActivity", 8 to "RamadanActivity",
            9 to "SportsActivity", 0 to "OneUIActivity", 42 to "OneUIActivity")
        open().onActivity { a ->
            names.forEach { (id, name) -> assertEquals(name, ThemeHelper.getThemeIntent(a, id).component?.className?.substringAfterLast('.')) }
        }
    }

    @Test
    fun j16LiveSectionOpensLiveTvOnceTheCatalogueIsLoaded() {
        runBlocking { db.liveChannelDao().insertLiveChannels(listOf(LiveChannelEntity(7, "Canal Sete", "", "1", null))) }
        SPHelper(ctx).saveDate("date_tv")
        val scenario = open()
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("row_CANAIS EM DESTAQUE")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Canal Sete").assertExists()
        compose.onNodeWithTag("section_live").performClick()
        scenario.onActivity { a ->
            val next = shadowOf(a).nextStartedActivity
            assertEquals("solvotor.pro.activity.LiveTvActivity", next.component?.className)
            assertEquals("online", next.getStringExtra("pageType"))
        }
    }

    @Test
    fun j30RecommendedMoviesRowFallsBackToTopRatedWithoutAnAiKey() {
        runBlocking {
            db.movieDao().insertMovies((1..3).map { MovieEntity("$it", "Filme $it", "", "1", "170000000$it", "${it + 5}") })
        }
        open()
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("row_FILMES RECOMENDADOS")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Filme 3").assertExists()
    }

    @Test
    fun j31ContinueWatchingShowsUnfinishedProgressAndOpensItsDetails() {
        val user = SPHelper(ctx).userId ?: "0"
        runBlocking {
            db.userInteractionDao().savePlaybackProgress(PlaybackProgressEntity(user, "55", "movie", "Meio Visto", "", 60_000, 120_000))
        }
        val scenario = open()
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("row_CONTINUAR ASSISTINDO")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Meio Visto").performClick()
        scenario.onActivity { a ->
            val next = shadowOf(a).nextStartedActivity
            assertEquals("solvotor.pro.activity.DetailsMovieActivity", next.component?.className)
            assertEquals("55", next.getStringExtra("stream_id"))
        }
    }

    @Test
    fun expiredAccountSeesTheLockScreenInsteadOfTheDashboard() {
        SPHelper(ctx).securePrefs.edit().putString("exp_date", "1000000000").commit()
        open()
        compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Assinatura Expirada")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("section_live").assertDoesNotExist()
    }
}
