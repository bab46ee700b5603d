/*
 * Draws one season tab of a lazy row as a clickable TV surface and passes the tab to onSelect on
 * click. The constructor fixes the tab list, the selected and highlighted season numbers and a
 * FocusRequester, and invoke is then called once per item index. Styling follows three inputs: the
 * tab's seasonNumber matching selectedTab, it matching focusedTab, and a focus flag that
 * onFocusChanged keeps for each item. Only index 0 gets the focusRequester, so requesting focus
 * lands on the first tab.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults

import solvotor.pro.activity.ui.components.TvTouchSurface

class SeasonTabItem(
    private val tabs: List<SeasonTab>,
    private val selectedTab: String?,
    private val focusedTab: String?,
    private val focusRequester: FocusRequester,
    private val onSelect: (SeasonTab) -> Unit,
) {
    /**
     * Reads tabs[index], so index must lie in 0 until tabs.size; the LazyItemScope parameter is
     * not used in the body.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val tab = tabs[index]
        val isSelected = tab.seasonNumber == selectedTab
    // With a null selectedTab or focusedTab no tab matches, so every tab is drawn unselected and
    // without the dot.
    val isAnimating = tab.seasonNumber == focusedTab

    // Track focus per tab
    val isFocused = remember { mutableStateOf(false) }

    // Selected tabs use a solid accent colour, others translucent white at 8% alpha.
    val backgroundColor = if (isSelected) Color(0xFFE50914) else Color.White.copy(alpha = 0.08f)
    // The focused colours keep the same split, with white raised to 18% alpha.
    val focusedBgColor = if (isSelected) Color(0xFFFF1A25) else Color.White.copy(alpha = 0.18f)
    // The scale reads the remembered isFocused flag, so a focused tab grows to 106%. An unselected
    // tab has a faint 1dp white border, which the selected tab hides with Color.Transparent.
    TvTouchSurface(
        onClick = { onSelect(tab) },
        modifier = Modifier
            .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier)
            // track focus per tab
            .onFocusChanged { isFocused.value = it.isFocused }
            // scale up when focused
            .scale(if (isFocused.value) 1.06f else 1f),
        shape = ClickableSurfaceDefaults.shape(
            shape = RoundedCornerShape(20.dp),
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = backgroundColor,
            focusedContainerColor = focusedBgColor,
        ),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                border = BorderStroke(1.dp, if (isSelected) Color.Transparent else Color.White.copy(alpha = 0.1f)),
            ),
            focusedBorder = Border(
                border = BorderStroke(2.dp, Color(0xFFE50914)),
            ),
        ),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Season "2" shows as T2, bold and fully white only when selected, otherwise at 70%
            // white.
            Text(
                text = "T${tab.seasonNumber}",
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                color = if (isSelected) Color.White else Color.White.copy(alpha = 0.7f),
            )
            // The pulsing dot marks the focusedTab season only while that tab is not also
            // selected; when it becomes selected, the dot and its transition leave the
            // composition.
            if (isAnimating && !isSelected) {
                Spacer(modifier = Modifier.width(6.dp))
                val infiniteTransition = rememberInfiniteTransition(label = "dot")
                // Alpha runs from 0.4 to 1 over 800 ms and back again, repeating forever, so one
                // full pulse takes 1600 ms.
                val dotAlpha by infiniteTransition.animateFloat(
                    initialValue = 0.4f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(800),
                        repeatMode = RepeatMode.Reverse,
                    ),
                    label = "dotAlpha",
                )
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFE50914).copy(alpha = dotAlpha)),
                )
            }
        }
    }
    }
}
