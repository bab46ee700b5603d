/*
 * Hosts a single web page inside a Compose screen and lets that page sign the user in or speak
 * text through a JavaScript bridge named "Android". onCreate checks connectivity, records the
 * origin of the starting URL, then builds a header of focus-aware buttons above a WebView whose
 * progress callbacks drive a loading bar. MyWebViewClient keeps currentPageUrl in step with
 * navigation, and every WebAppInterface method except speak compares that URL's origin with the
 * starting one before acting. Login either hands a code to SignInCodeActivity or runs
 * performDirectLogin, which stores the session in preferences and opens the main screen. onDestroy
 * releases the speech engine and the WebView.
 */
package solvotor.pro.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ThemeBackground
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.utils.helper.RoomDbBridge
import solvotor.pro.essenciais.material.ProgressDialog
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemUsersDB
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.LocalNotificationManager
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.DbHelperBridge
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import kotlinx.coroutines.launch

/**
 * The activity owns the speech engine and the WebView, and WebAppInterface reaches back into it
 * for the origin check, the speech fields and performDirectLogin.
 */
class WebActivityTeste : AppCompatActivity() {

    /**
     * Set only by the TextToSpeech init callback, so it stays false until the engine reports
     * SUCCESS, and stays false for good on any other status.
     */
    @JvmField var ttsReady = false

    /**
     * Makes showOfflineAndRetry run once, so repeated offline errors and blocked navigations do
     * not stack toasts or schedule several finish calls.
     */
    private var offlineToastShown = false

    /**
     * Assigned in the AndroidView factory and cleared in onDestroy, so it is null before the page
     * is composed, in the offline path and after destruction; each caller uses ?. for that reason.
     */
    private var webView: WebView? = null

    @JvmField var tts: TextToSpeech? = null

    /**
     * Origin of the starting web_url, fixed once in onCreate. When the extra is missing or has no
     * scheme or host it stays null, and every origin-checked bridge call is then refused.
     */
    private var bridgeOrigin: String? = null

    /**
     * Volatile because WebView client callbacks write it on the UI thread while JavaScript bridge
     * methods read it on the WebView's own background thread.
     */
    @Volatile
    private var currentPageUrl: String? = null

    private fun originOf(url: String?): String? {
        val uri = url?.let { Uri.parse(it) } ?: return null
        val scheme = uri.scheme?.lowercase() ?: return null
        val host = uri.host?.lowercase() ?: return null
        return "$scheme://$host:${uri.port}"
    }

    /**
     * Allows a bridge call only when the page now loaded has the same origin as the starting URL.
     * It returns false if either origin is null, so a redirect to another host disables the bridge
     * until navigation comes back.
     */
    private fun isBridgeOriginAllowed(): Boolean {
        val expected = bridgeOrigin ?: return false
        return originOf(currentPageUrl) == expected
    }

    /**
     * Wraps the base context with the saved locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    /**
     * Circular clickable surface for the header. It tracks its own focus so the icon passed in can
     * change tint, and it takes the cyan container and thicker border styling when focused for
     * D-pad navigation.
     */
    @Composable
    fun HeaderIconButton(
        onClick: () -> Unit,
        modifier: Modifier,
        content: @Composable BoxScope.(isFocused: Boolean) -> Unit,
    ) {
        // Kept per button instance through remember, and updated by onFocusChanged on the
        // surface's modifier.
        var isFocused by remember { mutableStateOf(false) }

        TvTouchSurface(
            onClick = onClick,
            modifier = modifier.onFocusChanged { isFocused = it.isFocused },
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color.White.copy(alpha = 0.1f),
                focusedContainerColor = Color(0xFF00E5FF).copy(alpha = 0.2f)
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.1f))),
                focusedBorder = Border(BorderStroke(2.dp, Color(0xFF00E5FF)))
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
            shape = ClickableSurfaceDefaults.shape(shape = CircleShape)
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                content(isFocused)
            }
        }
    }

    /**
     * The name says retry, but the body shows a long toast and closes the activity three seconds
     * later; it does not reload anything.
     */
    private fun showOfflineAndRetry() {
        if (offlineToastShown) return
        offlineToastShown = true
        Toast.makeText(this, R.string.err_offline_cached, Toast.LENGTH_LONG).show()

        // Posted on the main looper so finish runs on the UI thread, even when the caller is a
        // WebView callback.
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 3000)
    }

    /**
     * Counts the device as online only when the active network both claims internet capability and
     * runs over Wi-Fi, cellular or Ethernet. Other transports, such as VPN-only or Bluetooth,
     * count as offline.
     */
    private fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }

    /**
     * Sets orientation and window policy first so they apply even in the offline path. The rest of
     * the setup, including speech, the bridge origin and the Compose content, runs only after the
     * connectivity check passes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Definir orientação conforme tipo de dispositivo (TV ou celular)
        requestedOrientation = if (DeviceUtils.isTvDevice(this)) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        enableEdgeToEdge()
        IfSupported.setupWindow(this)
        IfSupported.applyScreenPolicy(this)
        IfSupported.applyStatusBar(this)
        IfSupported.applyScreenFlags(this)

        // Without a connection nothing else is initialised
        if (!isNetworkAvailable()) {
            // Returning here leaves tts and webView null and no content set. The screen stays
            // empty until the delayed finish, and onDestroy copes because it null-checks both
            // fields.
            showOfflineAndRetry()
            return
        }

        // Engine start-up is asynchronous, so speak calls made before the callback fires are
        // dropped by the ttsReady check.
        tts = TextToSpeech(this) { status -> ttsReady = status == TextToSpeech.SUCCESS }

        val webUrl: String? = intent.getStringExtra("web_url")
        // Taken from the intent rather than from later navigation, so the bridge trusts only the
        // site that was asked to load.
        bridgeOrigin = originOf(webUrl)
        // When the caller passes no page_title, the header falls back to the privacy-policy title
        // string.
        val pageTitle: String = intent.getStringExtra("page_title") ?: getString(R.string.title_privacypolicy)

        setContent {
            AppTheme(darkTheme = false) {
                val context = LocalContext.current
                val isTv = remember { DeviceUtils.isTvDevice(context) }
                // remember keeps the theme lookup from re-running on each recomposition. A result
                // of 0 picks the plain dark fill below.
                val backgroundImage = remember { ThemeHelper.getBackgroundImage(this@WebActivityTeste) }

                // Estado de progresso e carregamento da página web
                var progress by remember { mutableStateOf(0f) }
                // Starts true so the bar shows before the first progress callback, then turns
                // false once progress reaches 100.
                var isLoading by remember { mutableStateOf(true) }

                Box(modifier = Modifier.fillMaxSize()) {

                    // 0 means no background image for the current theme
                    if (backgroundImage != 0) {
                        ThemeBackground(backgroundImage, Modifier.fillMaxSize())
                    } else {
                        Box(modifier = Modifier.fillMaxSize().background(Color(0xFF03091E)))
                    }

                    // Semi-transparent black scrim over either background, so the header stays
                    // readable on a busy theme image.
                    Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.65f)))

                    Column(
                        modifier = Modifier.fillMaxSize().padding(
                            start = if (isTv) 32.dp else 16.dp,
                            top = 16.dp,
                            end = if (isTv) 32.dp else 16.dp,
                            bottom = 16.dp
                        )
                    ) {

                        Row(
                            modifier = Modifier.fillMaxWidth().height(56.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // On phones a back arrow sits at the start of the header; on TV it is
                            // left out, and closing is done through the Close button or the
                            // remote's Back key.
                            if (!isTv) {
                                HeaderIconButton(
                                    onClick = { finish() },
                                    modifier = Modifier.size(40.dp)
                                ) { isFocused ->
                                    Icon(
                                        imageVector = Icons.Filled.ArrowBack,
                                        contentDescription = null,
                                        tint = if (isFocused) Color(0xFF00E5FF) else Color.White,
                                        modifier = Modifier.size(24.dp)
                                    )
                                }
                                Spacer(Modifier.width(12.dp))
                            }

                            Image(
                                painter = painterResource(2131231135),
                                contentDescription = "Web",
                                modifier = Modifier.size(30.dp)
                            )

                            Spacer(Modifier.width(12.dp))

                            Text(
                                text = pageTitle,
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium
                            )

                            // Weighted spacer that pushes the navigation buttons to the far end of
                            // the row.
                            Spacer(Modifier.weight(1f))

                            // Steps back only through the WebView's history. On the first page it
                            // does nothing, unlike the Back key, which closes the activity.
                            HeaderIconButton(
                                onClick = { webView?.let { if (it.canGoBack()) it.goBack() } },
                                modifier = Modifier.size(40.dp)
                            ) { isFocused ->
                                Icon(
                                    imageVector = Icons.Filled.KeyboardArrowLeft,
                                    contentDescription = null,
                                    tint = if (isFocused) Color(0xFF00E5FF) else Color.White,
                                    modifier = Modifier.size(24.dp)
                                )
                            }

                            Spacer(Modifier.width(8.dp))

                            HeaderIconButton(
                                onClick = { webView?.reload() },
                                modifier = Modifier.size(40.dp)
                            ) { isFocused ->
                                Icon(
                                    imageVector = Icons.Filled.Refresh,
                                    contentDescription = null,
                                    tint = if (isFocused) Color(0xFF00E5FF) else Color.White,
                                    modifier = Modifier.size(24.dp)
                                )
                            }

                            Spacer(Modifier.width(8.dp))

                            // Both branches close the activity; they differ only in icon size,
                            // 24dp on TV and 20dp on phones.
                            if (isTv) {
                                HeaderIconButton(
                                    onClick = { finish() },
                                    modifier = Modifier.size(40.dp)
                                ) { isFocused ->
                                    Icon(
                                        imageVector = Icons.Filled.Close,
                                        contentDescription = null,
                                        tint = if (isFocused) Color(0xFF00E5FF) else Color.White,
                                        modifier = Modifier.size(24.dp)
                                    )
                                }
                            } else {
                                HeaderIconButton(
                                    onClick = { finish() },
                                    modifier = Modifier.size(40.dp)
                                ) { isFocused ->
                                    Icon(
                                        imageVector = Icons.Filled.Close,
                                        contentDescription = null,
                                        tint = if (isFocused) Color(0xFF00E5FF) else Color.White,
                                        modifier = Modifier.size(20.dp)
                                    )
                                }
                            }
                        }

                        Spacer(modifier = Modifier.height(4.dp)) // Espaço antes da barra

                        // Barra de progresso horizontal — mostra o percentual de carregamento da página
                        if (isLoading) {
                            LinearProgressIndicator(
                                progress = { progress }, // Valor entre 0 e 1
                                modifier = Modifier.fillMaxWidth().height(4.dp).clip(CircleShape),
                                color = Color(0xFF00E5FF),
                                trackColor = Color.White.copy(alpha = 0.1f) // Trilha semi-transparente
                            )
                        } else {
                            // Takes the same 4dp as the bar, so the WebView does not shift up when
                            // loading ends.
                            Spacer(modifier = Modifier.height(4.dp))
                        }

                        Spacer(modifier = Modifier.height(6.dp)) // Espaço após o cabeçalho/barra

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color.White)
                        ) {
                            // Componente AndroidView integra o WebView ao Compose
                            AndroidView(
                                factory = { ctx ->
                                    WebView(ctx).apply {
                                        // JavaScript is required for the bridge, and DOM storage
                                        // for pages that keep state in localStorage.
                                        settings.javaScriptEnabled = true
                                        settings.domStorageEnabled = true
                                        settings.loadWithOverviewMode = true
                                        settings.useWideViewPort = true
                                        // On TV the WebView must be focusable for D-pad keys to
                                        // reach the page. onPageFinished also requests focus
                                        // there.
                                        if (isTv) {
                                            isFocusable = true
                                            isFocusableInTouchMode = true
                                        }

                                        webViewClient = MyWebViewClient()
                                        webChromeClient = object : WebChromeClient() {
                                            override fun onProgressChanged(view: WebView, newProgress: Int) {
                                                // WebView reports whole percents. For example 45
                                                // becomes 0.45 with the bar shown, and 100 becomes
                                                // 1.0 and hides the bar.
                                                progress = newProgress / 100f
                                                isLoading = newProgress < 100
                                            }
                                        }
                                        // Exposed to every page this WebView loads, which is why
                                        // each sensitive WebAppInterface method starts with the
                                        // origin check.
                                        addJavascriptInterface(WebAppInterface(this@WebActivityTeste), "Android")
                                        // Stored here so the header buttons, onKeyDown and
                                        // onDestroy can reach the instance that Compose creates.
                                        this@WebActivityTeste.webView = this

                                        // A missing web_url leaves the view blank, and
                                        // bridgeOrigin is null too in that case.
                                        webUrl?.let { loadUrl(it) }
                                    }
                                },
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a blocking dialog, sends the login through the repository and, on success, stores the
     * account both in the user database and in preferences. It then opens the main screen and
     * closes itself; on failure it shows a toast and stays open. It must be called on the UI
     * thread because it creates a dialog and launches on lifecycleScope.
     */
    private fun performDirectLogin(username: String, password: String, host: String, name: String) {
        val progressDialog = ProgressDialog(this)
        progressDialog.show()
        val prefs = SPHelper(this)
        val dbHelper = DBHelper(this)
        val repository = RoomDbBridge.provideRepository(this)

        // lifecycleScope cancels this coroutine when the activity is destroyed, so a pending
        // network call does not outlive the screen.
        lifecycleScope.launch {
            try {
                val login = ApplicationUtil.buildLoginBody(username, password)
                val result = repository.login(host, login)

                // Dismissed before the liveness check so the dialog is not left on screen in the
                // normal path.
                progressDialog.dismiss()

                // Activity may have been destroyed while the suspend fn ran
                if (isFinishing || isDestroyed) return@launch

                val status = result.status
                val message = result.message
                val server = result.server
                val user = result.user

                // Success needs the string status "1" and both the user and server objects. A "1"
                // with a missing object counts as a failure.
                if (status == "1" && user != null && server != null) {
                    val dns = prefs.getDns()!!
                    // The saved DNS preference wins unless it is empty or contains a fixed domain.
                    // Otherwise the given host is used with all spaces stripped, so a host "my
                    // host" is stored as "myhost".
                    val cleanedUrl = if (dns.isNotEmpty() && !dns.contains("epplay.top")) dns else host.replace(" ", "")
                    val item = ItemUsersDB("", username, username, password, cleanedUrl, getString(R.string.server_one))
                    // The new database row's id becomes the current user id in preferences.
                    prefs.setUserId(DbHelperBridge.addToUserDB(this@WebActivityTeste, item))

                    prefs.setLoginDetails(user, server)
                    prefs.setLoginType("stream")
                    // Account status is 0 for an empty message, 2 when the message contains the
                    // localized "failed" text, and 1 for any other message.
                    if (message.isNotEmpty()) {
                        if (message.contains(getString(R.string.failed))) {
                            prefs.setAccountStatus(2)
                        } else {
                            prefs.setAccountStatus(1)
                        }
                    } else {
                        prefs.setAccountStatus(0)
                    }

                    // An empty name from the page falls back to the username, so the display name
                    // is never blank.
                    if (name.isNotEmpty()) {
                        prefs.setDisplayName(name)
                    } else {
                        prefs.setDisplayName(username)
                    }
                    // Each flag is applied separately. Together they mark the app as past first
                    // launch, signed in and set to log in automatically next time.
                    prefs.editor.putBoolean("first_open", false).apply()
                    prefs.editor.putBoolean("islogged", true).apply()
                    prefs.editor.putBoolean("autologin", true).apply()

                    Toast.makeText(this@WebActivityTeste, getString(R.string.msg_log_in), Toast.LENGTH_SHORT).show()

                    // Local notification after sign-in
                    if (prefs.getNotificationFlag() == "1") LocalNotificationManager(this@WebActivityTeste).notifyLogin()

                    // The main screen is started before finish so the task is never left without
                    // an activity.
                    ThemeHelper.openMainScreen(this@WebActivityTeste)
                    finish()
                } else {
                    Toast.makeText(this@WebActivityTeste, getString(R.string.failed_to_login), Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Exceptions from the body building or the network call land here. The dialog and
                // toast are touched only while the activity is still alive.
                if (!isFinishing && !isDestroyed) {
                    progressDialog.dismiss()
                    Toast.makeText(this@WebActivityTeste, getString(R.string.failed_to_login), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Speech is stopped before shutdown to cut off any ongoing utterance. The bridge is removed
     * before destroy so no page script can call back into a finishing activity. Nulling the field
     * turns later header clicks into no-ops.
     */
    override fun onDestroy() {
        tts?.let {
            it.stop()
            it.shutdown()
        }
        webView?.let {
            it.removeJavascriptInterface("Android")
            it.stopLoading()
            it.clearHistory()
            it.removeAllViews()
            it.destroy()
        }
        webView = null
        super.onDestroy()
    }

    /**
     * The hardware Back key walks back through web history first and closes the activity only when
     * there is no page to return to. Other keys keep the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                finish()
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * WebViewClient customizado.
     * Intercepta URLs de login e abre links externos fora do WebView.
     */
    inner class MyWebViewClient : WebViewClient() {

        /**
         * Updated at load start so the origin check follows the page being loaded, not the one
         * being left.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: android.graphics.Bitmap?) {
            currentPageUrl = url
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Set again on finish because redirects can end on a URL other than the one passed to
         * onPageStarted.
         */
        override fun onPageFinished(view: WebView, url: String) {
            currentPageUrl = url
            super.onPageFinished(view, url)
            if (DeviceUtils.isTvDevice(view.context)) {
                view.requestFocus()
            }
            // When the registration page loads with a non-empty sign-in code in its query, control
            // passes to SignInCodeActivity with the same extra the bridge's login method uses, and
            // this screen closes. Without a code the page simply stays open.
            if (url.contains("registrado_teste.php")) {
                // The sign-in code comes as a query parameter of the registration page
                val code = Uri.parse(url).getQueryParameter(getString(2131951801))
                if (!code.isNullOrEmpty()) {
                    val intent = Intent(this@WebActivityTeste, SignInCodeActivity::class.java)
                    intent.putExtra("auto_login_code", code)
                    startActivity(intent)
                    finish()
                }
            }
        }

        /**
         * Only lookup, connect and timeout failures are treated as possibly offline, and even then
         * the screen closes only if the device-level check agrees. Other errors are left to the
         * WebView's own error page.
         */
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            if (error.errorCode == ERROR_HOST_LOOKUP || error.errorCode == ERROR_CONNECT || error.errorCode == ERROR_TIMEOUT) {
                if (!isNetworkAvailable()) {
                    showOfflineAndRetry()
                }
            }
        }

        /**
         * Every link first needs connectivity. Links that neither start with the first resource
         * string nor contain the second stay inside this WebView; matching links go to an external
         * app through ACTION_VIEW. Each branch returns true, so the WebView never loads the URL by
         * itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            if (!isNetworkAvailable()) {
                showOfflineAndRetry()
                return true
            }
            if (!url.startsWith(getString(2131952664)) && !url.contains(getString(2131952654))) {
                view.loadUrl(url)
                return true
            }
            return try {
                // Uses the WebView's context to start the viewer. If no app can handle the link,
                // the exception is swallowed and the tap does nothing.
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            } catch (e: ActivityNotFoundException) {
                true
            }
        }
    }

    /**
     * 🔹 Classe WebAppInterface:
     * Expõe métodos Kotlin para o JavaScript do WebView
     */
    class WebAppInterface(private val activity: WebActivityTeste) {

        /**
         * Returns an empty string both when the origin check fails and when DeviceUtils yields
         * null, so the page cannot tell a refusal from a missing value.
         */
        @JavascriptInterface
        fun getMacAddress(): String {
            if (!activity.isBridgeOriginAllowed()) return ""
            return DeviceUtils.getMacAddress(activity) ?: ""
        }

        /**
         * Ignores null or empty codes. A valid code leads to the same hand-off as the
         * registration-page redirect in MyWebViewClient.
         */
        @JavascriptInterface
        fun login(code: String?) {
            if (!activity.isBridgeOriginAllowed()) return
            if (!code.isNullOrEmpty()) {
                val intent = Intent(activity, SignInCodeActivity::class.java)
                intent.putExtra("auto_login_code", code)
                activity.startActivity(intent)
                activity.finish()
            }
        }

        /**
         * Runs on the WebView's bridge thread, so the login is posted to the UI thread where the
         * dialog and coroutine must start. Host and credentials must be non-empty; a null name
         * becomes empty, which performDirectLogin then replaces with the username.
         */
        @JavascriptInterface
        fun loginWithCredentials(username: String?, password: String?, host: String?, name: String?) {
            if (!activity.isBridgeOriginAllowed()) return
            if (!username.isNullOrEmpty() && !password.isNullOrEmpty() && !host.isNullOrEmpty()) {
                activity.runOnUiThread {
                    activity.performDirectLogin(username, password, host, name ?: "")
                }
            }
        }

        /**
         * Needs the engine ready and a non-empty text. QUEUE_FLUSH drops any speech still queued,
         * so each call replaces the one before it.
         */
        @JavascriptInterface
        fun speak(text: String?) {
            if (activity.ttsReady && activity.tts != null && !text.isNullOrEmpty()) {
                activity.tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
            }
        }
    }
}
