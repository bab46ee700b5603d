/*
 * Draws the body of a next-episode card inside a box: a cropped thumbnail, a caption and title
 * column, and a play icon laid out in one row. The compact flag switches every size at once, and
 * in each case compact picks the larger value, so compact cards get more padding, a wider image
 * and bigger text. The focus state is only read, to tint the play icon, and the caller owns and
 * updates it.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvFocusTokens

@Composable
fun BoxScope.NextEpisodeCardContent(
    compact: Boolean,
    imageUrl: String,
    title: String,
    focusedState: MutableState<Boolean>,
) {
    // Padding is 8 dp on each side when compact and 4 dp otherwise.
    Row(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(
                    if (compact) 8.dp else 4.dp,
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Width is a plain number turned into dp below, so a compact card gives a 76 dp wide
        // thumbnail and a regular one gives 52 dp.
        val imageWidth = if (compact) 76 else 52
        // Crop fills the fixed width and the full row height, cutting off the image edges rather
        // than leaving empty bands.
        AsyncImage(
            model = imageUrl,
            contentDescription = title,
            modifier =
                Modifier
                    .width(imageWidth.dp)
                    .fillMaxHeight(1f)
                    .clip(RoundedCornerShape(6.dp)),
            contentScale = ContentScale.Crop,
        )
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier.width(if (compact) 12.dp else 8.dp),
        )
        // Weight 1 lets the text column take all the width left after the image, spacer and icon,
        // so a long title is cut to one line with an ellipsis.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = "Próximo episódio",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                fontSize = if (compact) 9.sp else 8.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = if (compact) 12.sp else 10.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // Reading focusedState.value here makes the icon recompose when focus changes, which
        // switches its tint.
        Image(
            painter = painterResource(R.drawable.ic_play),
            contentDescription = "Reproduzir Próximo",
            modifier = Modifier.size(if (compact) 20.dp else 16.dp),
            colorFilter = ColorFilter.tint(if (focusedState.value) TvFocusTokens.primaryColor() else Color.e),
        )
    }
}
