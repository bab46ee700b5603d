/*
 * Draws the centred content of a play/pause button: a small spinner while loading, otherwise a
 * play or pause icon. isLoading and showPauseIcon are fixed when the object is built. highlighted
 * is read as Compose state during invoke, so changing it re-tints the icon without building a new
 * instance.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

internal class RadioActivityPlayPauseButton2(
    private val isLoading: Boolean,
    private val showPauseIcon: Boolean,
    private val highlighted: MutableState<Boolean>
) {
    @Composable
    fun invoke(scope: BoxScope) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Loading takes priority over showPauseIcon: while isLoading is true, no icon is
            // drawn, whatever the playback state.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color(0xFF00E5FF),
                    strokeWidth = 2.dp
                )
            } else {
                val icon = if (showPauseIcon) R.drawable.ic_pause else R.drawable.ic_play
                // If highlighted.value is true, the icon gets the fixed highlight colour; if it is
                // false, the icon is white. The spinner ignores highlighted.
                val tint = if (highlighted.value) Color(0xFF00E5FF) else Color.White
                Icon(painter = painterResource(id = icon), contentDescription = "Play/Pause", modifier = Modifier.size(24.dp), tint = tint)
            }
        }
    }
}
