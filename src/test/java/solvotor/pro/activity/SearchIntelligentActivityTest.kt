package solvotor.pro.activity

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.repository.AiRecommendationRepository
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.data.repository.UserInteractionRepository
import solvotor.pro.item.SelectPageItem
import solvotor.pro.utils.DynamicUIHelper
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.settings.StandInData
import stubs.server.StubServers

/** SearchIntelligentActivity against the AI stand-in, with the key and model the panel hands out. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SearchIntelligentActivityTest {
    companion object {
        lateinit var server: StubServers.Started
        @BeforeClass @JvmStatic fun servers() { server = StubServers.start() }
    }

    /** OkHttp keeps the platform it found first in this JVM (Conscrypt's after a default-mode class); this class finds its own and leaves the one it found. */
    private val okHttpPlatformBefore = okhttp3.internal.platform.Platform.get()
    @org.junit.Before fun okHttpPlatform() { okhttp3.internal.platform.Platform.resetForTests() }
    @org.junit.After fun okHttpPlatformBack() { okhttp3.internal.platform.Platform.resetForTests(okHttpPlatformBefore) }

    private val ctx get() = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val prefs get() = SPHelper(ctx).sharedPreferences

    /** Signed in, app_details (ai_api_key, ai_model) and the movie and channel catalogues synced. */
    @Before
    fun signInAndSync() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ctx, AppDatabase::class.java).allowMainThreadQueries().build()
        val repo = ApiRepository(ctx, JSHelper(ctx), db.movieDao(), db.seriesDao(), db.liveChannelDao())
        val login = repo.loadLogin(server.xtreamUrl(), ApplicationUtil.buildCredentialsBody(server.username(), server.password()))
        SPHelper(ctx).saveLogin(login.user, login.server)
        repo.loadAbout()
        repo.loadMovies()
        repo.loadChannel()
        StubServers.clearRequests()
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Runs the matcher off the main thread, as processAiJson in the activity does, and waits for it. */
    private fun match(suggestions: JSONArray, activity: SearchIntelligentActivity) {
        val job = CoroutineScope(Dispatchers.IO).launch { processAiJson(suggestions, activity, "Olá") }
        waitFor { job.isCompleted }
    }

    /** Started as a panel page button (route_search_intelligent) starts it. */
    private fun launch(): SearchIntelligentActivity {
        assertTrue(DynamicUIHelper.handleRedirect(ctx, SelectPageItem("ai", "IA", "route_search_intelligent", "")) {})
        val intent = shadowOf(ctx as android.app.Application).nextStartedActivity
        return Robolectric.buildActivity(SearchIntelligentActivity::class.java, intent).setup().get()
    }

    /** A question naming the genre of the stand-in's first film. */
    private val question get() = "Quero um filme de " + StandInData.films.first().getString("genre").substringBefore(',').lowercase()

    @Test
    fun questionGoesToTheConfiguredModelAndItsSuggestionsShowFromTheCatalogue() {
        val activity = launch()
        activity.search(question)
        // The AI stand-in notes the model it was asked for and its answer, whichever of its endpoints the model's name picks.
        val asked = { StubServers.requests().filter { it.path().endsWith(":generateContent") || it.path().endsWith("/chat/completions") } }
        waitFor { activity.results.isNotEmpty() && !activity.loading.value && asked().isNotEmpty() }
        assertTrue(asked().single().note().startsWith(StandInData.detail("ai_model") + ": "))
        val film = JSONObject(asked().single().note().substringAfter(": ")).getJSONArray("sugestoes").getJSONObject(0).getString("nome")
        assertTrue(activity.results.map { it.name }.contains(film))
        assertTrue(activity.results.all { it.type == "movie" })
        assertTrue(activity.resultText.value.startsWith("Separei"))
        // The chat history: the answer as header, then each direct catalogue hit with its kind.
        waitFor { activity.history.isNotEmpty() }
        assertTrue(activity.history[0].startsWith("<b>\ud83e\udd16 IA:</b> Separei") && "  >> [Filme] " + film in activity.history)
    }

    /** An answer with no suggestions shows without the cards (results) of the question before. */
    @Test
    fun answerWithoutSuggestionsDropsThePreviousCards() {
        val activity = launch()
        activity.search(question)
        waitFor { activity.results.isNotEmpty() && !activity.loading.value }
        // A three-letter word found nowhere in the catalogue: the stand-in matches words of three letters or more, accents folded.
        val catalogue = java.text.Normalizer.normalize(StandInData.catalog.toString(), java.text.Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()
        activity.search("filme " + ('a'..'z').flatMap { a -> ('a'..'z').map { b -> "q$a$b" } }.first { it !in catalogue })
        waitFor { activity.resultText.value.isNotEmpty() && !activity.loading.value }
        assertTrue(activity.results.isEmpty())
    }

    /** The model prefix picks the host; an unknown model goes to Gemini's default model. */
    @Test
    fun modelPrefixChoosesTheEndpoint() {
        val activity = launch()
        for ((model, host) in listOf("gpt-4o-mini" to "api.openai.com", "deepseek-chat" to "api.deepseek.com",
                "llama-3.3-70b-versatile" to "api.groq.com", "claude-3" to "generativelanguage.googleapis.com")) {
            StubServers.clearRequests()
            prefs.edit().putString("ai_model", model).commit()
            activity.search("canal de esporte")
            // The sync's last entries may land after the clear: the stand-in logs a request after answering it.
            val asked = { StubServers.requests().filter { it.host() != "panel.example" && "player_api" !in it.path() } }
            waitFor { asked().isNotEmpty() && !activity.loading.value }
            val request = asked().single()
            assertEquals(model, host, request.host())
            if (model == "claude-3") assertTrue(request.path().contains("/gemini-2.0-flash:"))
        }
    }

    /** The dashboard's AI row moves the panel's key into the encrypted preferences; the search still asks the model with it. */
    @Test
    fun keyMovedByTheDashboardsAiRowStillReachesTheModel() {
        val db = Room.inMemoryDatabaseBuilder(ctx, AppDatabase::class.java).allowMainThreadQueries().build()
        runBlocking { AiRecommendationRepository(ctx, UserInteractionRepository(db.userInteractionDao()), db.movieDao(), db.seriesDao(), SPHelper(ctx)).getRecommendedMovies() }
        assertEquals("", prefs.getString("ai_api_key", ""))
        val activity = launch()
        activity.search(question)
        waitFor { activity.resultText.value.isNotEmpty() && !activity.loading.value }
        assertTrue(activity.resultText.value.startsWith("Separei"))
    }

    @Test
    fun rejectedKeyShowsTheApiError() {
        prefs.edit().putString("ai_api_key", "wrong-key").putString("ai_model", "gemini-2.0-flash").commit()
        val activity = launch()
        activity.search("filme de comédia")
        waitFor { activity.resultText.value.isNotEmpty() && !activity.loading.value }
        assertEquals("❌ Erro da API Gemini: API key not valid. Please pass a valid API key.", activity.resultText.value)
        assertTrue(activity.results.isEmpty())
    }

    /** Direct name search first, then fuzzy (>= 0.75) over the catalogue; unknown kinds and titles drop. */
    @Test
    fun suggestionsAreMatchedToTheLocalCatalogue() {
        val activity = launch()
        // A film's name misspelt by one letter (fuzzy) and the start of the first channel's name (direct).
        val film = StandInData.films.first().getString("name")
        val channel = StandInData.channels.first { it.getString("type") == "live" }.getString("name")
        val suggestions = JSONArray().put(JSONObject().put("nome", film.removeRange(film.length / 2, film.length / 2 + 1)).put("tipo", "movie"))
            .put(JSONObject().put("nome", if (' ' in channel) channel.substringBeforeLast(' ') else channel.dropLast(1)).put("tipo", "channel"))
            .put(JSONObject().put("nome", "Um Filme Que Nao Existe").put("tipo", "movie"))
            .put(JSONObject().put("nome", StandInData.films.last().getString("name")).put("tipo", "podcast"))
        match(suggestions, activity)
        assertEquals(listOf(film, channel), activity.results.map { it.name })

        match(JSONArray("""[{"nome":"Nada Parecido","tipo":"series"}]"""), activity)
        assertTrue(activity.resultText.value.contains("Não encontramos esses conteúdos exatos no catálogo atual."))
    }

    /** A suggested title takes its own film, though the catalogue lists before it one whose name holds it (a sequel). */
    @Test
    fun suggestionTakesTheFilmOfItsExactNameBeforeALongerOne() {
        val film = StandInData.films.first().getString("name")
        val cache = java.io.File(ctx.filesDir, "movies.json")
        val cached = JSONArray(cache.readText())
        val listed = JSONArray().put(JSONObject(cached.getJSONObject(0).toString()).put("name", "$film 2").put("stream_id", 999999))
        for (i in 0 until cached.length()) listed.put(cached.get(i))
        cache.writeText(listed.toString())
        JSHelper.movieCache = null
        val activity = launch()
        match(JSONArray().put(JSONObject().put("nome", film).put("tipo", "movie")), activity)
        assertEquals(listOf(film), activity.results.map { it.name })
    }
}
