/*
 * Polls the activity's player every 250 ms and copies its playing flag, duration, progress
 * fraction and formatted position and remaining time into Compose states. The loop never returns
 * by itself and ends only when the calling coroutine is cancelled.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun playbackProgressLoop(
  activity: ExoPlayerActivity,
  isPlayingState: MutableState<Boolean>,
  durationState: MutableState<Long>,
  progressState: MutableState<Float>,
  positionTextState: MutableState<String>,
  formatTime: (Long) -> String,
  remainingTextState: MutableState<String>,
) {
  while (true) {
    // While the player is null, every state keeps its last value and the loop just waits again.
    activity.player?.run {
      isPlayingState.value = isPlaying

      val position = currentPosition
      val endPosition = duration

      durationState.value = endPosition

      // A duration that is not positive gives a progress of 0. Otherwise, for example, 30000 of
      // 120000 ms gives 0.25.
      val progress = if (endPosition > 0) {
        position.toFloat() / endPosition.toFloat()
      } else {
        0f
      }

      progressState.value = progress
      positionTextState.value = formatTime(position)
      // Remaining time is clamped at zero, so a position past the duration shows no negative time.
      remainingTextState.value = formatTime(
        (endPosition - position).coerceAtLeast(0L),
      )
    }
    delay(250)
  }
}
