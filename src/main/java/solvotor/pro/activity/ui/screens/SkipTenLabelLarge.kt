/*
 * Draws a left-pointing skip arrow and "10" label whose sizes depend on the large flag. Both are
 * tinted from the shared focused state. The flag is fixed per instance, while the focus state can
 * change and triggers recomposition.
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

/**
 * large is a plain Boolean, so a size change needs a new instance, whereas focused is observed
 * live.
 */
class SkipTenLabelLarge(
    private val large: Boolean,
    private val focused: MutableState<Boolean>
) {
    @Composable
    fun BoxScope.Content() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.e) {
            val tint = if (focused.value) Color.b else Color.e
            // With large true the arrow is 30 dp, otherwise 22 dp; both differ from the fixed 26
            // dp of the other variants.
            SkipArrowIcon(
                left = true,
                modifier = Modifier.size(if (large) 30.dp else 22.dp),
                tint = tint
            )
            // With large true the font size is 10 sp, otherwise 8 sp, following the icon size; the
            // colour uses the same focus test as the arrow.
            Text(
                "10",
                fontSize = (if (large) 10 else 8).sp,
                fontWeight = FontWeight.F,
                color = if (focused.value) Color.b else Color.e,
                modifier = Modifier.padding(top = 1.dp)
            )
        }
    }
}
