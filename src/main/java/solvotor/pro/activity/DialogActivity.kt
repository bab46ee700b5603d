/*
 * Shows a themed full-screen screen that either holds on a gate message or sends the user onward.
 * onCreate locks TVs to landscape, applies window helpers, reads the serverType extra and draws a
 * themed background under a dark overlay. If that extra matches a type known to gateMessage, a
 * centred title and message are drawn and no navigation happens. Otherwise navigateOnStart, posted
 * to the main looper, uses the saved login type and preferences to choose between an immediate
 * ThemeHelper redirect and a two-second delayed move to SelectPlayerActivity. The delayed moves
 * are posted on navigationHandler, which onDestroy clears.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveAndroidView
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.NotificationUsageExamples
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper

class DialogActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var notificationUsage: NotificationUsageExamples
    /**
     * Holds the delayed navigation posts on the main thread so onDestroy can cancel them all at
     * once.
     */
    private val navigationHandler = Handler(Looper.getMainLooper())

    /**
     * The saved locale is applied before the base context is attached, so every getString call in
     * this activity resolves in that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        // Use LocaleHelper from utils package
        val context = LocaleHelper.applySavedLocale(newBase)
        super.attachBaseContext(context)
    }

    fun navigateOnStart() {
        val spHelper by lazy { SPHelper(this) }
        // Any login type other than the two grouped cases below, including null, falls to the else
        // branch and gets the delayed move.
        val loginType = spHelper.loginType
        val prefs = spHelper.prefs
        when (loginType) {
            "single_stream" -> {
                navigationHandler.postDelayed({
                    openSelectPlayer()
                }, 2000)
            }

            "stream",
            "one_ui" -> {
                // first_open defaults to true when missing, so a fresh install with no stored
                // prefs takes the delayed path. Only first_open false together with autologin true
                // redirects at once.
                val firstOpen = prefs.getBoolean("first_open", true)
                val autoLogin = prefs.getBoolean("autologin", false)
                if (firstOpen || !autoLogin) {
                    navigationHandler.postDelayed({
                        openSelectPlayer()
                    }, 2000)
                } else {
                    ThemeHelper.redirectToStartScreen(this@DialogActivity)
                }
            }

            else -> {
                navigationHandler.postDelayed({
                    openSelectPlayer()
                }, 2000)
            }
        }
    }

    fun openSelectPlayer() {
        // CLEAR_TOP combined with finish() below keeps this screen off the back stack once the
        // player screen opens.
        val intent = Intent(this@DialogActivity, SelectPlayerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(getString(R.string.serverType), "")
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TVs are forced to landscape; other devices keep the system's orientation.
        requestedOrientation = if (DeviceUtils.isTv(this)) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        enableEdgeToEdge()
        IfSupported.makeBarsTransparent(this)
        IfSupported.applyRtlLayout(this) // =====> Use IfSupported helper for RTL layout
        IfSupported.applySecureFlag(this)
        // Initialize notification usage examples
        notificationUsage = NotificationUsageExamples(this)
        // Read once here; both the drawn gate and the navigation check below use this value, and a
        // missing extra gives null, which means no gate.
        val serverType =
            intent.getStringExtra(getString(R.string.serverType))
        setContent {
            AppTheme(false) {
                // Get the theme style resource ID for the background
                val themeStyleResId = remember {
                    // Computed once per composition; a result of 0 selects the plain colour
                    // fallback instead of ResponsiveAndroidView.
                    ThemeHelper.getThemeStyleRes(this@DialogActivity)
                }

                // Box with themed background when DialogActivity is visible
                Box(modifier = Modifier.fillMaxSize()) {
                    // Themed background from the current theme style resource
                    if (themeStyleResId != 0) {
                        ResponsiveAndroidView(
                            themeStyleResId = themeStyleResId,
                            modifier = Modifier.fillMaxSize()
                        )
                    } else {
                        // Fallback to basic background if theme resource is not available
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color(0xFF03091E))
                        )
                    }

                    // Dark overlay on top of the background
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.65f))
                    )
                    // The launcher's gate (R.string.key_type) names the message this screen blocks on.
                    gateMessage(serverType)?.let { (title, message) ->
                        Column(
                            modifier = Modifier.fillMaxSize().padding(32.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The pair holds string resource ids, so they are turned into text
                            // here.
                            Text(getString(title), color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                            Spacer(Modifier.height(12.dp))
                            Text(getString(message), color = Color.White.copy(alpha = 0.85f), fontSize = 16.sp, textAlign = TextAlign.Center)
                        }
                    }
                }
            }
        }
        // Posting defers the check until onCreate returns. A gated type (for example "vpn") leaves
        // the message on screen indefinitely, while null or any other value starts navigation.
        Handler(mainLooper).post {
            if (gateMessage(serverType) == null) navigateOnStart()
        }
    }

    /** Title and message for a launcher gate type; null for any other value. */
    fun gateMessage(type: String?): Pair<Int, Int>? = when (type) {
        "upgrade" -> R.string.update_available_title to R.string.update_required_message
        "maintenance" -> R.string.maintenance_title to R.string.maintenance_message
        "developer" -> R.string.developer_options_title to R.string.developer_options_message
        "vpn" -> R.string.vpn_active_title to R.string.vpn_active_message
        else -> null
    }

    override fun onDestroy() {
        // Without this, a pending two-second post could call openSelectPlayer and startActivity
        // after the activity is destroyed.
        navigationHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * A back-button press finishes the activity on ACTION_DOWN, which also ends a gated screen.
     * Other keys and other actions go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    finish()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, keyEvent)
    }
}
