package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import solvotor.pro.utils.player.SubtitleTrack

/**
 * Row content for one subtitle track. The selected state recolours the name and shows the check
 * icon.
 */
@Composable
internal fun BoxScope.SubtitleItemContent(selected: Boolean, track: SubtitleTrack) {
    Row(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the text column take all width left over, so the check icon stays at
        // the end.
        Column(modifier = Modifier.weight(1f)) {
            // Long track names are cut to one line with an ellipsis.
            Text(
                text = track.trackName,
                color = if (selected) Color(0xFF00E5FF) else Color.White,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            val subtitle = if (track.external) "Legenda Externa" else "Embutida"
            // A language "pt" on an embedded track shows "PT • Embutida". A null language shows
            // "Desconhecido".
            val lang = track.language?.uppercase() ?: "Desconhecido"
            Text(
                text = "$lang • ${subtitle}",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                modifier = Modifier.padding(top = 2.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Unselected rows have no trailing icon.
        if (selected) {
            Icon(
                painterResource(R.drawable.ic_check),
                contentDescription = "Selecionado",
                modifier = Modifier.size(18.dp),
                tint = Color(0xFF00E5FF)
            )
        }
    }
}
