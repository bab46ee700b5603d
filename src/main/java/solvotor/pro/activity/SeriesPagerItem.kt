/*
 * Draws one pager page holding a series card, shrinking and fading it by its distance from the
 * current page. That distance feeds remembered scale and alpha values, which a graphics layer
 * applies. The card also receives the distance, its selected state and a callback that writes
 * focus changes into focusedState.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.math.abs

@Composable
internal fun PagerScope.SeriesPagerItem(
    page: Int,
    activity: DetailsSeriesActivity,
    pagerState: PagerState,
    onClick: () -> Unit,
    focusedState: MutableState<Boolean>
) {
    val ser = activity.seriesList[page]
    val offset = pagerState.currentPage - page
    // Signed distance in pages: page 2 with currentPage 1 and fraction 0.25 gives -1 + 0.25 =
    // -0.75, so absOffset is 0.75.
    val pageOffset = offset + pagerState.currentPageOffsetFraction
    val absOffset = abs(pageOffset)

    // At 0.75, scale is 1 - 0.06 = 0.94; the 0.88 floor is reached at 1.5 pages.
    val scale = remember(absOffset) { (1f - (absOffset * 0.08f)).coerceAtLeast(0.88f) }
    // At 0.75, alpha is 1 - 0.3 = 0.7; the 0.6 floor applies from 1.0 pages on.
    val alpha = remember(absOffset) { (1f - (absOffset * 0.4f)).coerceAtLeast(0.6f) }

    // Keyed on scale and alpha, so the layer lambda is rebuilt only when either value changes.
    val layerBlock: GraphicsLayerScope.() -> Unit = remember(scale, alpha) {
        {
            this.scaleX = scale
            this.scaleY = scale
            this.alpha = alpha
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
            .graphicsLayer(layerBlock)
    ) {
        // Selection depends on currentPage alone, not on the fractional swipe offset.
        val isSelected = (pagerState.currentPage == page)
        val onFocusChange = remember {
            { isFocused: Boolean ->
                focusedState.value = isFocused
            }
        }
        activity.seriesCardView(ser, isSelected, absOffset, onClick, onFocusChange)
    }
}
