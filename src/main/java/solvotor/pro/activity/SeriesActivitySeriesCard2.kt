/*
 * Composes one series card as a BoxScope content lambda: a rounded poster box with a fixed aspect
 * ratio, and an optional one-line title below it. The poster is cropped to fill the box. On locked
 * cards it is blurred and covered by a darkening layer with a centered lock icon. A rating chip is
 * drawn in the top-end corner whenever the entity's rating is a non-empty string other than "0",
 * including on locked cards.
 */
package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import solvotor.pro.data.entity.SeriesEntity

// Series card: poster (blurred with a lock overlay when locked), rating chip and optional title
class SeriesActivitySeriesCard2(
    private val showTitle: Boolean,
    private val series: SeriesEntity,
    private val locked: Boolean,
    private val poster: Painter
) {
    /**
     * The Column's 8dp padding on every side surrounds both the poster and the title.
     */
    val content: @Composable BoxScope.() -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // aspectRatio is width divided by height, so a card 200dp wide gets a poster box about
            // 230dp tall. Clipping here gives the image and the overlay the same 8dp rounded
            // corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.86956525f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.b.copy(alpha = 0.3f))
            ) {
                // The blur is chained only when locked; plain Modifier adds nothing, so unlocked
                // posters draw sharp. The series name serves as the accessibility description.
                Image(
                    painter = poster,
                    contentDescription = series.name,
                    modifier = Modifier.fillMaxSize().then(if (locked) Modifier.blur(16.dp) else Modifier),
                    contentScale = ContentScale.Crop
                )

                // Locked: darken the blurred poster and show a lock icon
                if (locked) {
                    // Declared after the image in the same Box, so it stacks on top and darkens
                    // the whole blurred poster.
                    Box(
                        modifier = Modifier.fillMaxSize().background(Color.b.copy(alpha = 0.5f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(2131231347),
                            contentDescription = "Locked",
                            modifier = Modifier.size(32.dp),
                            tint = Color.e
                        )
                    }
                }

                // Rating chip in the top-end corner, hidden for empty or "0" ratings
                val rating = series.rating
                // Because the chip is declared after the lock overlay, it stays visible above it.
                // Null, "" and "0" hide the chip, while "0.0" or " " would still show it, since
                // the comparison is on the raw string.
                if (rating != null && rating.length > 0 && rating != "0") {
                    // Padding before the background insets the chip 6dp from the corner. The
                    // padding after it spaces the contents inside the tinted rounded background.
                    Row(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(6.dp)
                            .background(Color.b.copy(alpha = 0.7f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        horizontalArrangement = Arrangement.spacedBy(3.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A 10dp icon sits 3dp from the rating text, set by spacedBy, and both are
                        // centered vertically.
                        Image(
                            painter = painterResource(2131231366),
                            contentDescription = "Rating",
                            modifier = Modifier.size(10.dp)
                        )
                        Text(
                            text = rating,
                            color = MaterialTheme.colorScheme.q,
                            fontWeight = FontWeight.F,
                            style = MaterialTheme.typography.k
                        )
                    }
                }
            }

            // The spacer adds the 8dp gap between poster and title only when the title is shown.
            if (showTitle) {
                Spacer(Modifier.height(8.dp))
                // A null name renders as an empty line. Long names are cut to one line ending in
                // an ellipsis, so every titled card keeps the same height.
                Text(
                    text = if (series.name != null) series.name else "",
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.q,
                    fontWeight = FontWeight.F,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.k
                )
            }
        }
    }
}
