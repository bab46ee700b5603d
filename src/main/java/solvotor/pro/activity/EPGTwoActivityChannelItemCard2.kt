/*
 * Draws one channel row: a 44 dp cropped logo with rounded corners, a 12 dp gap, then a column
 * holding the channel name and a thin progress bar. The painter, channel and progress are fixed
 * when the card is built, so a changed value needs a new card. The progress value comes from the
 * caller and is not checked here.
 */
package solvotor.pro.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import solvotor.pro.item.ItemChannel

/**
 * Holds the logo painter, the channel whose name is shown, and the progress fraction shown by the
 * bar.
 */
internal class EPGTwoActivityChannelItemCard(
    private val painter: Painter,
    private val channel: ItemChannel,
    private val progress: Float
) {

    @Composable
    fun invoke(
        scope: BoxScope,
    ) {
        // The 12 dp padding applies to all four sides, and the children are centred on the
        // vertical axis so the logo lines up with the two-line text column.
        androidx.compose.foundation.layout.Row(
            androidx.compose.ui.Modifier.fillMaxWidth()
                .padding(12.dp),
            androidx.compose.foundation.layout.Arrangement.Start,
            androidx.compose.ui.Alignment.CenterVertically,
        ) {
            // The faint white background is drawn after the clip, so it takes the rounded shape
            // and shows through any transparent parts of the logo.
            androidx.compose.foundation.Image(
                painter = painter,
                contentDescription = null,
                androidx.compose.ui.Modifier.size(44.dp)
                    .clip(androidx.compose.foundation.shape.RoundedCornerShape(6.dp))
                    .background(
                        Color.White.copy(alpha = 0.05f),
                        androidx.compose.ui.graphics.RectangleShape,
                    ),
                contentScale = ContentScale.Crop,
            )
            androidx.compose.foundation.layout.Spacer(
                androidx.compose.ui.Modifier.width(12.dp)
            )
            // A weight of 1 with fill set to true makes the column take all width left after the
            // 44 dp logo and the 12 dp spacer, so a long name is cut off with an ellipsis.
            androidx.compose.foundation.layout.Column(
                androidx.compose.ui.Modifier.weight(1f, true),
                androidx.compose.foundation.layout.Arrangement.Top,
                androidx.compose.ui.Alignment.Start,
            ) {
                androidx.compose.material3.Text(
                    text = channel.name,
                    color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                )
                androidx.compose.foundation.layout.Spacer(
                    androidx.compose.ui.Modifier.height(6.dp)
                )
                // The bar reads the progress value through a lambda; the clip to CircleShape
                // rounds the ends of the 4 dp track.
                androidx.compose.material3.LinearProgressIndicator(
                    progress = { progress },
                    androidx.compose.ui.Modifier.fillMaxWidth()
                        .height(4.dp)
                        .clip(androidx.compose.foundation.shape.CircleShape),
                    Color(0xff00e5ff),
                    Color.White.copy(alpha = 0.1f),
                )
            }
        }
    }
}
