/*
 * Draws one movie card: a rounded poster box with a fixed aspect ratio and, optionally, a one-line
 * title under it. Inside the box, layers are stacked in call order: the poster first, then for a
 * locked movie a dimming layer with a lock icon over the blurred poster, and last a rating badge
 * in the top-end corner. The constructor holds every input, and the BoxScope invoke extension
 * emits the content from them.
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import solvotor.pro.R
import solvotor.pro.data.entity.MovieEntity

/**
 * The painter is passed in ready to draw, so this class never loads the poster itself; showTitle
 * and locked only switch parts of the layout.
 */
class MovieCardLambda(
    private val showTitle: Boolean,
    private val movie: MovieEntity,
    private val locked: Boolean,
    private val painter: Painter
) {

    @Composable
    operator fun BoxScope.invoke() {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // aspectRatio is width over height, so a 115 dp wide card gets a box 132.25 dp tall;
            // clip comes before background, so the 8 dp rounded corners shape the backdrop and
            // everything drawn inside.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.86956525f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        Color.b.copy(alpha = 0.3f),
                        RectangleShape
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Crop scales the poster to cover the whole box and trims what overflows, so a
                // poster of any shape leaves no empty bands.
                Image(
                    painter = painter,
                    contentDescription = movie.name,
                    modifier = Modifier.fillMaxSize().then(
                        if (locked) {
                            // Locked movies get a 16 dp blur; otherwise the bare Modifier adds
                            // nothing to the chain.
                            Modifier
                                .blur(16.dp)
                        } else {
                            Modifier
                        }
                    ),
                    contentScale = ContentScale.Crop
                )

                // Placed after the Image, so this dimming layer and its centred lock icon cover
                // the blurred poster.
                if (locked) {
                    Box(
                        modifier = Modifier.fillMaxSize()
                            .background(
                                Color.b.copy(alpha = 0.5f),
                                RectangleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_lock),
                            contentDescription = "Locked",
                            modifier = Modifier
                                .size(32.dp),
                            tint = Color.e
                        )
                    }
                }

                // The badge is hidden when rating is null, empty or exactly "0"; a value such as
                // "7.5" shows, and since the test compares strings, "0.0" shows too.
                if (movie.rating?.isNotEmpty() == true && movie.rating != "0") {
                    // The first padding keeps the badge 6 dp off the corner, the background then
                    // fills only the badge, and the second padding spaces the star and text inside
                    // it.
                    Row(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(6.dp)
                            .background(
                                Color.b.copy(alpha = 0.7f),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        horizontalArrangement = Arrangement.spacedBy(3.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_star),
                            contentDescription = "Rating",
                            modifier = Modifier.size(10.dp)
                        )
                        Text(
                            text = movie.rating,
                            style = MaterialTheme.typography.k,
                            color = MaterialTheme.colorScheme.q,
                            fontWeight = FontWeight.F
                        )
                    }
                }
            }


            // Without showTitle the card is only the poster box; with it, an 8 dp gap and a
            // single-line title follow, ellipsized when too long and blank when name is null.
            if (showTitle) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = movie.name ?: "",
                    style = MaterialTheme.typography.k,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    color = MaterialTheme.colorScheme.q,
                    fontWeight = FontWeight.F,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
