/*
 * Draws a full-screen loading overlay that is meant for use inside an animated visibility
 * transition. When an artwork URL is set, a blurred and cropped copy of the artwork sits behind a
 * second dark scrim layer. A centred spinner is drawn on top, with two captions under it when a
 * status text is set. Both inputs are read from MutableState, so changing either value recomposes
 * the overlay, and an empty string means "absent" for each.
 */
package solvotor.pro.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import unnamed.backgroundBrush

@Composable
fun AnimatedVisibilityScope.LoadingContent(
  artworkUrlState: MutableState<String>,
  statusTextState: MutableState<String>,
) {
  // The same modifier sizes both the outer Box and the scrim Box over the artwork, so both fill
  // the screen.
  val scrim = Modifier.fillMaxSize()

  Box(modifier = scrim, contentAlignment = Alignment.Center) {
    val artworkUrl = artworkUrlState.value
    // With an empty URL, neither the artwork nor its scrim is drawn, and only the spinner and
    // captions remain.
    if (artworkUrl.isNotEmpty()) {
      // The painter loads the URL asynchronously, so the artwork can appear after the spinner is
      // already showing.
      val painter = rememberAsyncImagePainter(model = artworkUrl)

      // The artwork is cropped to fill the screen and blurred by 30dp, with black at 50% alpha as
      // its background.
      Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
          .fillMaxSize()
          .blur(radius = 30.dp)
          .background(Color.Black.copy(alpha = 0.5f)),
        contentScale = ContentScale.Crop,
      )

      // This is a second full-screen layer over the artwork, built by backgroundBrush from black
      // at 60%, 40% and 70% alpha.
      Box(
        modifier = scrim.backgroundBrush(
          colors = arrayOf(
            Color.Black.copy(alpha = 0.6f),
            Color.Black.copy(alpha = 0.4f),
            Color.Black.copy(alpha = 0.7f),
          ),
        ),
      )
    }

    // The column has no size modifier of its own and is centred by the outer Box's
    // contentAlignment.
    Column(
      modifier = Modifier,
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.Center,
    ) {
      CircularProgressIndicator(
        modifier = Modifier.size(50.dp),
        color = MaterialTheme.colorScheme.primary,
        strokeWidth = 4.dp,
      )

      // The spinner is always shown, while the spacer and both captions appear only for a
      // non-empty status text.
      if (statusTextState.value.isNotEmpty()) {
        Spacer(modifier = Modifier.height(16.dp))
        // The status text is quoted inside the line. For example, a status of Episódio 1 shows as
        // Carregando "Episódio 1"...
        Text(
          text = "Carregando \"${statusTextState.value}\"...",
          style = MaterialTheme.typography.titleMedium,
          color = MaterialTheme.colorScheme.onSurface,
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Center,
          modifier = Modifier.padding(horizontal = 32.dp),
        )

        // This fixed subtitle has no horizontal padding, unlike the line above, and is dimmed to
        // 60% of onSurface.
        Text(
          text = "Preparando sua experiência de vídeo",
          style = MaterialTheme.typography.bodyMedium,
          color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
          fontWeight = FontWeight.Normal,
          textAlign = TextAlign.Center,
        )
      }
    }
  }
}
