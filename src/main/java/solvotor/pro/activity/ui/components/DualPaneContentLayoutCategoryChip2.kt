/*
 * Shows a category name as a compact chip inside a Box, followed by its count when the count is
 * positive. Text is white only when the chip is neither selected nor highlighted; otherwise it is
 * black. The count is drawn at reduced alpha in both color schemes.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import solvotor.pro.item.ItemCat

@Composable
internal fun BoxScope.DualPaneContentLayoutCategoryChip(
    category: ItemCat,
    selected: Boolean,
    highlightState: MutableState<Boolean>
) {
    // Without fillMaxWidth the chip sizes to its content.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = category.name,
            color = if (!selected && !highlightState.value) Color.White else Color.Black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )

        // Returning from the Row lambda skips both the spacer and the count, so zero or negative
        // counts show the name alone. For example, count 0 renders just the name, while count 12
        // renders the name, a 6 dp gap and 12.
        if (category.count <= 0) return@Row

        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = category.count.toString(),
            color = if (!selected && !highlightState.value) {
                // 50% white on an unselected, unhighlighted chip.
                Color.White.copy(alpha = 0.5f)
            } else {
                // 70% black when selected or highlighted, keeping the count secondary to the name.
                Color.Black.copy(alpha = 0.7f)
            },
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
