/*
 * Draws one settings row for the background opacity: a bold title and a dimmer line with the
 * current value of transparencyState, plus a blur icon at the right end. The composable reads the
 * state during composition, so a write to transparencyState elsewhere redraws the value line,
 * while this class never writes it.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import solvotor.pro.R

/**
 * Uses the activity only to look up string resources; Content is a BoxScope extension, so it can
 * only be called from inside a Box.
 */
class BlurRadiusContent(
    private val activity: SettingUIActivity,
    private val transparencyState: MutableState<Int>
) {
    @Composable
    fun BoxScope.Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left after the fixed 28dp icon,
            // keeping the icon pinned to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = activity.getString(R.string.opacidade_do_background) ?: "Opacidade do Background",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Shows the raw integer with no unit, e.g. a value of 40 renders as
                // "Transparência: 40"; the 0.7 alpha dims it below the title.
                Text(
                    text = "Transparência: " + transparencyState.value,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Icon(
                painter = painterResource(id = R.drawable.baseline_blur_linear_24),
                contentDescription = "Edit Blur Radius",
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
