/*
 * Shows a panel sliding in from the right edge over a dimmed full-screen backdrop, listing audio
 * tracks to pick from. Nothing here changes the active track: a row click goes to onTrackSelected,
 * and a backdrop or close-button click goes to onDismiss. One showContent flag, set true on first
 * composition, drives both enter animations. Its change also starts a short delayed focus request
 * on the first row, so directional remote navigation begins inside the list. Each row keeps its
 * own focus flag for scaling and takes its highlight from the track's isSelected value.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.utils.player.PlayerUtils
import kotlinx.coroutines.delay

/**
 * The overlay never hides itself, because showContent is never set back to false here. Removing it
 * after onDismiss, or after a selection, is up to the caller.
 */
@Composable
fun AudioTracksPanelOverlay(
    audioTracks: List<PlayerUtils.AudioTrack>,
    onTrackSelected: (PlayerUtils.AudioTrack) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts false so each AnimatedVisibility sees a false-to-true change and plays its enter
    // transition. If it started true, the content would appear without animating.
    var showContent by remember { mutableStateOf(false) }
    // The only focus target requested in code. It is attached solely to the row at index 0.
    val firstItemFocusRequester = remember { FocusRequester() }

    // Keyed on Unit, so it runs once each time the overlay enters composition. Flipping the flag
    // here, rather than initialising it to true, is what triggers the animations.
    LaunchedEffect(Unit) {
        showContent = true
    }

    // Keyed on showContent, so it runs once with false (doing nothing) and again after the flip.
    // The emptiness check matters because with no tracks no row carries the requester, and there
    // is nothing to focus.
    LaunchedEffect(showContent) {
        if (showContent && audioTracks.isNotEmpty()) {
            // Gives the LazyColumn time to compose row 0 and attach the requester. At 100 ms this
            // lands partway through the 350 ms slide, so focus moves while the panel is still
            // entering.
            delay(100)
            // If the requester is still unattached when this runs, the failure is only printed.
            // There is no retry, so the remote's focus stays wherever it was.
            try {
                firstItemFocusRequester.requestFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // The backdrop is declared before the panel, so the panel draws on top and gets touches in its
    // area first.
    Box(modifier = Modifier.fillMaxSize().then(modifier)) {
        AnimatedVisibility(
            visible = showContent,
            enter = fadeIn(animationSpec = tween(300))
        ) {
            // Any tap on the dimmed area outside the panel calls onDismiss. Passing indication =
            // null suppresses the press ripple across the whole screen.
            Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f), RectangleShape).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onDismiss() })
        }

        // initialOffsetX = { it } starts the panel shifted right by its own full width, so it
        // slides in from off-screen. FastOutSlowInEasing decelerates it as it settles at the right
        // edge.
        AnimatedVisibility(
            visible = showContent,
            modifier = Modifier.align(Alignment.CenterEnd),
            enter = slideInHorizontally(
                animationSpec = tween(350, easing = FastOutSlowInEasing),
                initialOffsetX = { it }
            )
        ) {
            // Takes 40% of the overlay width and the full height. Only the left corners are
            // rounded because the right side sits against the screen edge.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(0.40f)
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xE6090E1A),
                                Color(0xF20D1117)
                            )
                        ),
                        shape = RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp)
                    )
                    .clickable { /* Prevenir fechamento */ }
            ) {
                // The header row and the divider keep their natural heights, and the track list
                // below takes all remaining height through weight(1f).
                Column(modifier = Modifier.fillMaxSize()) {
                    // Header
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Focus state for the close button only. It enlarges the button to 1.1×
                        // while the remote is on it.
                        var isFocused by remember { mutableStateOf(false) }
                        // A second way to dismiss besides tapping the backdrop, and the one
                        // reachable by remote, since the backdrop is not a remote target. It calls
                        // the same onDismiss.
                        TvTouchSurface(
                            onClick = onDismiss,
                            modifier = Modifier
                                .minimumInteractiveComponentSize()
                                .size(36.dp)
                                .onFocusChanged { isFocused = it.isFocused }
                                .scale(if (isFocused) 1.1f else 1.0f),
                            shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
                            border = ClickableSurfaceDefaults.border(
                                focusedBorder = Border(border = BorderStroke(2.dp, Color(0xFFE50914)))
                            ),
                            colors = ClickableSurfaceDefaults.colors(
                                containerColor = Color.White.copy(alpha = 0.08f),
                                focusedContainerColor = Color.White.copy(alpha = 0.2f)
                            )
                        ) {
                            Icon(
                                painter = painterResource(id = android.R.drawable.ic_menu_close_clear_cancel),
                                contentDescription = null,
                            )
                        }
                        // Spacer separating the close button from the title text.
                        Spacer(modifier = Modifier.width(14.dp))
                        Text(
                            text = "Idioma do Áudio",
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }

                    // Divider
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(
                                Brush.horizontalGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        Color(0xFFE50914).copy(alpha = 0.5f),
                                        Color(0xFFE50914).copy(alpha = 0.3f),
                                        Color.Transparent
                                    )
                                )
                            )
                    )

                    // Extra space before the list. The list's own contentPadding adds another 8 dp
                    // on top of this.
                    Spacer(modifier = Modifier.height(16.dp))

                    // Track list
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // No key is given, so items and their remembered focus flags are tracked
                        // by position. index is used only to attach the focus requester to the
                        // first row.
                        itemsIndexed(audioTracks) { index, track ->
                            val isSelected = track.isSelected
                            // Per-row focus flag that drives the 1.02× scale below. It is
                            // independent of isSelected, so a row can be focused, selected, both
                            // or neither.
                            var isFocused by remember { mutableStateOf(false) }

                            // A click only reports the track to the caller. The highlight moves
                            // only when the caller recomposes with a list whose isSelected flags
                            // have changed.
                            TvTouchSurface(
                                onClick = { onTrackSelected(track) },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .then(
                                        if (index == 0) Modifier.focusRequester(firstItemFocusRequester)
                                        else Modifier
                                    )
                                    .onFocusChanged { isFocused = it.isFocused }
                                    .scale(if (isFocused) 1.02f else 1.0f),
                                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
                                colors = ClickableSurfaceDefaults.colors(
                                    containerColor = if (isSelected) Color(0xFFE50914).copy(alpha = 0.2f)
                                    else Color.White.copy(alpha = 0.04f),
                                    focusedContainerColor = Color.White.copy(alpha = 0.1f)
                                ),
                                border = ClickableSurfaceDefaults.border(
                                    border = Border(
                                        border = BorderStroke(
                                            1.dp,
                                            if (isSelected) Color(0xFFE50914).copy(alpha = 0.4f)
                                            else Color.White.copy(alpha = 0.05f)
                                        )
                                    ),
                                    focusedBorder = Border(border = BorderStroke(2.dp, Color(0xFFE50914)))
                                )
                            ) {
                                // SpaceBetween keeps the check icon at the right end. The weighted
                                // text column before it fills the rest, so long labels ellipsize
                                // instead of pushing the icon out.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp, vertical = 14.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Holds the label line and an optional uppercase language line
                                    // under it.
                                    Column(modifier = Modifier.weight(1f)) {
                                        // A null label falls back to the fixed placeholder text.
                                        // It is limited to one line with an ellipsis so rows stay
                                        // a uniform height.
                                        Text(
                                            text = track.label ?: "Desconhecido",
                                            color = if (isSelected) Color(0xFFE50914) else Color.White,
                                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            style = MaterialTheme.typography.bodyLarge
                                        )
                                        // The language line appears only when it adds information.
                                        // For example, label "English" with language "en" shows
                                        // "EN", while label "en" with language "en", a null
                                        // language, or "Unknown" shows nothing.
                                        if (track.language != null &&
                                            track.language != "Unknown" &&
                                            track.language != track.label) {
                                            Text(
                                                text = track.language.uppercase(),
                                                modifier = Modifier.padding(top = 2.dp),
                                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                                fontWeight = FontWeight.Medium,
                                                style = MaterialTheme.typography.bodySmall
                                            )
                                        }
                                    }
                                    // The check mark, red text and red tint all come from
                                    // isSelected, so they mark the track currently in use, not the
                                    // row under focus.
                                    if (isSelected) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_check),
                                            contentDescription = "Selecionado",
                                            modifier = Modifier.size(18.dp),
                                            tint = Color(0xFFE50914)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
