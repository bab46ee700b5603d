/*
 * Draws one subtitle track row in a lazy list as a full-width, focusable TV surface. The row looks
 * up its track by index in the supplied list and takes its selected look from the track's own
 * isSelected flag. A click hands the track to onTrackSelected and changes no local state, so the
 * highlight follows whatever isSelected reports the next time the row composes.
 */
package solvotor.pro.activity.ui.screens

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
import androidx.tv.material3.ClickableSurfaceDefaults

import solvotor.pro.activity.ui.components.TvTouchSurface

/**
 * Keeps the track list and the click callback. Unlike the plain item lambdas, invoke also takes an
 * index, which matches the shape of an indexed lazy-list content block.
 */
class TrackItemsIndexed3(
        private val tracks: List<solvotor.pro.utils.player.SubtitleTrack>,
        private val onTrackSelected: (solvotor.pro.utils.player.SubtitleTrack) -> Unit
) {
    /**
     * Expects index to be within the bounds of tracks; tracks[index] throws otherwise.
     */
    @Composable
    operator fun invoke(
            scope: LazyItemScope,
            index: Int
    ) {
        // Read once per composition and passed unchanged to both the click callback and the row
        // content.
        val track = tracks[index]
        // Controls the fill, the border and the flag given to SubtitleItemContent. A selected
        // track gets a cyan fill at 12 % and a cyan outline at 40 %; any other track gets white at
        // 4 % and 5 %.
        val isSelected = track.isSelected
        // Remembered for each item's composition. While focused it enlarges the row by 2 % (scale
        // 1.02). This adds to the surface's own focused fill (white at 10 %) and its 2 dp cyan
        // border.
        val isFocused = remember { mutableStateOf(false) }
        // fillMaxWidth sets the size, onFocusChanged updates the flag, and scale then reads that
        // flag. A focus change therefore recomposes the row, which grows from its full-width size
        // as a drawing transform without changing the layout.
        TvTouchSurface(
                onClick = { onTrackSelected(track) },
                modifier =
                        Modifier
                                .fillMaxWidth()
                                .onFocusChanged { isFocused.value = it.isFocused }
                                .scale(if (isFocused.value) 1.02f else 1f),
                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
                colors =
                        ClickableSurfaceDefaults.colors(
                                containerColor = (if (isSelected) Color(0xFF00E5FF) else Color.White)
                                        .copy(alpha = if (isSelected) 0.12f else 0.04f),
                                focusedContainerColor = Color.White.copy(alpha = 0.10f)
                        ),
                border =
                        ClickableSurfaceDefaults.border(
                                border =
                                        androidx.tv.material3.Border(
                                                border =
                                                        androidx.compose.foundation.BorderStroke(
                                                                1.dp,
                                                                (if (isSelected) Color(
                                                                                0xFF00E5FF
                                                                        )
                                                                        else Color.White)
                                                                        .copy(
                                                                                alpha =
                                                                                        if (isSelected
                                                                                        )
                                                                                                0.40f
                                                                                        else 0.05f
                                                                        )
                                                )
                                ),
                                focusedBorder =
                                        androidx.tv.material3.Border(
                                                border =
                                                        androidx.compose.foundation.BorderStroke(
                                                                2.dp,
                                                                Color(0xFF00E5FF)
                                                        )
                                        )
                        )
        ) { SubtitleItemContent(selected = isSelected, track = track) }
    }
}
