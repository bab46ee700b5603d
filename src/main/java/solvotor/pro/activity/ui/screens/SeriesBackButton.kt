/*
 * Shows a circular back button for the series overlay that asks for focus once it enters
 * composition. A click first sets the caller's pressedState and then runs onBackClick. Any key
 * event sets the caller's focusedState, while a separate local flag follows real focus and is
 * handed to BackIconContent. Because it is declared on AnimatedVisibilityScope, it can only be
 * called from within an animated-visibility content block.
 */
package solvotor.pro.activity.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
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
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import solvotor.pro.activity.ui.components.TvTouchSurface

/** Botão de voltar do overlay de séries; recebe o foco ao aparecer. */
@Composable
internal fun AnimatedVisibilityScope.SeriesBackButton(
    context: Context,
    onBackClick: () -> Unit,
    focusedState: MutableState<Boolean>,
    pressedState: MutableState<Boolean>
) {
    // This local flag is separate from focusedState and is updated only by onFocusChanged.
    val backFocused = remember { mutableStateOf(false) }
    val backFocus = remember { FocusRequester() }

    // The Unit key makes this run once each time the button enters composition, not on every
    // recomposition. It runs after the focusRequester modifier has been applied.
    LaunchedEffect(Unit) { backFocus.requestFocus() }

    TvTouchSurface(
        onClick = remember(context, onBackClick) {
            {
                // Set before the callback so the press is already recorded if onBackClick leaves
                // the screen.
                pressedState.value = true
                onBackClick()
            }
        },
        modifier = Modifier
            .size(64.dp)
            .focusRequester(backFocus)
            .onFocusChanged { backFocused.value = it.isFocused }
            .onKeyEvent {
                // Both key-down and key-up set focusedState to true. Returning false leaves the
                // event unconsumed, so later handlers and focus navigation still receive it.
                focusedState.value = true
                false
            },
        shape = CircleShape,
        containerColor = Color.b.copy(
            alpha = 0.35f
        ),
        focusedContainerColor = Color.e.copy(
            alpha = 0.9f
        ),
        focusedBorderColor = Color.f.copy(
            alpha = 0.8f
        ),
        focusedBorderWidth = 2.dp,
        scale = 1.0f,
        focusedScale = 1.1f,
    ) {
        // It receives backFocused, the locally tracked focus flag, rather than the caller's
        // focusedState.
        BackIconContent(backFocused, false)
    }
}
