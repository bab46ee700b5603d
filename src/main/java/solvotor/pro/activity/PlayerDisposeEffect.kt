/*
 * Disposal handle for a Compose effect. On dispose it clears the player from activity.playerView,
 * leaving the view without a player.
 */
package solvotor.pro.activity

import androidx.compose.runtime.DisposableEffectResult

class PlayerDisposeEffect(private val activity: ExoPlayerLiveActivity) : DisposableEffectResult {
    override fun dispose() {
        activity.playerView?.player = null
    }
}
