/*
 * Asks the view model for series recommendations only when getCount on the state is positive;
 * otherwise nothing happens.
 */
package solvotor.pro.activity.ui

import androidx.compose.runtime.MutableState
import solvotor.pro.viewmodel.AiRecommendViewModel

suspend fun RecommendCountEffect(viewModel: AiRecommendViewModel, state: MutableState<Int>) {
    if (getCount(state) > 0) {
        viewModel.fetchSeriesRecommendations()
    }
}
