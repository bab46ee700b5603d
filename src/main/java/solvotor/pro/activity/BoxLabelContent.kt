/*
 * Draws one bold, centred line of text that fills the Box it is placed in. The text is read from
 * the activity's string resources at composition. Being a BoxScope extension, invoke can only run
 * inside a Box's content lambda, where fillMaxSize takes the parent's bounds.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import solvotor.pro.R

/**
 * Holds the activity only to resolve the label string.
 */
internal class BoxLabelContent(private val activity: ExoPlayerLiveActivity) {

    @Composable
    operator fun BoxScope.invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = activity.getString(R.string.label_channel_up_down),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
