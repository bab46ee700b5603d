/*
 * Loads details for the page holding the current stream, falling back to page 0 when movieList
 * lacks it.
 */
package solvotor.pro.activity

class SingleMovieSyncEffect(
    private val activity: DetailsMovieActivity
) {
    operator fun invoke() {
        val index = activity.movieList.indexOfFirst { it.streamID == activity.streamId }
        activity.loadVodDetails(if (index != -1) index else 0)
    }
}
