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
import solvotor.pro.data.model.SubtitleModel
import java.util.Locale

@Composable
internal fun BoxScope.SubtitleItemContent(subtitle: SubtitleModel) {
    Row(
        modifier = Modifier.fillMaxSize().padding(14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all width left over after the icon, so long names are
        // cut short instead of pushing the icon off the row.
        Column(modifier = Modifier.weight(1f)) {
            // Names longer than two lines end in an ellipsis.
            Text(
                text = subtitle.name,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium
            )
            // The dot is part of the template, so the extension is expected without one; "srt"
            // shows as ".SRT". Locale.ROOT keeps the uppercasing the same on every device locale.
            Text(
                text = "${subtitle.language} • formato .${subtitle.extension.uppercase(Locale.ROOT)}",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                modifier = Modifier.padding(top = 2.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Icon(
            painter = painterResource(
                id = R.drawable.ic_token
            ),
            contentDescription = "Baixar e Aplicar",
            modifier = Modifier.size(20.dp),
            tint = Color(0xFF00E5FF)
        )
    }
}
