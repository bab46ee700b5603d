/*
 * Compose activity that shows the shared dashboard in a festive form: six poster columns, a red
 * background, a theme style chosen by ThemeHelper, and a cropped ornament banner along the top.
 * Results from launched activities are handled by HomeChannelResult. The base context is wrapped
 * with the saved locale, as in the other dashboard screen.
 */
package solvotor.pro.activity.ui

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import solvotor.pro.R
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.ThemeHelper

@AndroidEntryPoint
class ChristmasActivity : Hilt_ChristmasActivity() {
    /**
     * Created during construction because result launchers must be registered before the activity
     * starts. MainDashboardLayout receives it as its launcher.
     */
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            HomeChannelResult(this),
        )

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme(darkTheme = false) {
                // The theme style is looked up through ThemeHelper for this activity instead of
                // using a fixed style resource.
                MainDashboardLayout(
                    activity = this,
                    posterRowColumns = 6,
                    themeStyle = ThemeHelper.getThemeStyleRes(this),
                    backgroundColor = Color(0xFFFF3B30),
                    resultLauncher = resultLauncher,
                    additionalContent = {
                        Image(
                            painter = painterResource(id = R.drawable.christmas),
                            contentDescription = "Christmas Ornaments",
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(60.dp)
                                    .align(Alignment.TopCenter),
                            contentScale = ContentScale.Crop,
                        )
                    },
                )
            }
        }
    }
}
