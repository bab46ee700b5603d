/*
 * Stacks a "10" label over a statusIndicator glyph in one centered box, and recolors both from the
 * same seekBackwardFocused state so they change tint together. The box fills its BoxScope parent.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun BoxScope.SeekTenLabelContent(
    seekBackwardFocused: MutableState<Boolean>,
    androidTvMode: Boolean,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // isPlaying is always false here; the glyph is 30 dp in TV mode and 22 dp otherwise, and
        // the text below scales in step from 10 sp to 8 sp.
        statusIndicator(
            isPlaying = false,
            color = if (seekBackwardFocused.value) Color.b else Color.e,
            modifier = Modifier.size(if (androidTvMode) 30.dp else 22.dp)
        )
        // Both children share the box's center alignment, so the label sits over the glyph,
        // shifted by the 1 dp top padding.
        Text(
            text = "10",
            modifier = Modifier.padding(top = 1.dp),
            color = if (seekBackwardFocused.value) Color.b else Color.e,
            fontSize = if (androidTvMode) 10.sp else 8.sp,
            fontWeight = FontWeight.F,
        )
    }
}
