/*
 * Draws the "subtitles off" entry of a track list as a focusable TV surface. Its selected look
 * comes from the given tracks. It scales up slightly while focused and attaches the caller's
 * FocusRequester, so focus can be moved to it. SubtitlesOffItemContent draws its content, and
 * clicks go to onClick.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.utils.player.SubtitleTrack

/**
 * An empty track list makes none() true, so the entry also looks selected when there are no
 * tracks. The focusRequester must be attached here before anyone calls requestFocus on it.
 */
@Composable
internal fun LazyItemScope.SubtitleListItem(
    subtitles: List<SubtitleTrack>,
    focusRequester: FocusRequester,
    onClick: () -> Unit
) {
    // This entry is highlighted while no track is selected
    val selected = subtitles.none { it.selected }
    // This flag is remembered per item and starts false, so an item that re-enters composition is
    // drawn unscaled until a focus event arrives.
    var hasFocus by remember { mutableStateOf(false) }
    // Selection tints only the unfocused container and border cyan; the focused colors match the
    // other rows, so while focused only the content shows the selected state.
    TvTouchSurface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxSize()
            .focusRequester(focusRequester)
            .onFocusChanged { hasFocus = it.isFocused }
            .scale(if (hasFocus) 1.02f else 1f),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) Color(0xFF00E5FF).copy(alpha = 0.12f) else Color.White.copy(alpha = 0.04f),
            focusedContainerColor = Color.White.copy(alpha = 0.1f)
        ),
        border = ClickableSurfaceDefaults.border(
            border = Border(border = BorderStroke(1.dp, if (selected) Color(0xFF00E5FF).copy(alpha = 0.4f) else Color.White.copy(alpha = 0.05f))),
            focusedBorder = Border(border = BorderStroke(2.dp, Color(0xFF00E5FF)))
        ),
        content = {
            SubtitlesOffItemContent(selected = selected)
        }
    )
}
