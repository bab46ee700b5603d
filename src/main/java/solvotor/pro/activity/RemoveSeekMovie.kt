/*
 * Deletes the saved seek position for targetKey under the activity's movieId and ignores any
 * exception.
 */
package solvotor.pro.activity

internal suspend fun removeSeekMovie(
  activity: ExoPlayerActivity,
  targetKey: String,
) {
  try {
    activity.userInteractionRepository.removeSeekPosition(targetKey, activity.movieId)
  } catch (e: Exception) {
    // Fail silently
  }
}
