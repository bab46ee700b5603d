package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

/**
 * playing is a plain Boolean fixed at construction, so switching between play and pause needs a
 * new instance. Only the tint follows highlighted as state.
 */
internal class PlayPauseIcon(
    private val highlighted: MutableState<Boolean>,
    private val playing: Boolean
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: BoxScope,
        p2: Composer,
        p3: Int
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The same flag picks both the drawable and the description, so the spoken label
            // always matches the icon shown.
            Image(
                painter = painterResource(
                    id = if (playing) R.drawable.baseline_pause_24 else R.drawable.baseline_play_arrow_24
                ),
                contentDescription = if (playing) "Pause" else "Play",
                modifier = Modifier.size(26.dp),
                colorFilter = ColorFilter.tint(if (highlighted.value) Color.b else Color.e)
            )
        }
    }
}
