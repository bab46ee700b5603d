/*
 * Renders slot content for a BoxScope: the label "10" centred over a 26.dp statusIndicator, both
 * coloured from a MutableState flag that the caller owns and toggles. It matches ActiveSkipLabel
 * except that the indicator gets active = false, while the colour still tracks the selected flag.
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

internal class SelectedSkipLabel(
    private val selected: MutableState<Boolean>
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(
        p1: BoxScope
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            statusIndicator(
                active = false,
                contentColor = if (selected.value) Color.b else Color.e,
                modifier = Modifier.size(26.dp),
            )
            // Text is drawn after the indicator inside the same centred Box, so it sits on top of
            // it; the 1.dp top padding shifts it slightly below centre.
            Text(
                text = "10",
                color = if (selected.value) Color.b else Color.e,
                fontSize = 9.sp,
                fontWeight = FontWeight.F,
                modifier = Modifier.padding(top = 1.dp)
            )
        }
    }
}
