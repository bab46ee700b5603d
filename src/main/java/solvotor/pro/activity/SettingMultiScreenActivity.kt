/*
 * Builds a Compose settings screen for two stored preferences: a boolean under "is_screen" and an
 * integer mode under "screen_data". Both are read once in onCreate into remembered state. The
 * checkbox row only flips the in-memory flag, which the header button persists through
 * saveScreenState. The config button opens DialogUtil's screen dialog with a ScreenDialogCallback
 * that stores the chosen mode and then updates the state. The mode picks the preview drawable,
 * each busy flag swaps its button for a spinner, and onKeyDown handles hardware Back and Home.
 */
package solvotor.pro.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.IconButton
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text

import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveButton
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper

import kotlinx.coroutines.launch

/**
 * spHelper is public, and saveScreenState and ScreenDialogCallback both reach the preferences
 * through the activity instance handed to them.
 */
class SettingMultiScreenActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContent; reading this lateinit property before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var spHelper: SPHelper

    /**
     * When true, no on-screen back button is drawn, so leaving relies on the hardware Back key
     * handled in onKeyDown.
     */
    var isTablet = false

    /**
     * Attaches the context returned by LocaleHelper.applySavedLocale instead of the raw one, so
     * the activity's getString calls in the UI resolve through that context.
     */
    override fun attachBaseContext(newBase: Context) {
        val context = LocaleHelper.applySavedLocale(newBase)
        super.attachBaseContext(context)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // isTablet takes DeviceUtils.isTvDevice; true locks the screen to landscape, while false
        // leaves orientation to the system.
        isTablet = DeviceUtils.isTvDevice(this)
        if (isTablet) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        IfSupported.makeBarsTransparent(this)
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)

        // Created before setContent because the initial reads below and both save paths need it.
        spHelper = SPHelper(this)
        // Defaults apply when nothing is stored: the flag starts true and the mode starts at 5,
        // which the preview mapping sends to its else branch, ic_screen_16.
        val initialScreenValue = spHelper.prefs.getBoolean("is_screen", true)
        val initialCurrentData = spHelper.prefs.getInt("screen_data", 5)

        setContent {
            AppTheme(false) {
                // This scope is cancelled when the content leaves composition. A save stopped
                // during its 500 ms pause has already written the preference but never clears its
                // busy flag or shows the toast.
                val scope = rememberCoroutineScope()
                val context = LocalContext.current
                // remember keeps these states across recompositions. They are seeded from the
                // values read once above and are not reloaded from preferences later, except by
                // the dialog's cancel path.
                val isScreenOnState = remember { mutableStateOf(initialScreenValue) }
                val screenModeState = remember { mutableStateOf(initialCurrentData) }
                // These are two separate busy flags. isLoading covers the header save of the
                // boolean and savingState covers the dialog's mode save, so each spinner replaces
                // only its own button.
                val isLoading = remember { mutableStateOf(false) }
                val savingState = remember { mutableStateOf(false) }

                // This is recomputed only when the mode changes. For example, mode 3 gives
                // ic_screen_3 and mode 4 gives ic_screen_9, while 0, 5 or any other unmatched
                // value gives ic_screen_16.
                val imageResId = remember(screenModeState.value) {
                    when (screenModeState.value) {
                        1 -> R.drawable.ic_screen_4
                        2 -> R.drawable.ic_screen_2
                        3 -> R.drawable.ic_screen_3
                        4 -> R.drawable.ic_screen_9
                        else -> R.drawable.ic_screen_16
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 24.dp, vertical = 16.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 24.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (!isTablet) {
                                // Goes through onBackPressedDispatcher, so registered back
                                // callbacks run before the default handling.
                                IconButton(
                                    onClick = { onBackPressedDispatcher.onBackPressed() },
                                    modifier = Modifier.padding(end = 8.dp)
                                ) {
                                    Icon(
                                        imageVector = Icons.Rounded.ArrowBack,
                                        contentDescription = "Back",
                                        tint = MaterialTheme.colorScheme.onBackground,
                                        modifier = Modifier.size(28.dp)
                                    )
                                }
                            }

                            Icon(
                                painter = painterResource(R.drawable.ic_multi_screen_settings),
                                contentDescription = "Multi Screen Settings Icon",
                                modifier = Modifier.size(32.dp),
                                tint = MaterialTheme.colorScheme.onBackground
                            )

                            Spacer(modifier = Modifier.width(12.dp))

                            // getString is the activity's own, so text follows the locale context
                            // set in attachBaseContext.
                            Text(
                                text = getString(R.string.multi_screen_details),
                                style = MaterialTheme.typography.headlineMedium,
                                fontWeight = FontWeight.Normal,
                                color = MaterialTheme.colorScheme.onBackground,
                                modifier = Modifier.weight(1f)
                            )

                            // While the header save runs, the spinner replaces the button, so it
                            // cannot be pressed again until saveScreenState resets isLoading.
                            if (isLoading.value) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(28.dp),
                                    color = MaterialTheme.colorScheme.primary
                                )
                            } else {
                                // isLoading is set before the coroutine starts so the spinner
                                // appears at once. It is also passed to saveScreenState as its
                                // busy flag, and that function resets it after the pause.
                                ResponsiveButton(
                                    text = getString(R.string.change_screen_size),
                                    onClick = {
                                        isLoading.value = true
                                        scope.launch {
                                            saveScreenState(
                                                context,
                                                this@SettingMultiScreenActivity,
                                                isScreenOnState,
                                                isLoading
                                            )
                                        }
                                    }
                                )

                            }
                        }

                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            shape = MaterialTheme.shapes.large,
                            colors = SurfaceDefaults.colors(containerColor = MaterialTheme.colorScheme.surface)
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(24.dp),
                                verticalArrangement = Arrangement.spacedBy(24.dp)
                            ) {
                                // The whole row is the click target. Tapping it only toggles the
                                // in-memory flag, which is not stored unless the header button
                                // saves it.
                                TvTouchSurface(
                                    onClick = { isScreenOnState.value = !isScreenOnState.value },
                                    shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium),
                                    colors = ClickableSurfaceDefaults.colors(
                                        containerColor = Color.Transparent,
                                        focusedContainerColor = Color.White.copy(
                                            alpha = 0.15f
                                        )
                                    ),
                                    border = ClickableSurfaceDefaults.border(
                                        focusedBorder = Border(
                                            border = BorderStroke(
                                                width = 2.dp,
                                                color = MaterialTheme.colorScheme.primary
                                            )
                                        )
                                    ),
                                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(16.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start
                                    ) {
                                        // This checkbox only displays the state. It is disabled
                                        // and has a null onCheckedChange, so input goes to the
                                        // surrounding TvTouchSurface.
                                        Checkbox(
                                            checked = isScreenOnState.value,
                                            onCheckedChange = null,
                                            enabled = false
                                        )
                                        Spacer(modifier = Modifier.width(16.dp))
                                        Text(
                                            text = getString(R.string.keep_screen_on),
                                            style = MaterialTheme.typography.bodyLarge,
                                            color = MaterialTheme.colorScheme.onSurface,
                                            fontWeight = FontWeight.Medium
                                        )
                                    }
                                }

                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = getString(R.string.select_screen),
                                        style = MaterialTheme.typography.bodyLarge,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontWeight = FontWeight.Medium,
                                        modifier = Modifier.weight(1f)
                                    )

                                    // savingState is set by ScreenDialogCallback.onScreenSelected
                                    // and cleared after its 500 ms pause, so this spinner covers
                                    // the write and the pause.
                                    if (savingState.value) {
                                        CircularProgressIndicator(
                                            color = MaterialTheme.colorScheme.primary,
                                            modifier = Modifier
                                                .size(36.dp)
                                                .padding(end = 16.dp)
                                        )
                                    } else {
                                        // Each click builds a new callback over the same
                                        // remembered states and scope, and passes the current mode
                                        // as the dialog's starting value.
                                        ResponsiveButton(
                                            text = getString(R.string.config),
                                            onClick = {
                                                DialogUtil.showScreenDialog(
                                                    context,
                                                    screenModeState.value,
                                                    ScreenDialogCallback(
                                                        context,
                                                        savingState,
                                                        screenModeState,
                                                        this@SettingMultiScreenActivity,
                                                        scope
                                                    )
                                                )
                                            }
                                        )
                                    }

                                    Spacer(modifier = Modifier.width(16.dp))
                                    // The preview follows imageResId. After a selection it changes
                                    // only once the callback writes the mode after its pause;
                                    // after a cancel it shows the stored mode.
                                    Image(
                                        painter = painterResource(imageResId),
                                        contentDescription = "Screen Preview",
                                        modifier = Modifier.size(width = 90.dp, height = 60.dp)
                                    )
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Back and Home are consumed on the down event and never reach super. Every other key, and any
     * event that is not ACTION_DOWN, goes to super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // finish() closes directly, bypassing the onBackPressedDispatcher path the
                    // on-screen button uses.
                    finish()
                    return true
                }

                KeyEvent.KEYCODE_HOME -> {
                    // Home opens the start screen through ThemeHelper and leaves this activity
                    // unfinished.
                    ThemeHelper.launchStartScreen(this)
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
