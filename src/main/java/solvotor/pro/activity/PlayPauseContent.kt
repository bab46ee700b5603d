/*
 * Draws a centered white play or pause icon inside a box content slot. The playing flag is fixed
 * at construction, so the icon changes only when a new instance is made.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import solvotor.pro.R

class PlayPauseContent(private val playing: Boolean) {
    /**
     * This is an extension on BoxScope, so it can only be called inside a Box content lambda.
     */
    @Composable
    operator fun BoxScope.invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The pause glyph shows while playing and the play glyph shows otherwise.
            Icon(
                painter = painterResource(
                    id = if (playing) R.drawable.ic_player_pause_square
                    else R.drawable.ic_player_play_square
                ),
                contentDescription = "Play/Pause",
                modifier = Modifier.size(28.dp),
                tint = Color.White
            )
        }
    }
}
