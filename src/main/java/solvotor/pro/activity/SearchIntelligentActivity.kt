package solvotor.pro.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults

import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.callback.Callback
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemChannel
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemUnified
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.encrypter.SecurityManager
import solvotor.pro.utils.security.ParentalLockManager

import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.SearchIntelligentChildCountListener

/**
 * Private 24dp back arrow, visible only inside this file.
 */
private val searchIntelligentLambda1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.arrow_left_line),
            contentDescription = "Back",
            modifier = Modifier.size(24.dp)
        )
    }

 /**
  * Null description marks the 18dp search glyph as decorative, so accessibility services skip it.
  */
 val searchIntelligentLambda2: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }

/**
 * Public 20dp mic icon with a "Mic" description, so accessibility services announce it.
 */
val searchIntelligentLambda3: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.mic_icon),
            contentDescription = "Mic",
            modifier = Modifier.size(20.dp)
        )
    }

class SearchIntelligentActivity : AppCompatActivity() {

    companion object {
        /**
         * Shared by both request builders so every body is sent as UTF-8 JSON.
         */
        val JSON_MEDIA_TYPE = "application/json; charset=${StandardCharsets.UTF_8.name()}".toMediaType()
        @JvmField val MEDIA_TYPE = JSON_MEDIA_TYPE
        @JvmField val mediaType = JSON_MEDIA_TYPE

        /** The answer text of a chat reply reduced to its JSON object (see extractJson). */
        @JvmStatic fun formatResponse(text: String?): String = extractJson(text)

        /** A status message with the answer's markdown turned into plain symbols. */
        fun buildMessage(text: String): String = formatMarkdown(text)

        fun sendQuery(activity: SearchIntelligentActivity) {
            // A blank or whitespace-only query does nothing and keeps the current result on
            // screen.
            val query = activity.queryState.value.trim()
            if (query.isEmpty()) return

            // The dashboard's AI row (AiRecommendationRepository) moves the key into the encrypted
            // preferences; a key not moved yet is still in the plain ones.
            val apiKey = SecurityManager.getEncryptedPreferences(activity).getString("ai_api_key", null)
                .takeUnless { it.isNullOrEmpty() } ?: activity.spHelper.sharedPreferences.getString("ai_api_key", "")
            val model  = activity.spHelper.sharedPreferences.getString("ai_model", "gemini-2.0-flash")

            // With no key, no request is made and the loading state is left as it was.
            if (apiKey.isNullOrEmpty()) {
                activity.setResult("⚠️ Chave de API de IA não configurada.\n\nPeça ao administrador para configurar a chave em:\nPainel → Configurações do Aplicativo → Inteligência Artificial")
                return
            }

            // Loading is set, and the old answer, history and cards are cleared, before dispatch, so
            // a previous result never sits beside the new request.
            activity.setLoading(true)
            activity.setResult("")
            activity.history.clear()
            activity.results.clear()

            val prompt = "Você é um assistente de IPTV/streaming inteligente. O usuário está em um aplicativo de TV que tem canais ao vivo, filmes e séries.\n\nINSTRUÇÃO IMPORTANTE: VOCÊ DEVE RESPONDER EXCLUSIVAMENTE NO FORMATO JSON ABAIXO. NÃO ADICIONE TEXTOS, MARKDOWNS OU EXPLICAÇÕES FORA DO JSON.\n\n{\n  \"mensagem\": \"Sua resposta amigável e direta aqui, podendo usar formatação básica se quiser.\",\n  \"sugestoes\": [\n    { \"nome\": \"Nome exato Filme\", \"tipo\": \"movie\" },\n    { \"nome\": \"Nome exato Série\", \"tipo\": \"series\" },\n    { \"nome\": \"Nome exato Canal\", \"tipo\": \"channel\" }\n  ]\n}\n\nAs sugestões devem ser baseadas na pergunta (de 5 a 10 itens se for recomendação). Utilize os tipos estritos: 'movie', 'series' ou 'channel'. Responda em português brasileiro.\nPergunta do usuário: $query"

            // Dispatch to appropriate API
            when {
                // Prefix checks run in order, so a name like "gpt-llama" goes to OpenAI before the
                // groq/llama test is reached. Any unmatched name falls back to Gemini with
                // "gemini-2.0-flash", ignoring the stored model.
                model!!.startsWith("gemini") ->
                    activity.callGeminiApi(apiKey, model, prompt)
                model.startsWith("gpt") ->
                    activity.callOpenAiCompatApi(apiKey, model, prompt,
                        "https://api.openai.com/v1/chat/completions")
                model.startsWith("deepseek") ->
                    activity.callOpenAiCompatApi(apiKey, model, prompt,
                        "https://api.deepseek.com/v1/chat/completions")
                model.contains("groq") || model.contains("llama") || model.contains("versatile") ->
                    activity.callOpenAiCompatApi(apiKey, model, prompt,
                        "https://api.groq.com/openai/v1/chat/completions")
                else -> // default: Gemini
                    activity.callGeminiApi(apiKey, "gemini-2.0-flash", prompt)
            }
        }

        /**
         * Keeps the span from the first '{' to the last '}', dropping any prose or code fences
         * around it. For example, "Aqui: {\"mensagem\":\"oi\"} fim" gives {"mensagem":"oi"}. With
         * no braces, or a '}' only before the first '{', it returns "{}", which processAiJson
         * checks for when parsing fails.
         */
        fun extractJson(text: String?): String {
            if (text == null) return "{}"
            val start = text.indexOf('{')
            val end   = text.lastIndexOf('}')
            return if (start != -1 && end != -1 && end >= start) text.substring(start, end + 1) else "{}"
        }

        /**
         * Double-asterisk bold must be replaced before single asterisks, or the single-asterisk
         * rule would consume the pairs. "**Top** *novo*" becomes "⬤ Top novo". Without MULTILINE,
         * '^' matches only the start of the whole text, so each line-start rule has a "\n" twin
         * for later lines. '.' does not cross newlines, so markers never join across lines.
         */
        fun formatMarkdown(text: String): String {
            return text
                .replace(Regex("\\*\\*(.+?)\\*\\*"), "⬤ $1")
                .replace(Regex("\\*(.+?)\\*"), "$1")
                .replace(Regex("^- "), "• ")
                .replace(Regex("\n- "), "\n• ")
                .replace(Regex("^### (.+)"), "▸ $1")
                .replace(Regex("\n### (.+)"), "\n▸ $1")
                .replace(Regex("^## (.+)"), "◆ $1")
                .replace(Regex("\n## (.+)"), "\n◆ $1")
                .replace(Regex("^# (.+)"), "★ $1")
                .replace(Regex("\n# (.+)"), "\n★ $1")
                .trim()
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    //  State (Compose state holders)
    // ═══════════════════════════════════════════════════════════════════════════
    val queryState = mutableStateOf("")
    val resultText = mutableStateOf("")
    val history    = mutableStateListOf<String>()
    val loading    = mutableStateOf(false)

    lateinit var httpClient: OkHttpClient
    lateinit var spHelper: SPHelper
    lateinit var jsHelper: JSHelper

    // ═══════════════════════════════════════════════════════════════════════════
    //  Lifecycle
    // ═══════════════════════════════════════════════════════════════════════════

    override fun attachBaseContext(newBase: Context) {
        // Wraps the context before the activity uses it, so strings resolved here follow the app's
        // chosen locale.
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isTV = DeviceUtils.isTvDevice(this)
        // TV devices are fixed to landscape; other devices follow the system orientation.
        requestedOrientation = if (isTV) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        IfSupported.makeBarsTransparent(this)
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)

        spHelper = SPHelper(this)
        jsHelper = JSHelper(this)
        // The read timeout is twice the connect timeout, so a slow generated reply gets up to 60 s
        // before failing.
        httpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

        // Shuffled on every onCreate, so the chip order also changes when the activity is
        // recreated.
        val suggestions = listOf(
            "🎬 Me sugira um bom filme de ação",
            "⚽ Qual canal passa futebol agora?",
            "📺 Me recomende uma série para maratonar",
            "😂 Filmes de comédia em família",
            "🍿 Filmes parecidos com Matrix",
            "👻 Procurando por bons filmes de terror",
            "👶 Desenhos infantis",
            "📰 Canais de notícias ao vivo",
            "🦸‍♂️ Filmes de super-heróis e Marvel",
            "🕵️‍♂️ Séries de investigação policial",
            "✨ Filmes premiados com o Oscar",
            "🥊 Sugestões de filmes de luta",
            "🚀 Filmes sobre o espaço e ficção"
        ).shuffled()

        // ── Compose UI ──
        setContent {
            SearchIntelligentContent(this, isTV, suggestions)
        }
    }

    @Composable
    fun SearchResultCard(item: ItemUnified, onClick: () -> Unit) {
        var focused by remember { mutableStateOf(false) }
        val ctx = LocalContext.current
        val spHelper = remember { SPHelper(ctx) }
        
        val adultPassword = spHelper.getAdultPassword()
        // Recomputed only when the item or the stored password changes. An item shows as locked
        // only if it is restricted and an adult password is set, so with an empty password nothing
        // shows the lock.
        val isLocked = remember(item, adultPassword) {
            ParentalLockManager.isRestricted(ctx, item.getName(), item.getCategoryID(), item.getType()) &&
                spHelper.getAdultPassword().isNotEmpty()
        }
        
        // Types other than the three known ones get an empty label and the generic search icon.
        val labelStr = when (item.getType()) {
            "channel"  -> getString(R.string.live_stream)
            "movie"    -> getString(R.string.movies)
            "series"   -> getString(R.string.series)
            else       -> ""
        }
        
        val iconRes = when (item.getType()) {
            "channel"  -> R.drawable.ic_live
            "movie"    -> R.drawable.ic_movie
            "series"   -> R.drawable.ic_series
            else       -> R.drawable.ic_search
        }

        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor    = Color.White.copy(0.06f),
                focusedContainerColor = Color.White.copy(0.14f)
            ),
            border = ClickableSurfaceDefaults.border(
                border        = Border(BorderStroke(1.dp, Color.White.copy(0.08f))),
                focusedBorder = Border(BorderStroke(2.dp, Color(0xFF00E5FF)))
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.04f)
        ) {
            Row(
                modifier = Modifier.padding(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Ícone do tipo de conteúdo
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White.copy(0.05f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color.White.copy(0.8f)
                    )
                }

                Spacer(modifier = Modifier.width(14.dp))

                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = item.getName() ?: "",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    
                    Spacer(modifier = Modifier.height(2.dp))
                    
                    Text(
                        text = labelStr,
                        color = Color.White.copy(0.5f),
                        fontSize = 12.sp
                    )
                }

                if (isLocked) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_adult_lock),
                        contentDescription = "Restrito",
                        modifier = Modifier.size(18.dp),
                        tint = Color.White.copy(0.65f)
                    )
                }

                Icon(
                    painter = painterResource(R.drawable.ic_play_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.White.copy(0.3f)
                )
            }
        }
    }

    @Composable
    fun SuggestionChipButton(text: String, onClick: () -> Unit) {
        var focused by remember { mutableStateOf(false) }
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier.onFocusChanged { focused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(20.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor    = Color.White.copy(0.08f),
                focusedContainerColor = Color.White
            ),
            border = ClickableSurfaceDefaults.border(
                border        = Border(BorderStroke(1.dp, Color.White.copy(0.1f))),
                focusedBorder = Border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary))
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f)
        ) {
            // The focused container is white, so the text switches to black to stay readable.
            Text(
                text = text,
                color = if (focused) Color.Black else Color.White,
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 9.dp),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    //  API Dispatchers
    // ═══════════════════════════════════════════════════════════════════════════

    fun callGeminiApi(apiKey: String, model: String, prompt: String) {
        // The model name becomes a path segment, and the key is sent as the "key" query parameter
        // rather than as a header.
        val endpoint = "https://generativelanguage.googleapis.com/v1beta/models/" + model + ":generateContent?key=" + apiKey
        try {
            val body = JSONObject().apply {
                put("contents", JSONArray().put(
                    JSONObject().apply {
                        put("parts", JSONArray().put(JSONObject().put("text", prompt)))
                    }
                ))
            }
            val req = Request.Builder().url(endpoint).post(body.toString().toRequestBody(JSON_MEDIA_TYPE)).build()
            // enqueue returns at once and the callback runs later on an OkHttp thread. A build
            // failure is reported only by the catch below.
            httpClient.newCall(req).enqueue(GeminiCallback(this))
        } catch (e: Exception) {
            setLoading(false)
            setResult("❌ Erro ao montar requisição: " + e.message)
        }
    }

    fun callOpenAiCompatApi(apiKey: String, model: String, prompt: String, endpoint: String) {
        try {
            val messages = JSONArray().put(JSONObject().apply {
                put("role", "user"); put("content", prompt)
            })
            val body = JSONObject().apply {
                put("model", model)
                put("messages", messages)
                // Caps the reply length; a long suggestion list can be cut off, and extractJson
                // then finds no closing brace.
                put("max_tokens", 1024)
                put("temperature", 0.7)
            }
            val req = Request.Builder().url(endpoint)
                .addHeader("Authorization", "Bearer $apiKey")
                .addHeader("Content-Type", "application/json")
                .post(body.toString().toRequestBody(JSON_MEDIA_TYPE)).build()
            // Same asynchronous pattern as the Gemini call, using the OpenAI-style chat response
            // callback.
            httpClient.newCall(req).enqueue(OpenAiCompatCallback(this))
        } catch (e: Exception) {
            setLoading(false)
            setResult("❌ Erro ao montar requisição: " + e.message)
        }
    }

    fun processAiJson(jsonText: String) {
        try {
            if (jsonText == "{}") throw JSONException("no JSON object in reply")
            val rootObj = JSONObject(jsonText)
            val mensagem = rootObj.optString("mensagem", "")
            val sugestoes = rootObj.optJSONArray("sugestoes")
            setResult(formatMarkdown(mensagem))

            if (sugestoes != null && sugestoes.length() > 0) {
                // Loading is turned back on after the message is shown, because the catalogue
                // lookups below still run. It is cleared on the UI thread once every suggestion
                // has been tried.
                setLoading(true)
                lifecycleScope.launch(Dispatchers.IO) {
                    val results = mutableListOf<ItemUnified>()
                    for (i in 0 until sugestoes.length()) {
                        try {
                            val s    = sugestoes.getJSONObject(i)
                            val nome = s.optString("nome", "")
                            val tipo = s.optString("tipo", "")
                            // Only the three known types are looked up. Each entry has its own
                            // try, so one malformed suggestion or failed lookup drops only that
                            // entry.
                            if (tipo !in listOf("movie", "series", "channel")) continue
                            val found = jsHelper.searchByName(nome, tipo)
                            results.addAll(found)
                        } catch (_: Exception) { }
                    }
                    // The cards on screen come from the catalogue matcher (direct name search, then
                    // fuzzy), which fills the activity's results and clears loading on Main.
                    solvotor.pro.activity.processAiJson(sugestoes, this@SearchIntelligentActivity, mensagem)
                    // Compose state (history, loading) is changed only from the UI thread, never
                    // from the background loop.
                    runOnUiThread {
                        setLoading(false)
                        if (results.isNotEmpty()) {
                            // The header goes to index 0 and the items are appended after it.
                            // Because sendQuery cleared history, the header ends up directly above
                            // its items. When nothing matches, history stays empty and only the
                            // message is shown.
                            history.add(0, "<b>\ud83e\udd16 IA:</b> $mensagem")
                            for (item in results) {
                                val typeLabel = when (item.getType()) {
                                    "channel" -> "[Canal Ao Vivo]"
                                    "movie"   -> "[Filme]"
                                    "series"  -> "[Série]"
                                    else      -> ""
                                }
                                history.add("  >> " + typeLabel + " " + item.getName())
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Text that extractJson produced but that is not valid JSON is shown as formatted
            // plain text. The literal "{}" placeholder gets the "unexpected format" notice
            // instead.
            setLoading(false)
            if (jsonText != "{}") setResult(formatMarkdown(jsonText))
            else                   setResult("🤔 A IA respondeu em um formato inesperado:\n\n" + jsonText)
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    //  UI Helpers
    // ═══════════════════════════════════════════════════════════════════════════

    fun setResult(text: String) { resultText.value = text }
    fun setLoading(show: Boolean) { loading.value = show }
    /**
     * Back always closes this screen, skipping any other back handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // ═══════════════════════════════════════════════════════════════════════════
    //  Names the screen (SearchIntelligentContent) and the reply handlers use
    // ═══════════════════════════════════════════════════════════════════════════

    /** Catalogue items matched to the AI's suggestions (filled by processAiJson in AiJsonProcessor). */
    val results = mutableStateListOf<ItemUnified>()
    val query get() = queryState
    val isLoading get() = loading
    val status get() = resultText
    val responseState get() = resultText

    fun search(text: String) {
        queryState.value = text
        sendQuery(this)
    }

    fun openSearch() = sendQuery(this)
    fun applySuggestion(text: String) = search(text)
    fun showResponse(jsonText: String) = processAiJson(jsonText)
    fun showError(text: String) = setResult(text)
    fun showMessage(text: String) = setResult(text)

    @Composable
    fun renderSuggestion(text: String, onClick: () -> Unit) = SuggestionChipButton(text, onClick)

    @Composable
    fun renderStatus() = Column { ResponseTextLambda()(this) }

    @Composable
    fun renderItem(item: ItemUnified, onClick: () -> Unit) = SearchResultCard(item, onClick)

    /** Opens a matched item: movie details, series details or the live player, through the parental lock dialog when restricted. */
    fun openItem(item: ItemUnified) {
        val intent = when (item.type) {
            "movie" -> Intent(this, DetailsMovieActivity::class.java).apply {
                putExtra("stream_id", item.streamID); putExtra("stream_name", item.name)
                putExtra("stream_icon", item.streamIcon); putExtra("stream_rating", item.rating)
            }
            "series" -> Intent(this, DetailsSeriesActivity::class.java).apply {
                putExtra("series_id", item.seriesID); putExtra("series_name", item.name)
                putExtra("series_cover", item.streamIcon); putExtra("series_rating", item.rating)
            }
            "channel" -> {
                // The live player reads its list from Callback: this one channel.
                Callback.sortMode = 0
                Callback.setFilterItems(arrayListOf(ItemChannel(item.name.orEmpty(), item.streamID.orEmpty(), item.streamIcon.orEmpty(), item.categoryID.orEmpty())))
                Intent(this, ExoPlayerLiveActivity::class.java)
            }
            else -> return
        }
        if (ParentalLockManager.isRestricted(this, item.name, item.categoryID, item.type)) {
            val mode = when (item.type) { "movie" -> 0; "series" -> 1; else -> 2 }
            DialogUtil.showChildCountDialog(this, 0, SearchIntelligentChildCountListener(this, intent, mode))
        } else {
            startActivity(intent)
        }
    }
}
