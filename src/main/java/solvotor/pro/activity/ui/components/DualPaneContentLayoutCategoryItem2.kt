/*
 * Shows a category as a full-width list row: the name on the left, cut to one line, and a
 * parenthesized count on the right when positive. Unlike the chip, color depends only on
 * highlightState, while selection only bolds the name. So a selected but unhighlighted row stays
 * white.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import solvotor.pro.item.ItemCat

@Composable
internal fun BoxScope.DualPaneContentLayoutCategoryItem(
    category: ItemCat,
    selected: Boolean,
    highlightState: MutableState<Boolean>
) {
    // SpaceBetween together with the weighted name pushes the count to the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, fill = true) gives the name all width left after the count, so long names end
        // in an ellipsis instead of hiding the count.
        Text(
            text = category.name,
            modifier = Modifier.weight(1f, fill = true),
            color = if (highlightState.value) Color.Black else Color.White,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )
        // Counts of zero or below are hidden. Count 7 shows as (7) after 8 dp of start padding.
        if (category.count > 0) {
            Text(
                text = "(${category.count})",
                modifier = Modifier.padding(start = 8.dp),
                color = if (highlightState.value) {
                    // 70% black on a highlighted row.
                    Color.Black.copy(alpha = 0.7f)
                } else {
                    // 60% white otherwise, slightly brighter than the chip's 50%.
                    Color.White.copy(alpha = 0.6f)
                },
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
