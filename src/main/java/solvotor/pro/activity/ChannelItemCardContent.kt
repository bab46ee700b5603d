/*
 * Draws the content of one channel card inside a Box: a rounded, cropped logo on the left, and to
 * its right the channel name above a thin cyan progress bar. Painter, channel and progress are
 * fixed when the object is built, so showing new values needs a new instance.
 */
package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import solvotor.pro.item.ItemChannel

class ChannelItemCardContent(

    private val painter: Painter,

    private val channel: ItemChannel,

    private val progress: Float,

) {

    /**
     * As a member extension on BoxScope it needs both this object and a BoxScope receiver, so it
     * must be called where a BoxScope is in scope, such as a Box content lambda.
     */
    @Composable

    operator fun BoxScope.invoke() {

        Row(

            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),

            horizontalArrangement = Arrangement.Start,

            verticalAlignment = Alignment.CenterVertically

        ) {

            // Clipping comes before the background, so the faint fill follows the 6dp rounded
            // corners; Crop fills the 44dp square and may trim the logo's edges.
            Image(

                painter = painter,

                contentDescription = null,

                modifier = Modifier

                    .size(44.dp)

                    .clip(RoundedCornerShape(6.dp))

                    .background(

                        Color.White.copy(alpha = .05f),

                        RectangleShape

                    ),

                contentScale = ContentScale.Crop

            )

            Spacer(
                modifier = Modifier.width(12.dp)
            )

            // weight(1f) gives the column all the width left after the logo and spacer, so a long
            // name is cut with an ellipsis on its single line.
            Column(

                modifier = Modifier
                    .weight(1f),

                verticalArrangement = Arrangement.Top,

                horizontalAlignment = Alignment.Start

            ) {

                Text(

                    text = channel.name,

                    color = MaterialTheme.colorScheme.onSurface,

                    fontWeight = FontWeight.Bold,

                    overflow = TextOverflow.Ellipsis,

                    maxLines = 1,

                    style = MaterialTheme.typography.bodyMedium

                )

                Spacer(
                    modifier = Modifier
                        .height(6.dp)
                )

                // The indicator treats 0 as empty and 1 as full, so 0.25 fills a quarter of the
                // track; RoundedCornerShape(50) means a 50 percent radius, giving the 4dp bar
                // round ends.
                LinearProgressIndicator(

                    progress = { progress },

                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .clip(RoundedCornerShape(50)),

                    color = Color(0xFF00E5FF),

                    trackColor = Color.White.copy(alpha = .1f)

                )
            }
        }
    }
}
