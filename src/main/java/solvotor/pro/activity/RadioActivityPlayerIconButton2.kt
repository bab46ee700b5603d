/*
 * Draws a 24 dp icon from a drawable resource, centred in the full parent area, with its tint
 * chosen from the highlighted state.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class RadioActivityPlayerIconButton2(
    private val iconRes: Int,
    private val highlighted: MutableState<Boolean>,
    private val contentDescription: String
) {
    @Composable
    fun invoke(scope: BoxScope) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // iconRes must name a drawable that painterResource can load, or the call throws.
            val painter = painterResource(id = iconRes)
            // Reading highlighted.value here subscribes this composable to the state, so toggling
            // it repaints the tint between white and the highlight colour.
            val tint = if (highlighted.value) Color(0xFF00E5FF) else Color.White
            Icon(painter = painter, contentDescription = contentDescription, modifier = Modifier.size(24.dp), tint = tint)
        }
    }
}
