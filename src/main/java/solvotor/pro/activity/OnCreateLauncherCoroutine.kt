/*
 * Starts the launcher from a loaded config. It stores the config, may hand a pending deep link off
 * and stop, creates the update manager, optionally prepares splash audio, and then picks online
 * loading, offline continuation or an error dialog. It ends by requesting notification permission
 * on non-TV devices from Android 13 and posting a startup task after 500 ms.
 */
package solvotor.pro.activity

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import solvotor.pro.R
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.utils.GooglePlayUpdateManager
import solvotor.pro.viewmodel.LauncherConfigState
import kotlinx.coroutines.launch
import unnamed.LauncherStartupTask

suspend fun LauncherActivity.onCreateLauncherCoroutine(success: LauncherConfigState.Success) {
    // Guard: evitar re-entrada
    if (restartPending) return
    // Set before any work so a second call returns at once; nothing in this function resets it.
    restartPending = true

    // Salvar config
    launcherConfig = success

    // Processar deep link pendente ANTES de mostrar qualquer conteúdo
    val pending = pendingUri
    // Deep links are handled only for a logged-in, non-first-run config with auto-login enabled.
    if (pending != null && success.isLogged && !success.isFirst && success.isAutoLogin) {
        val segments = pending.pathSegments
        val isEppiScheme = pending.scheme == "solvotor"
        // A "solvotor" scheme or any link with at least two path segments qualifies, so an https
        // link with path /a/b is tried.
        val isUniversalLink = segments.size >= 2

        if (isEppiScheme || isUniversalLink) {
            val handled = handleDeepLink(pending)
            if (handled) {
                // Deep link processado: cancela timeout
                handler.removeCallbacks(timeoutRunnable)
                // Returning here skips the update manager, audio, config loading, the permission
                // request and the startup task.
                return
            }
        }
    }

    // Inicializar OBRIGATORIAMENTE o atualizador de versões do Google Play
    updateManager = GooglePlayUpdateManager(this, this)

    if (success.isSplashAudio) {
        // Preparar player de áudio
        player = ExoPlayer.Builder(this).build()
        val dataSourceFactory = DefaultDataSource.Factory(
            this,
            DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(this, "EPPIPROPLAYER"))
        )
        // The URI points at the bundled raw audio through the app_res_prefix string followed by
        // the package name.
        val uri = Uri.parse("${getString(R.string.app_res_prefix)}$packageName/${R.raw.msg}")
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
        player?.apply {
            setMediaSource(mediaSource)
            prepare()
            // The audio is prepared but not started; playback begins only where player?.play() is
            // called later.
            playWhenReady = false
            addListener(LauncherActivityPrepareAudioListener(this@onCreateLauncherCoroutine))
        }
    }

    // ── Conteúdo principal ─────────────────────────────────
    val currentConfig = launcherConfig
    if (NetworkUtils.isNetworkAvailable(this)) {
        setStatusText("Carregando configurações...")
        setProgress(0.1f)
        // This launches a separate coroutine, so the permission request and the startup task below
        // run without waiting for the refresh.
        lifecycleScope.launch { loadAboutDataCoroutine(currentConfig) }
    } else if (currentConfig != null && currentConfig.isAboutDetails) {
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
    } else {
        val message = getString(R.string.check_internet_connectition)
        val title = getString(R.string.no_internet)
        if (!isFinishing && !isDestroyed) {
            runOnUiThread { showLoadErrorDialog(title, message) }
        }
    }

    // Notification runtime permission handling
    if (!DeviceUtils.isTvDevice(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    // Delayed startup task
    Handler(Looper.getMainLooper()).postDelayed(LauncherStartupTask(this, 1), 500L)
}
