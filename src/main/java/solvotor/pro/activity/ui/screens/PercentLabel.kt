/*
 * Draws a scale factor as a bold, centered percentage label, shown in cyan when the option is
 * selected or focused and in white otherwise.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun BoxScope.PercentLabel(scale: Float, focused: MutableState<Boolean>, selected: Boolean) {
    // The scale is multiplied by 100 and truncated by toInt, so 1.25f shows 125% and 0.999f would
    // show 99%.
    Text(
        text = "${(scale * 100).toInt()}%",
        modifier = Modifier.padding(vertical = 10.dp),
        color = if (selected || focused.value) Color(0xFF00E5FF) else Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
