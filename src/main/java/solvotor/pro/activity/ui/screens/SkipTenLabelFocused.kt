/*
 * Draws the same focus-tinted arrow and "10" label as the left-pointing variant, but with left =
 * false. The two children sit in one box that fills its parent, and the state read lets focus
 * changes restyle them.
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

class SkipTenLabelFocused(
    private val focused: MutableState<Boolean>
) {
    @Composable
    fun BoxScope.Content() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.e) {
            // Any change to focused.value triggers recomposition here, swapping between the two
            // colours.
            val tint = if (focused.value) Color.b else Color.e
            // The only difference from the left-pointing variant is left = false; the size stays
            // fixed at 26 dp.
            SkipArrowIcon(
                left = false,
                modifier = Modifier.size(26.dp),
                tint = tint
            )
            // Placed after the icon so it renders above it; its colour uses the same condition as
            // tint and cannot drift from it.
            Text(
                "10",
                fontSize = 9.sp,
                fontWeight = FontWeight.F,
                color = if (focused.value) Color.b else Color.e,
                modifier = Modifier.padding(top = 1.dp)
            )
        }
    }
}
