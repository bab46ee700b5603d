/*
 * Turns the stream id found by ContinueWatchingLoader into activity state: the episode to
 * continue, a progress fraction and a resume label. Each branch that lacks an episode or a
 * positive duration resets progress to 0 and the label to null, so values left from an earlier
 * series are cleared.
 */
package solvotor.pro.activity

class ContinueWatchingUpdater(private val streamId: String?, private val activity: DetailsSeriesActivity) {
    fun invokeSuspend(it: Unit) {
        if (streamId != null) {
            // The id may not match the current episode list, so ep can be null; it is stored in
            // continueEpisodeState either way.
            val ep = activity.episodes.firstOrNull { it.id == streamId }
            activity.continueEpisodeState.value = ep
            if (ep != null) {
                val seconds = activity.dbHelper.getSeek("epi_seek", ep.id)
                val duration = activity.dbHelper.getSeekFull("epi_seek", ep.id)
                // A zero duration would divide by zero, so no progress or label is shown for it.
                if (duration > 0) {
                    // Both values are treated as milliseconds; for example, 90000 of 1800000 gives
                    // 0.05.
                    activity.dragOffsetState.value = seconds.toFloat() / duration
                    val sec = (seconds / 1000) % 60
                    val min = (seconds / 60000) % 60
                    val hr = (seconds / 3600000) % 24
                    // With seconds = 3725000, hr is 1, min is 2 and sec is 5, which gives 1:02:05;
                    // under an hour, 125000 gives 2:05.
                    val timeStr = if (hr > 0) String.format("%d:%02d:%02d", hr, min, sec) else String.format("%d:%02d", min, sec)
                    activity.selectedTitleState.value = "Continuar do minuto $timeStr"
                } else {
                    activity.dragOffsetState.value = 0f
                    activity.selectedTitleState.value = null
                }
            } else {
                activity.dragOffsetState.value = 0f
                activity.selectedTitleState.value = null
            }
        } else {
            activity.continueEpisodeState.value = null
            activity.dragOffsetState.value = 0f
            activity.selectedTitleState.value = null
        }
    }
}
