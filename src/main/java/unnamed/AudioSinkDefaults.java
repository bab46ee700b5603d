/*
 * Static default bodies for AudioSink operations, each taking the sink as its first argument.
 * Every setter and onSinkStopped ignore all of their arguments and do nothing, so a sink that
 * relies on them keeps its own state unchanged.
 */
package unnamed;

import android.media.AudioDeviceInfo;

import androidx.media3.common.Format;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.audio.AudioOffloadSupport;
import androidx.media3.exoplayer.audio.AudioSink;

public abstract class AudioSinkDefaults {
    public static void setAudioSessionId(AudioSink sink, int audioSessionId) {
    }

    public static void setClock(AudioSink sink, Clock clock) {
    }

    public static void setOffsetUs(AudioSink sink, long offsetFrames) {
    }

    public static void setPlayerId(AudioSink sink, PlayerId playerId) {
    }

    public static void setPreferredDevice(AudioSink sink, AudioDeviceInfo device) {
    }

    public static AudioOffloadSupport getOffloadSupport(AudioSink sink, Format format) {
        // Reports offload as unsupported for every format without looking at the sink or the
        // format.
        return AudioOffloadSupport.DEFAULT_UNSUPPORTED;
    }

    public static void onSinkStopped(AudioSink sink) {
    }

    public static void setSinkFormatRange(AudioSink sink, int minSinkSampleRate, int maxSinkSampleRate) {
    }
}
