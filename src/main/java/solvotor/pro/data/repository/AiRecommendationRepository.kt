/*
 * Builds movie and series recommendation lists by asking a configured language model for titles
 * similar to the user's recent activity, then matching those titles against the local catalog. The
 * public suspend functions collect up to five recent titles from favorites and playback progress
 * and turn them into a prompt. The prompt goes to a chat endpoint chosen from the stored model
 * name, and the suggested names are pulled out of the JSON reply. Each name is searched through
 * the DAOs. A missing key, failed call, unparseable reply or zero matches all fall back to the top
 * 15 rated items.
 */
package solvotor.pro.data.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import solvotor.pro.data.dao.MovieDao
import solvotor.pro.data.dao.SeriesDao
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.utils.encrypter.SecurityManager
import solvotor.pro.utils.helper.SPHelper
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class AiRecommendationRepository @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val userInteractionRepository: UserInteractionRepository,
    private val movieDao: MovieDao,
    private val seriesDao: SeriesDao,
    private val spHelper: SPHelper
) {
    /**
     * One client is shared by both endpoint callers, with a 30 s connect timeout and a 60 s read
     * timeout, so a slow model reply can hold the calling IO thread for up to a minute.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    companion object {
        // Used for both request bodies, so every outgoing payload is sent as UTF-8 JSON.
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }

    /**
     * Merges favorites and playback progress into a single timeline. Example: favorite A at 100,
     * progress B at 300, progress A at 200 sorts to B, A, A, and distinct() keeps B, A. The result
     * is at most five titles, newest first, and is empty when the user has no activity.
     */
    private suspend fun getRecentHistory(): List<String> {
        data class HistoryItem(val title: String, val timestamp: Long)

        // With no stored user id, the queries run for user "0".
        val userId = spHelper.getUserId() ?: "0"
        val favorites = userInteractionRepository.userInteractionDao.getRecentFavorites(userId, 5)
        val progress = userInteractionRepository.userInteractionDao.getRecentPlaybackProgress(userId, 5)

        val allHistory = favorites.map { HistoryItem(it.name, it.addedAt) } +
                progress.map { HistoryItem(it.title, it.lastPlayedAt) }

        return allHistory.sortedByDescending { it.timestamp }
            .map { it.title }
            .distinct()
            .take(5)
    }

    private fun callGemini(apiKey: String, model: String, prompt: String): String? {
        val url = "https://generativelanguage.googleapis.com/v1beta/models/$model:generateContent?key=$apiKey"
        val requestBody = JSONObject().apply {
            put("contents", JSONArray().put(JSONObject().apply {
                put("parts", JSONArray().put(JSONObject().apply {
                    put("text", prompt)
                }))
            }))
        }
        val request = Request.Builder().url(url).post(requestBody.toString().toRequestBody(JSON_MEDIA_TYPE)).build()
        // use closes the response on every path. Because use is inline, the returns inside it exit
        // callGemini directly. A non-2xx status, a missing body, no candidates or no parts all
        // yield null, and a part without text yields "".
        return httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            val jsonString = response.body?.string() ?: return null
            val json = JSONObject(jsonString)
            val candidates = json.optJSONArray("candidates")
            if (candidates != null && candidates.length() > 0) {
                val content = candidates.getJSONObject(0).optJSONObject("content") ?: return null
                val parts = content.optJSONArray("parts") ?: return null
                if (parts.length() > 0) {
                    return parts.getJSONObject(0).optString("text", "")
                }
            }
            null
        }
    }

    private fun callOpenAiCompatible(
        apiKey: String,
        model: String,
        prompt: String,
        apiUrl: String
    ): String? {
        val requestBody = JSONObject().apply {
            put("model", model)
            put("messages", JSONArray().put(JSONObject().apply {
                put("role", "user")
                put("content", prompt)
            }))
            put("max_tokens", 1024)
            put("temperature", 0.7)
        }

        val request = Request.Builder()
            .url(apiUrl)
            .addHeader("Authorization", "Bearer $apiKey")
            .addHeader("Content-Type", "application/json")
            .post(requestBody.toString().toRequestBody(JSON_MEDIA_TYPE))
            .build()

        // Same shape as the other caller. Only the first choice's message content is read, and if
        // that message lacks content the result is "", which the caller treats the same as null.
        return httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            val jsonString = response.body?.string() ?: return null
            val json = JSONObject(jsonString)
            json.optJSONArray("choices")?.let { choices ->
                if (choices.length() > 0) {
                    return choices.getJSONObject(0).optJSONObject("message")?.optString("content", "")
                }
            }
            null
        }
    }

    private fun getAiSuggestions(historyList: List<String>, type: String): List<String> {
        // Locking on SecurityManager makes reading the key and migrating it one step. Without the
        // lock, two concurrent recommendation calls could both find the encrypted entry empty and
        // both copy the legacy value. Any throwable here yields an empty key, and the caller then
        // returns no suggestions.
        val apiKey = synchronized(SecurityManager) {
            try {
                val encryptedPrefs = SecurityManager.getEncryptedPreferences(appContext)
                var key = encryptedPrefs.getString("ai_api_key", null)
                
                // Migração direta dos dados legados desprotegidos, se necessário
                if (key.isNullOrEmpty()) {
                    val legacyPrefs = appContext.getSharedPreferences("${appContext.packageName}_sp_gwtmplayer", Context.MODE_PRIVATE)
                    val legacyKey = legacyPrefs.getString("ai_api_key", null)
                    if (!legacyKey.isNullOrEmpty()) {
                        // The key is written to the encrypted store before it is removed from the
                        // plain preferences, so an interruption between the two writes leaves a
                        // copy rather than losing it.
                        encryptedPrefs.edit().putString("ai_api_key", legacyKey).apply()
                        legacyPrefs.edit().remove("ai_api_key").apply()
                        key = legacyKey
                    }
                }
                key ?: ""
            } catch (e: Throwable) {
                ""
            }
        }
        // The model name decides both the endpoint and the wire format below.
        val model = spHelper.prefs.getString("ai_model", "gemini-2.0-flash") ?: "gemini-2.0-flash"

        if (apiKey.isEmpty()) return emptyList()

        val promptText = """
            Você é um recomendador inteligente de streaming. O usuário tem o seguinte histórico recente de itens assistidos ou favoritados:
            ${if (historyList.isEmpty()) "Nenhum histórico disponível (recomende títulos populares e aclamados atuais)" else historyList.joinToString(", ")}

            Recomende exatamente 10 conteúdos similares do tipo '$type'.
            INSTRUÇÃO OBRIGATÓRIA: Responda APENAS com um objeto JSON estrito no formato abaixo, sem qualquer marcação markdown (como ```json ou ```), sem explicações ou texto adicional. O JSON deve ser perfeitamente parseável.

            {
              "sugestoes": [
                { "nome": "Título Exato do Conteúdo", "tipo": "$type" }
              ]
            }
        """.trimIndent()

        return try {
            // Prefix checks run in order, so for example "llama-3.3-70b-versatile" reaches the
            // fourth branch. A name matching no branch is still sent to the Gemini endpoint with
            // the same key, but using the default model name instead of the stored one.
            val responseText = when {
                model.startsWith("gemini") -> callGemini(apiKey, model, promptText)
                model.startsWith("gpt") -> callOpenAiCompatible(apiKey, model, promptText, "https://api.openai.com/v1/chat/completions")
                model.startsWith("deepseek") -> callOpenAiCompatible(apiKey, model, promptText, "https://api.deepseek.com/v1/chat/completions")
                model.contains("groq") || model.contains("llama") || model.contains("versatile") -> {
                    callOpenAiCompatible(apiKey, model, promptText, "https://api.groq.com/openai/v1/chat/completions")
                }
                else -> callGemini(apiKey, "gemini-2.0-flash", promptText)
            }

            if (responseText.isNullOrEmpty()) return emptyList()

            // Keeps the text from the first '{' to the last '}', so replies wrapped in code fences
            // or prose still parse. Example: "```json {\"sugestoes\":[]} ```" becomes
            // "{\"sugestoes\":[]}". With no '{', or no '}' after it, "{}" is used, which has no
            // "sugestoes" array and so gives an empty list.
            val cleanJson = responseText.indexOf('{').let { start ->
                if (start == -1) "{}"
                else {
                    val end = responseText.lastIndexOf('}')
                    if (end >= start) responseText.substring(start, end + 1) else "{}"
                }
            }

            val parsed = JSONObject(cleanJson)
            val suggestionsArray = parsed.optJSONArray("sugestoes") ?: return emptyList()
            val resultList = mutableListOf<String>()
            // Entries without a non-empty "nome" are skipped. A non-object entry throws, and the
            // catch below then discards the whole list.
            for (i in 0 until suggestionsArray.length()) {
                val name = suggestionsArray.getJSONObject(i).optString("nome", "")
                if (name.isNotEmpty()) resultList.add(name)
            }
            resultList
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Runs on Dispatchers.IO because the HTTP calls block and the DAO search is synchronous.
     */
    suspend fun getRecommendedMovies(): List<MovieEntity> = withContext(Dispatchers.IO) {
        val history = getRecentHistory()
        val aiSuggestions = getAiSuggestions(history, "movie")

        if (aiSuggestions.isEmpty()) {
            return@withContext movieDao.getTopRatedMoviesList(15)
        }

        // Each suggestion searches up to 10 catalog hits. Suggestions with no hit are dropped, and
        // distinctBy removes duplicates when two suggestions resolve to the same streamId. The
        // order of the result follows the model's suggestion order.
        val matchedMovies = aiSuggestions.mapNotNull { title ->
            val cleanTitle = SearchSanitizer.sanitize(title)
            // A title that sanitizes to nothing is skipped rather than searched.
            if (cleanTitle.isEmpty()) return@mapNotNull null
            // The film named so, when others' names also start with its words ("Toy Story 2"), else the first match.
            movieDao.searchMoviesSync(cleanTitle, 10).let { found -> found.firstOrNull { it.name.equals(title.trim(), true) } ?: found.firstOrNull() }
        }.distinctBy { it.streamId }

        if (matchedMovies.isNotEmpty()) {
            matchedMovies
        } else {
            movieDao.getTopRatedMoviesList(15)
        }
    }

    /**
     * Mirrors the movie path, with series search, seriesId for de-duplication and the top 15 rated
     * series as the fallback.
     */
    suspend fun getRecommendedSeries(): List<SeriesEntity> = withContext(Dispatchers.IO) {
        val history = getRecentHistory()
        val aiSuggestions = getAiSuggestions(history, "series")

        if (aiSuggestions.isEmpty()) {
            return@withContext seriesDao.getTopRatedSeriesList(15)
        }

        val matchedSeries = aiSuggestions.mapNotNull { title ->
            val cleanTitle = SearchSanitizer.sanitize(title)
            if (cleanTitle.isEmpty()) return@mapNotNull null
            // The exact name comparison uses the trimmed raw title and ignores case, while the
            // search itself uses the sanitized title.
            seriesDao.searchSeriesSync(cleanTitle, 10).let { found -> found.firstOrNull { it.name.equals(title.trim(), true) } ?: found.firstOrNull() }
        }.distinctBy { it.seriesId }

        if (matchedSeries.isNotEmpty()) {
            matchedSeries
        } else {
            seriesDao.getTopRatedSeriesList(15)
        }
    }

}
