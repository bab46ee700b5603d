package solvotor.pro.utils.helper

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import solvotor.pro.callback.Callback
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.security.JwtHelper
import solvotor.pro.utils.security.Keys

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

import okhttp3.Request

import org.json.JSONObject

/**
 * Gerenciador central de configurações dinâmicas do aplicativo.
 *
 * Implementa o padrão Singleton via Hilt e utiliza um Hash de Configuração
 * obtido através do cabeçalho X-Config-Hash. Esta classe mapeia flags de
 * segurança, configurações de UI, informações do usuário (expiração, status)
 * e links dinâmicos, armazenando tudo em um ConfigState reativo (StateFlow).
 *
 * @property context Contexto injetado do Android.
 * @property spHelper Utilitário para armazenamento e leitura de preferências locais (SharedPreferences).
 * @property apiRepository Repositório especializado em chamadas remotas HTTP para obter o hash e sincronizar.
 */
@Singleton
class ConfigManager @Inject constructor(
    @ApplicationContext private val context: Context,
    val spHelper: SPHelper,
    private val apiRepository: ApiRepository,
) {
    // Estado mutável e privado que contém todas as configurações dinâmicas em memória.
    private val _configState = MutableStateFlow(
        if (spHelper.isConfigSynced) buildConfigState() else defaultConfigState()
    )

    // Versão imutável exposta para leitura reativa pelas ViewModels e Composables.
    val configState: StateFlow<ConfigState> = _configState.asStateFlow()

    init {
        // Apenas lê o estado de sincronização; o valor não é usado.
        spHelper.isConfigSynced
    }

    /**
     * Força a obtenção completa e atualização da configuração
     * diretamente a partir do servidor remoto, salvando o hash informado.
     *
     * @param hash Hash a ser salvo localmente.
     * @return true se as configurações foram atualizadas com sucesso.
     */
    suspend fun forceSyncConfig(hash: String): Boolean {
        // Exceptions from loadAbout are not caught here and reach the caller. From refreshConfig
        // they land in its catch, which then falls back to the stored state.
        val result = apiRepository.loadAbout()
        val isSuccess = result.success == "1"
        if (isSuccess) {
            // The hash is saved only after a successful load. After a failed sync the old hash
            // stays, so the next refreshConfig sees a mismatch and tries again.
            spHelper.prefsEditor.putString("config_hash", hash).apply()
            spHelper.prefsEditor.putBoolean("is_config_synced", true).apply()
            // apply() updates the in-memory SharedPreferences at once, so buildConfigState already
            // reads the synced flag written above.
            val newState = buildConfigState()
            _configState.update { newState }
        }
        return isSuccess
    }

    /**
     * Cria o estado padrão usado enquanto as configurações ainda não foram sincronizadas.
     */
    private fun defaultConfigState(): ConfigState {
        // The welcome title and subtitle here match the fallbacks in buildConfigState. An unsynced
        // state and a synced one without those keys show the same text.
        return ConfigState(
            isStreamSelectionEnabled = false,
            isXuiSelectionEnabled = false,
            isPlaylistSelectionEnabled = false,
            isDeviceIDSelectionEnabled = false,
            isActivationCodeEnabled = false,
            isSingleSelectionEnabled = false,
            isLocalStorageEnabled = false,
            isTrialEnabled = false,
            isMaintenanceEnabled = false,
            isApkEnabled = false,
            isVpnEnabled = false,
            isScreenshotEnabled = false,
            isRtlEnabled = false,
            telegramLink = "",
            whatsappLink = "",
            supportLink = "",
            isExpired = false,
            isStatusRevoked = false,
            isLogged = false,
            dynamicButtonTitle = "",
            dynamicButtonUrl = "",
            dynamicButtonAppendDeviceId = "0",
            welcomeTitle = "Eppi Player",
            welcomeSubtitle = "Selecione o seu método de login",
            welcomeLogoUrl = "",
            welcomeBackgroundUrl = "",
            defaultHomeRoute = "",
            isWelcomeSDUIEnabled = false
        )
    }

    /**
     * Sincronização forçada dos configs remotos e do status de login.
     * Faz chamadas de API e, se alguma tiver sucesso, reconstrói o estado a partir das preferências locais.
     */
    suspend fun forceRemoteSync(): Boolean = withContext(Dispatchers.IO) {
        // Either step succeeding is enough to rebuild the state. Both steps always run, and a
        // failure in one does not stop the other.
        var remoteActive = false

        // 1. Sincronização de configs básicas
        try {
            val result = apiRepository.loadAbout()
            if (result.success == "1") {
                // Unlike forceSyncConfig, config_hash is not stored here. A later refreshConfig
                // still compares against the previous hash.
                spHelper.prefsEditor.putBoolean("is_config_synced", true).apply()
                remoteActive = true
            }
        } catch (e: Exception) {
            android.util.Log.e("ConfigManager", "forceRemoteSync: Erro ao sincronizar configs básicas", e)
        }

        // 2. Sincronização de Login (apenas se logado localmente)
        if (spHelper.isLogged) {
            try {
                // Lê as credenciais salvas localmente
                val username = spHelper.getUsername()
                val password = spHelper.getPassword()
                // The host is the stored server base URL if non-empty, else buildUrlFor(""), else
                // "". An empty host skips the login call.
                val host = (spHelper.getServerBaseUrl().takeIf { it.isNotEmpty() } ?: spHelper.buildUrlFor("")) ?: ""

                if (username.isNotEmpty() && password.isNotEmpty() && host.isNotEmpty()) {
                    val formBody = ApplicationUtil.buildCredentialsBody(username, password)
                    val loginResult = apiRepository.loadLogin(host, formBody)
                    // Login data is saved only when user and server are both present. On any other
                    // result the stored credentials and session stay as they were.
                    if (loginResult.success == "1" && loginResult.user != null && loginResult.server != null) {
                        spHelper.saveLogin(loginResult.user, loginResult.server)
                        remoteActive = true
                    }
                }
            } catch (e: Exception) {
                android.util.Log.e("ConfigManager", "forceRemoteSync: Erro ao sincronizar status de login", e)
            }
        }

        // If neither call succeeded, the flow keeps its current value.
        if (remoteActive) {
            val newState = buildConfigState()
            _configState.update { newState }
        }

        return@withContext remoteActive
    }

    /**
     * Monta e processa o objeto ConfigState baseando-se nos dados atualizados das SharedPreferences.
     * Mapeia todas as chaves de configuração dinâmicas do servidor e do status do usuário.
     */
    private fun buildConfigState(): ConfigState {
        val prefs = spHelper.prefs
        val isExpired = spHelper.isExpired
        // The comparison ignores case, and a status of "Expired" also sets isBanned. isExpired
        // comes separately from spHelper.isExpired.
        val isBanned = spHelper.getStatus().equals("Expired", true) || spHelper.getStatus().equals("Banned", true)

        // Localiza o item suporte se existir de forma segura
        val supportMenu = Callback.getArrayListSelectPage().find { it.targetScreen?.contains("dashboard_support") == true }
        val supportTitle = supportMenu?.title ?: ""
        val supportUrl = supportMenu?.pageData ?: ""
        // "0" matches the supportIsPin default in defaultConfigState.
        val supportIsPin = supportMenu?.appendDeviceId ?: "0"

        // supportUrl comes from getSupportLink, while supportPageData takes the support menu
        // item's pageData. The two may differ.
        return ConfigState(
            isStreamSelectionEnabled = spHelper.getBooleanFlag("select_stream") == true,
            isXuiSelectionEnabled = spHelper.getBooleanFlag("select_xui") == true,
            isPlaylistSelectionEnabled = spHelper.getBooleanFlag("select_playlist") == true,
            isDeviceIDSelectionEnabled = spHelper.getBooleanFlag("select_device_id") == true,
            isActivationCodeEnabled = spHelper.getBooleanFlag("select_activation_code") == true,
            isSingleSelectionEnabled = spHelper.getBooleanFlag("select_single") == true,
            isLocalStorageEnabled = spHelper.getBooleanFlag("is_local_storage") == true,
            isTrialEnabled = spHelper.getBooleanFlag("is_trial") == true,
            isMaintenanceEnabled = prefs.getBoolean("is_maintenance", false) == true,
            isApkEnabled = prefs.getBoolean("is_apk", false) == true,
            isVpnEnabled = prefs.getBoolean("is_vpn", false) == true,
            isScreenshotEnabled = prefs.getBoolean("is_screenshot", false) == true,
            isRtlEnabled = prefs.getBoolean("is_rtl", false) == true,
            telegramLink = prefs.getString("app_telegram", "") ?: "",
            whatsappLink = spHelper.getAppZap() ?: "",
            supportLink = spHelper.getSupportLink() ?: "",
            isExpired = isExpired,
            isStatusRevoked = isBanned,
            isLogged = spHelper.isLogged,
            dynamicButtonTitle = supportTitle,
            dynamicButtonUrl = supportUrl,
            dynamicButtonAppendDeviceId = supportIsPin,
            welcomeTitle = prefs.getString("welcome_title", "Eppi Player") ?: "Eppi Player",
            welcomeSubtitle = prefs.getString("welcome_subtitle", "Selecione o seu método de login") ?: "Selecione o seu método de login",
            welcomeLogoUrl = prefs.getString("welcome_logo_url", "") ?: "",
            welcomeBackgroundUrl = prefs.getString("welcome_background_url", "") ?: "",
            defaultHomeRoute = prefs.getString("default_home_route", "") ?: "",
            isWelcomeSDUIEnabled = spHelper.isWelcomeShown
        )
    }

    /**
     * Efetua a sincronização remota da configuração caso o hash remoto tenha mudado.
     *
     * @return true se houve atualização ou se já estava sincronizado, e false em caso de falha.
     */
    suspend fun refreshConfig(): Boolean = withContext(Dispatchers.IO) {
        try {
            val client = ApplicationUtil.getHttpClient()
            val payload = JSONObject().apply {
                put("helper_name", "app_details")
                put("application_id", context.packageName)
            }
            val token = JwtHelper.createJwt(payload, Keys.getJwtSecret())
            val url = "https://config.example/api?check_config_hash=1"

            val hashRequest = Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer $token")
                .get()
                .build()

            // execute() blocks, which is why this runs on Dispatchers.IO. use closes the response
            // on every path, including the early returns.
            client.newCall(hashRequest).execute().use { response ->
                if (response.isSuccessful) {
                    val remoteHash = response.header("X-Config-Hash") ?: ""
                    val localHash = spHelper.prefs.getString("config_hash", "") ?: ""
                    val isSynced = spHelper.isConfigSynced
                    // An empty or missing X-Config-Hash header counts as a change. The empty hash
                    // is then saved, so every later check with an empty header syncs again.
                    if (remoteHash.isEmpty() || remoteHash != localHash || !isSynced) {
                        return@withContext forceSyncConfig(remoteHash)
                    } else {
                        // Como a configuração não mudou (hash idêntico), atualiza o StateFlow
                        // com o estado já salvo nas SharedPreferences.
                        val newState = buildConfigState()
                        _configState.update { newState }
                        // An unchanged hash counts as success, and the state is rebuilt from
                        // preferences without a new load.
                        return@withContext true
                    }
                }
            }
        } catch (_: Exception) {
            // Falha na requisição ou no processamento da resposta.
        }
        // Em caso de falha, usa o estado salvo ou o padrão.
        _configState.update {
            // A non-successful HTTP response reaches this point as well as an exception. A failed
            // check never downgrades a previously synced state to the defaults.
            if (!spHelper.isConfigSynced) defaultConfigState() else buildConfigState()
        }
        return@withContext false
    }
}
