/*
 * Draws a vertical control slider inside a box: an icon on top, a track whose filled part rises
 * from the bottom in proportion to value, and a percentage label below. Pointer input on the whole
 * column goes to VerticalControlSliderPointerHandler, which receives compact, onValueChange and
 * the current value. The focused state tints the icon, fill and label together, and compact
 * enlarges the padding, icon and text.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import solvotor.pro.activity.ui.components.TvFocusTokens

@Composable
fun BoxScope.VerticalControlSliderContent(
    compact: Boolean,
    onValueChange: (Float) -> Unit,
    value: Float,
    iconRes: Int,
    contentDescription: String,
    focused: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = if (compact) 12.dp else 6.dp)
            .pointerInput(Unit, remember(onValueChange, value) {
                VerticalControlSliderPointerHandler(compact, onValueChange, value)
            }),
        verticalArrangement = Arrangement.g,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is 20 dp in compact mode and 16 dp otherwise, tinted with the focus colour
        // while focused.
        Image(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(if (compact) 20.dp else 16.dp),
            colorFilter = ColorFilter.tint(if (focused.value) TvFocusTokens.focusColor() else Color.White)
        )
        // weight(1f) gives the track all the column height left after the icon and label. The
        // padding comes before background, so the grey bar is 16 dp shorter than that space. The
        // inner fill uses value as a fraction of the track height, so 0.25 fills the lower
        // quarter.
        Box(
            modifier = Modifier
                .width(4.dp)
                .weight(1f)
                .padding(vertical = 8.dp)
                .background(Color.White.copy(alpha = 0.2f), RoundedCornerShape(2.dp))
        ) {
            // Filled part of the track, growing up from the bottom
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(value)
                    .align(Alignment.BottomCenter)
                    .background(
                        if (focused.value) TvFocusTokens.focusColor() else Color.White,
                        RoundedCornerShape(2.dp)
                    )
            )
        }
        // The label truncates value times 100: 0.456 shows 45 and 1.0 shows 100.
        Text(
            text = (value * 100).toInt().toString(),
            color = if (focused.value) TvFocusTokens.focusColor() else Color.White.copy(alpha = 0.7f),
            fontSize = if (compact) 10.sp else 8.sp,
            fontWeight = FontWeight.F
        )
    }
}
