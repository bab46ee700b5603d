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

/**
 * When isPlaying is true this shows the pause image, and when false it shows play, so the icon
 * always offers the opposite action. It is 32dp on Android TV and 22dp otherwise, larger than the
 * 20dp and 16dp skip icons.
 */
@Composable
internal fun BoxScope.PlayPauseIconContent(
    isPlaying: Boolean,
    androidTvMode: Boolean,
    playPauseFocused: MutableState<Boolean>,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(id = if (isPlaying) 2131231337 else 2131231343),
            contentDescription = if (isPlaying) "Pause" else "Play",
            colorFilter =
                ColorFilter.tint(if (playPauseFocused.value) Color.b else Color.e),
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
