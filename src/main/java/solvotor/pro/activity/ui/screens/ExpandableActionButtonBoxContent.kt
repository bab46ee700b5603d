/*
 * Draws an icon followed by an optional label, centred in the enclosing Box. The dark flag makes
 * both black, and otherwise they are white. The expanded flag picks the larger set of icon size,
 * gap and text size. The label's visibility comes from a shared MutableState rather than a plain
 * value, so any holder of that state can flip it and run the fade-and-shrink exit without passing
 * new arguments. For instance, hideLabelAfterDelay can set it to false.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BoxScope.ExpandableActionButtonBoxContent(
    iconRes: Int,
    label: String,
    isDark: MutableState<Boolean>,
    labelVisible: MutableState<Boolean>,
    expanded: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon tint uses the same dark check as the text below, so icon and label always share
        // one colour. Its size is 18dp when expanded and 13dp otherwise.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            colorFilter = ColorFilter.tint(if (isDark.value) Color.Black else Color.White),
            modifier = Modifier.size(if (expanded) 18.dp else 13.dp)
        )
        // The label slides in next to the icon while it is visible
        AnimatedVisibility(
            visible = labelVisible.value,
            enter = fadeIn() + expandHorizontally(),
            exit = fadeOut() + shrinkHorizontally()
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The gap sits inside the animated Row so it appears and collapses together with
                // the label. If it sat outside, a hidden label would still leave a 4dp or 6dp gap
                // after the icon.
                Spacer(modifier = Modifier.width(if (expanded) 6.dp else 4.dp))
                // The label is held to one line and cut with an ellipsis instead of wrapping,
                // while the surrounding row grows horizontally during the animation.
                Text(
                    text = label,
                    color = if (isDark.value) Color.Black else Color.White,
                    fontSize = if (expanded) 10.sp else 8.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
