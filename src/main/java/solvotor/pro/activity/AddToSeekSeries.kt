/*
 * Applies the same save-or-clear rule as the movie variant, keyed by the series id, with the title
 * and artwork taken from the loaded series when present.
 */
package solvotor.pro.activity

import solvotor.pro.data.entity.PlaybackProgressEntity
import solvotor.pro.item.ItemEpisodes

class AddToSeekSeries(private val progress: Int, private val activity: ExoPlayerActivity, private val streamId: String, private val episodes: ItemEpisodes, private val startPosition: Long, private val duration: Long) {
    suspend operator fun invoke() {
        try {
            if (progress in 5..95) {
                // Falls back to the activity title when the series is not loaded yet or has no
                // name.
                val name = activity.series?.name ?: activity.title
                // Uses the series cover first, then the episode's big cover, else an empty string,
                // so this field is never null.
                val cover = activity.series?.cover ?: episodes.coverBig ?: ""
                val entity = PlaybackProgressEntity(
                    streamId,
                    activity.seriesId,
                    "SERIES",
                    name,
                    cover,
                    startPosition,
                    duration,
                    System.currentTimeMillis()
                )
                activity.getRepository().playbackDao.savePlaybackProgress(entity)
            } else {
                activity.getRepository().removePlaybackProgress(streamId, activity.seriesId)
            }
        } catch (e: Exception) {}
    }
}
