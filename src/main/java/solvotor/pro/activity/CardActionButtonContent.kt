/*
 * Two composables lay out a centred row of a 20 dp icon, an 8 dp gap and bold text, filling the
 * parent with 16 dp of horizontal padding. The first overload picks one tint for both icon and
 * text from isTint and the watchlist state. Because it reads isWatchlisted.value during
 * composition, a change to that state recomposes the row in the new colour. The second overload is
 * a BoxScope extension that always shows the play drawable and its text in white.
 */
package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import solvotor.pro.R

@Composable
fun CardActionButtonContent(
        resId: Int,
        isTint: Boolean,
        text: String,
        isWatchlisted: MutableState<Boolean>
) {
    Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // Dark grey appears only when tinting is asked for and the item is not watchlisted. For
        // example, isTint=true with isWatchlisted=false gives DarkGray, and every other
        // combination gives white.
        val effectiveTint =
                if (isTint && !isWatchlisted.value) {
                    Color.DarkGray
                } else {
                    Color.White
                }
        // A null contentDescription marks the icon as decorative, so the text alone describes the
        // button to accessibility services.
        Image(
                painter = painterResource(id = resId),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(effectiveTint)
        )

        Spacer(modifier = Modifier.width(8.dp))
        // The label shares effectiveTint, so text and icon always change colour together.
        Text(
                text = text,
                color = effectiveTint,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * This overload can only be called inside a Box, and it always draws the play icon in white,
 * whatever state is passed.
 */
@Composable
fun BoxScope.CardActionButtonContent(text: String, isFocused: MutableState<Boolean>) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val iconPainter = painterResource(id = R.drawable.ic_play)
        Image(
            painter = iconPainter, 
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )

        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
