/*
 * Draws a settings screen: a header with an optional back button and a save button, a scrollable
 * list of switch rows, and a dialog for picking a default section. Each row edits its own
 * remembered MutableState<Boolean?>, seeded once from the constructor values, and nothing is
 * passed on until Save, which launches a coroutine that hands all eight flags and the section to
 * activity.saveUiSettings. Which rows appear depends on pageType and on the login type in
 * activity.spHelper. The dialog only rewrites local section state, so a picked section also waits
 * for Save.
 */
package solvotor.pro.activity

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.IconButton
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Switch
import androidx.tv.material3.SwitchDefaults
import androidx.tv.material3.Text
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveButton
import kotlinx.coroutines.launch

/**
 * The constructor values are read only when the states below are first remembered; because
 * remember has no keys, a later recomposition with different values keeps what the user has
 * already toggled.
 */
internal class SettingUIActivityOnCreate11(
    private val activity: SettingUIActivity,
    private val pageType: Int,
    private val initialStateOne: Boolean?,
    private val initialStateTwo: Boolean?,
    private val initialStateThree: Boolean,
    private val initialStateFour: Boolean,
    private val initialStateFive: Boolean,
    private val initialStateSix: Boolean?,
    private val initialStateSeven: Boolean,
    private val initialStateEight: Boolean,
    private val initialStateNine: Int
) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // The scope is bound to this composition, so a save coroutine launched from it is
        // cancelled if the screen leaves composition before it finishes.
        val scope = rememberCoroutineScope()

        // Estados para as opções binárias
        val showLiveTV = remember { mutableStateOf(initialStateOne) }
        val showMovies = remember { mutableStateOf(initialStateTwo) }
        // Series, VOD, latest, TMDB and default-favorite arrive as non-null Boolean but are
        // widened to Boolean? so every flag fits SettingOptions; the nullable ones (live TV,
        // movies, recent) may start as null, which the switch shows as off.
        val showSeries = remember { mutableStateOf<Boolean?>(initialStateThree) }
        val showVOD = remember { mutableStateOf<Boolean?>(initialStateFour) }
        val showLatest = remember { mutableStateOf<Boolean?>(initialStateFive) }
        val showRecent = remember { mutableStateOf(initialStateSix) }
        val showTMDB = remember { mutableStateOf<Boolean?>(initialStateSeven) }
        val showDefaultFavorite = remember { mutableStateOf<Boolean?>(initialStateEight) }

        // Estado para a seção padrão
        val defaultSection = remember { mutableStateOf(initialStateNine) }

        // Estado de carregamento
        val isLoading = remember { mutableStateOf(false) }

        // Visibilidade do diálogo de seção padrão
        val showSectionDialog = remember { mutableStateOf(false) }

        // Lógica de visibilidade
        val loginType = activity.spHelper.loginType
        // Only the exact strings playlist and single_stream make this false; any other login type
        // value makes it true.
        val isFullscreen = loginType != "playlist" && loginType != "single_stream"
        // Looser than isFullscreen: a playlist login still shows the recent row, and only
        // single_stream hides it.
        val isSearchVisible = loginType != "single_stream"
        // Download stays off for playlist and single_stream logins even when spHelper.isDownload
        // is true.
        val isDownloadVisible = activity.spHelper.isDownload && isFullscreen
        // Page type 6 hides the TMDB row; its state is still saved with the value it started with.
        val useEmbeddedTMDB = pageType == 6
        // The default section row appears for page types 1, 4, 5, 6 and 7; types such as 2 or 3
        // hide it, and hidden flags are still passed to saveUiSettings unchanged.
        val showDefaultCategorySettings = pageType == 1 || pageType == 4 || pageType == 5 || pageType == 6 || pageType == 7
        val currentTheme = activity.themeEngine.preferences.getInt("theme_page", 0)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background, RectangleShape)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp, vertical = 16.dp)
            ) {
                // Header com Botão de Salvar
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back button is shown only when the activity is not a tablet; finishing
                    // here drops any toggles not yet saved, since they live only in remembered
                    // state.
                    if (!activity.isTablet) {
                        IconButton(
                            onClick = {
                                activity.finish()
                            },
                            modifier = Modifier.padding(end = 8.dp)
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null
                            )
                        }
                    }

                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = "UI Settings Icon",
                        modifier = Modifier.size(32.dp),
                        tint = MaterialTheme.colorScheme.onBackground
                    )

                    Spacer(Modifier.width(12.dp))

                    // weight(1f) gives the title all leftover width, which pushes the spinner or
                    // save button to the right end of the row.
                    Text(
                        activity.getString(R.string.app_setting_text),
                        style = MaterialTheme.typography.headlineMedium,
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f)
                    )

                    // While a save runs, the save button is replaced by the spinner, so it cannot
                    // be pressed again until isLoading returns to false.
                    if (isLoading.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(28.dp),
                            color = MaterialTheme.colorScheme.primary
                        )
                    } else {
                        ResponsiveButton(
                            text = activity.getString(R.string.save),
                            onClick = {
                                scope.launch {
                                    isLoading.value = true
                                    // The argument order here (series, latest, VOD, live TV,
                                    // movies, TMDB, default favorite, recent, section) differs
                                    // from the constructor's order, so adding or moving a flag
                                    // means matching saveUiSettings's parameter list, not the
                                    // constructor.
                                    activity.saveUiSettings(
                                        context,
                                        showSeries.value,
                                        showLatest.value,
                                        showVOD.value,
                                        showLiveTV.value,
                                        showMovies.value,
                                        showTMDB.value,
                                        showDefaultFavorite.value,
                                        showRecent.value,
                                        defaultSection.value
                                    )
                                    isLoading.value = false
                                }
                            }
                        )
                    }
                }

                // Container principal
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    shape = MaterialTheme.shapes.large,
                    colors = SurfaceDefaults.colors(containerColor = MaterialTheme.colorScheme.surface)
                ) {
                    // Lista de opções
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                    ) {
                        // Seção de Home Pages
                        SettingOptions(R.string.sort_home_order, "", showLiveTV, activity)
                        // This row, the one above and the next three are always shown; every row
                        // passes an empty subtitle, so none shows supporting text.
                        SettingOptions(R.string.movie_home_btn, "", showMovies, activity)
                        SettingOptions(R.string.series_home_btn, "", showSeries, activity)
                        SettingOptions(R.string.vods, "", showVOD, activity)
                        SettingOptions(R.string.latest_home_btn, "", showLatest, activity)

                        if (!useEmbeddedTMDB) {
                            SettingOptions(R.string.tmdb_cast_feature_heading, "", showTMDB, activity)
                        }

                        if (isSearchVisible) {
                            SettingOptions(R.string.seek_time_option, "", showRecent, activity)
                        }

                        // The dialog edits defaultSection, a value separate from the
                        // showDefaultFavorite flag this switch controls, so the two are saved
                        // independently.
                        if (showDefaultCategorySettings) {
                            // Configuração de Seção Padrão
                            // A click on the row opens the section dialog; its switch still
                            // toggles the flag.
                            SettingOptions(
                                R.string.last_watched_option,
                                "",
                                showDefaultFavorite,
                                activity
                            ) { showSectionDialog.value = true }
                        }
                        // Leaves 80 dp of blank space after the last row inside the scrolling
                        // column.
                        Spacer(Modifier.height(80.dp))
                    }
                }
            }

            // Composed only while showSectionDialog is true; it receives the current section, a
            // callback for a chosen section and one for dismissing.
            if (showSectionDialog.value) {
                activity.DefaultSectionDialog(
                    defaultSection.value,
                    { section ->
                        defaultSection.value = section
                        // Choosing a section both stores it and closes the dialog; the dismiss
                        // callback only closes it, so the previous section stays.
                        showSectionDialog.value = false
                    },
                    { showSectionDialog.value = false }
                )
            }
        }
    }

    // Função auxiliar para os itens da lista (ListItem)
    @Composable
    private fun SettingOptions(
        @StringRes title: Int,
        subtitle: String,
        state: MutableState<Boolean?>,
        activity: SettingUIActivity,
        onClick: () -> Unit = { state.value = state.value != true }
    ) {
        // Each row keeps its own focus flag, remembered at this call site, which drives the
        // highlight below when a remote or keyboard moves focus onto the row.
        val hasFocus = remember { mutableStateOf(false) }
        // onFocusChanged sits before clickable so it observes the focus state of the focus target
        // that clickable adds; the Box is fixed at 100 dp tall with content aligned to its bottom
        // start.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .onFocusChanged { focusState ->
                    hasFocus.value = focusState.isFocused
                }
                .clickable {
                    // By default null and false both become true, and true becomes false, so a
                    // cleared value is never produced by clicking.
                    onClick()
                },
            contentAlignment = Alignment.BottomStart
        ) {
            // The trailing Switch shows on only for true, so null and false both look off; its
            // onCheckedChange writes the new value straight into state and does not call onClick,
            // which is why the default section row's switch still toggles the flag.
            ListItem(
                modifier = Modifier
                    .background(
                        if (hasFocus.value) {
                            // A focused row gets surfaceVariant at 70% opacity; an unfocused one
                            // is transparent, so the Surface colour shows through.
                            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.7f)
                        } else {
                            Color.Transparent
                        }
                    )
                    .fillMaxSize()
                    .padding(4.dp),
                colors = ListItemDefaults.colors(
                    headlineColor = MaterialTheme.colorScheme.onSurface,
                    supportingColor = MaterialTheme.colorScheme.onSurfaceVariant
                ),
                headlineContent = {
                    Text(
                        text = activity.getString(title),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                },
                supportingContent = {
                    if (subtitle.isNotEmpty() && subtitle.isNotBlank()) {
                        // isNotBlank already implies isNotEmpty, so any subtitle with at least one
                        // non-whitespace character is drawn, and an empty or whitespace-only one
                        // leaves the slot empty.
                        Text(
                            text = subtitle,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                },
                trailingContent = {
                    Switch(
                        checked = state.value == true,
                        onCheckedChange = { state.value = it },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = MaterialTheme.colorScheme.primary,
                            checkedTrackColor = MaterialTheme.colorScheme.primaryContainer,
                            uncheckedThumbColor = MaterialTheme.colorScheme.onSurfaceVariant,
                            uncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant
                        )
                    )
                }
            )
        }
    }
}
