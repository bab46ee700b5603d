/*
 * Shows an editable screen of three player settings (decoder type, starting volume and brightness)
 * and persists them through saveSettings. onCreate reads the stored values once and seeds Compose
 * state with them. Every row edits only that state; nothing reaches storage until the save button
 * launches saveSettings in a coroutine, which clears the saving flag when it finishes.
 * SelectablePlayerRow draws radio-style choices, and FocusableSliderRow draws 0–100 sliders that
 * also step with remote left/right keys. The device check sets the orientation and whether a back
 * arrow is drawn, and onKeyDown handles Home and Back.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Slider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.IconButton
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.SelectableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveButton
import solvotor.pro.activity.ui.components.TvSelectableTouchSurface
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import kotlinx.coroutines.launch

/**
 * Only the preferences helper and the device flag are fields; the edited values live in Compose
 * state inside setContent.
 */
class SettingPlayerActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContent, so it is ready before the save lambda can read it.
     */
    private lateinit var spHelper: SPHelper
    /**
     * Written once in onCreate and read during composition to decide whether the header shows a
     * back arrow.
     */
    private var isTvDevice = false


    override fun attachBaseContext(newBase: Context) {
        // The context returned by LocaleHelper.applySavedLocale becomes the base context, so the
        // getString calls in this activity resolve through it.
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // TV devices are locked to landscape; any other device gets
        // SCREEN_ORIENTATION_UNSPECIFIED, which leaves the choice to the system.
        isTvDevice = DeviceUtils.isTvDevice(this)
        if (isTvDevice) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        IfSupported.makeBarsTransparent(this)
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)
        // Created before the reads below and before setContent, since both the initial values and
        // the save path use it.
        spHelper = SPHelper(this)
        // Missing keys fall back to hardware decoding on, volume -1 and brightness 100. A volume
        // of -1 is the value the volume rows treat as keeping the current volume; any other value
        // is a forced level from 0 to 100.
        val initialHWDecode = spHelper.sharedPreferences.getBoolean("hardware_decoding", true)
        val initialDefaultVolume = spHelper.sharedPreferences.getInt("default_volume", -1)
        val initialDefaultBrightness = spHelper.sharedPreferences.getInt("default_brightness", 100)

        setContent {
            AppTheme {
                val context = LocalContext.current
                // The scope is tied to this composition, so a save still waiting in its delay is
                // cancelled if the content leaves composition.
                val coroutineScope = rememberCoroutineScope()

                // State is seeded from the values read in onCreate. Because remember only survives
                // recomposition, recreating the activity reloads from storage and drops unsaved
                // edits.
                var enableHardwareDecode by remember { mutableStateOf(initialHWDecode) }
                var defaultVolume by remember { mutableStateOf(initialDefaultVolume) }
                var defaultBrightness by remember { mutableStateOf(initialDefaultBrightness) }
                // Chooses between the save button and the spinner in the header; saveSettings sets
                // it back to false through setSaving.
                var isSaving by remember { mutableStateOf(false) }

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Header row with the optional back arrow, icon, title, and the save
                        // button or spinner.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 24.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // TV devices get no on-screen back arrow; they leave through the Back
                            // key handled in onKeyDown.
                            if (!isTvDevice) {
                                IconButton(
                                    onClick = { finish() },
                                    modifier = Modifier.padding(end = 8.dp)
                                ) {
                                    Icon(
                                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                        contentDescription = null
                                    )
                                }
                            }
                            Icon(
                                painter = painterResource(R.drawable.ic_settings),
                                contentDescription = "Player Settings Icon",
                                modifier = Modifier.size(32.dp),
                                tint = MaterialTheme.colorScheme.onBackground
                            )
                            Spacer(Modifier.width(12.dp))
                            // The weight of 1f makes the title take the free width, pushing the
                            // button or spinner to the end of the row.
                            Text(
                                text = getString(R.string.player_settings_title),
                                modifier = Modifier.Companion.weight(1f),
                                color = MaterialTheme.colorScheme.onBackground,
                                style = MaterialTheme.typography.headlineMedium,
                                fontWeight = FontWeight.Bold
                            )

                            // While saving, the button is removed from the tree, so a second tap
                            // cannot launch a second save.
                            if (isSaving) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(28.dp),
                                    color = MaterialTheme.colorScheme.primary
                                )
                            } else {
                                ResponsiveButton(
                                    getString(R.string.save_changes),
                                    {
                                        // Set before launching, so the spinner replaces the button
                                        // on the next frame.
                                        isSaving = true
                                        coroutineScope.launch {
                                            // The state is passed as lambdas that saveSettings
                                            // reads when it writes, so the values stored are the
                                            // ones current at that moment. For example, with
                                            // hardware decoding off, volume -1 and brightness 80,
                                            // it writes false, -1 and 80.
                                            saveSettings(
                                                spHelper = spHelper,
                                                activity = this@SettingPlayerActivity,
                                                context = context,
                                                hardwareState = { enableHardwareDecode },
                                                volumeState = { defaultVolume },
                                                brightnessState = { defaultBrightness },
                                                setSaving = { isSaving = it }
                                            )
                                        }
                                    }
                                )
                            }
                        }

                        // The weight of 1f makes this surface fill the height left below the
                        // header; its inner column scrolls when the rows don't fit.
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            shape = MaterialTheme.shapes.large,
                            colors = SurfaceDefaults.colors(MaterialTheme.colorScheme.surface)
                        ) {
                            Column(
                                modifier = Modifier
                                    .padding(24.dp)
                                    .fillMaxWidth()
                                    .verticalScroll(rememberScrollState()),
                                verticalArrangement = Arrangement.spacedBy(24.dp)
                            ) {
                                // --- Grupo: Decodificador ---
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(12.dp)
                                ) {
                                    Text(
                                        text = "Tipo de Decodificador",
                                        color = MaterialTheme.colorScheme.onSurface,
                                        style = MaterialTheme.typography.titleMedium,
                                        fontWeight = FontWeight.Bold
                                    )
                                    // The two decoder rows take complementary booleans, so exactly
                                    // one of them is shown as selected.
                                    SelectablePlayerRow(
                                        label = "Hardware (Recomendado)",
                                        isSelected = enableHardwareDecode,
                                        onClick = { enableHardwareDecode = true }
                                    )
                                    SelectablePlayerRow(
                                        label = "Software",
                                        isSelected = !enableHardwareDecode,
                                        onClick = { enableHardwareDecode = false }
                                    )
                                }

                                Spacer(Modifier.height(8.dp))

                                // --- Grupo: Volume Padrão ---
                                Text(
                                    text = "Volume Inicial do Player",
                                    color = MaterialTheme.colorScheme.onSurface,
                                    style = MaterialTheme.typography.titleMedium,
                                    fontWeight = FontWeight.Bold
                                )
                                // Selected only for the -1 value; clicking it writes -1, which
                                // also hides the volume slider below.
                                SelectablePlayerRow(
                                    label = "Manter o volume atual da TV (Recomendado)",
                                    isSelected = defaultVolume == -1,
                                    onClick = { defaultVolume = -1 }
                                )
                                // Selected for any value other than -1. Clicking restores the
                                // stored level if one exists, otherwise 50. For example, stored -1
                                // and current 30 becomes 50, while stored 70 becomes 70, even when
                                // this row was already selected.
                                SelectablePlayerRow(
                                    label = "Forçar um volume específico ao iniciar",
                                    isSelected = defaultVolume != -1,
                                    onClick = {
                                        defaultVolume = if (initialDefaultVolume != -1) initialDefaultVolume else 50
                                    }
                                )

                                // The slider appears only when a specific volume is forced, so it
                                // never shows or edits the -1 value.
                                if (defaultVolume != -1) {
                                    FocusableSliderRow(
                                        label = "Volume Padrão",
                                        value = defaultVolume,
                                        onValueChange = { defaultVolume = it }
                                    )
                                }

                                // Brightness has no keep-current option, so its slider is always
                                // shown and always holds a value from 0 to 100.
                                FocusableSliderRow(
                                    label = "Brilho Padrão",
                                    value = defaultBrightness,
                                    onValueChange = { defaultBrightness = it }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stateless row: the caller owns the selection and decides in onClick what to change; the
     * surface provides focus, scale and border feedback.
     */
    @Composable
    fun SelectablePlayerRow(label: String, isSelected: Boolean, onClick: () -> Unit) {
        TvSelectableTouchSurface(
            selected = isSelected,
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            colors = SelectableSurfaceDefaults.colors(
                containerColor = Color.Unspecified,
                focusedContainerColor = Color.Black.copy(alpha = 0.15f),
                selectedContainerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.2f),
                focusedSelectedContainerColor = Color.Black.copy(alpha = 0.2f)
            ),
            scale = SelectableSurfaceDefaults.scale(
                focusedScale = 1.04f
            ),
            border = SelectableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(
                        2.dp,
                        MaterialTheme.colorScheme.primary
                    )
                )
            ),
            shape = SelectableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium)
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null onClick and enabled set to false, the radio button only shows the
                // state; clicks and focus go to the surrounding surface.
                RadioButton(
                    selected = isSelected,
                    onClick = null,
                    enabled = false
                )
                Spacer(Modifier.width(16.dp))
                Text(
                    text = label,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }

    /**
     * Edits a 0–100 value in two ways: dragging the Slider or pressing left/right while the row
     * has focus. Both report through onValueChange, and the caller stores the result.
     */
    @Composable
    fun FocusableSliderRow(
        label: String,
        value: Int,
        onValueChange: (Int) -> Unit
    ) {
        // Updated by onFocusChanged; the key handler acts only while this is true.
        var isFocused by remember { mutableStateOf(false) }

        // The click does nothing; the surface exists to take focus and show focus styling, while
        // value changes come from keys and the slider.
        TvTouchSurface(
            onClick = {},
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState -> isFocused = focusState.isFocused }
                .onKeyEvent { event ->
                    // Left/right change the value in steps of 5 while the row is focused
                    var consumed = false
                    // Only KeyDown events act, so each press moves the value once and the matching
                    // key-up is ignored.
                    if (isFocused && event.type == KeyEventType.KeyDown) {
                        if (event.key == Key.DirectionLeft) {
                            if (value > 0) {
                                // A step below zero is clamped, for example 3 becomes -2 and then
                                // 0.
                                val newValue = (value - 5).coerceAtLeast(0)
                                onValueChange(newValue)
                            }
                            // The key is consumed even at 0, so pressing left at the lower bound
                            // does not move focus out of the row.
                            consumed = true
                        } else if (event.key == Key.DirectionRight) {
                            if (value < 100) {
                                // A step above 100 is clamped, for example 98 becomes 103 and then
                                // 100; at 100 the key is still consumed.
                                val newValue = (value + 5).coerceAtMost(100)
                                onValueChange(newValue)
                            }
                            consumed = true
                        }
                    }
                    // Any other key, such as up or down, is not consumed and goes on to normal
                    // handling, so focus can still move between rows.
                    consumed
                },
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color.Unspecified,
                focusedContainerColor = Color.Black.copy(alpha = 0.15f)
            ),
            scale = ClickableSurfaceDefaults.scale(
                focusedScale = 1.02f
            ),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(
                        2.dp,
                        MaterialTheme.colorScheme.primary
                    )
                )
            ),
            shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium)
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = label,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.Companion.weight(1f)
                    )
                    // Shows the same integer the slider and keys edit, for example "45%".
                    Text(
                        text = "$value%",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(Modifier.height(8.dp))
                // Slider floats are cut to integers by toInt, so 47.9 is reported as 47; key steps
                // then go on from that value, for example 47 to 52.
                Slider(
                    value = value.toFloat(),
                    onValueChange = { newValue -> onValueChange(newValue.toInt()) },
                    valueRange = 0f..100f,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    /**
     * Handles the remote and system keys at activity level, apart from the Compose key handling in
     * the slider rows.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Home is consumed and handed to ThemeHelper.launchStartScreen.
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.launchStartScreen(this)
                return true
            }
            // Back closes the screen without saving, so any edits not yet saved are discarded.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
                return true
            }
        }
        // All other keys get the default activity handling.
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /** Read by the player settings' focus callback. */
        const val DEFAULT_INDEX = 0
    }
}
