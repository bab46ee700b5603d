/*
 * Draws a seek icon with the fixed label "10" centred over it, sized and coloured from the
 * constructor values. The highlight flag is a MutableState read during composition, so changing it
 * recomposes the icon and label colours together; the size flag is fixed per instance.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class ChannelNumberText(private val isHighlighted: MutableState<Boolean>, private val isLarge: Boolean) {
    @Composable
    fun invoke(it: BoxScope) {
        // The box fills the caller's area and centres both children on each other, so the label
        // sits over the icon; the BoxScope argument is not used.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            // Seek icon shared with the movie player overlay, labelled with the step below
            SeekIcon(
                true,
                if (isHighlighted.value) Color.b else androidx.compose.ui.graphics.Color.e,
                Modifier.size(if (isLarge) 30.dp else 22.dp)
            )
            // Label size tracks the icon size: 10sp with the 30dp icon, 8sp with the 22dp one, and
            // the 1dp top padding shifts it slightly down before centring.
            Text(
                text = "10",
                color = if (isHighlighted.value) Color.b else androidx.compose.ui.graphics.Color.e,
                fontSize = if (isLarge) 10.sp else 8.sp,
                fontWeight = FontWeight.F,
                modifier = Modifier.padding(top = 1.dp)
            )
        }
    }
}
