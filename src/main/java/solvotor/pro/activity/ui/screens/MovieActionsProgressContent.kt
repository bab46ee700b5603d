/*
 * Draws the body of a progress-or-download button. When hasProgress is true it shows one icon with
 * the percentage, and otherwise another icon with the fixed text Baixar. Both are black when the
 * shared dark flag is true and white otherwise. The expanded flag switches to the larger icon and
 * text sizes.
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
fun BoxScope.MovieActionsProgressContent(progressPercent: Int, hasProgress: Boolean, isDark: MutableState<Boolean>, expanded: Boolean) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // hasProgress alone chooses both the icon here and the text below, so the two always
        // switch together.
        Image(
            painter = painterResource(if (hasProgress) 2131231107 else 2131231396),
            contentDescription = null,
            colorFilter = ColorFilter.tint(if (isDark.value) Color.Black else Color.White),
            modifier = Modifier.size(if (expanded) 18.dp else 14.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        // progressPercent is printed as given, followed by a percent sign. For example, 42 gives
        // "42%", and since nothing clamps it, 150 gives "150%". When hasProgress is false the
        // number is ignored.
        Text(
            text = if (hasProgress) "$progressPercent%" else "Baixar",
            color = if (isDark.value) Color.Black else Color.White,
            fontSize = if (expanded) 13.sp else 11.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
