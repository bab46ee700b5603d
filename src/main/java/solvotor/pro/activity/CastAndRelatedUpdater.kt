/*
 * Publishes loaded cast and related lists to the activity's observable state, then prefetches
 * nearby pages. The state writes are skipped when the loaded movieId no longer matches the current
 * stream, so a late result cannot overwrite another page. The prefetch calls run either way.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemCast
import solvotor.pro.item.ItemInfoMovies
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemMoviesData

class CastAndRelatedUpdater(
    private val movieId: String?,
    private val activity: DetailsMovieActivity,
    private val movies: ItemInfoMovies,
    private val movieData: ItemMoviesData?,
    private val castList: ArrayList<ItemCast>,
    private val relatedList: ArrayList<ItemMovies>,
    private val index: Int
) {
    operator fun invoke() {
        // Only apply the result if the user is still on the same movie
        if (movieId == activity.getStreamId()) {
            activity.movieInfoState.value = movies
            activity.movieDataState.value = movieData
            // Both lists are cleared and refilled in place, so any holder of these list references
            // sees the new contents.
            activity.castList.run {
                clear()
                addAll(castList)
            }
            activity.recommendedMovies.run {
                clear()
                addAll(relatedList)
            }
            activity.loadResumeState()
        }
        // Warm up the neighbouring pages
        activity.prefetchVodDetails(index + 1)
        activity.prefetchVodDetails(index + 2)
        activity.prefetchVodDetails(index - 1)
        activity.prefetchVodDetails(index - 2)
    }
}
