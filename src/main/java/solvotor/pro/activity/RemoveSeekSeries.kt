/*
 * Deletes the saved seek position for targetKey under the activity's seriesId and ignores any
 * exception.
 */
package solvotor.pro.activity

internal suspend fun removeSeekSeries(
  activity: ExoPlayerActivity,
  targetKey: String,
) {
  try {
    activity.userInteractionRepository.removeSeekPosition(targetKey, activity.seriesId)
  } catch (e: Exception) {
    // Fail silently
  }
}
