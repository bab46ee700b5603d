/*
 * Shows the same dashboard composable as SportsActivity, with the same locale wrapping,
 * edge-to-edge setup and theme style lookup. It differs only in passing top item position 5 and a
 * cyan dark background color. Its launcher also has an empty result callback, so nothing returned
 * from activities launched by the dashboard is handled here.
 */
package solvotor.pro.activity.ui

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.graphics.Color
import dagger.hilt.android.AndroidEntryPoint
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.ThemeHelper

@AndroidEntryPoint
class VUIActivity : Hilt_VUIActivity() {
    // ActivityResultLauncher for result callback
    private val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * The context is swapped before onCreate so that strings and layouts resolve in the saved
     * locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Allow drawing behind status bar and navigation bar
        enableEdgeToEdge()

        setContent {
            AppTheme(false) {
                MainDashboard(
                    this,
                    topItemPosition = 5,
                    themeResId = ThemeHelper.getThemeStyleRes(this),
                    themeBackgroundDarkColor = Color(0xFF00E5FF),
                    dashboardLauncher = startActivityLauncher
                )
            }
        }
    }
}
