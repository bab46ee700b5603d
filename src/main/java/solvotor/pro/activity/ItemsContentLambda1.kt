/*
 * Renders one row of a lazy channel list for TV. It takes the channel at the given index and
 * highlights the row when that index equals `selected`. A click stores the index in
 * `Callback.sortMode` and then calls `activity.updateSelection()`. Each row keeps its own focus
 * flag, which drives a small zoom.
 */
package solvotor.pro.activity

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.callback.Callback

class ItemsContentLambda1(
    val items: kotlin.collections.List<solvotor.pro.item.ItemChannel>,
    val selected: kotlin.Int,
    val activity: solvotor.pro.activity.ExoPlayerLiveActivity
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: kotlin.Int) {
        val channel = items[index]
        // Remembered per row, so the flag survives recomposition; it starts false and only
        // onFocusChanged below updates it.
        var itemFocused by androidx.compose.runtime.remember { mutableStateOf(false) }
        // Only one row can match, since selected is a single index; with selected = 3 only the
        // fourth row gets the tint.
        val isSelected = index == selected
        val selectedContainerColor = androidx.compose.ui.graphics.Color(0xFF00E5FF).copy(alpha = 0.15f)
        TvTouchSurface(
            onClick = {
                Callback.sortMode = index
                activity.updateSelection()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .onFocusChanged { itemFocused = it.isFocused }
                .scale(if (itemFocused) 1.04f else 1f),
            colors = androidx.tv.material3.ClickableSurfaceDefaults.colors(
                containerColor = if (isSelected) selectedContainerColor
                    else androidx.compose.ui.graphics.Color.Unspecified,
                focusedContainerColor = androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.12f),
            ),
            border = androidx.tv.material3.ClickableSurfaceDefaults.border(
                border = androidx.tv.material3.Border(BorderStroke(1.dp, androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.05f))),
                focusedBorder = androidx.tv.material3.Border(BorderStroke(2.dp, androidx.compose.ui.graphics.Color(0xFF00E5FF))),
            ),
        ) {
            ChannelSurfaceContent(channel = channel, isSelected = isSelected)
        }
    }
}
