package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults

import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.data.model.SubtitleModel

/**
 * Renders one subtitle row of a lazy list; index must lie within subtitles, because the lookup
 * below throws otherwise.
 */
class SubtitleItemContent(
    private val subtitles: List<SubtitleModel>,
    private val onSelect: (SubtitleModel?) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val subtitle = subtitles[index]
        // Tracks focus so the focused row can be scaled up slightly
        val focused = remember { mutableStateOf(false) }
        // The focused row gets a brighter fill and, below, a 2dp cyan border instead of the faint
        // 1dp one.
        val colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.White.copy(alpha = 0.04f),
            focusedContainerColor = Color.White.copy(alpha = 0.1f)
        )
        val border = ClickableSurfaceDefaults.border(
            border = Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.05f))),
            focusedBorder = Border(BorderStroke(2.dp, Color(0xFF00E5FF)))
        )
        val shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp))
        // Clicking always passes this row's subtitle, never null, although onSelect accepts null.
        TvTouchSurface(
            onClick = { onSelect(subtitle) },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focused.value = it.isFocused }
                .scale(if (focused.value) 1.02f else 1f),
            shape = shape,
            colors = colors,
            border = border
        ) {
            SubtitleOptionLabel(subtitle = subtitle)
        }
    }
}
