/*
 * Decides from a stored timestamp and an hour interval in preferences whether the local catalog is
 * due for a refresh. When it is, downloads series, movies and live channels in that order, writing
 * each JSON array to its own file through JSHelper. getTaskName does the check and the downloads
 * and posts a status message before each section; onProgressUpdate matches those message texts to
 * progress values. onDone and onResult drive the launcher activity's loading, status text and
 * progress before and after the work. A section is skipped without notice on a missing setting, an
 * empty response or any exception, so one failing section does not stop the others.
 */
package solvotor.pro.utils.legacy

import solvotor.pro.activity.LauncherActivity
import solvotor.pro.activity.LauncherDataCallback
import solvotor.pro.callback.Callback
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.AsyncTaskExecutor
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONArray

/**
 * Sincroniza o conteúdo offline (séries, filmes e canais) a partir da API
 * do servidor configurado e salva os dados recebidos em arquivos JSON,
 * para serem consumidos depois em outras atividades.
 */
class LoadData(
    activity: LauncherActivity,
    private val launcherCallback: LauncherDataCallback
) : AsyncTaskExecutor<String, String, String>() {

    private val spHelper = SPHelper(activity)
    private val jsHelper = JSHelper(activity)
    /**
     * Set to true at the end of onResult, whether or not the activity was still alive.
     */
    private val done = java.util.concurrent.atomic.AtomicBoolean(false)

    override fun getTaskName(): String {
        try {
            var needsUpdate = false

            // First run: no stored date, so the current date is saved and a full sync is forced.
            if (jsHelper.readCache("update_date", "").isEmpty()) {
                jsHelper.saveUpdateDate()
                needsUpdate = true
            } else {
                // Verifica com erro silencioso
                val lastUpdate = jsHelper.readCache("update_date", "")
                // Refresh interval in whole hours; 24 when the preference is absent.
                val hours = spHelper.prefs.getInt("add_data", 24)  // um dia

                needsUpdate = try {
                    if (lastUpdate.isEmpty()) false else {
                        // The stored date must match "dd-MM-yyyy HH:mm:ss". A value that fails to
                        // parse lands in the catch and means no update.
                        val lastTime = SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(lastUpdate).time
                        val currentTime = Date().time
                        // Integer division truncates to whole hours. With the default 24, an
                        // elapsed 24 h 59 min gives 24, which is not > 24, so a refresh first
                        // happens once 25 whole hours have passed.
                        val timeDiff = ((currentTime - lastTime) / (1000 * 60 * 60)).toInt()  // Horas diretamente
                        timeDiff > hours
                    }
                } catch (ignored: Exception) {
                    false
                }
            }

            if (needsUpdate) {
                // The stamp is renewed before downloading, so even if the downloads fail, the next
                // check waits a full interval again.
                jsHelper.saveUpdateDate()
                postMessage("Sincronizando Séries...")
                updateSeriesList()
                postMessage("Sincronizando Filmes...")
                updateVodStreams()
                postMessage("Sincronizando Canais...")
                updateLiveStreams()
                // "1" means a sync was attempted even if every section was skipped, "2" means it
                // was not due, and "0" means an exception. onResult handles all three the same
                // way.
                return "1"  // Precisa atualizar
            }
            return "2"  // Não precisa atualizar
        } catch (e: Exception) {
            return "0"  // Erro
        }
    }

    override fun onResult(result: Any?) {
        val type = result as String
        val activity = launcherCallback.activity

        // All UI steps run only while the activity is alive; done is set either way.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.setProgress(1f)
            // Removes the pending timeoutRunnable from the activity's handler so it does not run
            // after the result has arrived.
            activity.handler.removeCallbacks(activity.timeoutRunnable)
            activity.navigated = true
            activity.setLoading(false)

            val uri = activity.pendingUri
            // A pending deep link is tried first. onLoadFailed runs when there is none or when
            // handleDeepLink returns false.
            if (uri == null || !activity.handleDeepLink(uri)) {
                activity.onLoadFailed()
            }
        }
        done.set(true)
    }

    override fun onDone() {
        val activity = launcherCallback.activity

        activity.setLoading(true)
        activity.setStatusText("Iniciando sincronização...")
        // Progress starts at 0.5; section messages move it to 0.65, 0.8 and 0.9, and onResult sets
        // 1.
        activity.setProgress(0.5f)
    }

    override fun onProgressUpdate(message: String) {
        val activity = launcherCallback.activity
        activity.setStatusText(message)
        if (message.contains("S\u00e9ries")) activity.setProgress(0.65f)
        else if (message.contains("Filmes")) activity.setProgress(0.8f)
        else if (message.contains("Canais")) activity.setProgress(0.9f)
    }

    /* ─── Usado internamente na classe ───────────────────────────── */

    private fun updateLiveStreams() {
        // Atualiza live.json
        val js = jsHelper
        val sp = spHelper
        try {
            // A stored date_tv value is required; without one, live channels are never refreshed
            // here.
            val lastSync = sp.getStringValue("date_tv")
            if (lastSync.isEmpty()) return

            val prefs = sp.prefs
            // Auto-update is on unless the preference was explicitly set to false.
            if (!prefs.getBoolean("auto_update_live", true)) return

            val timeAfterRegister = sp.getStringValue("date_tv")
            if (timeAfterRegister.isEmpty()) return

            // All three sections post to the same endpoint; only the action in the body differs.
            val url = sp.buildUrlFor("player_api.php")

            // Corpo do POST com as credenciais do usuário
            val bodyStr = ApplicationUtil.buildAuthBody("get_live_streams", sp.username, sp.password)

            var response = ApplicationUtil.postWithAuth(url, bodyStr)
            if (response.isEmpty()) return

            // Corrige escapes Unicode da resposta
            response = ApplicationUtil.fixUnicodeEscapes(response)

            // The response must parse as a JSON array; anything else throws and the section is
            // skipped.
            val jsonArray = JSONArray(response)
            if (jsonArray.length() == 0) return
            // Change is detected by item count only: when the count equals the saved liveSizeAll,
            // the existing file is kept.
            if (jsonArray.length() != js.liveSizeAll) {
                // Atualiza a contagem salva
                try { js.prefs.edit().putInt("live_size_all", jsonArray.length()).apply() } catch (ignored: Exception) {}
                js.writeFileAtomically("live.json", response)
                // Resets JSHelper's shared liveCache once live.json is replaced; the movie and
                // series methods do the same for their own caches.
                JSHelper.liveCache = null
                if (Callback.debugMode) {
                }
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Atualiza CACHE
     */
    private fun updateVodStreams() {
        // Atualiza movies.json
        val js = jsHelper
        val sp = spHelper
        try {
            // Same steps as updateLiveStreams, using date_movies, auto_update_movies,
            // get_vod_streams, movie_size_all and movies.json.
            val lastSync = sp.getStringValue("date_movies")
            if (lastSync.isEmpty()) return

            val prefs = sp.prefs
            if (!prefs.getBoolean("auto_update_movies", true)) return

            val timeAfterRegister = sp.getStringValue("date_movies")
            if (timeAfterRegister.isEmpty()) return

            val url = sp.buildUrlFor("player_api.php")

            // Corpo do POST com as credenciais do usuário
            val bodyStr = ApplicationUtil.buildAuthBody("get_vod_streams", sp.username, sp.password)

            var response = ApplicationUtil.postWithAuth(url, bodyStr)
            if (response.isEmpty()) return

            // Corrige escapes Unicode da resposta
            response = ApplicationUtil.fixUnicodeEscapes(response)

            val jsonArray = JSONArray(response)
            if (jsonArray.length() == 0) return
            if (jsonArray.length() != js.movieSizeAll) {
                // Atualiza a contagem salva
                try { js.prefs.edit().putInt("movie_size_all", jsonArray.length()).apply() } catch (ignored: Exception) {}
                js.writeFileAtomically("movies.json", response)
                JSHelper.movieCache = null
                if (Callback.debugMode) {
                }
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Atualiza CACHE
     */
    private fun updateSeriesList() {
        // Atualiza series.json
        val js = jsHelper
        val sp = spHelper
        try {
            // Same steps as updateLiveStreams, using date_series, auto_update_series, get_series,
            // series_size_all and series.json.
            val lastSync = sp.getStringValue("date_series")
            if (lastSync.isEmpty()) return

            val prefs = sp.prefs
            if (!prefs.getBoolean("auto_update_series", true)) return

            val timeAfterRegister = sp.getStringValue("date_series")
            if (timeAfterRegister.isEmpty()) return

            val url = sp.buildUrlFor("player_api.php")

            // Corpo do POST com as credenciais do usuário
            val bodyStr = ApplicationUtil.buildAuthBody("get_series", sp.username, sp.password)

            var response = ApplicationUtil.postWithAuth(url, bodyStr)
            if (response.isEmpty()) return

            // Corrige escapes Unicode da resposta
            response = ApplicationUtil.fixUnicodeEscapes(response)

            val jsonArray = JSONArray(response)
            if (jsonArray.length() == 0) return
            if (jsonArray.length() != js.seriesSizeAll) {
                // Atualiza a contagem salva
                try { js.prefs.edit().putInt("series_size_all", jsonArray.length()).apply() } catch (ignored: Exception) {}
                js.writeFileAtomically("series.json", response)
                JSHelper.seriesCache = null
                if (Callback.debugMode) {
                }
            }
        } catch (ignored: Exception) {}
    }
}
