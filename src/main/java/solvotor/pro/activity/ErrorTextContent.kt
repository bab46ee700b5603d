/*
 * Shows the activity's video-not-available string as bold, padded text in the current Material
 * theme's colours.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import solvotor.pro.R

class ErrorTextContent(
    private val activity: ExoPlayerActivity,
) {
    /**
     * This is a BoxScope extension, so it can only be called inside a Box content lambda. The
     * string is read from resources each time this composes.
     */
    @Composable
    fun BoxScope.Content() = Text(
        text = activity.getString(R.string.error_video_not_available),
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyMedium,
        fontWeight = FontWeight.Bold,
    )
}
