/*
 * Static methods with empty bodies that take an AudioSink listener and event arguments; calling
 * any of them has no effect on the listener or its arguments.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioSink;

public abstract class AudioSinkListenerNoOps {
    public static void onSinkEvent(AudioSink.Listener listener) {
    }

    public static void onSinkError(AudioSink.Listener listener, Exception exc) {
    }

    public static void onAudioTrackInitialized(AudioSink.Listener listener, AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    public static void onAudioTrackReleased(AudioSink.Listener listener, AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    public static void onSinkReset(AudioSink.Listener listener) {
    }

    public static void onSinkFlush(AudioSink.Listener listener) {
    }

    /**
     * The position value is ignored here, as are all other arguments.
     */
    public static void onSinkPositionUpdate(AudioSink.Listener listener, long position) {
    }

    public static void onSinkStop(AudioSink.Listener listener) {
    }
}
