/*
 * Effect cleanup that unbinds the player from the activity's playerView without releasing the
 * player.
 */
package solvotor.pro.activity

import androidx.compose.runtime.DisposableEffectResult

class PlayerDisposable(
  private val activity: ExoPlayerActivity,
) : DisposableEffectResult {
  override fun dispose() {
    activity.playerView?.player = null
  }
}
