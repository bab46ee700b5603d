/*
 * Draws the inside of a bottom utility button: an icon above a bold label, in a centred column.
 * Padding, icon size, spacing and font size all depend on the isCompact flag fixed at
 * construction. The icon tint and the label alpha follow focusedState, which the caller owns.
 * Reading its value during composition means a change to it recomposes this content.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import solvotor.pro.activity.ui.components.TvFocusTokens

class BottomUtilityButtonContent(
    val iconRes: Int,
    val focusedState: MutableState<Boolean>,
    val label: String,
    val isCompact: Boolean
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        val isCompact = isCompact
        // Compact mode is the larger variant. For example, horizontal padding is 14dp instead of
        // 8dp, the icon is 22dp instead of 16dp and the text is 11sp instead of 9sp.
        Column(
            modifier = Modifier.padding(horizontal = if (isCompact) 14.dp else 8.dp, vertical = if (isCompact) 6.dp else 4.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When focused, the icon takes the primary color from TvFocusTokens; when not focused,
            // it is light gray.
            Image(
                painter = painterResource(iconRes),
                contentDescription = label,
                modifier = Modifier.size(if (isCompact) 22.dp else 16.dp),
                colorFilter = ColorFilter.tint(if (focusedState.value) TvFocusTokens.primaryColor() else Color.LightGray)
            )
            Spacer(modifier = Modifier.height(if (isCompact) 4.dp else 2.dp))
            // The label is light gray in both states; only its alpha drops to 0.7 when not
            // focused.
            Text(
                text = label,
                color = if (focusedState.value) Color.LightGray else Color.LightGray.copy(alpha = 0.7f),
                fontSize = if (isCompact) 11.sp else 9.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}
