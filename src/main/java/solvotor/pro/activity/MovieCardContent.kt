/*
 * Draws a movie card inside a Box as a column. A square thumbnail spans the full width above the
 * movie name. The name is shown bold on one line and is cut with an ellipsis when it is too long.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import solvotor.pro.item.ItemMovies
import unnamed.ModifierUtils

class MovieCardContent(
    private val movie: ItemMovies,
) {
    @Composable
    fun BoxScope.Content() = Column(modifier = Modifier.fillMaxSize()) {
        // A null streamIcon is passed on as an empty string rather than leaving the image out.
        ThumbnailImage(movie.streamIcon ?: "", ModifierUtils.aspectRatio(Modifier.fillMaxWidth(), 1f))
        // A null name gives empty text rather than an error.
        Text(
            text = movie.name.orEmpty(),
            modifier = Modifier.padding(6.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
