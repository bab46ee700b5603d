package solvotor.pro.activity.ui

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.entity.FavoriteEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.repository.AiRecommendationRepository
import solvotor.pro.data.repository.UserInteractionRepository
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.viewmodel.AiRecommendViewModel
import solvotor.pro.settings.StandInData
import solvotor.pro.utils.helper.RoomDbBridge
import stubs.server.StubServers

/**
 * The dashboard's "recommended movies" row (AiRecommendViewModel over AiRecommendationRepository)
 * against the AI stand-in, with the code's fallback to the top-rated movies.
 */
// Conscrypt off: with it installed the JDK TLS stack the stand-ins use fails to initialise its curves.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class AiRecommendationsTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() { StubServers.start() }
    }

    /** OkHttp keeps the platform it found first in this JVM (Conscrypt's after a default-mode class); this class finds its own and leaves the one it found. */
    private val okHttpPlatformBefore = okhttp3.internal.platform.Platform.get()
    @org.junit.Before fun okHttpPlatform() { okhttp3.internal.platform.Platform.resetForTests() }
    @org.junit.After fun okHttpPlatformBack() { okhttp3.internal.platform.Platform.resetForTests(okHttpPlatformBefore) }

    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ctx, AppDatabase::class.java).allowMainThreadQueries().build()
        runBlocking {
            db.movieDao().insertMovies(listOf(
                MovieEntity("101", "O Último Farol", "", "10", "1", "7.8"),
                MovieEntity("102", "Fuga em Alta Velocidade", "", "10", "2", "6.9"),
                MovieEntity("103", "Casamento por Engano", "", "11", "3", "8.4"),
            ))
            db.userInteractionDao().insertFavorite(FavoriteEntity(SPHelper(ctx).getUserId() ?: "0", "101", "movie", "O Último Farol", ""))
        }
    }

    @After fun close() = db.close()

    /** Asks the view model as the dashboard does and runs the main looper until the row settles. */
    private fun recommendedMovies(): List<String> {
        val repo = AiRecommendationRepository(ctx, UserInteractionRepository(db.userInteractionDao()), db.movieDao(), db.seriesDao(), SPHelper(ctx))
        val viewModel = AiRecommendViewModel(repo)
        viewModel.fetchMovieRecommendations()
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.movieUiFlow.value
            if (state is AiRecommendViewModel.UiState.Success || state is AiRecommendViewModel.UiState.Error) {
                return uiStateList(state).map { (it as MovieEntity).name }
            }
            Thread.sleep(50)
        }
        throw AssertionError("no recommendations")
    }

    @Test
    fun withoutAKeyTheRowShowsTheTopRatedMoviesAndNoAiIsAsked() {
        StubServers.clearRequests()
        assertEquals(listOf("Casamento por Engano", "O Último Farol", "Fuga em Alta Velocidade"), recommendedMovies())
        assertTrue(StubServers.requests(":generateContent").isEmpty())
    }

    @Test
    fun aRefusedAiRequestFallsBackToTheTopRatedMovies() {
        // The panel's key is stored in plain prefs and moved to the encrypted store on first use.
        SPHelper(ctx).prefsEditor.putString("ai_api_key", "not-the-panel-key").putString("ai_model", "gemini-2.0-flash").commit()
        StubServers.clearRequests()
        assertEquals(listOf("Casamento por Engano", "O Último Farol", "Fuga em Alta Velocidade"), recommendedMovies())
        repeat(100) { if (StubServers.requests(":generateContent").isEmpty()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        val asked = StubServers.requests(":generateContent")
        assertEquals(1, asked.size)
        assertEquals("generativelanguage.googleapis.com", asked[0].host())
        assertEquals(400, asked[0].status())
    }

    /** Each title the AI names shows itself, though a film listed before it has a name that starts with its words (a sequel). */
    @Test
    fun eachSuggestedFilmShowsItselfNotAnotherStartingWithItsName() {
        runBlocking {
            RoomDbBridge.provideRepository(ctx).loadAbout()
            db.movieDao().clearAllMovies()
            db.movieDao().insertMovies(StandInData.films.map { MovieEntity("9" + it.getString("stream_id"), it.getString("name") + " 2", "", "1", "1", "9") } +
                StandInData.films.map { MovieEntity(it.getString("stream_id"), it.getString("name"), "", "1", "1", "5") })
            db.movieDao().populateFtsMovies()
        }
        StubServers.clearRequests()
        val shown = recommendedMovies()
        val asked = { StubServers.requests().filter { it.path().endsWith(":generateContent") || it.path().endsWith("/chat/completions") } }
        repeat(100) { if (asked().isEmpty()) Thread.sleep(50) }
        val answer = org.json.JSONObject(asked().single().note().substringAfter(": ")).getJSONArray("sugestoes")
        assertEquals((0 until answer.length()).map { answer.getJSONObject(it).getString("nome") }, shown)
    }
}
