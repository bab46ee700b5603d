/*
 * Compose activity that hosts the shared dashboard with a fixed light theme, three poster columns,
 * the orange style and a purple background. Results from activities it launches are handled by
 * HomeChannelResult.
 */
package solvotor.pro.activity.ui

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.graphics.Color
import dagger.hilt.android.AndroidEntryPoint
import solvotor.pro.R
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.utils.helper.LocaleHelper

@AndroidEntryPoint
class BlackPantherActivity : Hilt_BlackPantherActivity() {
    /**
     * Registered in a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            HomeChannelResult(this),
        )

    /**
     * Wraps the base context with the saved locale before any resources load, so strings follow
     * the stored language.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme(darkTheme = false) {
                MainDashboardLayout(
                    activity = this,
                    posterRowColumns = 3,
                    themeStyle = R.style.ThemeOrange,
                    backgroundColor = Color(0xFFBB86FC),
                    resultLauncher = resultLauncher,
                )
            }
        }
    }
}
