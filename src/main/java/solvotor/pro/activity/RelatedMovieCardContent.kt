/*
 * Draws the body of a related-movie card: a cropped poster loaded asynchronously from the movie's
 * stream icon, a 4 dp gap, then the title. The column sits 6 dp inside the card, and nothing here
 * uses the enclosing box's alignment.
 */
package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import solvotor.pro.item.ItemMovies

/**
 * Content of a related-movie card.
 *
 * Displays a poster thumbnail above the movie title.
 *
 * @param movie Related movie metadata.
 */
@Composable
private fun BoxScope.RelatedMovieCardContent(movie: ItemMovies) {
    Column(modifier = Modifier.padding(6.dp)) {
        // The fixed 120 dp height with Crop fills the width and trims the overflow, so posters of
        // any aspect ratio give cards of equal height.
        Image(
            painter = rememberAsyncImagePainter(movie.streamIcon),
            contentDescription = movie.name,
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .clip(RoundedCornerShape(6.dp)),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.height(4.dp))
        // A null name shows as empty text, and a long title is cut to one line ending in an
        // ellipsis.
        Text(
            text = movie.name.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
