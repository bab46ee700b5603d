/*
 * Both methods accept an audio offload listener and a flag, and both have empty bodies, so calling
 * either has no effect.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

public abstract class AudioOffloadCompat {

    public static void disableAudioOffload(ExoPlayer.AudioOffloadListener audioOffloadListener, boolean enabled) {
    }

    public static void enableAudioOffload(ExoPlayer.AudioOffloadListener audioOffloadListener, boolean enabled) {
    }
}
