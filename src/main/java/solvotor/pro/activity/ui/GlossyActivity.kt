/*
 * Hosts the Compose dashboard inside a Hilt-injected Android activity. The base context is
 * replaced with the saved locale before any resources load. onCreate then draws DashboardScreen
 * inside AppTheme and passes it an activity-result launcher. Results from activities started
 * through that launcher go to HomeChannelResult.
 */
package solvotor.pro.activity.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.graphics.Color
import dagger.hilt.android.AndroidEntryPoint
import solvotor.pro.R
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.utils.helper.LocaleHelper

@AndroidEntryPoint
class GlossyActivity() : Hilt_GlossyActivity() {

    /**
     * The launcher is registered in a field initializer because registerForActivityResult must be
     * called before the activity reaches the STARTED state.
     */
    val startActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeChannelResult(this))

    public override fun attachBaseContext(newBase: Context) {
        // The locale is applied here, before onCreate, so that every string and resource the
        // screen looks up later uses the saved language.
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme(false) {
                DashboardScreen(
                    this,
                    2,
                    R.drawable.ic_logo,
                    Color(0xFF00E5FF),
                    launcher = this.startActivityLauncher
                )
            }
        }
    }
}
