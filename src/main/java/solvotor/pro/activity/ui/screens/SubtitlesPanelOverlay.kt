/*
 * Shows a full-screen subtitle chooser made of two layers: a dimmed backdrop that fades in and
 * dismisses the overlay when tapped, and a panel that slides in from the right edge. This
 * composable holds all of the panel's state (tab, query, results, searching flag and error). It
 * passes each value, together with a setter, to SubtitlesPanelOverlayContent, so the content reads
 * and writes state kept here. Visibility starts false and is switched on at first composition so
 * the enter animations play. Once the overlay is visible, focus moves into the panel after a short
 * delay.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import kotlinx.coroutines.delay

@Composable
fun SubtitlesPanelOverlay(
    embeddedSubtitles: List<TrackInfo>,
    onSubtitleSelected: (TrackInfo) -> Unit,
    onDisableSubtitles: () -> Unit,
    onSearchExternalSubtitles: (String, (List<SubtitleInfo>) -> Unit) -> Unit,
    onExternalSubtitleSelected: (SubtitleInfo) -> Unit,
    onDismiss: () -> Unit,
    defaultSearchQuery: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)?
) {
    // Starts false so that AnimatedVisibility sees a change from false to true and runs its enter
    // transitions instead of showing the layers at once.
    var isVisible by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val coroutineScope = rememberCoroutineScope()
    var selectedTabIndex by remember { mutableStateOf(0) }
    // Taken from defaultSearchQuery only on first composition, because remember has no key, so a
    // later change to that parameter does not reset what the user typed.
    var searchQuery by remember { mutableStateOf(defaultSearchQuery) }
    var searchResults by remember { mutableStateOf<List<SubtitleInfo>>(emptyList()) }
    var isSearching by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    val keyboardController = LocalSoftwareKeyboardController.current

    // The Unit key runs this once each time the overlay enters composition, and the visibility
    // change it makes starts both animations.
    LaunchedEffect(Unit) { isVisible = true }

    LaunchedEffect(isVisible) {
        if (isVisible) {
            // Let the panel start appearing before moving focus into it
            delay(100)
            // requestFocus throws if the requester is not yet attached to a focusable node, so a
            // failure here is only printed and does not crash the overlay.
            try { focusRequester.requestFocus() } catch (e: Exception) { e.printStackTrace() }
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        // Backdrop is a 60% black scrim, and its indication is null, so a tap calls onDismiss
        // without any ripple.
        AnimatedVisibility(visible = isVisible, enter = fadeIn(animationSpec = tween(300))) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.6f))
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onDismiss)
            )
        }

        // initialOffsetX = { it } starts the panel one full width to the right, so a 400 px panel
        // begins 400 px off its resting place and slides to the end edge over 350 ms.
        AnimatedVisibility(
            visible = isVisible,
            enter = slideInHorizontally(initialOffsetX = { it }, animationSpec = tween(350, easing = FastOutSlowInEasing)),
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            // Each on...Change lambda writes back into the remembered state above, so a change
            // made inside the content recomposes this overlay and comes back in as the new value.
            SubtitlesPanelOverlayContent(
                embeddedSubtitles = embeddedSubtitles,
                onSubtitleSelected = onSubtitleSelected,
                onDisableSubtitles = onDisableSubtitles,
                onSearchExternalSubtitles = onSearchExternalSubtitles,
                onExternalSubtitleSelected = onExternalSubtitleSelected,
                onDismiss = onDismiss,
                onBack = onBack,
                selectedTabIndex = selectedTabIndex,
                onTabSelected = { selectedTabIndex = it },
                searchQuery = searchQuery,
                onSearchQueryChange = { searchQuery = it },
                searchResults = searchResults,
                onSearchResultsChange = { searchResults = it },
                isSearching = isSearching,
                onIsSearchingChange = { isSearching = it },
                errorMessage = errorMessage,
                onErrorMessageChange = { errorMessage = it },
                keyboardController = keyboardController,
                coroutineScope = coroutineScope,
                focusRequester = focusRequester
            )
        }
    }
}
