/*
 * Draws the centered icon and fixed label of the view-all-episodes pill. selected enlarges both of
 * them, and isFocused switches the icon tint and the text color together between Color.b and
 * Color.e.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import solvotor.pro.R

/**
 * Content da pílula "Ver todos os episódios" (ícone + texto).
 */
@Composable
fun BoxScope.ViewAllEpisodesContent(
    selected: Boolean,
    isFocused: State<Boolean>
) {
    // A selected pill gets a 12 dp icon and 11 sp text, otherwise 10 dp and 9 sp.
    val iconSize = if (selected) 12f else 10f
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isFocused.value is read here and in the Text, so a change to that State recomposes this
        // content with the other color.
        Image(
            painter = painterResource(R.drawable.list_ul_alt_svgrepo_com),
            contentDescription = null,
            modifier = Modifier.size(iconSize.dp),
            colorFilter = ColorFilter.tint(
                if (isFocused.value) Color.b else Color.e
            )
        )
        // A 6 dp gap between icon and label, the same at both sizes.
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = "Ver todos os episódios",
            color = if (isFocused.value) Color.b else Color.e,
            fontSize = (if (selected) 11 else 9).sp,
            fontWeight = FontWeight.F
        )
    }
}
