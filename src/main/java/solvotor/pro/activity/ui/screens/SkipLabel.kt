/*
 * Renders slot content for a BoxScope: the label "10" centred over a statusIndicator with active
 * fixed to true, both coloured Color.b or Color.e from a caller-owned MutableState flag. Unlike
 * the other skip labels, the size is chosen once at construction by large, so one instance cannot
 * switch size, while its colour follows the flag.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SkipLabel(
    private val highlighted: MutableState<Boolean>,
    private val large: Boolean
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(
        p1: BoxScope
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // With large true the indicator is 30.dp and the text 10.sp; with false they are 22.dp
            // and 8.sp, so both scale together.
            statusIndicator(
                active = true,
                contentColor = if (highlighted.value) Color.b else Color.e,
                modifier = Modifier.size(if (large) 30.dp else 22.dp),
            )
            Text(
                text = "10",
                color = if (highlighted.value) Color.b else Color.e,
                fontSize = if (large) 10.sp else 8.sp,
                fontWeight = FontWeight.F,
                modifier = Modifier.padding(top = 1.dp)
            )
        }
    }

}
