/*
 * Shows a 64 dp circular back button inside an AnimatedVisibility block and takes focus as soon as
 * the button enters composition. Focus changes write a private backFocused state that drives the
 * icon tint. Key events go to an OverlayKeyHandler built from the caller's focusVisible state.
 * Clicks go through a PreferenceCheckAction that wraps onClick and pressedState, and both states
 * stay owned by the caller.
 */
package solvotor.pro.activity.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.activity.ui.components.TvTouchSurface
import unnamed.PreferenceCheckAction

@Composable
internal fun AnimatedVisibilityScope.OverlayBackButtonVisibility(
    context: Context,
    onClick: () -> Unit,
    focusVisible: MutableState<Boolean>,
    pressedState: MutableState<Boolean>,
) {
    val backFocused = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Move focus to the back button as soon as it appears
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once per entry into composition, not on each recomposition; it
        // runs after the composition that attaches focusRequester through the modifier below.
        focusRequester.requestFocus()
    }
    val overlayButtonColor = Color.b.copy(0.35f)
    val overlayIconColor = Color.e.copy(0.9f)
    val overlayFocusIconColor = Color.f.copy(0.8f)

    val modifier =
        Modifier
            .size(64.dp)
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                backFocused.value = focusState.isFocused
            }
            .onKeyEvent(
                remember {
                    // Remembered without keys, so the handler keeps the first focusVisible object
                    // it received even if a different state object is passed later.
                    OverlayKeyHandler(
                        focusVisible,
                    )
                },
            )
    val onSurfaceClick =
        remember(context, onClick) {
            // Rebuilt only when context or onClick changes; a new pressedState object alone does
            // not replace the remembered action.
            PreferenceCheckAction(context, onClick, pressedState, 0)
        }

    // With focusedScale 1.0 and pressedScale 1.1, focus alone leaves the 64 dp button unscaled,
    // while a press grows it by a tenth to about 70 dp.
    TvTouchSurface(
        onClick = onSurfaceClick,
        modifier = modifier,
        shape = CircleShape,
        containerColor = overlayButtonColor,
        contentColor = overlayIconColor,
        borderWidth = 2.dp,
        focusedContentColor = overlayFocusIconColor,
        focusedScale = 1.0f,
        pressedScale = 1.1f,
    ) {
        Image(
            painter = painterResource(id = 2131231346),
            contentDescription = "Back",
            colorFilter =
                ColorFilter.tint(if (backFocused.value) Color.b else Color.e),
        )
    }
}
