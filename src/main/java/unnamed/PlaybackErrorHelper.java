/*
 * Static helper that returns the ExoPlayer's current playback error, or null when the player
 * reports none.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;

public abstract class PlaybackErrorHelper {
    public static PlaybackException playerErrorOf(ExoPlayer exoPlayer) {
        return exoPlayer.getPlayerError();
    }
}
