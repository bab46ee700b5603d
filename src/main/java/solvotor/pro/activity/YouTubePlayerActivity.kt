/*
 * Full-screen YouTube playback screen. It applies the saved locale and the device-dependent
 * orientation, reads the video id from the launching intent, and hosts an inflated player layout
 * in Compose. The player view is bound to the activity lifecycle and initialized with a
 * `StreamPlayerListener`, which loads the video once the player is ready and falls back to an
 * external viewer on error. The back key, the Compose back handler and the Home key handling all
 * leave this screen.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import solvotor.pro.R
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.ThemeHelper

class YouTubePlayerActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // The saved locale is applied before `super.attachBaseContext`, so every resource this
        // activity loads resolves in that language.
        val contextWithLanguage = LocaleHelper.applySavedLocale(newBase)
        super.attachBaseContext(contextWithLanguage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // TV devices are locked to landscape, and all other devices leave orientation to the
        // system.
        if (DeviceUtils.isTvDevice(this))
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)
        IfSupported.applyEdgeToEdge(this)

        // A missing "stream_id" extra yields null, which the listener treats as "load nothing".
        val videoId = intent.getStringExtra("stream_id")

        setContent {
            AppTheme(false) {

                // The Compose back press finishes the activity directly, so there is no navigation
                // history inside the screen.
                BackHandler(onBack = { finish() })
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The factory runs when the `AndroidView` is created. It inflates the layout,
                    // builds IFrame options (controls on, fullscreen button on, `rel` set to 0),
                    // and registers the player view as a lifecycle observer before calling
                    // `initialize`, so the player follows the activity's lifecycle.
                    AndroidView(
                        factory = {
                            // using pre-made custom ui
                            val view: View = this@YouTubePlayerActivity.layoutInflater.inflate(R.layout.activity_yt_player, null, false)
                            val customYouTubePlayerView = view.findViewById<YouTubePlayerView>(R.id.youtube_player_view)!!

                            val options = IFramePlayerOptions.Builder()
                                .controls(1)
                                .fullscreen(1)
                                .rel(0)
                                .build()

                            val playerListener = StreamPlayerListener(view, customYouTubePlayerView, videoId, this@YouTubePlayerActivity)

                             lifecycle.addObserver(customYouTubePlayerView)
                             customYouTubePlayerView.initialize(playerListener, options)

                            view
                        },
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Handle home and back button presses
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_HOME -> {
                    // The Home key opens the start screen through `ThemeHelper` and consumes the
                    // event.
                    ThemeHelper.launchStartScreen(this);
                    return true;
                }

                KeyEvent.KEYCODE_BACK -> {
                    // Call finish to exit the activity completely
                    finish()
                    return true // Return true to consume the event
                }
            }
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event)
    }
}
