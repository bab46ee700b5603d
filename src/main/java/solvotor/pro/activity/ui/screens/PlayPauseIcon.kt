/*
 * Draws a play or pause icon centred in the caller's area, choosing the drawable, description and
 * size from constructor flags. While isPlaying is true it shows the pause drawable, otherwise the
 * play arrow. Highlight is a MutableState read during composition, so toggling it re-tints the
 * icon without a new instance.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

internal class PlayPauseIcon(private val isPlaying: Boolean, private val isLarge: Boolean, private val isHighlighted: MutableState<Boolean>) {
    /** The small form: highlight state first, the play flag fixed. */
    constructor(highlighted: MutableState<Boolean>, playing: Boolean) : this(playing, false, highlighted)

    @Composable
    fun invoke(it: BoxScope) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {

            // The drawable and the content description both key off isPlaying, so the announced
            // label always matches the drawn icon.
            val icRes = if (isPlaying) solvotor.pro.R.drawable.baseline_pause_24 else solvotor.pro.R.drawable.baseline_play_arrow_24
            val icon = androidx.compose.ui.res.painterResource(id = icRes)
            val desc = if (isPlaying) "Pausar" else "Reproduzir"
            // 32dp in the large form, 22dp otherwise; the secondary constructor passes false, so
            // it always yields 22dp.
            val iconSize = if (isLarge) 32 else 22

            // The tint recolours the whole drawable: black while highlighted, white otherwise,
            // re-read on each recomposition.
            Image(
                painter = icon,
                contentDescription = desc,
                modifier = Modifier.size(iconSize.dp),
                colorFilter = ColorFilter.tint(if (isHighlighted.value) Color.Black else androidx.compose.ui.graphics.Color.White)
            )
        }
    }
}
