/*
 * Draws the skip-previous icon centered in a box filling its BoxScope parent, at 20 dp in TV mode
 * and 16 dp otherwise.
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

@Composable
internal fun BoxScope.PreviousIconContent(
    previousFocused: MutableState<Boolean>,
    androidTvMode: Boolean,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The tint follows previousFocused, which is read during composition, so a write to it
        // redraws the icon; the drawable comes from an integer resource id.
        Image(
            painter = painterResource(id = 2131231363),
            contentDescription = "Skip Previous",
            colorFilter =
                ColorFilter.tint(if (previousFocused.value) Color.b else Color.e),
            modifier =
                Modifier
                    .size(if (androidTvMode) 20.dp else 16.dp),
        )
    }
}
