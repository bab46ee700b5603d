/*
 * Refreshes the remote config and decides whether launch can go on. A fresh or previously synced
 * config, or else an existing config with about details, advances the status text and progress and
 * then plays splash audio or checks for updates; anything else shows a load error dialog.
 */
package solvotor.pro.activity

import solvotor.pro.viewmodel.LauncherConfigState
import solvotor.pro.work.ConfigRefreshWorker

suspend fun LauncherActivity.loadAboutDataCoroutine(isSuccess: LauncherConfigState.Success?) {
    setLoading(true)
    val success = configManager.refreshConfig()
    setLoading(false)

    // The activity may have finished during the suspended refresh, so no UI work follows in that
    // case.
    if (isFinishing || isDestroyed) return

    if (success || configManager.spHelper.isConfigSynced) {
        // Dados carregados ou já sincronizados
        if (spHelper.isExpired || spHelper.status.equals("Expired", ignoreCase = true) || spHelper.status.equals("Banned", ignoreCase = true)) {
            // An expired or banned status, matched case-insensitively, schedules a background
            // refresh, and the launch flow continues anyway.
            ConfigRefreshWorker.schedule(this)
        }
        
        // Indo direto pra validação e entrada.
        setLoading(true)
        setStatusText("Validando licença do dispositivo...")
        setProgress(0.2f)
        setLoading(false)
        setStatusText("Conexão de licença estabelecida...")
        setProgress(0.3f)
        
        // Player starts if available, else direct update check
        if (launcherConfig?.isSplashAudio == true) {
            // play() returns Unit, so checkForUpdates runs here only when player is null.
            player?.play() ?: checkForUpdates()
        } else {
            checkForUpdates()
        }
        return
    }

    // Falha ao carregar: segue com a config atual se permitido
    if (isSuccess != null && isSuccess.isAboutDetails) {
        setLoading(true)
        setStatusText("Validando licença do dispositivo...")
        setProgress(0.2f)
        setLoading(false)
        setStatusText("Conexão de licença estabelecida...")
        setProgress(0.3f)
        
        if (launcherConfig?.isSplashAudio == true) {
            player?.play() ?: checkForUpdates()
        } else {
            checkForUpdates()
        }
        return
    }
    
    // Sem config utilizável: avisar o usuário
    val message = getString(2131951888)
    val title = getString(2131951889)
    if (!isFinishing && !isDestroyed) {
        runOnUiThread { showLoadErrorDialog(title, message) }
    }
}
