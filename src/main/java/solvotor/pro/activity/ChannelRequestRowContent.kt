/*
 * Draws a single row as Compose content, with a bold title and a secondary line stacked on the
 * left and a 28dp icon on the right. The availability flag picks every colour in the row. When the
 * flag is false, a fixed placeholder sentence replaces the description. The row keeps no state and
 * handles no clicks, and the BoxScope argument is never read.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

// Surface content of the channel request row; dimmed while the row is not available yet.
internal class ChannelRequestRowContent(
    private val isAvailable: Boolean,
    private val title: String,
    private val description: String
) {
    /**
     * Everything the row shows comes from the three constructor values, so a change in
     * availability needs a new instance to take effect.
     */
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // The column takes all width left over after the spacer and icon, because its weight
        // fills. The icon therefore stays at the trailing edge, and long text wraps instead of
        // pushing the icon out.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Column(
                    modifier = Modifier.weight(1.0f, true),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        val titleColor = if (isAvailable) {
                            // When the row is available, the title uses the full onSurface colour.
                            MaterialTheme.colorScheme.onSurface
                        } else {
                            // When the row is not available, the title drops to 0.38 alpha, the
                            // same value the icon uses below, so both read as disabled together.
                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                        }
                        Text(
                            text = this@ChannelRequestRowContent.title,
                            color = titleColor,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        val text = if (isAvailable) description else "Dispon\u00edvel ap\u00f3s a sincroniza\u00e7\u00e3o inicial de conte\u00fado."
                        val textColor = if (isAvailable) {
                            // The secondary line at 0.7 alpha stays fainter than the full-strength
                            // title.
                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                        } else {
                            // The unavailable secondary line at 0.25 alpha is still fainter than
                            // the 0.38 title, so the two lines keep their order of emphasis in
                            // both states.
                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.25f)
                        }
                        Text(
                            text = text,
                            color = textColor,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                )
                Spacer(modifier = Modifier.width(16.dp))
                Icon(
                    painter = painterResource(2131231081),
                    contentDescription = "Add Channel",
                    modifier = Modifier.size(28.dp),
                    tint = if (isAvailable) {
                        // Only an available row shows the icon in the primary accent colour.
                        MaterialTheme.colorScheme.primary
                    } else {
                        // The unavailable tint matches the dimmed title, so the whole row fades
                        // evenly.
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                    }
                )
            }
        )
    }
}
