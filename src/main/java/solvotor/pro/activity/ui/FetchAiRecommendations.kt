/*
 * Asks the view model for movie recommendations, but only when the progress state holds a value
 * above zero.
 */
package solvotor.pro.activity.ui

import androidx.compose.runtime.MutableState
import solvotor.pro.viewmodel.AiRecommendViewModel

fun fetchAiRecommendations(
    aiRecommendViewModel: AiRecommendViewModel,
    progress: MutableState<Int>
) {
    val current = progress.value
    if (current > 0) {
        aiRecommendViewModel.fetchMovieRecommendations()
    }
}
