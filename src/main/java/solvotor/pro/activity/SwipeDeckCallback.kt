/*
 * Handles the final card picked in a swipe deck on the movie or series details screen, chosen by
 * `mode`. It records the selection, scrolls the pager to that item's page, and animates the card.
 */
package solvotor.pro.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemSeries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SwipeDeckCallback(
    val activity: AppCompatActivity,
    val scope: CoroutineScope,
    val selectedItem: MutableState<Any?>,
    val pagerState: PagerState,
    val animatable: Animatable<Float, AnimationVector1D>,
    val expandedState: MutableState<Boolean>,
    val mode: Int

) : (Any) -> Unit {
    override fun invoke(finalItem: Any) {
        when(mode) {
            0 -> { // invoke - Movie
                val activity = activity as DetailsMovieActivity
                activity.apply {
                    selectedItem.value = finalItem
                    // `indexOf` compares with `equals` and returns -1 when the item is not in
                    // `movieList`. In that case the scroll is skipped, but the animation still
                    // runs.
                    val idx = movieList.indexOf(finalItem as ItemMovies)
                    if (idx >= 0) scope.launch { scrollToMoviePage(pagerState, idx) }
                    // The scroll and the animation are separate launches, so they run at the same
                    // time rather than one after the other.
                    scope.launch { animateMovieCard(animatable, expandedState, selectedItem)}
                }
            }
            else -> { // invoke - Series
                val activity = activity as DetailsSeriesActivity
                activity.apply {
                    selectedItem.value = finalItem
                    val idx = seriesList.indexOf(finalItem as ItemSeries)
                    if (idx >= 0) scope.launch { scrollToSeriesPage(pagerState, idx) }
                    // As in the movie branch, a series not found in `seriesList` gets the card
                    // animation but no page scroll.
                    scope.launch { animateSeriesCard(animatable, expandedState, selectedItem)}
                }
            }
        }
    }
}
