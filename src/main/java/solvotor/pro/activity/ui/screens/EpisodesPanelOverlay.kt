/*
 * Builds a right-side episode picker drawn over the screen: a dimmed backdrop and a panel that
 * slides in from the right edge, a season row, and episode cards that highlight the episode
 * currently playing. EpisodesPanelOverlay owns the selected season and filters allEpisodes down to
 * that season. It passes the filtered list, the scroll state and a shared FocusRequester into
 * EpisodesPanelOverlayContent. A season pick writes back into the overlay's state, which refilters
 * the list and re-runs the scroll effect. The panel is first composed hidden, then made visible so
 * its enter animations play, and only after that is focus requested.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults

import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.item.ItemEpisodes

/**
 * Focus is tracked locally to enlarge the card by 2 percent, and focus adds a 2 dp red border.
 * When isPlaying is true, the background alpha pulses between 0.15 and 0.35, taking 1200 ms each
 * way with Reverse, so one full cycle lasts 2400 ms. Non-playing cards keep a faint white fill.
 */
@Composable
fun EpisodeCard(episode: ItemEpisodes, episodeNumber: Int, isPlaying: Boolean, onClick: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }
    val infiniteTransition = rememberInfiniteTransition(label = "playing")
    val glowAlpha by infiniteTransition.animateFloat(
        initialValue = 0.15f, targetValue = 0.35f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Reverse),
        label = "playingGlow"
    )
    TvTouchSurface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { isFocused = it.isFocused }
            .scale(if (isFocused) 1.02f else 1f),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isPlaying) Color(0xFFE50914).copy(alpha = glowAlpha) else Color.White.copy(alpha = 0.04f),
            focusedContainerColor = Color.White.copy(alpha = 0.10f),
        ),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
        border = ClickableSurfaceDefaults.border(
            border = Border(BorderStroke(1.dp, if (isPlaying) Color(0xFFE50914).copy(alpha = 0.40f) else Color.White.copy(alpha = 0.04f))),
            focusedBorder = Border(BorderStroke(2.dp, Color(0xFFE50914))),
        ),
    ) {
        EpisodeCardContent(episodeNumber, isFocused, episode, isPlaying)
    }
}

// ══════════════════════════════════════════════
//  Main Overlay
// ══════════════════════════════════════════════

@Composable
fun EpisodesPanelOverlay(
    allEpisodes: List<ItemEpisodes>,
    seasons: List<String>,
    initialSeasonId: String?,
    currentPlayingEpisodeId: String,
    onEpisodeClick: (ItemEpisodes, Int, List<ItemEpisodes>) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This is seeded from initialSeasonId only on the first composition, since remember has no
    // key, so later changes to that parameter are ignored. If it is null, only episodes whose
    // season compares equal to null pass the filter.
    var selectedSeasonId by remember { mutableStateOf(initialSeasonId) }
    // The list is recomputed only when the season or the allEpisodes instance changes. Each
    // recomputation yields a new list, which restarts the scroll effect keyed on seasonEpisodes.
    val seasonEpisodes = remember(selectedSeasonId, allEpisodes) {
        allEpisodes.filter { it.season == selectedSeasonId }
    }

    // Animation state
    var startExpanding by remember { mutableStateOf(false) }

    // Focus logic for the panel
    val rightFocus = remember { FocusRequester() }

    // startExpanding starts false and is flipped here after the first frame, so each
    // AnimatedVisibility sees a false-to-true change. If it started true, the fade and slide enter
    // animations would not play.
    LaunchedEffect(Unit) {
        startExpanding = true
    }

    // Focus is requested only once the panel is visible and only when there are seasons. With an
    // empty seasons list, nothing in this composable moves focus into the panel.
    LaunchedEffect(startExpanding) {
        if (startExpanding && seasons.isNotEmpty()) {
            rightFocus.requestFocus()
        }
    }

    // Scroll to the playing episode, or to the top if it isn't in this season
    val listState = rememberLazyListState()
    // For example, with season episodes [A, B, C] and B playing, indexOfFirst returns 1 and the
    // list scrolls there. In a season without B it returns -1, so the list falls back to item 0.
    LaunchedEffect(seasonEpisodes) {
        val index = seasonEpisodes.indexOfFirst { it.id == currentPlayingEpisodeId }
        listState.scrollToItem(if (index >= 0) index else 0)
    }

    Box(modifier = modifier.fillMaxSize()) {

        // 1. Dimmed backdrop, dismisses the panel when clicked
        AnimatedVisibility(
            visible = startExpanding,
            enter = fadeIn(tween(300))
        ) {
            // Declared before the panel, so the panel draws on top and only clicks outside it
            // reach this backdrop's onDismiss.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable(onClick = onDismiss)
            )
        }

        // 2. The Sidebar Panel (Right Push)
        // Aligned to the right edge and slides in from the right
        AnimatedVisibility(
            visible = startExpanding,
            enter = slideInHorizontally(tween(350, easing = LinearEasing)) { it },
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            // onEpisodeClick is forwarded unchanged as onEpisodeSelected. onSeasonSelected is the
            // only path that changes selectedSeasonId.
            EpisodesPanelOverlayContent(
                seasons = seasons,
                initialSeasonId = initialSeasonId,
                selectedSeasonId = selectedSeasonId,
                onSeasonSelected = { selectedSeasonId = it },
                listState = listState,
                items = seasonEpisodes,
                selectedEpisodeId = currentPlayingEpisodeId,
                onEpisodeSelected = onEpisodeClick,
                seasonFocus = rightFocus,
                onDismiss = onDismiss
            )
        }
    }
}

// ══════════════════════════════════════════════
//  Sub-components
// ══════════════════════════════════════════════

@Composable
fun EpisodesHeader(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This state is created inside the Row content and drives only the 1.1× focus scale of the
        // button.
        var isFocused by remember { mutableStateOf(false) }
        // The minimumInteractiveComponentSize modifier keeps the hit area at the Material minimum,
        // while the visible circle stays 36 dp.
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .minimumInteractiveComponentSize()
                .size(36.dp)
                .onFocusChanged { isFocused = it.isFocused }
                .scale(if (isFocused) 1.1f else 1f),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color.White.copy(alpha = 0.08f),
                focusedContainerColor = Color.White.copy(alpha = 0.2f),
            ),
            shape = ClickableSurfaceDefaults.shape(CircleShape),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(BorderStroke(2.dp, Color(0xFFE50914)))
            ),
        ) {
            EpisodesHeaderIcon()
        }
        Spacer(Modifier.width(14.dp))
        Text("Episódios", color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        // The weighted spacer takes all remaining width, pushing the accent bar to the far right.
        Spacer(Modifier.weight(1f))
        Box(Modifier.width(32.dp).height(3.dp).clip(RoundedCornerShape(2.dp)).background(Color(0xFFE50914).copy(alpha = 0.6f)))
    }
}

@Composable
fun SeasonRow(
    list: List<String>,
    selectedSeasonId: String?,
    title: String?,
    onClick: (String) -> Unit,
    requester: FocusRequester
) {
    // Items are keyed by position, so duplicate season ids still render. An empty list gives an
    // empty row.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The same requester, title and selected id are handed to every item. Which item attaches
        // the requester is left to SeasonRowItem.
        items(list) { seasonId ->
            SeasonRowItem(seasonId, selectedSeasonId, title, onClick, requester)
        }
    }
}
