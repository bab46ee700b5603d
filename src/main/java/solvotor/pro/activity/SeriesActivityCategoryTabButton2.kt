/*
 * Renders the label of a category tab as a BoxScope content lambda: bold text, padded and
 * centered, black when the tab is selected or the shared highlight state is true, and white
 * otherwise.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Category tab label; the text color changes when the tab is selected or highlighted
class SeriesActivityCategoryTabButton2(
    private val highlightState: MutableState<Boolean>,
    private val label: String,
    private val selected: Boolean
) {
    val content: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // Selection takes priority over highlight. Reading highlightState.value inside the
            // composable lambda means that when the shared MutableState changes, the label
            // recomposes with the new color.
            val tabColor = if (selected) Color.Black else {
                if (highlightState.value) Color.Black else Color.White
            }
            Text(
                text = label,
                color = tabColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
