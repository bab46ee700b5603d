/*
 * Startup screen that keeps the user waiting until the app decides where to go next. onCreate
 * saves the deep-link URI, posts a 3000 ms timeout task, sets window and orientation options,
 * creates the helpers and shows the Compose content. Once launcherConfig is set,
 * navigateAfterConfig runs through checkForUpdates, the update callbacks or a refused update
 * result. It opens a blocking message screen when a check fails, or starts the screen chosen by
 * loginType. The navigation helpers cancel the timeout and set navigated before leaving. Status
 * text and progress are Compose state that setters update as startup moves on.
 */
package solvotor.pro.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.AndroidEntryPoint
import solvotor.pro.R
import solvotor.pro.callback.Callback
import solvotor.pro.essenciais.VerificationListener
import solvotor.pro.essenciais.theme.ThemeEngine
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.item.SelectPageItem
import solvotor.pro.utils.DynamicUIHelper
import solvotor.pro.utils.GooglePlayUpdateManager
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.NotificationUsageExamples
import solvotor.pro.utils.helper.ConfigManager
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.legacy.DataListener
import solvotor.pro.utils.legacy.LoadData
import solvotor.pro.viewmodel.LauncherConfigState
import solvotor.pro.viewmodel.LauncherViewModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog
import unnamed.GooglePlayUpdateListener
import unnamed.LauncherDialogClickListener
import unnamed.LauncherStartupTask
import unnamed.UiLambdaDispatcher

@AndroidEntryPoint
class LauncherActivity : Hilt_LauncherActivity(), VerificationListener, GooglePlayUpdateManager.UpdateCheckListener {

    /**
     * Created in onCreate, so it must not be used before then.
     */
    internal lateinit var helper: Helper
    internal lateinit var spHelper: SPHelper
    internal var player: ExoPlayer? = null
    internal lateinit var notificationHelper: NotificationUsageExamples
    /**
     * Registered in onCreate because result launchers must be registered before the activity
     * reaches STARTED; its result lambda is empty.
     */
    internal lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * While this is null, checkForUpdates goes straight to navigateAfterConfig; a refused update
     * sets its canUpdate to false.
     */
    internal var updateManager: GooglePlayUpdateManager? = null

    internal val viewModel: LauncherViewModel by viewModels()
    /**
     * navigateAfterConfig does nothing while this is null, and onNewIntent routes deep links only
     * when it is set.
     */
    internal var launcherConfig: LauncherConfigState.Success? = null
    internal var restartPending = false
    @javax.inject.Inject lateinit var configManager: ConfigManager

    /**
     * Bound to the main looper, so the posted timeout task runs on the UI thread.
     */
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Comes from the launching intent and is replaced on each new intent; the offline branch of
     * startDataLoad routes it.
     */
    internal var pendingUri: Uri? = null
    /**
     * Set to true together with cancelling the timeout, whenever startup leaves this screen or
     * hands over to a route.
     */
    internal var navigated = false
    /**
     * Posted with a 3000 ms delay in onCreate; removed by the navigation helpers, by the offline
     * branch and in onDestroy.
     */
    internal val timeoutRunnable = LauncherStartupTask(this, 2)

    /**
     * Compose state; the setters below write these values, so a composable that reads them
     * redraws.
     */
    internal val loadingState = mutableStateOf(true)
    internal val statusText = mutableStateOf("Iniciando...")
    internal val progressState = mutableStateOf(0f)

    companion object {
        // Read (and unused) by the dialog and permission callbacks.
        const val STABILITY = 0
        const val DEFAULT_FLAG = 0
        const val DEFAULT_RESULT = 0

        // The route is lowercased with Locale.ROOT and trimmed before the match, so " Login_Code "
        // becomes "login_code" and matches, while "home" does not.
        internal fun isLoginRoute(route: String): Boolean {
            val lowerRoute = route.lowercase(Locale.ROOT).trim()
            return lowerRoute == "action_login_xtream" ||
                    lowerRoute == "login_xtream" ||
                    lowerRoute == "action_login_code" ||
                    lowerRoute == "login_code" ||
                    lowerRoute == "action_login_device" ||
                    lowerRoute == "login_device" ||
                    lowerRoute == "action_login_single_stream" ||
                    lowerRoute == "route_add_playlist" ||
                    lowerRoute == "route_add_single_url" ||
                    lowerRoute == "route_users"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved before anything else so a later offline start can still route the link.
        pendingUri = intent?.data

        // The timeout is posted first, so a startup that stalls later in setup still reaches it.
        handler.postDelayed(timeoutRunnable, 3000)

        enableEdgeToEdge()

        // TV devices are locked to landscape, and other devices follow the sensor and user
        // setting.
        if (DeviceUtils.isTv(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)
        IfSupported.applyEdgeToEdge(this)
        IfSupported.keepScreenOn(this)

        // Allow disk reads while the helpers are created, then restore the previous policy
        StrictMode.allowThreadDiskReads().let { policy ->
            try {
                helper = Helper(this)
                spHelper = SPHelper(this)
            } finally {
                StrictMode.setThreadPolicy(policy)
            }
        }

        notificationHelper = NotificationUsageExamples(this)
        // The result lambda is empty, so the outcome of a permission request is ignored here.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(), { }
        )

        setContent { LauncherContent(this) }
    }

    /**
     * Runs the startup checks in a fixed order: schema, maintenance, developer mode, VPN. Each
     * check that fails opens a message screen and stops. It then dispatches on loginType. It
     * returns silently while launcherConfig is null.
     */
    internal fun navigateAfterConfig() {
        val config = launcherConfig ?: return

        // Force dark mode
        if (config.isTheme == 0) {
            ThemeEngine(this).prefs.edit { putBoolean("is_dark", true) }
            // The same isTheme == 0 case also stores is_about as true in the SPHelper prefs.
            spHelper.prefsEditor.putBoolean("is_about", true).apply()
        }

        // Applies only in debug mode, and only when the schema version is not 3.
        if (Callback.debugMode && Callback.schemaVersion != 3) {
            openMessageDialog("upgrade")
            return
        }

        if (config.isMaintenance) {
            openMessageDialog("maintenance")
            return
        }
        // Developer options are checked only for APK builds on API 31 (S) or later; a
        // SecurityException while reading the setting counts as off.
        val isDeveloperMode =
            if (config.isApk && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                try {
                    android.provider.Settings.Global.getInt(
                        contentResolver,
                        android.provider.Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
                    ) == 1
                } catch (_: SecurityException) {
                    false
                }
            } else {
                false
            }
        if (isDeveloperMode) {
            openMessageDialog("developer")
            return
        }
        // Only the active network is checked; a VPN on another network, or no active network, lets
        // startup go on.
        if (config.isVpn) {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as android.net.ConnectivityManager?
            if (cm != null) {
                val network = cm.activeNetwork
                if (network != null) {
                    val caps = cm.getNetworkCapabilities(network)
                    val vpnConnected = caps != null && caps.hasTransport(
                        android.net.NetworkCapabilities.TRANSPORT_VPN
                    )
                    if (vpnConnected) {
                        openMessageDialog("vpn")
                        return
                    }
                }
            }
        }

        val cfg = launcherConfig ?: return
        when {
            cfg.loginType == "single_stream" ->
                startActivityAndFinish(SingleStreamActivity::class.java, null)

            cfg.loginType == "videos" ->
                startActivityAndFinish(LocalStorageActivity::class.java, null)

            cfg.loginType == "playlist" ->
                startActivityAndFinish(PlaylistActivity::class.java, null)

            // Auto-login needs a config that is not a first run, has auto-login on, and has a
            // non-empty user name and password. Offline, the data load runs without checking the
            // credentials; online, a coroutine checks them.
            cfg.loginType == "one_ui" || cfg.loginType == "stream" -> {
                val cfgNow = launcherConfig ?: return
                val username = cfgNow.userName
                val password = cfgNow.password
                if (!cfgNow.isFirst && cfgNow.isAutoLogin && username.isNotEmpty() && password.isNotEmpty()
                ) {
                    setStatusText("Verificando credenciais...")
                    setProgress(0.4f)
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        startDataLoad()
                    } else {
                        lifecycleScope.launch {
                            handleStreamLoginCoroutine(username, password, cfgNow)
                        }
                    }
                } else {
                    // Without auto-login, the stored logged-in flag is cleared before going home.
                    spHelper.prefsEditor.putBoolean("islogged", false).apply()
                    navigateToHome()
                }
            }

            else -> navigateToHome()
        }
    }

    /**
     * Loads the startup data when online. Offline, it ends startup: it cancels the timeout and
     * tries the saved deep link.
     */
    internal fun startDataLoad() {
        // Nothing to do once the activity is going away
        if (isFinishing || isDestroyed) return

        if (!NetworkUtils.isNetworkAvailable(this)) {
            handler.removeCallbacks(timeoutRunnable)
            navigated = true
            // Offline: try the pending deep link, otherwise report the failure
            val handled = pendingUri?.let { handleDeepLink(it) } == true
            if (!handled) {
                onLoadFailed()
            }
            return
        }

        LoadData(this, object : LauncherDataCallback {
            override val activity = this@LauncherActivity

            override fun onStart() {
            }

            override fun onEnd(success: Boolean) {
            }

            override fun onFailed(message: String) {
            }

            override fun onEnd2(success: Boolean, success2: Boolean, message: String) {
            }
        }).execute()
    }

    /**
     * There are two URI shapes. With scheme "solvotor", type and id come from query parameters,
     * e.g. ?type=movie&id=42. With any other scheme, the first two path segments are type then id,
     * e.g. /movie/42. The result is true once a route coroutine is launched, not when routing
     * finishes. Any exception yields false.
     */
    internal fun handleDeepLink(uri: Uri): Boolean {
        return try {
            val id: String?
            val type: String?
            if (uri.scheme == "solvotor") {
                id = uri.getQueryParameter("id")
                type = uri.getQueryParameter("type")
            } else {
                val pathSegments = uri.pathSegments
                if (pathSegments.size >= 2) {
                    type = pathSegments[0]
                    id = pathSegments[1]
                } else {
                    id = null
                    type = null
                }
            }
            // Empty query or path values are rejected the same as missing ones, e.g.
            // ?type=movie&id= gives false.
            if (id.isNullOrEmpty() || type.isNullOrEmpty()) return false
            when (type) {
                "channel" -> {
                    // Channel ids must parse as Int, so /channel/abc returns false; movie and
                    // series ids are passed on as strings.
                    val streamId = id.toIntOrNull() ?: return false
                    // Routing runs on the IO dispatcher.
                    lifecycleScope.launch(Dispatchers.IO) {
                        routeChannelDeepLink(this@LauncherActivity, streamId)
                    }
                    true
                }

                "movie" -> {
                    lifecycleScope.launch(Dispatchers.IO) {
                        routeMovieDeepLink(this@LauncherActivity, id)
                    }
                    true
                }

                "series" -> {
                    lifecycleScope.launch(Dispatchers.IO) {
                        routeSeriesDeepLink(this@LauncherActivity, id)
                    }
                    true
                }

                else -> false
            }
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Devices whose manufacturer or brand contains "Amazon" count as lacking the Play Store.
     * Otherwise both the Play Store and Play services packages must be installed, or
     * NameNotFoundException gives false.
     */
    private fun isPlayStoreAvailable(): Boolean {
        if (android.os.Build.MANUFACTURER.contains("Amazon") || android.os.Build.BRAND.contains("Amazon")) return false
        return try {
            packageManager.getPackageInfo("com.android.vending", 0)
            packageManager.getPackageInfo("com.google.android.gms", 0)
            true
        } catch (_: android.content.pm.PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Without an update manager or the Play Store, startup skips the update check and goes on at
     * once. Otherwise the success or failure listener continues the flow.
     */
    fun checkForUpdates() {
        if (updateManager == null || !isPlayStoreAvailable()) {
            navigateAfterConfig()
            return
        }
        updateManager?.let { manager ->
            manager.appUpdateManager.appUpdateInfo
                .addOnSuccessListener(GooglePlayUpdateListener(manager, 1))
                .addOnFailureListener(GooglePlayUpdateListener(manager, 2))
        }
    }

    /**
     * On each resume with the Play Store present, the update info is queried again while the
     * manager still reports canUpdate.
     */
    override fun onResume() {
        super.onResume()
        if (isPlayStoreAvailable()) {
            val manager = updateManager
            if (manager != null && manager.canUpdate) {
                manager.appUpdateManager.appUpdateInfo
                    .addOnSuccessListener(GooglePlayUpdateListener(manager, 0))
            }
        }
    }

    fun onLoadFailed() {
        // The task is run through runOnUiThread, so callers on IO coroutines, such as the
        // deep-link routes, can report a failure.
        runOnUiThread(LauncherStartupTask(this, 0))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result other than RESULT_OK for request 1001 is handled: updates are turned off
        // for this manager and startup goes on. An OK result does nothing here.
        if (requestCode == 1001) {
            if (resultCode != RESULT_OK) {
                updateManager?.canUpdate = false
                navigateAfterConfig()
            }
        }
    }

    fun openMessageDialog(message: String) {
        handler.removeCallbacks(timeoutRunnable)
        // Cancels the timeout and marks navigation done before leaving.
        navigated = true
        val bundle = Bundle()
        // The message, e.g. "vpn" or "maintenance", reaches DialogActivity under the key_type
        // string.
        bundle.putString(getString(R.string.key_type), message)
        startActivityAndFinish(DialogActivity::class.java, bundle)
    }

    // ── Navigation helpers ────────────────────────────────────────────────

    fun navigateToHome() {
        // The saved default home route is used only when it is a login route. If the redirect
        // fails or throws, the code falls back to the welcome or player-selection screen.
        handler.removeCallbacks(timeoutRunnable)
        navigated = true

        // A missing or null preference becomes an empty string, which skips the redirect.
        val defaultHomeRoute = spHelper.prefs.getString("default_home_route", "") ?: ""
        if (defaultHomeRoute.isNotEmpty() && isLoginRoute(defaultHomeRoute)) {
            val defaultItem = SelectPageItem(
                id = "default_home",
                title = "Default Home",
                redirectType = defaultHomeRoute,
                pageData = defaultHomeRoute,
                iconName = "link",
                buttonColor = "#6366F1",
                targetScreen = "dashboard",
                isQrcode = "0",
                appendDeviceId = "0",
            )
            val redirected = try {
                DynamicUIHelper.handleRedirect(
                    context = this,
                    item = defaultItem,
                    onShowQrCode = UiLambdaDispatcher(21) as (String) -> Unit,
                )
            } catch (_: Exception) {
                false
            }
            // When the redirect has started its own screen, the launcher only closes itself.
            if (redirected) {
                finish()
                return
            }
        }

        // The isWelcomeShown flag picks WelcomeSelectionActivity; otherwise SelectPlayerActivity
        // opens.
        if (spHelper.isWelcomeShown) {
            startActivityAndFinish(WelcomeSelectionActivity::class.java, null)
        } else {
            startActivityAndFinish(SelectPlayerActivity::class.java, null)
        }
    }

    private fun startActivityAndFinish(cls: Class<*>, extras: Bundle?) {
        handler.removeCallbacks(timeoutRunnable)
        navigated = true
        val intent = Intent(this, cls).apply {
            // Only CLEAR_TOP is set, so an existing instance of the target in this task is brought
            // forward with the screens above it removed.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            extras?.let { putExtras(it) }
        }
        startActivity(intent)
        finish()
    }

    private fun releasePlayer() {
        try {
            // Errors from release are printed; player is set to null in finally even when release
            // throws.
            player?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            player = null
        }
    }

    override fun onDestroy() {
        // The timeout is removed before teardown so it cannot run after the activity is destroyed.
        handler.removeCallbacks(timeoutRunnable)
        releasePlayer()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back closes the launcher right away during startup, on the key-down event.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val uri = intent.data
        // The new URI is always saved. It is routed at once only when a config is loaded, the user
        // is logged in, it is not a first run and auto-login is on.
        pendingUri = uri

        val cfg = launcherConfig
        if (cfg != null && cfg.isLogged && !cfg.isFirst && cfg.isAutoLogin && uri != null) {
            handleDeepLink(uri)
        }
    }

    // ── UI helpers ────────────────────────────────────────────────────────

    fun setLoading(load: Boolean) {
        loadingState.value = load
    }

    fun setStatusText(text: String) {
        statusText.value = text
    }

    fun setProgress(progress: Float) {
        progressState.value = progress
    }

    /** Blocking error dialog of the start: Ok closes the app; for invalid_r, Remove re-checks. */
    fun showLoadErrorDialog(title: String, body: String) {
        val context = this
        val timeout = LauncherActivity.DEFAULT_RESULT

        // The dialog cannot be cancelled, so only its buttons close it.
        val dialog = AlertDialog.Builder(context, 2132017970)
            .setTitle(title)
            .setMessage(body)
            .setCancelable(false)
            .setPositiveButton(
                context.getString(R.string.Ok),
                LauncherDialogClickListener(context, 0)
            )

        // The match is on the shown title text, so the Remove button appears only when the title
        // is the exact invalid_r string.
        if (title == context.getString(R.string.invalid_r)) {
            dialog.setNegativeButton(
                context.getString(R.string.Remove),
                LauncherDialogClickListener(context, 1)
            )
        }

        val toShow = dialog.create()
        toShow.show()
    }

    // Update check finished or could not start: startup goes on to the gates.
    override fun onLauncherReady() = navigateAfterConfig()

    override fun onUpdateCheckComplete() = navigateAfterConfig()

}
