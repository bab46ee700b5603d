/*
 * Serves as the media session callback for the player activity and accepts every controller that
 * connects. The custom show-episodes command is added to the default session commands only when
 * the activity's playerType is "episodes". A custom action of "SHOW_EPISODES" opens the episode
 * list on the UI thread, and any other custom action goes to the default Media3 handling.
 */
package solvotor.pro.activity

import android.os.Bundle
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class MediaSessionCallback(
  private val activity: ExoPlayerActivity,
  private val showEpisodesCommand: SessionCommand,
) : MediaSession.Callback {
  override fun onConnect(
    session: MediaSession,
    controller: MediaSession.ControllerInfo,
  ): MediaSession.ConnectionResult {
    val connectionResultBuilder = MediaSession.ConnectionResult.AcceptedResultBuilder(session)

    // For any other player type, the accepted result keeps the builder's default commands, without
    // the episodes command.
    if (activity.playerType == "episodes") {
      val sessionCommands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS
        .buildUpon()
        .add(showEpisodesCommand)
        .build()

      connectionResultBuilder.setAvailableSessionCommands(sessionCommands)
    }

    return connectionResultBuilder.build()
  }

  override fun onCustomCommand(
    session: MediaSession,
    controller: MediaSession.ControllerInfo,
    customCommand: SessionCommand,
    args: Bundle,
  ): ListenableFuture<SessionResult> {
    return when (customCommand.customAction) {
      "SHOW_EPISODES" -> {
        // showEpisodes is posted to the UI thread, and success is returned at once, before that
        // call has run.
        activity.runOnUiThread {
          activity.showEpisodes()
        }

        Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
      }
      else -> super.onCustomCommand(
        session,
        controller,
        customCommand,
        args,
      )
    }
  }
}
