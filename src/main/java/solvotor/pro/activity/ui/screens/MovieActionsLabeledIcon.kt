/*
 * Draws a fixed icon and a caller-supplied label in black, centred in the enclosing Box. The
 * expanded flag chooses the larger sizes. It takes no dark-mode state, so its colour stays black
 * whatever the theme.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BoxScope.MovieActionsLabeledIcon(label: String, expanded: Boolean) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The resource id is hard-coded here. The icon is 22dp when expanded and 16dp otherwise.
        Image(
            painter = painterResource(2131231343),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.Black),
            modifier = Modifier.size(if (expanded) 22.dp else 16.dp)
        )
        // The gap stays 6dp in both sizes, so only the icon and the text scale.
        Spacer(modifier = Modifier.width(6.dp))
        // The text is 14sp when expanded and 12sp when collapsed. It sets no line limit, so a long
        // label can wrap inside the Row.
        Text(
            text = label,
            color = Color.Black,
            fontSize = if (expanded) 14.sp else 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
