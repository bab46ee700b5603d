/*
 * Lays out a compact card as one row: a cropped image on the left, then a column of three stacked
 * text lines that takes the remaining width.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

@Composable
private fun NextUpCardContent() {
    // Fills the parent with 4 dp of inner padding and centers children vertically, so the image
    // height follows the card height.
    Row(
        modifier = Modifier.fillMaxSize().padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed at 52 dp wide and as tall as the row; Crop scales the image to cover those bounds
        // and the clip rounds its corners by 6 dp.
        AsyncImage(
            model = "", contentScale = ContentScale.Crop,
            modifier = Modifier.width(52.dp).fillMaxHeight().clip(RoundedCornerShape(6.dp)), contentDescription = ""
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the column all width left after the 52 dp image and 8 dp spacer, so a
        // long title truncates instead of overflowing the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Small label at half the onSurface alpha, so it reads as secondary to the title
            // below.
            Text(
                text = "Próximo Up Next",
                color = MaterialTheme.colorScheme.onSurface.copy(0.5f),
                fontSize = 8.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
            )
            // The title is held to one line and ends in an ellipsis when it does not fit.
            Text(
                text = "", color = MaterialTheme.colorScheme.onSurface,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis
            )
            // A fixed ARGB color rather than a theme color, so this line keeps its hue under any
            // color scheme.
            Text(
                text = "", color = Color(0xFF00D4FF),
                fontSize = 8.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
            )
        }
        painterResource(id = 2131231085)
        Modifier.size(16.dp)
        throw NullPointerException()
    }
}
