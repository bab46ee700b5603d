/*
 * Renders one row of a top-rated list: a rank number, a poster thumbnail, and a column with the
 * title, a star rating and a gradient progress bar. Every size is a constructor value, and Float
 * sizes become dp where they are used. Only highlighted is observable state, and it picks the rank
 * colour; because it is read during composition, changing it redraws the row. The locked flag
 * blurs the poster and covers it with a dark overlay and an icon, while expanded only changes the
 * gap under the title.
 */
package solvotor.pro.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import solvotor.pro.R

class TopRatedItemCardContent(
    private val padding: Float,
    private val rank: Int,
    private val rankWidth: Float,
    private val rankFontSize: TextUnit,
    private val imageWidth: Float,
    private val imageHeight: Float,
    private val highlighted: MutableState<Boolean>,
    private val imageUrl: String,
    private val locked: Boolean,
    private val title: String,
    private val subtitleFontSize: TextUnit,
    private val expanded: Boolean,
    private val rating: Double,
    private val ratingFontSize: TextUnit,
    private val ratingBarHeight: Float,
) {
    @Composable
    fun BoxScope.Content() {
        // The row fills its parent's width and has the same padding on all four sides; for
        // example, padding = 12f gives 12 dp all round.
        val modifier = Modifier.fillMaxWidth().padding(this@TopRatedItemCardContent.padding.dp)
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val rankText = rank.toString()
            // A highlighted row shows its rank in solid cyan, and any other row shows it in white
            // at 40 % opacity.
            val rankColor =
                if (highlighted.value) Color(0xFF00E5FF)
                else Color.White.copy(alpha = 0.40f)
            // The fixed width with centred text keeps posters lined up across rows that share a
            // rankWidth, whether the rank has one digit or three.
            Text(
                text = rankText,
                modifier = Modifier
                    .width(this@TopRatedItemCardContent.rankWidth.dp)
                    .padding(end = 4.dp),
                color = rankColor,
                fontSize = this@TopRatedItemCardContent.rankFontSize,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )
            // clip comes before background, so the dark fill and the poster drawn inside are both
            // cut to the 8 dp rounded corners.
            val boxModifier = Modifier
                .width(this@TopRatedItemCardContent.imageWidth.dp)
                .height(this@TopRatedItemCardContent.imageHeight.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF131926), RectangleShape)
            Box(
                modifier = boxModifier,
                contentAlignment = Alignment.TopStart
            ) {
                val context = LocalContext.current
                val builder = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .crossfade(true)
                // ico_poster is shown while the URL loads and also if loading fails, and crossfade
                // fades the real image in once it arrives.
                val request = builder.placeholder(R.drawable.ico_poster)
                    .error(R.drawable.ico_poster)
                    .build()
                // Locked items get a 12 dp blur; in both branches the image fills the clipped box,
                // so Crop scales it to cover the box.
                val imageModifier =
                    if (locked) Modifier.fillMaxSize().blur(12.dp) else Modifier.fillMaxSize()
                AsyncImage(
                    model = request,
                    contentDescription = title,
                    modifier = imageModifier,
                    contentScale = ContentScale.Crop
                )
                // Drawn after the image, this overlay sits on top of it as a 50 % black layer with
                // a centred 18 dp icon.
                if (locked) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.50f), RectangleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ico_destacadas),
                            contentDescription = "Locked",
                            modifier = Modifier.size(18.dp),
                            tint = Color.White
                        )
                    }
                }
            }
            Spacer(Modifier.width(14.dp))
            // weight(1f) gives this column the width left after the rank, poster and 14 dp spacer,
            // so a long title is cut to one line with an ellipsis.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = this@TopRatedItemCardContent.subtitleFontSize,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                val gap = if (expanded) 4.dp else 6.dp
                Spacer(Modifier.height(gap))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Uses the default locale with one decimal, so 7.46 shows as ★ 7.5, or as 7,5
                    // in locales that use a decimal comma.
                    val ratingStr = String.format("%.1f", rating)
                    val ratingText = "★ $ratingStr"
                    Text(
                        text = ratingText,
                        modifier = Modifier.padding(end = 10.dp),
                        color = Color(0xFFFFD700),
                        fontSize = this@TopRatedItemCardContent.ratingFontSize,
                        fontWeight = FontWeight.SemiBold
                    )
                    // Rating is on a 0..10 scale; the bar shows it as a 0..1 fraction.
                    val progress = (rating / 10.0).toFloat().coerceIn(0f, 1f)
                    // The track takes the rest of the rating row; RoundedCornerShape(50) means 50
                    // % corners, which gives pill-shaped ends.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(this@TopRatedItemCardContent.ratingBarHeight.dp)
                            .clip(RoundedCornerShape(50))
                            .background(Color.White.copy(alpha = 0.10f), RectangleShape),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The gradient's width is a fraction of the track: a rating of 7.5 fills
                        // 0.75 of it, a rating above 10 fills all of it, and a negative rating
                        // leaves it empty.
                        val fillModifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(progress)
                            .background(
                                Brush.horizontalGradient(listOf(
                                    Color(0xFF00E5FF),
                                    Color(0xFF00E676),
                                ))
                            )
                        Box(modifier = fillModifier)
                    }
                }
            }
        }
    }
}
