/*
 * Draws the launcher's Success screen as stacked layers: a background drawable, a Lottie view from
 * the state's background URL, a dimming overlay, a centred column with the logo animation and
 * loading widgets, and a bottom pill with a looping icon. The drawable and URLs are remembered and
 * keyed on the state fields they derive from. A recomposition from progress or status updates
 * therefore does not read preferences again. The loading widgets read the activity's loadingState,
 * statusText and progressState, so the activity drives what this screen shows.
 */
package solvotor.pro.activity

import android.os.StrictMode
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import solvotor.pro.R
import solvotor.pro.activity.ui.components.BackgroundImage
import solvotor.pro.essenciais.theme.ThemeEngine
import solvotor.pro.viewmodel.LauncherConfigState
import unnamed.LottieUrlLambda

@Composable
internal fun LauncherActivityOnCreateSuccess(activity: LauncherActivity, success: LauncherConfigState.Success) {
    // themeMode 2 selects lux and 3 selects ultra. Any other mode uses the saved theme_page, where
    // 1, 2 and 3 map to cosmic, emerald and gold; anything else maps to dark.
    val backgroundRes = remember(success.isTheme) {
        // The branch reruns only when isTheme changes. For example, isTheme 3 yields the ultra
        // drawable without opening preferences.
        when (success.isTheme) {
            2 -> R.drawable.ic_theme_lux_secondary
            3 -> R.drawable.ic_theme_ultra_secondary
            else -> {
                // The theme preference is read on the main thread, so disk reads are allowed briefly
                val policy = StrictMode.allowThreadDiskReads()
                try {
                    // A missing theme_page key reads as 0, which falls to the dark drawable.
                    when (ThemeEngine(activity).prefs.getInt("theme_page", 0)) {
                        1 -> R.drawable.ic_theme_cosmic_secondary
                        2 -> R.drawable.ic_theme_emerald_secondary
                        3 -> R.drawable.ic_theme_gold_secondary
                        else -> R.drawable.ic_theme_dark_secondary
                    }
                } finally {
                    // Done in finally so the earlier thread policy comes back even if reading the
                    // preference throws.
                    StrictMode.setThreadPolicy(policy)
                }
            }
        }
    }
    // An empty URL is replaced by a string resource. The key is the raw field, so the fallback is
    // resolved once per distinct URL.
    val backgroundUrl = remember(success.backgroundUrl) { success.backgroundUrl.ifEmpty { activity.getString(R.string.loading_title_fallback) } }
    val logoUrl = remember(success.logoUrl) { success.logoUrl.ifEmpty { activity.getString(R.string.msg_initializing_session) } }
    Box(Modifier.fillMaxSize()) {
        // A zero resource id falls back to a plain solid fill.
        if (backgroundRes != 0) {
            BackgroundImage(backgroundRes, Modifier.fillMaxSize())
        } else {
            Box(Modifier.fillMaxSize().background(Color(0xFF03091E)))
        }
        // An AndroidView factory runs only once per composition instance. The key discards and
        // rebuilds the view when the URL changes, so a new URL is not left showing the old
        // animation.
        key(backgroundUrl) { AndroidView(factory = { LottieUrlLambda(backgroundUrl, 2)(it) as View }, modifier = Modifier.fillMaxSize()) }
        // Drawn after both background layers, so this 40% black overlay sits above them and below
        // the column.
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)))
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo is keyed on its URL for the same rebuild reason as the background and is
            // held to a 320 by 180 dp box.
            key(logoUrl) { AndroidView(factory = { LottieUrlLambda(logoUrl, 3)(it) as View }, modifier = Modifier.width(320.dp).height(180.dp)) }
            Spacer(Modifier.height(24.dp))
            // The spinner, message and bar are composed only while loading is shown.
            if (activity.loadingState.value) {
                CircularProgressIndicator(Modifier.size(50.dp), color = Color(0xFF00D4FF), strokeWidth = 4.dp)
                Spacer(Modifier.height(16.dp))
                Text(activity.statusText.value, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
                Spacer(Modifier.height(12.dp))
                // Grey track 280 dp wide. The inner bar fills the track by progressState as a
                // fraction, so 0.5 fills 140 dp.
                Box(Modifier.width(280.dp).height(6.dp).clip(RoundedCornerShape(3.dp)).background(Color.White.copy(alpha = 0.1f))) {
                    Box(
                        Modifier.fillMaxHeight().fillMaxWidth(activity.progressState.value)
                            .clip(RoundedCornerShape(3.dp)).background(Color(0xFFE50914))
                    )
                }
            }
        }
        Row(
            Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp).clip(RoundedCornerShape(24.dp))
                .background(Color.White.copy(alpha = 0.08f)).padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AndroidView(
                factory = { LottieAnimationView(it).apply { repeatCount = -1; setAnimation(R.raw.lottie_launcher_icon); playAnimation() } },
                modifier = Modifier.size(20.dp)
            )
            Spacer(Modifier.width(8.dp))
            Text(
                activity.getString(R.string.settings_passkey_require_optional),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
