/*
 * Draws a row with a bold title and a description on the left and a Material3 Switch on the right.
 * The switch's position comes only from the checked value given at construction. The switch is
 * passive, because its change callback is null, so the component wrapping this content must handle
 * clicks and build a new instance with the flipped value. Unlike the channel request row, the
 * colours never change.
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
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text

/**
 * The title and description are always shown at full and 0.7 alpha, whatever the checked state.
 */
class DownloadSettingsRowContent internal constructor(
    private val isChecked: Boolean,
    private val title: String,
    private val description: String
) {
    /**
     * The BoxScope argument is not used. The layout is the same Row and weighted Column pattern as
     * the other rows, with 16dp padding and a 16dp gap.
     */
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // The weighted column fills the remaining width, so a long description wraps and never
        // squeezes the switch.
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
                        Text(
                            text = this@DownloadSettingsRowContent.title,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = description,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                )
                Spacer(modifier = Modifier.width(16.dp))
                Switch(
                    checked = isChecked,
                    onCheckedChange = null
                )
            }
        )
    }
}
