/*
 * Draws one channel's name as a left-aligned row across the full width, with 12dp padding on every
 * side. A selected channel uses a fixed accent colour and bold weight. Other channels use white at
 * normal weight. Long names wrap to at most two lines and then end in an ellipsis.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import solvotor.pro.item.ItemChannel

/**
 * The channel and its selection flag are fixed per instance; a change in selection needs a new
 * instance to redraw differently.
 */
internal class ChannelNameRow(private val channel: ItemChannel, private val selected: Boolean) {
    @Composable
    operator fun BoxScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null channel name shows as an empty line rather than failing.
            Text(
                text = channel.name ?: "",
                color = if (selected) Color(0xFF00E5FF) else Color.White,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
