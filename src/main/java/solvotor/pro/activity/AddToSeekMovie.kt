/*
 * Saves or clears a movie's resume point in the playback repository, depending on how far through
 * it playback got. Any exception from the repository is swallowed, so the caller never sees a
 * failure.
 */
package solvotor.pro.activity

import solvotor.pro.data.entity.PlaybackProgressEntity

class AddToSeekMovie(private val progress: Int, private val activity: ExoPlayerActivity, private val streamId: String, private val startPosition: Long, private val duration: Long) {
    suspend operator fun invoke() {
        try {
            // Bounds are inclusive: progress 5 or 95 saves an entry, while 4 or 96 deletes the
            // stored entry instead.
            if (progress in 5..95) {
                val entity = PlaybackProgressEntity(
                    streamId,
                    activity.movieId,
                    "MOVIE",
                    activity.title,
                    activity.moviePoster,
                    startPosition,
                    duration,
                    System.currentTimeMillis()
                )
                activity.getRepository().playbackDao.savePlaybackProgress(entity)
            } else {
                activity.getRepository().removePlaybackProgress(streamId, activity.movieId)
            }
        } catch (e: Exception) {}
    }
}
