/*
 * Talks to two kinds of servers: the player server's player_api.php, for login and catalog
 * downloads, and the app's own backend, for status, trial, users and app configuration. Backend
 * calls send the multipart body together with a JWT signed with Keys.getJwtSecret(), then parse
 * the JSON reply into small result classes whose success field is "1" only when the request and
 * parsing finished without an exception. loadAbout spreads the configuration it receives over
 * SPHelper preferences, Callback's static setters and lists, and the DNS tables via RoomDbBridge.
 * loadChannel, loadMovies and loadSeries each fetch a category list and then a stream list, and
 * only rewrite the JSHelper cache when both come back non-empty.
 */
package solvotor.pro.data.repository

import android.content.Context
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import solvotor.pro.callback.Callback
import solvotor.pro.data.dao.LiveChannelDao
import solvotor.pro.data.dao.MovieDao
import solvotor.pro.data.dao.SeriesDao
import solvotor.pro.essenciais.Verification
import solvotor.pro.essenciais.utils.PlayerAPI
import solvotor.pro.item.DashboardRowItem
import solvotor.pro.item.ItemDns
import solvotor.pro.item.ItemLoginServer
import solvotor.pro.item.ItemLoginUser
import solvotor.pro.item.ItemNotification
import solvotor.pro.item.ItemUsers
import solvotor.pro.item.SelectPageItem
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.HttpsTrustManager
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.RoomDbBridge
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.security.JwtHelper
import solvotor.pro.utils.security.Keys
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import org.json.JSONObject

/**
 * Hilt keeps one instance of this repository for the whole app. The suspend loaders switch to
 * Dispatchers.IO themselves, so callers may use them from the main thread. The private fetch
 * helpers block and rely on the caller's dispatcher.
 */
@Singleton
class ApiRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val jsHelper: JSHelper,
    private val movieDao: MovieDao,
    private val seriesDao: SeriesDao,
    private val liveChannelDao: LiveChannelDao
) {
    /**
     * Supplies the player server base URL and the stored username and password for catalog
     * requests, and receives every setting that loadAbout persists.
     */
    private val spHelper = SPHelper(context)
    /**
     * Builds the multipart bodies for backend actions, such as "get_activation_code" in
     * loadActivationCode and "app_details" in loadAbout.
     */
    private val helper = Helper(context)
    /**
     * Used only in loadAbout, and only when the backend sends a non-empty envato_api_key.
     */
    private val verification = Verification()

    /** Resultado do login XUI. */
    data class LoginResult(
        val success: String,
        val user: ItemLoginUser?,
        val server: ItemLoginServer?,
        /** Formatos de saída permitidos pelo servidor (allowed_output_formats), separados por vírgula. */
        val allowedOutputFormats: String
    )

    /**
     * success says whether the HTTP call and JSON parsing completed. verifyStatus is the backend's
     * own "success" value and stays "0" when the reply has no app entry.
     */
    data class StatusResult(
        val success: String,
        val verifyStatus: String,
        val message: String   // campo MSG da resposta
    )

    /**
     * When success is "1", exactly one of two shapes applies: a short reply fills only
     * verifyStatus and message, and a full reply fills the four account fields with verifyStatus
     * "1".
     */
    data class TrialResult(
        val success: String,
        val verifyStatus: String,
        val message: String,
        val userType: String,
        val userName: String,
        val userPassword: String,
        val dnsBase: String
    )

    /** Resultado da listagem de usuários do backend do app. */
    data class UsersResult(
        val success: String,
        val verifyStatus: String,
        val message: String,
        val users: ArrayList<ItemUsers>
    )

    /**
     * None of the methods below build these three wrappers. Their Any? fields hold whatever
     * payload a caller assigns.
     */
    data class PlaylistResult(
        val success: String,
        val message: String,
        val playlist: Any?
    )

    data class MovieIdResult(
        val success: String,
        val info: Any?,
        val data: Any?
    )

    data class SeriesIdResult(
        val success: String,
        val info: Any?,
        val seasons: Any?,
        val episodes: Any?
    )

    /**
     * loadAbout fills only success, always passing "0" as verifyStatus and "" as message.
     */
    data class AboutResult(
        val success: String,
        val verifyStatus: String,
        val message: String
    )

    /**
     * XUI: POST {serverUrl}/player_api.php com o corpo dado; extrai user_info,
     * server_info e allowed_output_formats.
     * Executa em Dispatchers.IO.
     */
    suspend fun loadLogin(serverUrl: String, body: MultipartBody): LoginResult =
        withContext(Dispatchers.IO) {
            val baseUrl = serverUrl + "/player_api.php"
            // The result fields start at their failure values, so any exception below returns them
            // as they were when the throw happened.
            var success = "0"
            var user: ItemLoginUser? = null
            var server: ItemLoginServer? = null
            var allowedOutputFormats = ""
            try {
                val resp = ApplicationUtil.postWithAuth(baseUrl, body)
                val root = JSONObject(resp)
                // getJSONObject and getString throw when a key is missing, which sends control to
                // the catch. If server_info is missing, user is already filled but success stays
                // "0", so callers must check success and not just user != null.
                val u = root.getJSONObject("user_info")
                user = ItemLoginUser(
                    u.getString("username"), u.getString("password"),
                    u.getString("message"), u.getString("status"),
                    u.getString("exp_date"), u.getString("active_cons"),
                    u.getString("max_connections"), u.getString("is_trial"), u.getString("created_at")
                )
                val s = root.getJSONObject("server_info")
                // A missing "xui" key means false, but the other four server fields are required.
                server = ItemLoginServer(
                    if (s.has("xui")) s.getBoolean("xui") else false,
                    s.getString("url"), s.getString("port"),
                    s.getString("https_port"), s.getString("server_protocol")
                )
                // allowed_output_formats pode faltar → "".
                if (u.has("allowed_output_formats")) {
                    // Joins the array into one string. For example, ["m3u8","ts"] becomes
                    // "m3u8,ts", and an empty array gives "".
                    val arr = u.getJSONArray("allowed_output_formats")
                    val formats = ArrayList<String>()
                    for (i in 0 until arr.length()) formats.add(arr.getString(i))
                    allowedOutputFormats = formats.joinToString(",")
                }
                // Set last, after every required field has parsed.
                success = "1"
            } catch (e: Exception) {
                // retorna "0"
            }
            LoginResult(success, user, server, allowedOutputFormats)
        }

    /**
     * Backend do app: POST com JWT; lê success e MSG do primeiro item da resposta.
     * Executa em Dispatchers.IO.
     */
    suspend fun loadStatus(body: MultipartBody): StatusResult =
        withContext(Dispatchers.IO) {
            // The same endpoint is used by loadUsers and loadAbout. The action is chosen by the
            // body's content, not by the URL.
            val url = "https://panel.example/api"
            var success = "0"
            var verifyStatus = "0"
            var message = ""
            try {
                // The JWT payload is the JSON taken from the same multipart body, so the token and
                // the body describe the same request.
                val token = JwtHelper.createJwt(JwtHelper.extractJsonBody(body), Keys.getJwtSecret())
                val resp = if (Callback.isDebugMode()) {
                    ApplicationUtil.executeApiRequest(url, body, token)
                } else {
                    ApplicationUtil.executeApiRequest(url, body, token)
                }
                val root = JSONObject(resp)
                // Only the first element of the top-level array is read. A missing key or an empty
                // array leaves verifyStatus "0" and message "" while success still becomes "1".
                val appObj = if (root.has("NEMOSOFTS_APP"))
                    root.getJSONArray("NEMOSOFTS_APP").takeIf { it.length() > 0 }?.getJSONObject(0)
                else null
                if (appObj != null) {
                    verifyStatus = appObj.optString("success", "0")
                    message = appObj.optString("MSG", "")
                }
                // Reached even when appObj was null, because success here means only that the
                // reply was valid JSON.
                success = "1"
            } catch (e: Exception) {
                // retorna "0"
            }
            StatusResult(success, verifyStatus, message)
        }

    /**
     * Backend do app: POST em register_app.php com o android_id (modo trial).
     * Lê root[0]: sem user_type só traz success e msg; com user_type traz os dados do usuário.
     * Executa em Dispatchers.IO.
     */
    suspend fun loadTrial(body: MultipartBody): TrialResult =
        withContext(Dispatchers.IO) {
            // Unlike the other loaders, every path returns its own TrialResult, so there are no
            // mutable result variables.
            try {
                // A null ANDROID_ID becomes "", so the dv query parameter is then sent empty.
                val androidId = Settings.Secure.getString(
                    context.contentResolver, Settings.Secure.ANDROID_ID
                ) ?: ""
                val url = "https://trial.example/api/register_app.php?dv=$androidId"
                val resp = ApplicationUtil.postWithAuth(url, body)
                val root = JSONObject(resp)
                val arr = if (root.has("root")) root.getJSONArray("root") else null

                // A reply without "root", or with an empty array, counts as a completed call with
                // nothing granted: ("1","0") and blank fields.
                if (arr == null || arr.length() <= 0) {
                    return@withContext TrialResult("1", "0", "", "", "", "", "")
                }

                val item = arr.getJSONObject(0)
                // The presence of user_type decides the shape of the reply. Without it, only
                // success and msg are copied, with defaults "0" and "".
                if (!item.has("user_type")) {
                    // resposta curta: só extrai success e msg
                    val status = item.optString("success", "0")
                    val msg = item.optString("msg", "")
                    return@withContext TrialResult("1", status, msg, "", "", "", "")
                }

                val userType = item.optString("user_type", "")
                val userName = item.optString("user_name", "")
                val userPassword = item.optString("user_password", "")
                val dnsBase = item.optString("dns_base", "")
                // Every account field uses optString, so missing keys give "" instead of an
                // exception. verifyStatus is fixed at "1" for this shape.
                TrialResult("1", "1", "", userType, userName, userPassword, dnsBase)
            } catch (e: Exception) {
                // Covers network errors, invalid JSON and a non-object first element.
                TrialResult("0", "0", "", "", "", "", "")
            }
        }

    /**
     * Backend do app: POST com JWT; extrai os usuários da lista da resposta.
     * Executa em Dispatchers.IO.
     */
    suspend fun loadUsers(body: MultipartBody): UsersResult =
        withContext(Dispatchers.IO) {
            // Same JWT-signed backend call as loadStatus, but every element of the array is
            // examined, not just the first.
            val url = "https://panel.example/api"
            var success = "0"
            var verifyStatus = "0"
            var message = ""
            val users = ArrayList<ItemUsers>()
            try {
                val token = JwtHelper.createJwt(JwtHelper.extractJsonBody(body), Keys.getJwtSecret())
                val resp = if (Callback.isDebugMode()) {
                    ApplicationUtil.executeApiRequest(url, body, token)
                } else {
                    ApplicationUtil.executeApiRequest(url, body, token)
                }
                val root = JSONObject(resp)
                val arr = if (root.has("NEMOSOFTS_APP"))
                    root.getJSONArray("NEMOSOFTS_APP") else null
                // Without the top-level array, the result is success "1" with an empty user list.
                if (arr != null) {
                    for (i in 0 until arr.length()) {
                        val obj = arr.getJSONObject(i)
                        // Elements carrying a "success" key are status entries, and all others are
                        // accounts. If several status entries appear, the last one's success and
                        // MSG win.
                        if (!obj.has("success")) {
                            // The sixth field holds device_id when that key exists, even if it is
                            // empty, and otherwise falls back to activation_code.
                            users.add(ItemUsers(
                                obj.optString("id", ""),
                                obj.optString("user_type", ""),
                                obj.optString("user_name", ""),
                                obj.optString("user_password", ""),
                                obj.optString("dns_base", ""),
                                // sem device_id, usa activation_code
                                if (obj.has("device_id")) obj.optString("device_id", "")
                                else obj.optString("activation_code", "")
                            ))
                        } else {
                            // entrada com success traz o status e a MSG
                            verifyStatus = obj.optString("success", "0")
                            message = obj.optString("MSG", "")
                        }
                    }
                }
                success = "1"
            } catch (e: Exception) {
                // retorna "0"
            }
            // Hands out a copy, so the caller's list is separate from the local one.
            UsersResult(success, verifyStatus, message, ArrayList(users))
        }

    /** Conta encontrada pelo código de ativação e o login XUI feito com ela. */
    data class ActivationCodeLogin(
        val users: ItemUsers,
        val loginUser: ItemLoginUser,
        val loginServer: ItemLoginServer,
        /** allowed_output_formats do login, separados por vírgula. */
        val serverName: String,
        /** O código de ativação usado. */
        val anyName: String
    )

    /**
     * Backend do app: get_activation_code com o código; com a primeira conta achada faz o login
     * XUI no dns_base dela. Retorna null se o código não achar conta ou o login falhar.
     */
    suspend fun loadActivationCode(code: String): ActivationCodeLogin? {
        /**
         * Only the first account returned is used. Any other matches are ignored.
         */
        val found = loadUsers(helper.buildMultipartBody("get_activation_code", "", "", "", code))
        /**
         * An empty list, which includes a failed loadUsers call, ends the flow with null before
         * any login is attempted.
         */
        val users = found.users.firstOrNull() ?: return null
        val login = loadLogin(users.dnsBase.replace(" ", ""), ApplicationUtil.buildCredentialsBody(users.userName, users.userPassword))
        /**
         * A successful login always has both user and server set. These checks also let Kotlin
         * smart-cast them to non-null types for the constructor.
         */
        if (login.success != "1" || login.user == null || login.server == null) return null
        return ActivationCodeLogin(users, login.user, login.server, login.allowedOutputFormats, code)
    }

    /** Login XUI direto: status ("1" ok), a mensagem de user_info e os dados da conta. */
    data class DirectLoginResult(
        val status: String,
        val message: String,
        val user: ItemLoginUser?,
        val server: ItemLoginServer?
    )

    /**
     * A thin wrapper over loadLogin. Its message comes from user_info, so a login that parsed
     * user_info but failed later returns status "0" with a non-empty message.
     */
    suspend fun login(serverUrl: String, body: MultipartBody): DirectLoginResult {
        val result = loadLogin(serverUrl, body)
        return DirectLoginResult(result.success, result.user?.message ?: "", result.user, result.server)
    }

    /**
     * Backend do app: POST com helper_name="app_details".
     *
     * Grava detalhes, flags e anúncios no SPHelper e no Callback, e as listas de DNS
     * via RoomDbBridge.
     *
     * Executa em Dispatchers.IO.
     */
    suspend fun loadAbout(): AboutResult =
        withContext(Dispatchers.IO) {
            // History is cleared before the try block, so a failed request leaves the notification
            // list empty instead of stale.
            Callback.getHistoryItems().clear()
            var success = "0"
            try {
                val jsonObj = JSONObject().apply {
                    put("helper_name", "app_details")
                    put("application_id", context.packageName)
                }
                val token = JwtHelper.createJwt(jsonObj, Keys.getJwtSecret())
                val resp = ApplicationUtil.executeApiRequest(
                    "https://panel.example/api",
                    helper.buildMultipartBody("app_details", "", "", "", ""),
                    token
                )
                val root = JSONObject(resp)
                // The key here must be an object, whereas loadStatus and loadUsers read it as an
                // array. A missing key or a different type throws and returns "0".
                val app = root.getJSONObject("NEMOSOFTS_APP")

                // details
                if (app.has("details")) {
                    val details = app.getJSONArray("details")
                    for (i in 0 until details.length()) {
                        // When there are several details entries, each one overwrites the same
                        // preferences, so the last entry wins. Each getString throws on a missing
                        // key, which stops the rest of loadAbout while keeping whatever was
                        // already saved.
                        val first = details.getJSONObject(i)
                        val link_qrcode = first.getString("link_qrcode")
                        val link_deqrcode = first.getString("link_deqrcode")
                        val link_suporte = first.getString("link_suporte")
                        val link_compartilhar = first.getString("link_compartilhar")
                        val link_teste = first.getString("link_teste")
                        val app_telegram = first.getString("app_telegram")
                        val app_zap = first.getString("app_zap")
                        val app_name = first.getString("app_name")
                        val app_email = first.getString("app_email")
                        val app_author = first.getString("app_author")
                        val app_contact = first.getString("app_contact")
                        val app_website = first.getString("app_website")
                        val app_description = first.getString("app_description")
                        val dev_by = first.getString("app_developed_by")
                        val app_linktv = first.getString("app_linktv")

                        // Stored as the readers take them: app_name holds the activation link (the
                        // select-player QR adds the device id), link_teste the share link (invite and
                        // share texts), link_compartilhar the app's name (the title beside the logo).
                        spHelper.saveAppInfo(
                            link_qrcode, link_deqrcode, link_teste, link_suporte, link_compartilhar,
                            app_name, app_telegram, app_zap, app_email, app_author, app_contact,
                            app_website, app_description, dev_by, app_linktv
                        )

                        // A non-empty key is handed to Verification. An empty key only sets
                        // "is_about" to false.
                        val envatoApiKey = first.getString("envato_api_key")
                        if (envatoApiKey.isNotEmpty()) {
                            verification.getVerificationID(envatoApiKey, "", "")
                        } else {
                            spHelper.getPrefsEditor().putBoolean("is_about", false).apply()
                        }

                        // String.toBoolean is true only for "true", ignoring case. So "1", "yes"
                        // or "" all give false, and the backend must send the literal text.
                        val is_rtl = first.getString("is_rtl").toBoolean()
                        val is_maintenance = first.getString("is_maintenance").toBoolean()
                        val is_screenshot = first.getString("is_screenshot").toBoolean()
                        val is_apk = first.getString("is_apk").toBoolean()
                        val is_vpn = first.getString("is_vpn").toBoolean()
                        val is_xui_dns = first.getString("is_xui_dns").toBoolean()
                        val is_xui_radio = first.getString("is_xui_radio").toBoolean()
                        val is_stream_dns = first.getString("is_stream_dns").toBoolean()
                        val is_stream_radio = first.getString("is_stream_radio").toBoolean()
                        val is_local_storage = first.getString("is_local_storage").toBoolean()
                        // Padrão false quando a chave falta
                        val is_trial_xui = if (first.has("is_trial_xui")) first.getString("is_trial_xui").toBoolean() else false

                        // Only is_trial_xui among these flags is optional. All the others are
                        // required and throw when missing.
                        spHelper.saveUiFlags(is_rtl, is_maintenance, is_screenshot, is_apk, is_vpn)
                        spHelper.saveServiceFlags(
                            is_xui_dns, is_xui_radio, is_stream_dns, is_stream_radio,
                            is_local_storage, is_trial_xui
                        )

                        // Nota do teste grátis, guardada nas prefs.
                        if (first.has("admin_trial_note")) {
                            val trialNote = first.getString("admin_trial_note")
                            spHelper.getPrefsEditor().putString("trial_note", trialNote).apply()
                        }

                        // These six required flags are read only after the UI and service flags
                        // were saved, so a missing one here leaves the earlier flags stored.
                        val is_select_xui = first.getString("is_select_xui").toBoolean()
                        val is_select_stream = first.getString("is_select_stream").toBoolean()
                        val is_select_playlist = first.getString("is_select_playlist").toBoolean()
                        val is_select_device_id = first.getString("is_select_device_id").toBoolean()
                        val is_select_single = first.getString("is_select_single").toBoolean()
                        val is_select_activation_code = first.getString("is_select_activation_code").toBoolean()

                        spHelper.saveSelectFlags(
                            is_select_xui, is_select_stream, is_select_playlist,
                            is_select_device_id, is_select_single, is_select_activation_code
                        )

                        Callback.setDebugMode(first.getString("app_update_status").toBoolean())
                        // An empty version string is skipped. Non-numeric text makes toInt throw a
                        // NumberFormatException, which aborts loadAbout with "0".
                        val nextVersionStr = first.getString("app_new_version")
                        if (nextVersionStr.isNotEmpty()) {
                            Callback.setSchemaVersion(first.getString("app_new_version").toInt())
                        }

                        // app_update_desc é lido mas não armazenado
                        first.getString("app_update_desc")

                        Callback.setUserAgent(first.getString("app_redirect_url"))

                        // Both theme values must be integer text. For example, "2" stores 2, and
                        // "dark" throws and ends the parse.
                        val is_theme = first.getString("is_theme").toInt()
                        spHelper.getPrefsEditor().putInt("is_theme", is_theme).apply()
                        val is_epg = first.getString("is_epg").toInt()
                        spHelper.getPrefsEditor().putInt("is_theme_epg", is_epg).apply()
                        val is_download = first.getString("is_download").toBoolean()
                        spHelper.getPrefsEditor().putBoolean("is_download", is_download).apply()

                        // Required key, stored as sent, including "".
                        val tmdb = first.getString("tmdb_key")
                        spHelper.getPrefsEditor().putString("tmdb_key", tmdb).apply()

                        // Vídeo de introdução do app.
                        if (first.has("intro_video_url")) {
                            // This key and the ones below are optional. A missing key leaves
                            // whatever value an earlier call stored.
                            spHelper.getPrefsEditor()
                                .putString("intro_video_url", first.getString("intro_video_url")).apply()
                        }

                        // Assistente de IA (chave e modelo opcionais).
                        if (first.has("ai_api_key")) {
                            spHelper.getPrefsEditor()
                                .putString("ai_api_key", first.getString("ai_api_key")).apply()
                        }
                        if (first.has("ai_model")) {
                            spHelper.getPrefsEditor()
                                .putString("ai_model", first.getString("ai_model")).apply()
                        }

                        // Textos da tela de Boas-Vindas.
                        if (first.has("welcome_title")) {
                            spHelper.getPrefsEditor()
                                .putString("welcome_title", first.getString("welcome_title")).apply()
                        }
                        if (first.has("welcome_subtitle")) {
                            spHelper.getPrefsEditor()
                                .putString("welcome_subtitle", first.getString("welcome_subtitle")).apply()
                        }
                        // Logo e wallpaper da tela de Boas-Vindas (URLs do backend).
                        if (first.has("welcome_logo_url")) {
                            spHelper.getPrefsEditor()
                                .putString("welcome_logo_url", first.getString("welcome_logo_url")).apply()
                        }
                        if (first.has("welcome_background_url")) {
                            spHelper.getPrefsEditor()
                                .putString("welcome_background_url", first.getString("welcome_background_url")).apply()
                        }
                        // Rota inicial da home.
                        if (first.has("default_home_route")) {
                            spHelper.getPrefsEditor()
                                .putString("default_home_route", first.getString("default_home_route")).apply()
                        }
                        // Flag da tela de boas-vindas SDUI
                        if (first.has("is_welcome_sdui")) {
                            // Stored as a boolean with the same toBoolean rule, so "1" is stored
                            // as false.
                            val isWelcomeSdui = first.getString("is_welcome_sdui").toBoolean()
                            spHelper.getPrefsEditor().putBoolean("is_welcome_sdui", isWelcomeSdui).apply()
                        }
                    }
                }

                // ads_details
                if (app.has("ads_details")) {
                    val adsDetails = app.getJSONArray("ads_details")
                    for (i in 0 until adsDetails.length()) {
                        val first = adsDetails.getJSONObject(i)
                        // Each ads entry overwrites the same Callback values, so the last entry
                        // wins.
                        Callback.setPremiumFlag(first.getString("ad_status").toBoolean())
                        Callback.setAdProvider(first.getString("ad_network"))
                        Callback.setLanguage(first.getString("banner_ad_id"))
                        Callback.setCountry(first.getString("interstital_ad_id"))
                        Callback.setTheme(first.getString("reward_ad_id"))

                        // The presence of banner_movie gates the whole group. Once it is present,
                        // the other seven keys in the group are required.
                        if (first.has("banner_movie")) {
                            Callback.setShowSubtitles(first.getString("banner_movie").toBoolean())
                            // banner_series e banner_epg são lidos mas não usados
                            val bannerSeries = first.getString("banner_series").toBoolean()
                            val bannerEpg = first.getString("banner_epg").toBoolean()
                            Callback.setAutoPlay(first.getString("interstital_ad").toBoolean())
                            Callback.setRememberPosition(first.getString("reward_ad_on_movie").toBoolean())
                            Callback.setDarkMode(first.getString("reward_ad_on_episodes").toBoolean())
                            Callback.setHardwareDecoding(first.getString("reward_ad_on_live").toBoolean())
                            Callback.setShowEpg(first.getString("reward_ad_on_single").toBoolean())
                            Callback.setCastEnabled(first.getString("reward_ad_on_local").toBoolean())
                        }

                        // For example, "3" gives setPageSize(3). An empty value is skipped, and
                        // non-numeric text throws.
                        val interstitalAdClick = first.getString("interstital_ad_click")
                        if (interstitalAdClick.isNotEmpty()) {
                            Callback.setPageSize(first.getString("interstital_ad_click").toInt())
                        }
                        val rewardMinutes = first.getString("reward_minutes")
                        if (rewardMinutes.isNotEmpty()) {
                            // Parsed with toLong, so "15" gives 15L. The value is passed on as is,
                            // with no unit conversion.
                            Callback.setCacheDurationSeconds(first.getString("reward_minutes").toLong())
                        }
                    }
                }

                // xui_dns
                saveDnsList(this@ApiRepository, app, "xui_dns", "tbl_dns_xui")

                // stream_dns
                saveDnsList(this@ApiRepository, app, "stream_dns", "tbl_dns_stream")

                // xui_dns_block
                if (app.has("xui_dns_block")) {
                    // The blocked list is reset only when the key is present. Entries get an empty
                    // title and keep just the dns_base.
                    Callback.getBlockedDnsItems().clear()
                    val blockList = app.getJSONArray("xui_dns_block")
                    for (i in 0 until blockList.length()) {
                        val o = blockList.getJSONObject(i)
                        val dnsBase = o.getString("dns_base")
                        val dnsBlock = ItemDns("", dnsBase)
                        Callback.getBlockedDnsItems().add(dnsBlock)
                    }
                }

                // popup_ads
                if (app.has("popup_ads")) {
                    // Only the last popup entry stays in Callback.
                    val popupAds = app.getJSONArray("popup_ads")
                    for (i in 0 until popupAds.length()) {
                        val o = popupAds.getJSONObject(i)
                        Callback.setAdsTitle(o.getString("ads_title"))
                        Callback.setAdsImage(o.getString("ads_image"))
                        Callback.setAdsRedirectType(o.getString("ads_redirect_type"))
                        Callback.setAdsRedirectUrl(o.getString("ads_redirect_url"))
                    }
                }

                // notification_data
                if (app.has("notification_data")) {
                    val notifs = app.getJSONArray("notification_data")
                    for (i in 0 until notifs.length()) {
                        val o = notifs.getJSONObject(i)
                        val notification = ItemNotification(
                            o.getString("id"),
                            o.getString("notification_title"),
                            o.getString("notification_msg"),
                            o.getString("notification_description"),
                            o.getString("notification_on")
                        )
                        // Appended to the history list emptied at the start of this method, so
                        // notifications from earlier calls are not carried over.
                        Callback.getHistoryItems().add(notification)
                    }
                }

                // select_data
                if (app.has("select_data")) {
                    // Cleared only when select_data is present. Otherwise the previous items stay.
                    Callback.getPendingItems().clear()
                    val selects = app.getJSONArray("select_data")
                    for (i in 0 until selects.length()) {
                        val item = selects.getJSONObject(i)
                        val id = item.getString("id")
                        val title = item.getString("title")
                        val redirectType = item.getString("redirect_type")
                        val pageData = item.getString("page_data")

                        // Optional fields fall back to the defaults shown: icon "link", color
                        // "#6366F1" and target "dashboard".
                        val iconName = if (item.has("icon_name")) item.getString("icon_name") else "link"
                        val buttonColor = if (item.has("button_color")) item.getString("button_color") else "#6366F1"
                        val targetScreen = if (item.has("target_screen")) item.getString("target_screen") else "dashboard"
                        // Campos opcionais com padrão "0"
                        val isQrcode = if (item.has("is_qrcode")) item.getString("is_qrcode") else "0"
                        val appendDeviceId = if (item.has("append_device_id")) item.getString("append_device_id") else "0"

                        val selectItem = SelectPageItem(id, title, redirectType, pageData, iconName, buttonColor, targetScreen, isQrcode, appendDeviceId)
                        Callback.getPendingItems().add(selectItem)
                    }
                }

                // dashboard_rows
                if (app.has("dashboard_rows")) {
                    // Dashboard rows go into Callback's favorite list, which is rebuilt only when
                    // the key is present. sort_order and status stay strings, with defaults "0"
                    // and "1".
                    Callback.getFavoriteItems().clear()
                    val rows = app.getJSONArray("dashboard_rows")
                    for (i in 0 until rows.length()) {
                        val obj = rows.getJSONObject(i)
                        val item = DashboardRowItem(
                            obj.optString("id", ""),
                            obj.optString("row_key", ""),
                            obj.optString("title", ""),
                            obj.optString("sort_order", "0"),
                            obj.optString("status", "1")
                        )
                        Callback.getFavoriteItems().add(item)
                    }
                }

                // Reached only if every required key above parsed. Failures inside saveDnsList are
                // swallowed there and do not block this step.
                success = "1"
            } catch (e: Exception) {
                // retorna "0"
            }
            AboutResult(success, "0", "")
        }

    /**
     * Refresh do cache L1 para live TV. Encadeia get_live_categories → get_live_streams
     * e grava via JSHelper (categorias, contagem e arquivo).
     * Retorna "1" (sucesso), "3" (resposta vazia) ou "0" (erro).
     * Executa em Dispatchers.IO.
     */
    suspend fun loadChannel(): String = withContext(Dispatchers.IO) {
        // Returns "1" when the cache was rewritten, "3" when either response was empty (leaving
        // the old cache untouched), and "0" on an exception.
        try {
            // step1: get_live_categories
            val result1 = fetchPlayerApi(this@ApiRepository, "get_live_categories")

            // Streams are requested only after a non-empty category reply, so an empty first call
            // costs only one request.
            if (result1.isNotEmpty()) {
                // step2: get_live_streams
                val result2 = fetchPlayerApi(this@ApiRepository, "get_live_streams")
                if (result2.isNotEmpty()) {
                    // The old cache is cleared only after both downloads succeed, so a failed
                    // refresh keeps the previous data.
                    jsHelper.clearLiveCache()
                    // Marks that live data must be loaded again from the new files.
                    jsHelper.prefs.edit().putBoolean("needs_populate_live", true).apply()

                    // Categories are stored as a cache value, while the much larger stream list
                    // goes to its own file below.
                    val liveCategories = ApplicationUtil.fixUnicodeEscapes(result1)
                    jsHelper.writeCacheValue("json_live_cat", liveCategories)

                    val liveStreams = ApplicationUtil.fixUnicodeEscapes(result2)
                    // Counts items by their stream_id key. The result is kept only as a
                    // preference.
                    val count = ApplicationUtil.countJsonItems(liveStreams, "stream_id")
                    // A failure to store the count is ignored so the file write still happens.
                    try {
                        jsHelper.prefs.edit().putInt("live_size_all", count).apply()
                    } catch (e: Exception) {
                        // ignora
                    }
                    // Written after the count, so the stored size and the file describe the same
                    // download.
                    jsHelper.writeFileAtomically("live.json", liveStreams)
                    // Drops the shared in-memory copy held on the JSHelper class, so nothing from
                    // before the refresh stays in memory.
                    JSHelper.liveCache = null
                    return@withContext "1"
                }
            }
            "3"
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * Refresh do cache L1 para filmes. Como loadChannel, com json_movie_cat,
     * movie_size_all e contagem por stream_id.
     */
    suspend fun loadMovies(): String = withContext(Dispatchers.IO) {
        // Same order and return codes as loadChannel, using the VOD actions and the movie cache
        // keys.
        try {
            val result1 = fetchPlayerApi(this@ApiRepository, "get_vod_categories")
            if (result1.isNotEmpty()) {
                val result2 = fetchPlayerApi(this@ApiRepository, "get_vod_streams")
                if (result2.isNotEmpty()) {
                    // Runs only when both VOD replies are non-empty.
                    jsHelper.clearMovieCache()
                    jsHelper.prefs.edit().putBoolean("needs_populate_movies", true).apply()

                    val movieCategories = ApplicationUtil.fixUnicodeEscapes(result1)
                    jsHelper.writeCacheValue("json_movie_cat", movieCategories)

                    val movieStreams = ApplicationUtil.fixUnicodeEscapes(result2)
                    val count = ApplicationUtil.countJsonItems(movieStreams, "stream_id")
                    try {
                        jsHelper.prefs.edit().putInt("movie_size_all", count).apply()
                    } catch (e: Exception) {
                        // ignora
                    }
                    // The movie list goes to movies.json, and the shared movieCache is cleared
                    // afterwards.
                    jsHelper.writeFileAtomically("movies.json", movieStreams)
                    JSHelper.movieCache = null
                    return@withContext "1"
                }
            }
            "3"
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * Refresh do cache L1 para séries. Como loadChannel, com get_series_categories
     * → get_series e contagem por series_id.
     */
    suspend fun loadSeries(): String = withContext(Dispatchers.IO) {
        // Same order and return codes as loadChannel, using the series actions.
        try {
            val result1 = fetchPlayerApi(this@ApiRepository, "get_series_categories")
            if (result1.isNotEmpty()) {
                val result2 = fetchPlayerApi(this@ApiRepository, "get_series")
                if (result2.isNotEmpty()) {
                    jsHelper.clearSeriesCache()
                    jsHelper.prefs.edit().putBoolean("needs_populate_series", true).apply()

                    val seriesCategories = ApplicationUtil.fixUnicodeEscapes(result1)
                    jsHelper.writeCacheValue("json_series_cat", seriesCategories)

                    val seriesStreams = ApplicationUtil.fixUnicodeEscapes(result2)
                    // Series entries are counted by series_id, not stream_id, because that is the
                    // key each series item carries.
                    val count = ApplicationUtil.countJsonItems(seriesStreams, "series_id")
                    try {
                        jsHelper.prefs.edit().putInt("series_size_all", count).apply()
                    } catch (e: Exception) {
                        // ignora
                    }
                    // The series list goes to series.json, and the shared seriesCache is cleared
                    // afterwards.
                    jsHelper.writeFileAtomically("series.json", seriesStreams)
                    JSHelper.seriesCache = null
                    return@withContext "1"
                }
            }
            "3"
        } catch (e: Exception) {
            "0"
        }
    }

    /** GET em player_api.php com a ação dada e as credenciais do SPHelper;
     *  retorna o corpo, ou "" em erro. Roda no dispatcher do chamador. */
    private fun fetchApiResponse(url: String): String {
        // Any failure, including a non-2xx status where HttpURLConnection.inputStream throws,
        // turns into "".
        return try {
            // Called before every request, ahead of opening the connection.
            HttpsTrustManager.install()
            // The url parameter carries the player_api action, such as "get_live_streams". It is
            // combined with the stored credentials into the GET query.
            val requestUrl = PlayerAPI.buildPlayerApiUrl(
                spHelper.buildUrlFor1("player_api.php"),
                spHelper.username,
                spHelper.password,
                url
            )
            // No timeouts are set on this connection.
            val conn = URL(requestUrl).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connect()
            val stream = conn.inputStream
            stream.use { ins ->
                BufferedReader(InputStreamReader(ins, StandardCharsets.UTF_8)).use { reader ->
                    val sb = StringBuilder()
                    // Lines are appended without separators, so line breaks are dropped. This is
                    // harmless for JSON, whose structure does not depend on them.
                    var line: String?
                    while (reader.readLine().also { line = it } != null) sb.append(line)
                    sb.toString()
                }
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * These helpers take the repository as a parameter so they can reach its private spHelper,
     * context and fetchApiResponse.
     */
    companion object {

        /** POST em player_api.php com a ação; se a resposta vier vazia, tenta via GET. */
        private fun fetchPlayerApi(repo: ApiRepository, action: String): String {
            // Uses the credentials SPHelper has stored. They must be saved before any catalog
            // refresh.
            val sp = repo.spHelper
            return try {
                // The POST goes first. Only an empty reply falls back to the GET in
                // fetchApiResponse.
                var resp = ApplicationUtil.postWithAuth(
                    sp.buildUrlFor1("player_api.php"),
                    ApplicationUtil.buildAuthBody(
                        action,
                        sp.username,
                        sp.password)
                )
                // An exception thrown by the POST skips the GET fallback and returns "" straight
                // away.
                if (resp.isEmpty()) resp = repo.fetchApiResponse(action)
                resp
            } catch (e: Exception) {
                ""
            }
        }

        /** Limpa a tabela jsonDns e insere cada entrada de data[jsonActive] via RoomDbBridge.addToDNS. */
        private fun saveDnsList(repo: ApiRepository, data: JSONObject, jsonActive: String, jsonDns: String) {
            // The application context comes from the repository and is used for every RoomDbBridge
            // call.
            val cx = repo.context
            try {
                if (data.has(jsonActive)) {
                    // The table is emptied only when the key exists. With no key, the stored DNS
                    // list is kept.
                    RoomDbBridge.removeAllDNS(cx, jsonDns)
                    // An error partway through leaves the entries inserted so far. The exception
                    // is swallowed and does not change loadAbout's result.
                    val arr = data.getJSONArray(jsonActive)
                    for (i in 0 until arr.length()) {
                        val o = arr.getJSONObject(i)
                        // Both dns_title and dns_base are required for each entry.
                        RoomDbBridge.addToDNS(cx, jsonDns, ItemDns(o.getString("dns_title"), o.getString("dns_base")))
                    }
                }
            } catch (e: Exception) { /* ignora */ }
        }
    }

}
