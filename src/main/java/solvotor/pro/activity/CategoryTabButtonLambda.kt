/*
 * Renders one category tab's label as bold bodyMedium text inside a padded, centred Box. It is
 * drawn through an invoke operator extension on BoxScope, so an instance is called as content
 * inside a Box. The colour depends on the fixed selected flag and on highlightState.value, which
 * is read during composition.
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

class CategoryTabButtonLambda(
    private val highlightState: MutableState<Boolean>,
    private val label: String,
    private val selected: Boolean
) {

    @Composable
    operator fun BoxScope.invoke() {
        // Either state gives Color.Black. Only a tab that is neither selected nor highlighted gets
        // Color.White.
        val textColor = if (selected) Color.Black else (if (highlightState.value) Color.Black else Color.White)

        // The padding sits inside this Box, so the 14 by 8 dp space surrounds the text and adds to
        // the tab's size.
        Box(
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = label,
                style = MaterialTheme.typography.bodyMedium,
                color = textColor,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
