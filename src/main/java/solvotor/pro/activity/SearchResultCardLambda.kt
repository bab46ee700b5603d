/*
 * Draws one search result as a card: a cropped poster image, a one-line title and a subtitle row
 * with a small icon. The class is itself a composable function of BoxScope, so an instance can be
 * passed wherever such a content lambda is expected, and its four constructor values fix what it
 * shows. When locked is true the poster is blurred and covered by a scrim with a lock icon, and
 * the title is replaced by a fixed label.
 */
package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import solvotor.pro.R
import solvotor.pro.item.ItemUnified

class SearchResultCardLambda(
    private val item: ItemUnified,
    private val locked: Boolean,
    private val iconRes: Int,
    private val subtitle: String
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(BoxScope: BoxScope) {
        // Falls back to a bundled drawable when streamIcon is null or empty; otherwise Coil loads
        // it asynchronously.
        val painter = if (item.streamIcon.isNullOrEmpty()) painterResource(R.drawable.bg_splash_quadrado) else
            rememberAsyncImagePainter(item.streamIcon)

        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // aspectRatio 0.75 is width over height, so a 120dp-wide card gets a 160dp-tall
            // poster; the 30% black background shows wherever the image has not painted.
            Box(modifier = Modifier.fillMaxWidth().aspectRatio(0.75f).clip(RoundedCornerShape(8.dp)).background(Color.Black.copy(alpha = 0.3f))) {
                // Crop fills the box without distortion; the 12dp blur is added only when locked.
                Image(
                    painter = painter,
                    contentDescription = item.name,
                    modifier = Modifier.fillMaxSize().then(if (locked) Modifier.blur(12.dp) else Modifier),
                    contentScale = ContentScale.Crop
                )
                if (locked) {
                    // A 50% black scrim over the blurred image, centring the 24dp lock icon.
                    Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)), contentAlignment = Alignment.Center) {
                        Icon(painterResource(R.drawable.ic_lock), contentDescription = "Locked", modifier = Modifier.size(24.dp), tint = Color.White);
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The elvis applies only to the else branch: a locked card always shows the fixed
            // label, and an unlocked one with a null name shows an empty string.
            Text(
                text = if (locked) "Conteúdo Bloqueado" else item.name ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Subtitle row: a 12dp icon from iconRes, then the subtitle at 60% opacity.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(12.dp))
                Text(text = subtitle, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontWeight = FontWeight.Normal, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
