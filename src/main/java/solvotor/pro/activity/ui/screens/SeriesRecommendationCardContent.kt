/*
 * Builds a recommendation card as a column: a 2:3 poster with rounded top corners loaded from
 * item.cover, an optional rating badge pinned to the poster's bottom-end corner, then a 4 dp gap
 * and the series name on one line. The badge and the name both read fields that may be null, and
 * each handles that case on its own.
 */
package solvotor.pro.activity.ui.screens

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import solvotor.pro.R
import solvotor.pro.item.ItemSeries

/** Conteúdo visual do card de recomendação de série (poster + nome + rating badge). */
@Composable
fun BoxScope.SeriesRecommendationCardContent(item: ItemSeries) {
    val posterUrl = item.cover
    val name = item.name
    val rating = item.rating

    // aspectRatio 0.6666667 is width over height, so a card 120 dp wide gets a 180 dp poster, with
    // the name placed below it.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Poster (2:3)
        Box(
            modifier =
                Modifier
                    .fillMaxWidth(1f)
                    .aspectRatio(0.6666667f)
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            // Crop fills the whole 2:3 box and cuts off any overflow, so posters of other ratios
            // still fill it, and the box's clip rounds the image's top corners.
            AsyncImage(
                model = posterUrl,
                contentDescription = name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )

            // Badge de rating sobre o poster
            if (rating != null && rating != "null" && rating.isNotEmpty()) {
                // Shown only for a non-empty rating other than the text "null": "7.5" shows the
                // badge, while null, "" or "null" hide it. Modifier order matters here: the first
                // padding keeps the badge 6 dp off the poster edges, clip comes before background
                // so the dark fill gets rounded corners, and the last padding spaces the content
                // inside it.
                Box(
                    modifier =
                        Modifier
                            .padding(6.dp)
                            .align(Alignment.BottomEnd)
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color.Black.copy(alpha = 0.7f), RectangleShape)
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // An 8 dp star in the same amber used for the selected season, followed by
                        // a 2 dp gap and the rating in 8 sp bold white.
                        Image(
                            painter = painterResource(id = R.drawable.star_ic),
                            contentDescription = null,
                            modifier = Modifier.size(8.dp),
                            colorFilter = ColorFilter.tint(Color(0xFFFFD54F)),
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        Text(
                            text = rating,
                            color = Color.White,
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }

        // A null name becomes empty text, and long names are cut to one line with an ellipsis at
        // the end.
        Spacer(modifier = Modifier.height(4.dp))

        // Nome da série abaixo do poster
        Text(
            text = name ?: "",
            modifier =
                Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
