/*
 * Draws one episode row inside a box: a play icon, then a column with a one-based episode label
 * above the episode title. The icon's tint reads the shared highlight flag during composition, so
 * changing that state from outside recomposes the row with the new tint; the text colors come from
 * the Material theme.
 */
package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import solvotor.pro.item.ItemEpisodes

/**
 * The BoxScope receiver means this can only be called from a Box's content, though no Box-specific
 * modifier is used here.
 */
@Composable
fun BoxScope.EpisodeItemRowContent(isHighlighted: MutableState<Boolean>, index: Int, episode: ItemEpisodes) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val playPainter = painterResource(id = R.drawable.ic_play_circle)
        // Cyan when highlighted, otherwise white at 80% opacity; the null content description
        // marks the icon as decorative.
        Image(
            painter = playPainter, 
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(
                if (isHighlighted.value) Color(0xFF00E5FF) else Color.White.copy(alpha = 0.8f)
            )
        )

        Spacer(modifier = Modifier.width(12.dp))

        Column(horizontalAlignment = Alignment.Start) {
            // The index is zero-based, so index 0 shows as episode 1.
            Text(
                text = "Episódio ${index + 1}",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodyMedium
            )
            // A null title becomes an empty string rather than removing the Text.
            val epTitle = episode.title ?: ""
            val epColor = MaterialTheme.colorScheme.onSurface
            
            Text(
                text = epTitle,
                color = epColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
