/*
 * Hilt-injected activity that applies the saved locale, then fills the screen edge to edge with
 * the shared MainDashboardLayout in theme 7's colour and style. It hands the layout the launcher
 * registered for the home-channel result.
 */
package solvotor.pro.activity.ui

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.graphics.Color
import dagger.hilt.android.AndroidEntryPoint
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.utils.helper.LocaleHelper

/** Dashboard of theme 7 (Halloween). */
@AndroidEntryPoint
class HalloweenActivity : Hilt_HalloweenActivity() {
    /** Registered at construction, before the activity is STARTED. */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeChannelResult(this))

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context here means every resource the activity reads, including the
        // dashboard's texts, follows the saved locale.
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the layout is drawn behind the system bars from the first
        // frame.
        enableEdgeToEdge()
        setContent {
            AppTheme(darkTheme = false) {
                // posterRowColumns is given the theme id 7, as MainDashboardLayout expects.
                MainDashboardLayout(
                    activity = this,
                    posterRowColumns = 7,
                    themeStyle = ThemeHelper.getThemeStyleRes(this),
                    backgroundColor = Color(0xFFFF7518),
                    resultLauncher = resultLauncher,
                )
            }
        }
    }
}
