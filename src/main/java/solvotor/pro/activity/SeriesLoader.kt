/*
 * Loads the series record for the activity's seriesId into activity.series, ignoring any failure.
 */
package solvotor.pro.activity

class SeriesLoader(private val activity: ExoPlayerActivity) {
    suspend operator fun invoke() {
        try {
            activity.series = activity.seriesDao.getSeriesById(activity.seriesId)
        } catch (ignored: Exception) {
        }
    }
}
