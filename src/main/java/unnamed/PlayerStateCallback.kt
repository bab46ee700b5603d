/*
 * Publishes a player, which may be null, to one slot of the activity chosen by mode: the first,
 * second or third player state, or setPlayer.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer
import solvotor.pro.activity.MultipleScreenActivity

// Stores a created player in the slot of the multi-screen activity selected by mode.
class PlayerStateCallback(val activity: MultipleScreenActivity, val mode: Int) : (ExoPlayer?) -> Unit {
    override fun invoke(player: ExoPlayer?) {
        when (mode) {
            0 -> activity.secondPlayerState.value = player
            1 -> activity.thirdPlayerState.value = player
            // Modes 2, 6, 7, 9 and 10, and every mode outside 0 to 10, route to setPlayer.
            2 -> activity.setPlayer(player)
            3 -> activity.firstPlayerState.value = player
            4 -> activity.secondPlayerState.value = player
            5 -> activity.thirdPlayerState.value = player
            6 -> activity.setPlayer(player)
            7 -> activity.setPlayer(player)
            8 -> activity.firstPlayerState.value = player
            9 -> activity.setPlayer(player)
            10 -> activity.setPlayer(player)
            else -> activity.setPlayer(player)
        }
    }
}
