/*
 * Draws the player's overlay choices in Compose. These are small dialogs for tracks, video
 * quality, speed and unlocking the controls, plus two right-hand side panels for episodes and
 * subtitles. The dialogs share ChoiceDialog for the frame and title and ChoiceRow for each line,
 * so a selection looks the same in all of them. The caller holds all state: these functions read
 * the current selection, tab, query, results and flags as parameters and report every change
 * through callbacks. They close themselves only where a choice callback is followed by onDismiss.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.CoroutineScope
import solvotor.pro.data.model.SubtitleModel
import solvotor.pro.item.ItemEpisodes
import solvotor.pro.utils.player.PlayerUtils
import solvotor.pro.utils.player.SubtitleTrack

/** One choice of a track dialog: what it shows and the track (or marker) it stands for. */
data class PlayerTrackOption(val id: String, val label: String, val language: String?, val isSelected: Boolean, val payload: Any?) {
    /** The payload under the name the track-row callbacks read. */
    val rawTrack: Any? get() = payload
}

/** An embedded subtitle track of the player, as the subtitles panel lists it. */
typealias TrackInfo = SubtitleTrack

/** An external subtitle found by the subtitle search. */
typealias SubtitleInfo = SubtitleModel

/**
 * Accent colour for selected states here: the tint behind a chosen row, its check mark, the chosen
 * season chip and the subtitle search error text.
 */
private val PanelRed = Color(0xFFE50914)

/**
 * A selected line gets a red tint at 25% alpha, a bold label and a trailing check mark. The
 * label's weight(1f) takes the leftover width, so the mark stays at the right edge. Padding comes
 * after clickable, so the whole padded area reacts to taps.
 */
@Composable
private fun ChoiceRow(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier.fillMaxWidth().background(if (selected) PanelRed.copy(alpha = 0.25f) else Color.Transparent, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, color = Color.White, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal, modifier = Modifier.weight(1f))
        if (selected) Text("✓", color = PanelRed, fontWeight = FontWeight.Bold)
    }
}

/**
 * A back press or a tap outside calls onDismiss, and the caller must use it to stop showing the
 * dialog.
 */
@Composable
private fun ChoiceDialog(title: String, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.background(Color(0xFF1C1C1E), RoundedCornerShape(16.dp)).padding(16.dp)) {
            Text(title, color = Color.White, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(bottom = 8.dp))
            content()
        }
    }
}

@Composable
fun TrackSelectionDialog(title: String, options: List<PlayerTrackOption>, onOptionSelected: (PlayerTrackOption) -> Unit, onDismiss: () -> Unit) {
    ChoiceDialog(title, onDismiss) {
        LazyColumn {
            // Each line shows the label, then the language after " · " only when it is non-empty
            // and differs from the label. Label "English" with language "en" shows "English · en";
            // with "English" or null it shows just "English". A tap only reports the option, and
            // closing is left to the caller.
            itemsIndexed(options) { _, option ->
                ChoiceRow(listOfNotNull(option.label, option.language?.takeIf { it.isNotEmpty() && it != option.label }).joinToString(" · "),
                    option.isSelected, { onOptionSelected(option) })
            }
        }
    }
}

/** Video qualities (PlayerUtils.VideoQuality, or any item shown by its text). */
@Composable
fun <T> QualitySelectionDialog(qualities: List<T>, onQualitySelected: (T) -> Unit, onDismiss: () -> Unit) {
    ChoiceDialog("Qualidade", onDismiss) {
        LazyColumn {
            itemsIndexed(qualities) { _, quality ->
                ChoiceRow(quality.toString(), (quality as? PlayerUtils.VideoQuality)?.selected == true, { onQualitySelected(quality) })
            }
        }
    }
}

@Composable
fun UnlockConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Confirming calls onConfirm and then onDismiss, so the caller closes the dialog in one place
    // whether the user confirms or cancels.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Desbloquear controles?") },
        confirmButton = { TextButton(onClick = { onConfirm(); onDismiss() }) { Text("Desbloquear") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancelar") } }
    )
}

@Composable
fun UnlockConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) = UnlockConfirmDialog(onConfirm, onDismiss)

/** Playback speeds from 0.5x to 2x; the current one is marked. */
@Composable
fun SpeedPanelOverlay(speed: Float, onSpeedChange: (Float) -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    ChoiceDialog("Velocidade", onDismiss) {
        LazyColumn(modifier) {
            // The fixed speeds are compared with exact Float equality, so a current speed outside
            // this list, such as 1.1, marks no row. 1f reads "Normal", and the others use
            // Float.toString, giving "0.5x", "1.25x" and "2.0x". A tap applies the speed, then
            // closes the dialog.
            itemsIndexed(listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)) { _, value ->
                ChoiceRow(if (value == 1f) "Normal" else "${value}x", value == speed, { onSpeedChange(value); onDismiss() })
            }
        }
    }
}

/**
 * Wraps the callback so that picking a quality also dismisses the dialog, which
 * QualitySelectionDialog alone does not do.
 */
@Composable
fun VideoQualityPanelOverlay(qualities: List<PlayerUtils.VideoQuality>, onQualitySelected: (PlayerUtils.VideoQuality) -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) =
    QualitySelectionDialog(qualities, { onQualitySelected(it); onDismiss() }, onDismiss)

@Composable
fun EpisodesHeaderIcon() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Icon(painterResource(android.R.drawable.ic_menu_close_clear_cancel), contentDescription = "Fechar", tint = Color.White, modifier = Modifier.size(18.dp))
    }
}

@Composable
fun SeasonRowItem(seasonId: String, selectedSeasonId: String?, title: String?, onClick: (String) -> Unit, requester: FocusRequester) {
    // Only the selected chip attaches requester, so a focus request lands on the selected season.
    // When no id equals selectedSeasonId, this row attaches nothing. The text is the title, or
    // "Temporada" when it is null, then the id, so a null title and id "2" give "Temporada 2".
    val selected = seasonId == selectedSeasonId
    Text(
        (title ?: "Temporada") + " " + seasonId,
        color = if (selected) Color.White else Color.LightGray,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier.then(if (selected) Modifier.focusRequester(requester) else Modifier)
            .background(if (selected) PanelRed else Color.White.copy(alpha = 0.08f), RoundedCornerShape(16.dp))
            .clickable { onClick(seasonId) }.padding(horizontal = 14.dp, vertical = 6.dp)
    )
}

/** The card's content is EpisodeCardBoxContent; its hover flag follows the card's focus. */
@Composable
fun BoxScope.EpisodeCardContent(episodeNumber: Int, isFocused: Boolean, episode: ItemEpisodes, isPlaying: Boolean) =
    EpisodeCardBoxContent(episodeNumber, remember { mutableStateOf(false) }.apply { value = isFocused }, episode, isPlaying)

/** The right-hand episodes panel: header, season chips when there are several, and the episodes. */
@Composable
fun EpisodesPanelOverlayContent(
    seasons: List<String>,
    initialSeasonId: String?,
    selectedSeasonId: String?,
    onSeasonSelected: (String) -> Unit,
    listState: LazyListState,
    items: List<ItemEpisodes>,
    selectedEpisodeId: String,
    onEpisodeSelected: (ItemEpisodes, Int, List<ItemEpisodes>) -> Unit,
    seasonFocus: FocusRequester,
    onDismiss: () -> Unit
) {
    // Takes the full height and 45% of the width, with only the left corners rounded. The weighted
    // list below gets whatever height the header, season row and count leave.
    Column(Modifier.fillMaxHeight().fillMaxWidth(0.45f).background(Color(0xE6141414), RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp))
        .clickable(enabled = false) {}) {
        EpisodesHeader(onDismiss)
        // With one season or none, no season row is drawn, so an empty focusable Box holds
        // seasonFocus instead. Requesting focus through a FocusRequester that no node uses throws,
        // so this keeps seasonFocus usable in every case.
        if (seasons.size > 1) SeasonRow(seasons, selectedSeasonId, "Temporada", onSeasonSelected, seasonFocus)
        else Box(Modifier.focusRequester(seasonFocus).focusable())
        Text("${items.size} episódios", color = Color.White.copy(alpha = 0.5f), modifier = Modifier.padding(start = 20.dp, top = 12.dp, bottom = 4.dp))
        LazyColumn(Modifier.fillMaxWidth().weight(1f), listState, PaddingValues(12.dp, 8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // The card shows a 1-based number, while the callback gets the 0-based index and the
            // whole list: the third episode shows 3 and reports index 2. A card is marked when its
            // episode id equals selectedEpisodeId.
            itemsIndexed(items) { index, episode ->
                EpisodeCard(episode, index + 1, episode.id == selectedEpisodeId) { onEpisodeSelected(episode, index, items) }
            }
        }
    }
}

/** Embedded tracks (with "off") on the first tab, the external subtitle search on the second. */
@Composable
fun SubtitlesPanelOverlayContent(
    embeddedSubtitles: List<TrackInfo>,
    onSubtitleSelected: (TrackInfo) -> Unit,
    onDisableSubtitles: () -> Unit,
    onSearchExternalSubtitles: (String, (List<SubtitleInfo>) -> Unit) -> Unit,
    onExternalSubtitleSelected: (SubtitleInfo) -> Unit,
    onDismiss: () -> Unit,
    onBack: (() -> Unit)?,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    searchResults: List<SubtitleInfo>,
    onSearchResultsChange: (List<SubtitleInfo>) -> Unit,
    isSearching: Boolean,
    onIsSearchingChange: (Boolean) -> Unit,
    errorMessage: String?,
    onErrorMessageChange: (String?) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    coroutineScope: CoroutineScope,
    focusRequester: FocusRequester
) {
    Column(Modifier.fillMaxHeight().fillMaxWidth(0.45f).background(Color(0xE6141414), RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp)).padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Legendas", color = Color.White, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            if (onBack != null) TextButton(onClick = onBack) { Text("Estilo") }
            TextButton(onClick = onDismiss) { Text("Fechar") }
        }
        TabRow(selectedTabIndex) {
            // focusRequester sits on the first tab, so a focus request lands there whichever tab
            // is open.
            Tab(selectedTabIndex == 0, { onTabSelected(0) }, Modifier.focusRequester(focusRequester)) { Text("Faixas", Modifier.padding(10.dp)) }
            Tab(selectedTabIndex == 1, { onTabSelected(1) }) { Text("Buscar", Modifier.padding(10.dp)) }
        }
        if (selectedTabIndex == 0) {
            LazyColumn(Modifier.weight(1f)) {
                // The off row counts as selected when no embedded track is selected, and that
                // includes an empty track list.
                item { ChoiceRow("Desativar Legendas", embeddedSubtitles.none { it.isSelected }, onDisableSubtitles) }
                items(embeddedSubtitles.size) { index -> TrackItemsIndexed3(embeddedSubtitles, onSubtitleSelected).invoke(this, index) }
            }
        } else {
            OutlinedTextField(searchQuery, onSearchQueryChange, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Título") })
            // A search hides the keyboard, clears the old error and sets the searching flag, then
            // hands the query to onSearchExternalSubtitles. Only its callback stores results and
            // clears the flag. The search must therefore call back, failures included, or the
            // button keeps its searching label.
            TextButton(onClick = {
                keyboardController?.hide()
                onErrorMessageChange(null)
                onIsSearchingChange(true)
                onSearchExternalSubtitles(searchQuery) { results ->
                    onSearchResultsChange(results)
                    onIsSearchingChange(false)
                    // An empty result list is shown as error text, so the user sees no results and
                    // an error the same way.
                    if (results.isEmpty()) onErrorMessageChange("Nenhuma legenda encontrada")
                }
            }) { Text(if (isSearching) "Buscando…" else "Buscar") }
            errorMessage?.let { Text(it, color = PanelRed) }
            LazyColumn(Modifier.weight(1f)) {
                // A null handed back by a result row is ignored; any other subtitle goes to
                // onExternalSubtitleSelected.
                items(searchResults.size) { index -> SubtitleItemContent(searchResults, { s -> s?.let(onExternalSubtitleSelected) }).invoke(this, index) }
            }
        }
    }
}
