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

/**
 * playing is a plain Boolean, not state, so showing the other icon needs a new instance with the
 * new value.
 */
class PlayPauseIconContent(
    private val playing: Boolean,
    private val focused: MutableState<Boolean>
) {
    @Composable
    fun BoxScope.Content() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.e) {
            Image(
                painter = painterResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play),
                contentDescription = if (playing) "Pause" else "Play",
                modifier = Modifier.size(26.dp),
                colorFilter = ColorFilter.tint(if (focused.value) Color.b else Color.e)
            )
        }
    }
}
