/*
 * Replaces the activity's movie list with the loaded one, selects the page of the current stream
 * and then clears the loading flag.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemMovies

class MasterMovieListUpdater(
    private val activity: DetailsMovieActivity,
    private val movieList: ArrayList<ItemMovies>
) {
    operator fun invoke() {
        activity.movieList.run {
            clear()
            addAll(movieList)
            // Fall back to the current movie alone so the pager is never empty
            if (isEmpty()) {
                add(
                    ItemMovies(
                        activity.streamName,
                        activity.streamId,
                        activity.streamIcon,
                        activity.ratingState.value,
                        ""
                    )
                )
            }
            // If the stream is absent, indexOfFirst returns -1 and the pager starts at page 0.
            // After the fallback insert, the stream sits at 0 anyway.
            activity.currentPageState.value = indexOfFirst { it.streamID == activity.streamId }.coerceAtLeast(0)
        }
        // This is cleared last, only after the list and the page are in place.
        activity.loadingState.value = false
    }
}
