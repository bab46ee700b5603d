package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** Conteúdo do ícone de play/pause. */
@Composable
internal fun PlayPauseIconContent(
    isPlaying: Boolean,
    isTV: Boolean,
    focusedState: MutableState<Boolean>
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The icon and its description name the action a press performs: the pause icon while
        // playing, the play icon while paused.
        Image(
            painter = painterResource(
                when (isPlaying) {
                    true -> 2131231337
                    false -> 2131231343
                }
            ),
            contentDescription = if (isPlaying) "Pause" else "Play",
            modifier = Modifier.size(if (isTV) 32.dp else 22.dp),
            colorFilter = ColorFilter.tint(
                color = if (focusedState.value) Color.b else Color.e
            )
        )
    }
}
