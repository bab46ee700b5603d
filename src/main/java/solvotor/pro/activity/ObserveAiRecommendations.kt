/*
 * Drives the movie list from the AI recommendation flow, but only while categoryType is 4, and
 * states that arrive in other modes are skipped. Loading shows the loader. Success replaces the
 * movie list with the recommended entities, and Error replaces it with a random sample of
 * non-adult movies. Both branches that fill the list end with setRefreshing(true).
 */
package solvotor.pro.activity

import androidx.lifecycle.lifecycleScope
import solvotor.pro.item.ItemMovies
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.viewmodel.AiRecommendViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun MovieActivity.observeAiRecommendations() {
    lifecycleScope.launch {
        aiRecommendViewModel.movieUiFlow.collect { currentMovieState ->
            if (categoryType != 4) {
                return@collect
            }

            when (currentMovieState) {
                is AiRecommendViewModel.UiState.Loading<*> -> {
                    setLoading(true)
                }
                is AiRecommendViewModel.UiState.Success<*> -> {
                    setLoading(false)
                    movies.clear()
                    // filterIsInstance drops any element of the untyped result that is not a
                    // MovieEntity instead of throwing.
                    val result = (currentMovieState.data as List<*>).filterIsInstance<MovieEntity>().map { entity ->
                        ItemMovies(
                            entity.name,
                            entity.streamId,
                            entity.streamIcon,
                            entity.rating,
                            entity.categoryId,
                        )
                    }
                    movies.addAll(result.map { it.toEntity(it.catName) })
                    setRefreshing(true)
                }
                is AiRecommendViewModel.UiState.Error<*> -> {
                    setLoading(false)
                    // The fallback runs in its own coroutine, so the collector is not suspended
                    // while the IO read is in progress.
                    lifecycleScope.launch {
                        val nonAdultMovies = withContext(Dispatchers.IO) {
                            val result = ArrayList<ItemMovies>()
                            try {
                                val nonAdultMoviesList = jsHelper.nonAdultMovies

                                if (nonAdultMoviesList.isNotEmpty()) {
                                    // Prendi un sottoinsieme casuale (al massimo 50)
                                    val shuffled = nonAdultMoviesList.shuffled()
                                    // This caps the sample at 50: 120 available movies give 50
                                    // random ones, and 30 give all 30 in shuffled order.
                                    val count = minOf(50, shuffled.size)
                                    for (i in 0 until count) {
                                        result.add(shuffled[i])
                                    }
                                }
                            } catch (e: Exception) {
                                // A read failure is only printed and yields an empty result, so
                                // the movie list ends up cleared.
                                e.printStackTrace()
                            }
                            result
                        }

                        movies.clear()
                        movies.addAll(nonAdultMovies.map { it.toEntity(it.catName) })
                        setRefreshing(true)
                    }
                }
                else -> {}
            }
        }
    }
}
