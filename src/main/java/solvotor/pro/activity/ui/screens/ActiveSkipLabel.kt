/*
 * Renders slot content for a BoxScope: a statusIndicator with the label "10" centred over it, both
 * coloured from one shared MutableState flag. Reading the flag's value inside invoke ties
 * recomposition to it, so when the owner flips the flag both colours switch together, Color.b when
 * true and Color.e when false.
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

internal class ActiveSkipLabel(
    private val active: MutableState<Boolean>
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(p1: BoxScope) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // active is passed as a constant true; only contentColor follows the state, and the
            // 26.dp size is fixed.
            statusIndicator(
                active = true,
                contentColor = if (active.value) Color.b else Color.e,
                modifier = Modifier.size(26.dp),
            )
            Text(
                text = "10",
                color = if (active.value) Color.b else Color.e,
                fontSize = 9.sp,
                fontWeight = FontWeight.F,
                modifier = Modifier.padding(top = 1.dp)
            )
        }
    }
}
