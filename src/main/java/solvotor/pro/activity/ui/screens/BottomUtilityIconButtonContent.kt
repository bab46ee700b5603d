/*
 * Renders a bottom utility button that shows only a centred icon with no label. It comes in two
 * forms. One is a class whose invoke takes a BoxScope and reads focusedState, tinting the icon
 * light gray when not focused. The other is a BoxScope extension function that reads selectedState
 * and tints the icon white when not selected. Both read the state during composition, so a change
 * to it redraws the icon with the new tint.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.activity.ui.components.TvFocusTokens

class BottomUtilityIconButtonContent(
    val iconRes: Int,
    val focusedState: MutableState<Boolean>,
    val contentDescription: String
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Filling the parent keeps the 18dp icon at the button's centre whatever size the button
        // has.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = contentDescription,
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(if (focusedState.value) TvFocusTokens.primaryColor() else Color.LightGray)
            )
        }
    }
}

/**
 * Same layout as the class, called directly as a composable; only the unselected tint differs.
 */
@Composable
fun BoxScope.BottomUtilityIconButtonContent(
    iconResId: Int,
    contentDescription: String,
    selectedState: MutableState<Boolean>,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The 18dp icon is centred in a box that fills the parent. Its tint is primaryColor when
        // selected and Color.White otherwise.
        Image(
            painter = painterResource(iconResId),
            contentDescription = contentDescription,
            modifier = Modifier.size(18.dp),
            colorFilter = ColorFilter.tint(if (selectedState.value) TvFocusTokens.primaryColor() else Color.White),
        )
    }
}
