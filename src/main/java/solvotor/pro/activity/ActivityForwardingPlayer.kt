/*
 * Wraps the activity's ExoPlayer so that, when playerType is "episodes", previous and next are
 * both reported as available and are handled by posting an ExoPlayerActivityAction to the UI
 * thread instead of moving within the player's own playlist. For any other playerType, every call
 * passes straight through to the wrapped player.
 */
package solvotor.pro.activity

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import unnamed.ExoPlayerActivityAction

// For episodes, next/previous are always offered and switch episodes on the UI thread.
class ActivityForwardingPlayer(
    player: ExoPlayer,
    private val activity: ExoPlayerActivity
) : ForwardingPlayer(player) {

    /**
     * Adds the two commands on top of what the wrapped player reports, so they are present even
     * when its own playlist has no neighbouring item.
     */
    override fun getAvailableCommands(): Player.Commands {
        val commands = super.getAvailableCommands()
        val builder = commands.buildUpon()
        if (activity.playerType == "episodes") {
            builder.add(Player.COMMAND_SEEK_TO_NEXT)
            builder.add(Player.COMMAND_SEEK_TO_PREVIOUS)
        }
        return builder.build()
    }

    /**
     * Gives the same answer as getAvailableCommands, because callers may check either one.
     */
    override fun isCommandAvailable(command: Int): Boolean =
        if (activity.playerType == "episodes" && (command == Player.COMMAND_SEEK_TO_PREVIOUS || command == Player.COMMAND_SEEK_TO_NEXT)) true
        else super.isCommandAvailable(command)

    override fun seekToNext() {
        if (activity.playerType == "episodes") {
            activity.runOnUiThread(ExoPlayerActivityAction(
                activity,
                9
            ))
        } else super.seekToNext()
    }

    override fun seekToPrevious() {
        if (activity.playerType == "episodes") {
            activity.runOnUiThread(ExoPlayerActivityAction(
                activity,
                10
            ))
        } else super.seekToPrevious()
    }
}
