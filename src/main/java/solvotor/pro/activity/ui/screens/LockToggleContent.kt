/*
 * Shows a circular lock button that takes focus when it first composes and tracks its own focus to
 * switch the icon tint. On click it clears the shared locked flag before calling the supplied
 * callback. Every key event seen by the button sets the shared keyPressed flag without consuming
 * the event, so outer handlers still receive it.
 */
package solvotor.pro.activity.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvTouchSurface

class LockToggleContent(private val context: Context, private val onClick: () -> Unit, private val keyPressed: MutableState<Boolean>, private val locked: MutableState<Boolean>) {
    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        // Local focus state, fed by onFocusChanged below and read for the icon tint; remembered so
        // it survives recomposition.
        val focused = remember { mutableStateOf(false) }
        val focusRequester = remember { FocusRequester() }
        // Grab focus as soon as the button is shown
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
        // The click handler sets locked to false before calling onClick, so the callback already
        // sees the controls as unlocked.
        TvTouchSurface(
            onClick = {
                locked.value = false
                onClick()
            },
            modifier = Modifier
                .size(64.dp)
                .focusRequester(focusRequester)
                .onFocusChanged { focused.value = it.isFocused }
                .onKeyEvent { _: KeyEvent ->
                    keyPressed.value = true
                    // Returning false leaves the event unconsumed; keyPressed is set for any key
                    // and any action, presses and releases alike, and nothing here resets it.
                    false
                },
            shape = CircleShape,
            containerColor = Color.Black.copy(alpha = 0.35f),
            focusedContainerColor = Color.White.copy(alpha = 0.9f),
            pressedContainerColor = Color.f.copy(alpha = 0.8f),
            borderWidth = 2.dp,
            scale = 1f,
            focusedScale = 1.1f,
        ) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The tint switches with the local focus state, so the glyph changes colour
                // whenever the button gains or loses focus.
                Image(
                    painter = painterResource(id = R.drawable.outline_lock_24),
                    contentDescription = "Unlock controls",
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(if (focused.value) Color.f else Color.White),
                )
            }
        }
    }
}
