/*
 * Shows a settings screen where the user picks a 24-hour or 12-hour clock and saves the choice as
 * a boolean, where true means 12-hour and false means 24-hour. onCreate fixes orientation and
 * window settings, then loads the stored value through SPHelper into a Compose state that the two
 * option rows read and overwrite. That state is only a pending choice; it is written to
 * preferences under "time_format" only when Save is pressed. Key handling in onKeyDown closes the
 * screen on Back, matching the on-screen back icon that is shown only off TV.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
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
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.SelectableSurfaceDefaults
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import androidx.tv.material3.IconButton

import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveButton
import solvotor.pro.activity.ui.components.TvSelectableTouchSurface
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * isTv is set once in onCreate and then read both for orientation and for whether the back icon is
 * drawn, so it must be assigned before setContent runs.
 */
class SettingTimeFormatActivity : AppCompatActivity() {
    lateinit var spHelper: SPHelper
    var isTv: Boolean = false

    /**
     * Wrapping the incoming context before super means every getString call in this activity
     * resolves against the saved locale rather than the system one.
     */
    override fun attachBaseContext(newBase: android.content.Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        isTv = DeviceUtils.isTv(this)

        // TV devices are pinned to landscape; other devices let the system decide.
        requestedOrientation = if (isTv) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        IfSupported.applyWindowFlags(this)
        IfSupported.applyScreenSettings(this)
        IfSupported.applySystemUi(this)

        // spHelper must exist before setContent, because the Save handler reads its prefsEditor
        // from inside the coroutine.
        spHelper = SPHelper(this@SettingTimeFormatActivity)
        // Read once here, outside composition, so recompositions do not reload the stored value
        // and overwrite a choice the user has not saved yet.
        val initialValue = spHelper.getTimeFormat()

        setContent {
            AppTheme(darkTheme = false) {
                val context = LocalContext.current
                // This scope is tied to the composition, so if the screen leaves composition
                // during the delay below, the loading reset and the toast are cancelled along with
                // it.
                val coroutineScope = rememberCoroutineScope()
                // Holds the unsaved selection; leaving the screen without pressing Save discards
                // it and the stored value stays as it was.
                val timeFormatState = remember { mutableStateOf(initialValue) }
                val loadingState = remember { mutableStateOf(false) }


                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 24.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // On TV the remote's Back key is handled in onKeyDown, so the touch
                            // back icon is only drawn on other devices.
                            if (!isTv) {
                                IconButton(
                                    onClick = { finish() },
                                    modifier = Modifier
                                        .padding(end = 8.dp)
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.round_menu_ab_back_24),
                                        contentDescription = "Back Icon",
                                        tint = MaterialTheme.colorScheme.onBackground
                                    )
                                }
                            }
                            Icon(
                                painter = painterResource(R.drawable.round_access_time_2_24),
                                contentDescription = "Time Icon",
                                modifier = Modifier.size(32.dp),
                                tint = MaterialTheme.colorScheme.onBackground
                            )

                            Spacer(modifier = Modifier.width(12.dp))

                            Text(
                                text = getString(R.string.buttond_title),
                                style = MaterialTheme.typography.headlineMedium,
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colorScheme.onBackground,
                                modifier = Modifier.weight(1f)
                            )
                        }

                        // The spinner takes the button's place while saving, so the Save action
                        // cannot be triggered again until loadingState is reset.
                        if (loadingState.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(28.dp),
                                color = MaterialTheme.colorScheme.primary
                            )
                        } else {
                            ResponsiveButton(
                                label = getString(R.string.save),
                                onClick = {
                                    loadingState.value = true
                                    coroutineScope.launch {
                                        // The value is captured at save time, so a row tapped
                                        // after Save is pressed is not included in this write.
                                        val currentTimeFormat = timeFormatState.value
                                        val prefsEditor = spHelper.prefsEditor
                                        // The key is written here directly through the editor, not
                                        // through a dedicated SPHelper setter.
                                        prefsEditor.putBoolean("time_format", currentTimeFormat)
                                        prefsEditor.apply()
                                        // Keeps the spinner visible for half a second before the
                                        // success toast, so the save gives visible feedback even
                                        // when the write returns at once.
                                        delay(500)
                                        loadingState.value = false

                                        val message = getString(R.string.saved_successfully)
                                        Toasty.show(context, message)
                                    }
                                }
                            )
                        }


                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            shape = MaterialTheme.shapes.large,
                            colors = SurfaceDefaults.colors(
                                containerColor = MaterialTheme.colorScheme.surface
                            )
                        ) {
                            Column(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The 24-hour row is selected when the state is false; tapping it
                                // sets false, and the 12-hour row below does the reverse, so
                                // exactly one row is always selected.
                                SelectableTimeFormatRow(
                                    label = "Horas Formato 24H",
                                    selected = !timeFormatState.value,
                                    onClick = {
                                        timeFormatState.value = false
                                    }
                                )

                                SelectableTimeFormatRow(
                                    label = "Horas Formato 12H",
                                    selected = timeFormatState.value,
                                    onClick = {
                                        timeFormatState.value = true
                                    }
                                )
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Draws one option as a full-width selectable surface with a radio indicator and label; it
     * keeps no state of its own, and both selected and onClick come from the caller. The focus
     * colors, 1.04 scale and primary-colored border let a TV remote user see which row holds
     * focus, independently of which one is selected.
     */
    @Composable
    fun SelectableTimeFormatRow(
        label: String,
        selected: Boolean,
        onClick: () -> Unit
    ) {
        TvSelectableTouchSurface(
            selected = selected,
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = SelectableSurfaceDefaults.shape(MaterialTheme.shapes.medium),
            colors = SelectableSurfaceDefaults.colors(
                containerColor = Color.Transparent,
                focusedContainerColor = Color.White.copy(alpha = 0.15f),
                selectedContainerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.2f),
                focusedSelectedContainerColor = Color.White.copy(alpha = 0.2f)
            ),
            scale = SelectableSurfaceDefaults.scale(
                focusedScale = 1.04f
            ),
            border = SelectableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
                )
            )
        ) {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null onClick makes the radio button display-only, so clicks and focus go to
                // the surrounding surface alone and the row is not split into two targets.
                RadioButton(
                    selected = selected,
                    onClick = null
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = label,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }

    /**
     * Handles the remote and hardware keys for this screen; keys other than Home and Back, and any
     * event that is not ACTION_DOWN, are passed to the default handling.
     */
    override fun onKeyDown(keyCode: kotlin.Int, event: android.view.KeyEvent): kotlin.Boolean {
        if (event.action == android.view.KeyEvent.ACTION_DOWN) {
            return when (keyCode) {
                android.view.KeyEvent.KEYCODE_HOME -> {
                    // Home is consumed here and routed through ThemeHelper.goHome instead of the
                    // default handling.
                    ThemeHelper.goHome(this)
                    true
                }
                android.view.KeyEvent.KEYCODE_BACK -> {
                    // Back closes the screen without saving, the same effect as the on-screen back
                    // icon.
                    finish()
                    true
                }
                else -> super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
