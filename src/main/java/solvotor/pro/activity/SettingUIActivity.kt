/*
 * Builds a settings screen in Jetpack Compose for TV and tablet where the user picks light or dark
 * theme, turns UI features on or off and sets a blur intensity. onCreate reads every stored value
 * from SharedPreferences once, and each value seeds a piece of Compose state. Each control then
 * updates its state and writes its preference key right away, so leaving the screen needs no
 * separate save step. A theme choice goes through applyTheme, which writes the theme keys and also
 * updates the shared ThemeState values that the chips read. The blur value is picked in an inline
 * dialog and shown live in a layered preview.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Checkbox
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.SelectableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.components.TvSelectableTouchSurface
import solvotor.pro.activity.ui.theme.ThemeState
import solvotor.pro.essenciais.theme.ThemeEngine
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper

/**
 * Activity that hosts the settings content. Its composable helpers read isTablet and getString, so
 * they only work once onCreate has set the fields and the locale-wrapped base context is attached.
 */
class SettingUIActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContent runs. Reading it earlier throws
     * UninitializedPropertyAccessException, and every toggle callback below writes through its
     * prefs.
     */
    internal lateinit var spHelper: SPHelper
    private lateinit var themeEngine: ThemeEngine
    /**
     * Stays false until onCreate calls DeviceUtils.isTablet. That result decides the orientation
     * lock, the dialog size, the column weights and whether the side panel is shown.
     */
    private var isTablet = false

    companion object {
        /**
         * Writes two keys to the prefs of a newly built ThemeEngine: theme_page with the page
         * index and is_dark with the flag. Each key is written by its own edit().apply(). It then
         * copies both values into ThemeState. Building its own engine from the activity lets it
         * run as a static helper without the instance field. Example: applyTheme(activity, true,
         * 2) stores theme_page=2 and is_dark=true, then sets ThemeState.themePage to 2 and
         * ThemeState.isDark to true.
         */
        @JvmStatic fun applyTheme(activity: SettingUIActivity, isDark: Boolean, pageType: Int) {
            val engine = ThemeEngine(activity)

            engine.prefs.edit().putInt("theme_page", pageType).apply()
            engine.prefs.edit().putBoolean("is_dark", isDark).apply()

            ThemeState.themePage.value = pageType
            ThemeState.isDark.value = isDark
        }

        /** Read by the settings focus callbacks. */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Wraps the incoming context with the saved locale before passing it to super. This way every
     * later getString call on this activity resolves strings in that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    /**
     * Full-screen dim overlay with a centred picker whose size is 400dp on tablets and 300dp
     * otherwise. The dialog never closes itself. Picking a row only calls onSelect and the Close
     * button only calls onDismiss, so the caller must hide it in both cases.
     */
    @Composable
    fun BlurRadiusPickerDialog(currentRadius: Int, onSelect: (Int) -> Unit, onDismiss: () -> Unit) {
        val context = LocalContext.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f)),
            contentAlignment = Alignment.Center
        ) {
            Surface(
                shape = MaterialTheme.shapes.large,
                colors = SurfaceDefaults.colors(containerColor = Color(0xFF0C101F)),
                modifier = Modifier
                    .size(if (isTablet) 400.dp else 300.dp)
                    .padding(16.dp)
            ) {
                // The radius values offered, fixed and in ascending order. A stored radius outside
                // this list, for example 12, leaves every row without a check mark, because
                // selection is plain equality with currentRadius.
                val options = listOf(0, 5, 10, 15, 20, 25, 30, 40, 50)
                Column(Modifier.padding(24.dp)) {
                    Text(
                        text = getString(R.string.blur_intensity),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.padding(bottom = 16.dp)
                    )
                    // weight(1f, fill = false) lets the list take at most the space left in the
                    // fixed-size surface, or less when it is shorter. The list scrolls inside that
                    // space, which keeps the Close button below it on screen.
                    Column(modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) {
                        options.forEach { r ->
                            val isSelected = r == currentRadius
                            SelectableBlurRow(
                                label = "$r",
                                selected = isSelected,
                                onClick = { onSelect(r) }
                            )
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                    Button(
                        onClick = { onDismiss() },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.colors(
                            containerColor = MaterialTheme.colorScheme.secondary,
                            contentColor = MaterialTheme.colorScheme.onSecondary,
                            focusedContainerColor = MaterialTheme.colorScheme.secondary,
                            focusedContentColor = MaterialTheme.colorScheme.onSecondary
                        )
                    ) {
                        Text(getString(R.string.close))
                    }
                }
            }
        }
    }

    /**
     * One row in the radius list, with a check icon only when selected. The surface arguments are
     * passed by position, so their order must match the parameter order of
     * TvSelectableTouchSurface.
     */
    @Composable
    fun SelectableBlurRow(label: String, selected: Boolean, onClick: () -> Unit) {
        TvSelectableTouchSurface(
            selected,
            onClick,
            Modifier.fillMaxWidth(),
            true,
            SelectableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium),
            SelectableSurfaceDefaults.colors(
                containerColor = Color.Transparent,
                focusedContainerColor = Color.White.copy(alpha = 0.15f),
                selectedContainerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.2f),
                focusedSelectedContainerColor = Color.White.copy(alpha = 0.2f)
            ),
            SelectableSurfaceDefaults.border(
                focusedBorder = Border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary))
            ),
            SelectableSurfaceDefaults.scale(focusedScale = 1.04f),
            SelectableSurfaceDefaults.glow(),
            0.dp,
            remember { MutableInteractionSource() }
        ) {
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(label, Modifier.weight(1f), color = Color.White)
                if (selected) Icon(Icons.Filled.Check, contentDescription = null, tint = Color.White)
            }
        }
    }

    /**
     * Theme chip with its own focus tracking. The inner Box fills the surface and paints its own
     * background, so the colours chosen below decide what shows over the surface's container
     * colours.
     */
    @Composable
    fun ThemeOptionChip(
        label: String,
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier
    ) {
        // Set through onFocusChanged on the modifier given to the surface. A change triggers
        // recomposition, so bg and fg update when D-pad focus moves.
        var surfaceFocused by remember { mutableStateOf(false) }
        TvSelectableTouchSurface(
            selected,
            onClick,
            modifier.onFocusChanged { surfaceFocused = it.isFocused },
            true,
            SelectableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium),
            SelectableSurfaceDefaults.colors(
                containerColor = MaterialTheme.colorScheme.surface,
                focusedContainerColor = MaterialTheme.colorScheme.primary,
                selectedContainerColor = MaterialTheme.colorScheme.primary,
                focusedSelectedContainerColor = MaterialTheme.colorScheme.primary
            ),
            SelectableSurfaceDefaults.border(
                focusedBorder = Border(BorderStroke(2.dp, Color.White))
            ),
            SelectableSurfaceDefaults.scale(focusedScale = 1.05f),
            SelectableSurfaceDefaults.glow(),
            0.dp,
            remember { MutableInteractionSource() }
        ) {
            // Focus takes priority over selection. Example: a chip that is both focused and
            // selected gets primary with onPrimary text, and a selected but unfocused chip gets
            // primaryContainer with onPrimaryContainer text.
            val bg = when {
                surfaceFocused -> MaterialTheme.colorScheme.primary
                selected -> MaterialTheme.colorScheme.primaryContainer
                else -> MaterialTheme.colorScheme.surfaceVariant
            }
            val fg = when {
                surfaceFocused -> MaterialTheme.colorScheme.onPrimary
                selected -> MaterialTheme.colorScheme.onPrimaryContainer
                else -> MaterialTheme.colorScheme.onSurfaceVariant
            }
            Box(
                Modifier
                    .fillMaxSize()
                    .background(bg)
                    .padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(label, color = fg, style = MaterialTheme.typography.titleMedium)
            }
        }
    }

    /**
     * Stateless toggle row. A click passes the inverse of checked to onChange. The caller must
     * store that value and pass it back as checked, or the ON/OFF label never changes.
     */
    @Composable
    fun UIToggleRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
        TvTouchSurface(
            onClick = { onChange(!checked) },
            modifier = Modifier.fillMaxWidth(),
            shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium),
            colors =
                ClickableSurfaceDefaults.colors(
                    containerColor = Color.Transparent,
                    focusedContainerColor = Color.White.copy(alpha = 0.15f)
                ),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary))
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f)
        ) {
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(label, Modifier.weight(1f), color = Color.White)
                Text(if (checked) "ON" else "OFF", color = Color.White.copy(0.7f))
            }
        }
    }

    /**
     * Order matters here. isTablet, spHelper and themeEngine must be set before the preference
     * reads and before setContent, because the composables read them during their first
     * composition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTablet = DeviceUtils.isTablet(this)
        // Tablets are locked to landscape, which gives room for the 0.7 and 0.3 split with the
        // side panel. Other devices keep the system default orientation.
        requestedOrientation = if (isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        IfSupported.makeBarsTransparent(this)
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)
        spHelper = SPHelper(this)
        themeEngine = ThemeEngine(this)

        // Every boolean defaults to true when its key is missing. These values are read only here
        // and used as initial state, and later changes live in Compose state plus the written
        // preference.
        val shimmerHome = spHelper.prefs.getBoolean("shimmer_home", true)
        val shimmerDetails = spHelper.prefs.getBoolean("shimmer_details", true)
        val uiCardTitle = spHelper.prefs.getBoolean("ui_card_title", true)
        val uiPlayer = spHelper.isUiPlayerEnabled()
        val uiDownload = spHelper.prefs.getBoolean("ui_download", true)
        val swSnowFall = spHelper.prefs.getBoolean("switch_snow_fall", true)
        val playerSub = spHelper.prefs.getBoolean("ui_player_subtitle", true)
        val playerVr = spHelper.prefs.getBoolean("ui_player_vr", true)
        // SharedPreferences.getInt throws ClassCastException when the key holds a non-int value.
        // The catch falls back to 10, the same as the missing-key default.
        val blurRadius = try { spHelper.prefs.getInt("blur_radius", 10) } catch (_: Exception) { 10 }
        val savedTheme = spHelper.theme

        // Each remember call is seeded once from the values read above. Recreating the activity
        // runs onCreate again and rereads the preferences, and since every change is written as it
        // happens, the restored screen shows the latest choices.
        setContent {

            var showBlurDialog by remember { mutableStateOf(false) }
            var pendingBlurRadius by remember { mutableStateOf(blurRadius) }

            var shimmerHomeState by remember { mutableStateOf(shimmerHome) }
            var shimmerDetailsState by remember { mutableStateOf(shimmerDetails) }
            var uiCardTitleState by remember { mutableStateOf(uiCardTitle) }
            var uiPlayerState by remember { mutableStateOf(uiPlayer) }
            var themeState by remember { mutableStateOf(savedTheme) }
            var uiDownloadState by remember { mutableStateOf(uiDownload) }
            var swSnowFallState by remember { mutableStateOf(swSnowFall) }
            var playerSubState by remember { mutableStateOf(playerSub) }
            var playerVrState by remember { mutableStateOf(playerVr) }

            // Inside setContent, this is the activity, because the content lambda has no receiver.
            // Updating themeState first and then calling applyTheme keeps the local index and the
            // stored theme_page in agreement.
            fun selectTheme(index: Int, isDark: Boolean) {
                themeState = index
                applyTheme(this, isDark, index)
            }

            UnifiedPageBackground {
                AppScaffold{
                    Row(Modifier.fillMaxSize()) {
                        // Tablets give the settings column 0.7 of the width and leave 0.3 for the
                        // info panel below. On other devices the column takes the full width.
                        Column(Modifier.weight(if (isTablet) 0.7f else 1f).fillMaxHeight()) {
                            TopAppBar(
                                title = { PageTitle(getString(R.string.UI_title)) },
                                onBack = { finish() },
                                isTablet = isTablet
                            )

                            Column(
                                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {

                                // The rotate-device hint appears only on devices that are not
                                // tablets, matching the orientation lock set in onCreate.
                                if (!isTablet) {
                                    Column(Modifier.padding(bottom = 16.dp)) {
                                        InfoCard(message = getString(R.string.rotate_device_message))
                                    }
                                }

                                // The chips take their selected flag from ThemeState.isDark, not
                                // from a local variable. applyTheme updating that value is what
                                // moves the highlight between Light and Dark.
                                val isDarkTheme = ThemeState.isDark.value
                                Row(
                                    Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                                ) {
                                    // Both chips pass the current themeState, so only the dark
                                    // flag changes and the page index stays as it is. Example:
                                    // with themeState 2, choosing Light calls applyTheme(this,
                                    // false, 2).
                                    ThemeOptionChip(
                                        getString(R.string.theme_light),
                                        !isDarkTheme,
                                        { selectTheme(themeState, false) },
                                        Modifier.weight(1f)
                                    )
                                    ThemeOptionChip(
                                        getString(R.string.theme_dark),
                                        isDarkTheme,
                                        { selectTheme(themeState, true) },
                                        Modifier.weight(1f)
                                    )
                                }
                                // Same pattern as the other toggles: update the local state so the
                                // label redraws, then write the matching key with apply().
                                UIToggleRow(
                                    getString(R.string.ui_download),
                                    uiDownloadState,
                                    { uiDownloadState = it; spHelper.prefs.edit().putBoolean("ui_download", it).apply() }
                                )

                                Row(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = getString(R.string.snow_fall),
                                        color = MaterialTheme.colorScheme.onSurface,
                                        modifier = Modifier.weight(1f)
                                    )
                                    // The snow-fall setting uses a Checkbox instead of a toggle
                                    // row, but it updates state and its switch_snow_fall key the
                                    // same way.
                                    Checkbox(checked = swSnowFallState, onCheckedChange = {
                                        swSnowFallState = it
                                        spHelper.prefs.edit().putBoolean("switch_snow_fall", it).apply()
                                    })
                                }

                                UIToggleRow(getString(R.string.shimmer_home), shimmerHomeState, { shimmerHomeState = it; spHelper.prefs.edit().putBoolean("shimmer_home", it).apply() })
                                UIToggleRow(getString(R.string.shimmer_details), shimmerDetailsState, { shimmerDetailsState = it; spHelper.prefs.edit().putBoolean("shimmer_details", it).apply() })

                                UIToggleRow(getString(R.string.ui_card_title), uiCardTitleState, { uiCardTitleState = it; spHelper.prefs.edit().putBoolean("ui_card_title", it).apply() })

                                // The preference is read again on every recomposition, with
                                // pendingBlurRadius as the default and the fallback on a type
                                // error. The result is clamped to 0..50, the range the picker
                                // offers. onSelect writes the preference and pendingBlurRadius
                                // together, so the two normally match.
                                val blurPreview = (try { spHelper.prefs.getInt("blur_radius", pendingBlurRadius) } catch (_: Exception) { pendingBlurRadius }).coerceIn(0, 50)
                                // Both overlays darken as the radius grows. Example: radius 20
                                // gives a scrim alpha of 0.25 + 0.20 = 0.45 and a veil alpha of
                                // 0.15 + 0.10 = 0.25. At the maximum of 50 these reach 0.75 and
                                // 0.40.
                                val blurDarkAlpha = 0.25f + (blurPreview / 100f)
                                val blurVeilAlpha = 0.15f + (blurPreview / 200f)
                                Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                                    Surface(
                                        shape = MaterialTheme.shapes.large,
                                        colors = SurfaceDefaults.colors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(16.dp)
                                    ) {
                                        Column {
                                            Row(
                                                Modifier.fillMaxWidth().padding(12.dp),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                Text(getString(R.string.blur_intensity), color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.weight(1f))
                                                // The button shows the pending radius and only opens
                                                // the dialog. The value changes in the dialog's
                                                // onSelect.
                                                AppButton(onClick = { showBlurDialog = true }) {
                                                    Text("$pendingBlurRadius")
                                                }
                                            }
                                            Spacer(Modifier.height(8.dp))
                                            // The preview is a 140dp box with three stacked
                                            // layers, drawn in order: a blurred primary gradient,
                                            // a scrim tinted by blurDarkAlpha and a surface veil
                                            // tinted by blurVeilAlpha.
                                            Box(
                                                Modifier
                                                    .fillMaxWidth()
                                                    .height(140.dp)
                                            ) {
                                                // The gradient offsets are fixed pixel positions
                                                // from (0,0) to (1000,1000), so the stops do not
                                                // scale with the box size. Modifier.blur is applied
                                                // only on API 31 (S) and up. On older versions the
                                                // gradient is drawn sharp, and only the overlay
                                                // alphas reflect the chosen radius.
                                                Box(
                                                    Modifier
                                                        .fillMaxSize()
                                                        .background(
                                                            brush = androidx.compose.ui.graphics.Brush.linearGradient(
                                                                colorStops = arrayOf(
                                                                    0.00f to MaterialTheme.colorScheme.primary.copy(alpha = 0.14f),
                                                                    0.55f to MaterialTheme.colorScheme.primary.copy(alpha = 0.10f),
                                                                    1.00f to MaterialTheme.colorScheme.primary.copy(alpha = 0.16f)
                                                                ),
                                                                start = androidx.compose.ui.geometry.Offset(0f, 0f),
                                                                end = androidx.compose.ui.geometry.Offset(1000f, 1000f)
                                                            )
                                                        )
                                                        .then(
                                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
                                                                Modifier.blur(radius = blurPreview.dp)
                                                            else
                                                                Modifier
                                                        )
                                                        .graphicsLayer {
                                                            clip = false
                                                            scaleX = 1.15f
                                                            scaleY = 1.15f
                                                            transformOrigin = androidx.compose.ui.graphics.TransformOrigin.Center
                                                        }
                                                )
                                                Box(
                                                    Modifier
                                                        .fillMaxSize()
                                                        .background(MaterialTheme.colorScheme.scrim.copy(alpha = blurDarkAlpha))
                                                )
                                                Box(
                                                    Modifier
                                                        .fillMaxSize()
                                                        .background(MaterialTheme.colorScheme.surface.copy(alpha = blurVeilAlpha))
                                                )
                                            }
                                        }
                                    }
                                }

                                // The dialog is composed here, inside the scrolling column, and
                                // not as a separate window. onSelect updates the pending value,
                                // writes blur_radius and hides the dialog. Dismiss only hides it
                                // and keeps the current value.
                                if (showBlurDialog) {
                                    BlurRadiusPickerDialog(
                                        currentRadius = pendingBlurRadius,
                                        onDismiss = { showBlurDialog = false },
                                        onSelect = { selected ->
                                            pendingBlurRadius = selected
                                            spHelper.prefs.edit().putInt("blur_radius", selected).apply()
                                            showBlurDialog = false
                                        }
                                    )
                                }

                                // uiPlayerState is seeded from spHelper.isUiPlayerEnabled() in
                                // onCreate, and no control on this screen changes it. Whether
                                // these two player rows appear is therefore fixed when the screen
                                // is created.
                                if (uiPlayerState) {
                                    UIToggleRow(getString(R.string.ui_player_subtitle), playerSubState, { playerSubState = it; spHelper.prefs.edit().putBoolean("ui_player_subtitle", it).apply() })
                                    UIToggleRow(getString(R.string.ui_player_vr), playerVrState, { playerVrState = it; spHelper.prefs.edit().putBoolean("ui_player_vr", it).apply() })
                                }
                            }
                        }

                        // The side panel exists only on tablets and takes the 0.3 width left by
                        // the settings column. Its two info cards scroll on their own, separately
                        // from the settings.
                        if (isTablet) {
                            Column(
                                Modifier
                                    .weight(0.3f)
                                    .fillMaxHeight()
                                    .background(Color.Black.copy(alpha = 0.5f))
                                    .verticalScroll(rememberScrollState())
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.Top
                            ) {
                                InfoCard(
                                    message = getString(R.string.blur_splash_info)
                                )
                                InfoCard(
                                    message = getString(R.string.delete_images_message)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles only key-down events. HOME calls ThemeHelper.launchStartScreen and BACK finishes the
     * activity, and both return true to consume the key. Every other key goes to the default
     * handling in super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_HOME -> {
                    ThemeHelper.launchStartScreen(this)
                    return true
                }
                KeyEvent.KEYCODE_BACK -> {
                    finish()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
