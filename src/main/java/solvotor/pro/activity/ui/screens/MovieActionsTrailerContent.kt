/*
 * Draws a fixed icon and the fixed word Trailer, centred in the enclosing Box. Both are black when
 * the shared dark flag is true and white otherwise. The expanded flag grows the icon from 14dp to
 * 20dp and the text from 11sp to 13sp.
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BoxScope.MovieActionsTrailerContent(isDark: MutableState<Boolean>, expanded: Boolean) {
    // Both colours are derived from isDark.value during composition. A change to that state
    // therefore recolours icon and text together, without new arguments.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(2131231364),
            contentDescription = null,
            colorFilter = ColorFilter.tint(if (isDark.value) Color.Black else Color.White),
            modifier = Modifier.size(if (expanded) 20.dp else 14.dp)
        )
        // The gap is 6dp in both sizes.
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = "Trailer",
            color = if (isDark.value) Color.Black else Color.White,
            fontSize = if (expanded) 13.sp else 11.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
