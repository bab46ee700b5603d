/*
 * Mirrors the recommendation view model's UI state into the activity's series list, but only while
 * the activity's categoryIndex is 4. Loading shows the refresh indicator. Success replaces the
 * list with items converted from entities. Error builds a fallback list on the IO dispatcher and
 * applies it back in the activity's lifecycle scope. Both the success and fallback paths end with
 * setLoadingMore(true).
 */
package solvotor.pro.activity

import androidx.lifecycle.lifecycleScope
import solvotor.pro.item.ItemSeries
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.viewmodel.AiRecommendViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Collecte l'état des recommandations IA et remplit la liste des séries.
 */
class AiRecommendCollector(
    private val activity: SeriesActivity
) {
    /**
     * Suspends for as long as the flow keeps emitting, so the caller's coroutine decides when
     * collection stops.
     */
    suspend fun run() {
        activity.aiRecommendViewModel.seriesUiFlow.collect { state ->
            if (activity.categoryIndex != 4) return@collect
            // Re-read on every emission; each state is skipped unless categoryIndex is 4 at that
            // moment.
            val list = activity.seriesList
            when (state) {
                is AiRecommendViewModel.UiState.Loading<*> -> {
                    activity.setRefreshing(true)
                }

                is AiRecommendViewModel.UiState.Success<*> -> {
                    activity.setRefreshing(false)
                    list.clear()
                    // Clearing first makes the list hold only the latest result; entries of
                    // state.data that are not SeriesEntity are dropped by filterIsInstance.
                    list.addAll((state.data as List<*>).filterIsInstance<SeriesEntity>().map { entity ->
                        ItemSeries(entity.name, entity.seriesId, entity.cover, entity.rating)
                    })
                    activity.setLoadingMore(true)
                }

                is AiRecommendViewModel.UiState.Error<*> -> {
                    activity.setRefreshing(false)
                    // Repli sur une liste locale quand la recommandation échoue
                    activity.lifecycleScope.launch {
                        val data = withContext(Dispatchers.IO) {
                            val fallbackList = ArrayList<ItemSeries>()
                            try {
                                // Sorting runs on a new ArrayList copy, so the helper's own list
                                // is never reordered.
                                val jsList = ArrayList(activity.jsHelper.getNonAdultSeries())
                                if (jsList.isNotEmpty()) {
                                    jsList.sortWith(compareByDescending { it.rating })
                                    // Caps the fallback at the 50 highest-rated series: 120 series
                                    // yield 50, 30 yield all 30.
                                    val count = minOf(50, jsList.size)
                                    for (index in 0 until count) {
                                        fallbackList.add(jsList[index])
                                    }
                                }
                                fallbackList
                            } catch (error: Exception) {
                                // Any exception returns the list as built so far, which is empty
                                // if the fetch itself threw.
                                error.printStackTrace()
                                fallbackList
                            }
                        }
                        // Checked again after the IO work, because the category may have changed
                        // during the fetch; without it, the fallback would overwrite another
                        // category's list.
                        if (activity.categoryIndex != 4) return@launch
                        activity.seriesList.clear()
                        activity.seriesList.addAll(data)
                        activity.setLoadingMore(true)
                    }
                }
                else -> {}
            }
        }
    }
}
