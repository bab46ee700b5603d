/*
 * Draws the play/pause icon centered in a full-size box. The drawable and content description come
 * from isPlaying, and the tint comes from a focus state the caller owns. The extension and the
 * top-level function use 32 dp in TV mode and 22 dp otherwise. The class captures its inputs at
 * construction and draws at a fixed 26 dp from R drawables. Because isPlaying is a plain Boolean,
 * switching the icon needs a recomposition with a new value, while the MutableState alone recolors
 * it.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import solvotor.pro.R

@Composable
internal fun BoxScope.PlayPauseIconContent(
    isPlaying: Boolean,
    androidTvMode: Boolean,
    playPauseFocused: MutableState<Boolean>,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // When isPlaying is true, the first integer id is used and the image is announced as
        // Pause; when it is false, the second id is used with Play.
        Image(
            painter = painterResource(id = if (isPlaying) 2131231337 else 2131231343),
            contentDescription = if (isPlaying) "Pause" else "Play",
            colorFilter =
                ColorFilter.tint(if (playPauseFocused.value) Color.Black else Color.White),
            modifier =
                Modifier
                    .size(
                        if (androidTvMode) {
                            32.dp
                        } else {
                            22.dp
                        },
                    ),
        )
    }
}

/**
 * playing is fixed per instance, so changing the icon needs a new instance, whereas the tint still
 * follows the shared focused state.
 */
class PlayPauseIconContent(
    private val playing: Boolean,
    private val focused: MutableState<Boolean>
) {
    @Composable
    fun BoxScope.Content() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play),
                contentDescription = if (playing) "Pause" else "Play",
                modifier = Modifier.size(26.dp),
                colorFilter = ColorFilter.tint(if (focused.value) Color.Black else Color.White)
            )
        }
    }
}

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
                color = if (focusedState.value) Color.Black else Color.White
            )
        )
    }
}
