/*
 * Two bold centered labels for the link or local-file choice, colored from one shared flag in
 * opposite senses. PlaylistCardLabel is drawn in the primary color when the flag is false,
 * PlaylistCardLocalLabel when it is true. With the same value passed to both, exactly one label is
 * highlighted.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme

@Composable
fun PlaylistCardLabel(text: String, isFocused: Boolean) {
    Text(
        text = text,
        color = if (!isFocused) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(vertical = 10.dp)
    )
}

@Composable
fun PlaylistCardLocalLabel(text: String, isFocused: Boolean) {
    Text(
        text = text,
        color = if (isFocused) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(vertical = 10.dp)
    )
}
