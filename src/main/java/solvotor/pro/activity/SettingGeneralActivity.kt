/*
 * Shows the general settings screen: user name, startup audio, a lottie-paused flag, programme
 * autoplay, movie and live page limits, and the Wi-Fi and mobile-data download rules. onCreate
 * reads the stored preferences once and passes them into GeneralSettingsContent, which copies each
 * value into remembered Compose state. Each control changes its state and writes the new value
 * back at once, so there is no save step. The two limits are picked in LimitPickerDialog overlays
 * drawn over the list. HOME and BACK key presses are handled in onKeyDown.
 */
package solvotor.pro.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvSelectableTouchSurface
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.NotificationUsageExamples
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper

/**
 * Activity de configurações gerais
 */
class SettingGeneralActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before setContent runs. The composables' callbacks write through it, so
     * it must be set before any content is composed.
     */
    lateinit var spHelper: SPHelper
    /**
     * Used in onCreate only to read the adult-content flag.
     */
    private lateinit var jsHelper: JSHelper
    private lateinit var notificationUsageExamples: NotificationUsageExamples

    /**
     * Set in onCreate from DeviceUtils. It decides the orientation lock and the picker dialog
     * width (400 dp on a tablet, 300 dp otherwise).
     */
    var isTablet = false

    /**
     * Passes the context from LocaleHelper.applySavedLocale to super before the activity is
     * attached. Resources, including every stringResource label below, are then resolved from that
     * wrapped context.
     */
    override fun attachBaseContext(newBase: android.content.Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
     
        // Must be computed before the orientation choice below and before any composition reads it
        // for the dialog width.
        isTablet = DeviceUtils.isTablet(this)

        // Configuração de orientação baseada no tipo de dispositivo
        if (isTablet) {
            // Tablets are locked to landscape. On other devices, UNSPECIFIED lets the system pick,
            // so rotation can recreate the activity and rerun this method.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        
        // Aplicar tema e ajustes de janela
        IfSupported.applyTheme(this)
        // These IfSupported calls run before setContent, so any window or display change they make
        // is already in place when the first frame is composed.
        IfSupported.applyWindowSettings(this)
        IfSupported.applyDisplaySettings(this)
        
        // Inicializar helpers
        spHelper = SPHelper(this)
        // Both helpers must exist before the preference reads that follow.
        jsHelper = JSHelper(this)
        notificationUsageExamples = NotificationUsageExamples(this)
        
        // Carregar preferências
        // The name that setUser saves (any_name, the dashboard greeting's), not the login's user name.
        val savedUserName = spHelper.getName()
        // Defaults when a key is absent: autoplay true, splash audio true, lottie paused false,
        // both limits 20, Wi-Fi only true, mobile data false. Several writes below go through
        // SPHelper setters. These literal keys and the keys those setters write must stay
        // identical, or a changed value will not show on the next launch.
        val isAutoplayEpgEnabled = spHelper.prefs.getBoolean("is_autoplay_epg", true)
        val isAdultContentEnabled = jsHelper.isAdultContentEnabled()
        val isSplashAudioEnabled = spHelper.prefs.getBoolean("splash_audio", true)
        val isLottiePaused = spHelper.prefs.getBoolean("is_lottie_paused", false)
        // The default 20 is the first entry of the pickers' option list, so an unset limit opens
        // with "20" marked. A stored value outside 20, 50, 100 and 1000 opens with no row marked.
        val movieLimit = spHelper.prefs.getInt("movie_limit", 20)
        val liveLimit = spHelper.prefs.getInt("live_limit", 20)
        val isDownloadWifiOnly = spHelper.prefs.getBoolean("download_wifi_only", true)
        val isDownloadMobileData = spHelper.prefs.getBoolean("download_mobile_data", false)
        
        // Everything passed in below is a snapshot taken in this onCreate. A recreation, such as a
        // rotation on a phone, rereads the preferences.
        setContent {
            // Aplicar tema baseado no contexto atual
            val context = androidx.compose.ui.platform.LocalContext.current
            // Colours come from AppTheme for the current context on each composition, not from the
            // Material defaults.
            val backgroundColor = solvotor.pro.utils.AppTheme.backgroundColor(context)
            val textColor = solvotor.pro.utils.AppTheme.textColor(context)
            val componentBg = solvotor.pro.utils.AppTheme.componentBackgroundColor(context)
            
            // This mapping sets the look of every row. primary (the text colour) draws the 2 dp
            // focus border. surface (the background colour) fills checked checkboxes, selected
            // radio buttons, the checked switch track and the Cancel text.
            androidx.compose.material3.MaterialTheme(
                colorScheme = androidx.compose.material3.lightColorScheme(
                    background = backgroundColor,
                    surface = backgroundColor,
                    primary = textColor,
                    onPrimary = componentBg,
                    onSurface = textColor
                )
            ) {
                GeneralSettingsContent(
                    context = context,
                    savedUserName = savedUserName,
                    isAutoplayEpgEnabled = isAutoplayEpgEnabled,
                    isAdultContentEnabled = isAdultContentEnabled,
                    isSplashAudioEnabled = isSplashAudioEnabled,
                    isLottiePaused = isLottiePaused,
                    movieLimit = movieLimit,
                    liveLimit = liveLimit,
                    isDownloadWifiOnly = isDownloadWifiOnly,
                    isDownloadMobileData = isDownloadMobileData
                )
            }
        }
    }
@androidx.compose.runtime.Composable
    private fun GeneralSettingsContent(
        context: android.content.Context,
        savedUserName: String,
        isAutoplayEpgEnabled: Boolean,
        isAdultContentEnabled: Boolean,
        isSplashAudioEnabled: Boolean,
        isLottiePaused: Boolean,
        movieLimit: Int,
        liveLimit: Int,
        isDownloadWifiOnly: Boolean,
        isDownloadMobileData: Boolean
    ) {
        // remember seeds each state from its parameter only on the first composition. After that,
        // taps change the state and the parameters are no longer read, except for the two limits,
        // which are resynced below.
        var userName by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(savedUserName) }
        var autoplayEpg by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(isAutoplayEpgEnabled) }
        var splashAudio by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(isSplashAudioEnabled) }
        var lottiePaused by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(isLottiePaused) }
        var moviePageLimit by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(movieLimit) }
        var livePageLimit by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(liveLimit) }
        var wifiOnly by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(isDownloadWifiOnly) }
        var mobileData by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(isDownloadMobileData) }
        
        // Visibility flags for the two overlays. Each is set true by its list row and false by
        // that picker's select or cancel callback.
        var showMovieLimitDialog by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
        var showLiveLimitDialog by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
        
        // Keyed on the parameter, so it reassigns the state only when movieLimit changes. On the
        // first composition it writes back the same value the state already holds.
        androidx.compose.runtime.LaunchedEffect(movieLimit) {
            moviePageLimit = movieLimit
        }
        
        androidx.compose.runtime.LaunchedEffect(liveLimit) {
            livePageLimit = liveLimit
        }
        
        // The Box stacks its children, so the dialogs composed after the LazyColumn are drawn on
        // top of it and cover the whole screen.
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .fillMaxSize()
                .background(solvotor.pro.utils.AppTheme.backgroundColor(context))
        ) {
            // Items are composed lazily as they scroll into view. Each item's callbacks capture
            // the state delegates declared above, so a write from any row recomposes the rows that
            // read that state.
            androidx.compose.foundation.lazy.LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .fillMaxHeight(),
                contentPadding = androidx.compose.foundation.layout.PaddingValues(24.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp)
            ) {

                // Section headers are plain items in the same column, so they take part in the 16
                // dp spacing like the rows do.
                item {
                    SettingsSectionHeader(
                        title = androidx.compose.ui.res.stringResource(R.string.profile_settings_title)
                    )
                }
                
                // Each keystroke updates the state and calls spHelper.setUser with the whole
                // current text. Typing "Ana" makes three writes: "A", "An" and "Ana".
                item {
                    // Entrada do nome de usuário
                    JetflixTextField(
                        value = userName,
                        onValueChange = { 
                            userName = it
                            spHelper.setUser(it)
                        },
                        label = androidx.compose.ui.res.stringResource(R.string.profile_username),
                        singleLine = true
                    )
                }
                
                item {
                    SettingsSectionHeader(
                        title = androidx.compose.ui.res.stringResource(R.string.general_system_title)
                    )
                }
                
                // The callback ignores its Boolean argument and flips the state itself. The state
                // is updated before the write, so setSplashAudio receives the new value. For
                // example, true becomes false, and false is saved.
                item {
                    GeneralToggleRow(
                        label = androidx.compose.ui.res.stringResource(R.string.general_audio_on_startup),
                        isChecked = splashAudio,
                        onChange = {
                            splashAudio = !splashAudio
                            spHelper.setSplashAudio(splashAudio)
                        }
                    )
                }
                
                // This row reads and writes the same literal key, "is_lottie_paused", directly on
                // prefs. apply() writes asynchronously, and the in-memory state already holds the
                // new value.
                item {
                    GeneralToggleRow(
                        label = androidx.compose.ui.res.stringResource(R.string.general_confirm_close),
                        isChecked = lottiePaused,
                        onChange = {
                            lottiePaused = !lottiePaused
                            spHelper.prefs.edit().putBoolean("is_lottie_paused", lottiePaused).apply()
                        }
                    )
                }
                
                item {
                    SettingsSectionHeader(
                        title = androidx.compose.ui.res.stringResource(R.string.settings_ai_title)
                    )
                }
                
                // Same flip-then-save order as the audio row. setAutoplayEpg gets the value just
                // assigned to autoplayEpg.
                item {
                    GeneralToggleRow(
                        label = androidx.compose.ui.res.stringResource(R.string.general_auto_play_programs),
                        isChecked = autoplayEpg,
                        onChange = {
                            autoplayEpg = !autoplayEpg
                            spHelper.setAutoplayEpg(autoplayEpg)
                        }
                    )
                }
                
                // This title and the two limit labels below are fixed Portuguese text, not string
                // resources, so the locale applied in attachBaseContext does not change them.
                item {
                    SettingsSectionHeader(
                        title = "Limites de Exibição"
                    )
                }
                
                // Reuses the toggle row as a button. isChecked is fixed at false, so its checkbox
                // always shows unchecked, and the callback ignores the Boolean and only opens the
                // movie picker.
                item {
                    GeneralToggleRow(
                        label = "Limite de filmes por página",
                        isChecked = false,
                        onChange = { showMovieLimitDialog = true }
                    )
                }
                
                // Same button use as the movie row, but it opens the live-limit picker.
                item {
                    GeneralToggleRow(
                        label = "Limite de programas ao vivo",
                        isChecked = false,
                        onChange = { showLiveLimitDialog = true }
                    )
                }
                
                // Same section header pattern as the headers above.
                item {
                    SettingsSectionHeader(
                        title = androidx.compose.ui.res.stringResource(R.string.settings_download_title)
                    )
                }

                // Unlike the toggle rows, this callback uses the Boolean it receives.
                // DownloadSettingsRow passes !isChecked, so a tap on an on switch stores false
                // through setDownloadWifiOnly.
                item {
                    DownloadSettingsRow(
                        title = androidx.compose.ui.res.stringResource(R.string.downloads_wifi_only_title),
                        description = androidx.compose.ui.res.stringResource(R.string.settings_download_wifi_desc),
                        isChecked = wifiOnly,
                        onChange = {
                            wifiOnly = it
                            spHelper.setDownloadWifiOnly(it)
                        }
                    )
                }

                // Written independently of the Wi-Fi row. Nothing on this screen keeps the two
                // switches mutually exclusive, so both can be on or both off.
                item {
                    DownloadSettingsRow(
                        title = androidx.compose.ui.res.stringResource(R.string.downloads_mobile_data_title),
                        description = androidx.compose.ui.res.stringResource(R.string.settings_download_mobile_desc),
                        isChecked = mobileData,
                        onChange = {
                            mobileData = it
                            spHelper.setDownloadMobileData(it)
                        }
                    )
                }
            }
            
            // Diálogo para limite de filmes
            if (showMovieLimitDialog) {
                // Picking a value updates the state, saves it with salvarMovieLimit and then hides
                // the dialog. Cancel or Back only hides it, so the stored limit is unchanged.
                val options = listOf(20, 50, 100, 1000)
                // The current state is passed as selectedValue, so reopening the picker marks the
                // value chosen last time.
                LimitPickerDialog(
                    dialogTitle = "Limite de filmes por página",
                    options = options,
                    unit = "itens",
                    selectedValue = moviePageLimit,
                    onSelect = { newLimit ->
                        moviePageLimit = newLimit
                        spHelper.salvarMovieLimit(newLimit)
                        showMovieLimitDialog = false
                    },
                    onCancel = { showMovieLimitDialog = false }
                )
            }

            // Diálogo para limite de programas ao vivo
            if (showLiveLimitDialog) {
                // Same options and flow as the movie picker, saved with salvarLiveLimit. With this
                // unit string, the rows read "20 padrão", "50 padrão" and so on.
                val options = listOf(20, 50, 100, 1000)
                // The live-limit state is passed here, so its selection is tracked apart from the
                // movie limit.
                LimitPickerDialog(
                    dialogTitle = "Limite de programas ao vivo",
                    options = options,
                    unit = "padrão",
                    selectedValue = livePageLimit,
                    onSelect = { newLimit ->
                        livePageLimit = newLimit
                        spHelper.salvarLiveLimit(newLimit)
                        showLiveLimitDialog = false
                    },
                    onCancel = { showLiveLimitDialog = false }
                )
            }
        }
    }

/**
 * Rows are built as a single selectable TV surface, so focus and clicks belong to the whole row.
 * The selected flag only changes how the row is drawn; the choice itself is made by the caller's
 * onClick.
 */
@androidx.compose.runtime.Composable
    private fun SelectableLimitRow(
        label: String,
        selected: Boolean,
        onClick: () -> Unit
    ) {
        // selected, onClick and the modifier are passed by position, so they depend on
        // TvSelectableTouchSurface declaring its parameters in that order.
        TvSelectableTouchSurface(
            selected,
            onClick,
            Modifier.fillMaxWidth(),
            shape = androidx.tv.material3.SelectableSurfaceDefaults.shape(
                shape = androidx.compose.material3.MaterialTheme.shapes.medium
            ),
            colors = androidx.tv.material3.SelectableSurfaceDefaults.colors(
                containerColor = androidx.compose.ui.graphics.Color.Transparent,
                focusedContainerColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.15f),
                selectedContainerColor = androidx.compose.material3.MaterialTheme.colorScheme.surface.copy(alpha = 0.2f),
                focusedSelectedContainerColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.2f)
            ),
            scale = androidx.tv.material3.SelectableSurfaceDefaults.scale(
                focusedScale = 1.04f
            ),
            border = androidx.tv.material3.SelectableSurfaceDefaults.border(
                focusedBorder = androidx.tv.material3.Border(
                    border = androidx.compose.foundation.BorderStroke(
                        width = 2.dp,
                        color = androidx.compose.material3.MaterialTheme.colorScheme.primary
                    )
                )
            )
        ) {
            // The 24 dp padding sits inside the surface, so the focus border and the 1.04 scale
            // apply to the padded row.
            androidx.compose.foundation.layout.Row(
                modifier = Modifier.padding(24.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                // onClick is null, so the radio button only shows the state and takes no clicks.
                // Every selection goes through the surface's onClick.
                androidx.compose.material3.RadioButton(
                    selected = selected,
                    onClick = null,
                    colors = androidx.compose.material3.RadioButtonDefaults.colors(
                        selectedColor = androidx.compose.material3.MaterialTheme.colorScheme.surface,
                        unselectedColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.6f)
                    )
                )
                // Fixed 16 dp gap between the radio button and its label.
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(16.dp))
                androidx.compose.material3.Text(
                    text = label,
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 17.sp
                )
            }
        }
    }

    /**
     * This is not a separate dialog window. It is a full-screen scrim drawn inside the content
     * Box, so it only appears over this screen while its show flag is true.
     */
    @androidx.compose.runtime.Composable
    private fun LimitPickerDialog(
        dialogTitle: String,
        options: List<Int>,
        unit: String,
        selectedValue: Int,
        onSelect: (Int) -> Unit,
        onCancel: () -> Unit
    ) {
        // The handler is registered with the back dispatcher only while the picker is composed. A
        // Back press routed through onKeyDown therefore reaches onCancel and closes the picker
        // instead of leaving the screen.
        androidx.activity.compose.BackHandler(onBack = onCancel)
        // The 60% black scrim fills the screen, and the panel is centred inside it.
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .fillMaxSize()
                .background(androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.6f)),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            // The width includes the 16 dp padding applied after it. On a phone, 300 dp leaves 268
            // dp for the panel, and the column's own 24 dp padding leaves 220 dp for the rows.
            androidx.tv.material3.Surface(
                modifier = Modifier
                    .width(if (isTablet) 400.dp else 300.dp)
                    .padding(16.dp),
                shape = androidx.compose.material3.MaterialTheme.shapes.large,
                colors = androidx.tv.material3.SurfaceDefaults.colors(
                    containerColor = androidx.compose.ui.graphics.Color(0xFF0C101F)
                )
            ) {
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier.padding(24.dp),
                    horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                ) {
                    // The title fills the panel width so that TextAlign.Center centres it across
                    // the whole panel.
                    androidx.compose.material3.Text(
                        text = dialogTitle,
                        color = androidx.compose.ui.graphics.Color.White,
                        fontSize = 18.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .fillMaxWidth()
                    )
                    
                    // One row per option, in list order. A row is marked when its value equals
                    // selectedValue; with selectedValue 50, only "50 itens" is marked. A click
                    // hands that row's value to onSelect.
                    options.forEach { value ->
                        SelectableLimitRow(
                            label = "$value $unit",
                            selected = selectedValue == value,
                            onClick = { onSelect(value) }
                        )
                    }
                    
                    // Fixed 16 dp gap between the last option and the Cancel button.
                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(16.dp))
                    
                    // Calls the same onCancel as the BackHandler, so Cancel and Back have the same
                    // effect.
                    androidx.compose.material3.TextButton(
                        onClick = onCancel
                    ) {
                        // Drawn in the scheme's surface colour, the same colour used for selected
                        // radio buttons.
                        androidx.compose.material3.Text(
                            text = androidx.compose.ui.res.stringResource(R.string.general_cancel),
                            color = androidx.compose.material3.MaterialTheme.colorScheme.surface,
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * Linha de alternância para opções booleanas
     */
    @androidx.compose.runtime.Composable
    private fun GeneralToggleRow(
        label: String,
        isChecked: Boolean,
        onChange: (Boolean) -> Unit
    ) {
        // The whole row is the click target and calls onChange with the negation of the isChecked
        // it was given. Callers can use that value, as the download rows do, or ignore it, as the
        // toggle and limit rows do.
        TvTouchSurface(
            onClick = { onChange(!isChecked) },
            modifier = Modifier.fillMaxWidth(),
            shape = androidx.tv.material3.ClickableSurfaceDefaults.shape(
                shape = androidx.compose.material3.MaterialTheme.shapes.medium
            ),
            colors = androidx.tv.material3.ClickableSurfaceDefaults.colors(
                containerColor = androidx.compose.ui.graphics.Color.Transparent,
                focusedContainerColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.15f)
            ),
            scale = androidx.tv.material3.ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
            border = androidx.tv.material3.ClickableSurfaceDefaults.border(
                focusedBorder = androidx.tv.material3.Border(
                    border = androidx.compose.foundation.BorderStroke(
                        width = 2.dp,
                        color = androidx.compose.material3.MaterialTheme.colorScheme.primary
                    )
                )
            )
        ) {
            // weight(1f) on the label takes all the width left after the checkbox, so the checkbox
            // stays at the row's right edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                Text(
                    text = label,
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 18.sp,
                    modifier = Modifier.weight(1f)
                )

                // onCheckedChange is null, so the checkbox only shows isChecked and takes no
                // clicks of its own. A tap anywhere on the row reaches the surface instead.
                androidx.compose.material3.Checkbox(
                    checked = isChecked,
                    onCheckedChange = null,
                    colors = androidx.compose.material3.CheckboxDefaults.colors(
                        checkedColor = androidx.compose.material3.MaterialTheme.colorScheme.surface,
                        uncheckedColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.9f),
                        checkmarkColor = androidx.compose.ui.graphics.Color.Black
                    )
                )
            }
        }
    }

    /**
     * Uses the same surface click model as GeneralToggleRow, but shows a title with a faded
     * description and a switch. onChange receives !isChecked.
     */
    @androidx.compose.runtime.Composable
    fun DownloadSettingsRow(
        title: String,
        description: String,
        isChecked: Boolean,
        onChange: (Boolean) -> Unit
    ) {
        // The colours, scale and focus border match GeneralToggleRow, so both row types look the
        // same when focused.
        TvTouchSurface(
            onClick = { onChange(!isChecked) },
            modifier = Modifier.fillMaxWidth(),
            shape = androidx.tv.material3.ClickableSurfaceDefaults.shape(
                shape = androidx.compose.material3.MaterialTheme.shapes.medium
            ),
            colors = androidx.tv.material3.ClickableSurfaceDefaults.colors(
                containerColor = androidx.compose.ui.graphics.Color.Transparent,
                focusedContainerColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.15f)
            ),
            scale = androidx.tv.material3.ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
            border = androidx.tv.material3.ClickableSurfaceDefaults.border(
                focusedBorder = androidx.tv.material3.Border(
                    border = androidx.compose.foundation.BorderStroke(
                        width = 2.dp,
                        color = androidx.compose.material3.MaterialTheme.colorScheme.primary
                    )
                )
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                // The text column takes the remaining width, so a long description wraps instead
                // of pushing the switch off the row.
                androidx.compose.foundation.layout.Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = title,
                        color = androidx.compose.ui.graphics.Color.White,
                        fontSize = 18.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                    )
                    // Fixed 4 dp gap between the title and the description.
                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = description,
                        color = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.6f),
                        fontSize = 15.sp
                    )
                }

                // onCheckedChange is null, so the switch is display-only and every toggle goes
                // through the row's onClick.
                androidx.compose.material3.Switch(
                    checked = isChecked,
                    onCheckedChange = null,
                    colors = androidx.compose.material3.SwitchDefaults.colors(
                        checkedThumbColor = androidx.compose.ui.graphics.Color.White,
                        checkedTrackColor = androidx.compose.material3.MaterialTheme.colorScheme.surface,
                        uncheckedThumbColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.8f),
                        uncheckedTrackColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.2f)
                    )
                )
            }
        }
    }

    /**
     * Linha de solicitação de canal
     */
    @androidx.compose.runtime.Composable
    private fun ChannelRequestRow(
        title: String,
        unavailableText: String,
        remoteChannelId: Long,
        launcher: androidx.activity.result.ActivityResultLauncher<Intent>,
        context: android.content.Context
    ) {
        // -1L means there is no channel. In that case the surface is disabled and the click does
        // nothing. Otherwise the click opens SettingsExportActivity with the id under the extra
        // "channel_id", through the caller's launcher, so any result is delivered to that
        // launcher's callback.
        TvTouchSurface(
            onClick = {
                if (remoteChannelId != -1L) {
                    // The context is passed in as a parameter, so the intent is built from that
                    // context rather than from the activity.
                    val intent = Intent(context, SettingsExportActivity::class.java).apply {
                        putExtra("channel_id", remoteChannelId)
                    }
                    // The caller owns the launcher, so it must register it before this row can be
                    // clicked.
                    launcher.launch(intent)
                }
            },
            enabled = remoteChannelId != -1L,
            modifier = Modifier.fillMaxWidth(),
            shape = androidx.tv.material3.ClickableSurfaceDefaults.shape(
                shape = androidx.compose.material3.MaterialTheme.shapes.medium
            ),
            colors = androidx.tv.material3.ClickableSurfaceDefaults.colors(
                containerColor = androidx.compose.ui.graphics.Color.Transparent,
                focusedContainerColor = androidx.compose.ui.graphics.Color.White.copy(
                    alpha = 0.15f
                ),
                disabledContainerColor = androidx.compose.ui.graphics.Color.Transparent
            ),
            scale = androidx.tv.material3.ClickableSurfaceDefaults.scale(
                focusedScale = 1.02f
            ),
            border = androidx.tv.material3.ClickableSurfaceDefaults.border(
                focusedBorder = androidx.tv.material3.Border(
                    border = androidx.compose.foundation.BorderStroke(
                        width = 2.dp,
                        color = androidx.compose.material3.MaterialTheme.colorScheme.primary
                    )
                )
            )
        ) {
            // Both texts are placed in one Box with different paddings. The warning uses start and
            // bottom padding and sits over the title's area instead of in a separate row.
            Box(modifier = Modifier.fillMaxWidth()) {
                // Solicitar opção
                androidx.compose.material3.Text(
                    text = title,
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 18.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp)
                )
                
                // Aviso se não disponível
                if (remoteChannelId == -1L) {
                    // Shown only when the id is -1L, the same case in which the surface is
                    // disabled.
                    androidx.compose.material3.Text(
                        text = unavailableText,
                        color = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.5f),
                        fontSize = 12.sp,
                        modifier = Modifier.padding(start = 16.dp, bottom = 12.dp)
                    )
                }
            }
        }
    }
    
    /**
     * Both keys are consumed only on ACTION_DOWN. BACK goes through the back-press dispatcher and
     * returns true, so super's back handling never runs for it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // ACTION_UP and repeated-key events fall through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Sends the user to the home screen through ThemeHelper.goToHome and returns true, so
            // super never sees this key.
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.goToHome(this)
                return true
            }

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Any BackHandler that is composed, such as an open limit picker, is called first.
                // Without one, the dispatcher falls back to the activity's default Back handling.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }

        // All keys other than HOME and BACK on key-down, and all other actions, get the default
        // handling.
        return super.onKeyDown(keyCode, event)
    }
}
