/*
 * Offers static notification entry points for audio renderer events. Each method takes an
 * AudioRendererEventListener first and then the event's data, such as a decoder name with two long
 * values or a track configuration. Every body is empty, so no call here reaches the listener or
 * reads its arguments.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public abstract class AudioRendererEvents {
    public static void notifyAudioCodecError(AudioRendererEventListener audioRendererEventListener, Exception exc) {
    }

    /**
     * Takes the decoder name and two long values, and none of them is used.
     */
    public static void notifyAudioDecoderInitialized(AudioRendererEventListener audioRendererEventListener, String str, long j, long j2) {
    }

    public static void notifyAudioDecoderReleased(AudioRendererEventListener audioRendererEventListener, String str) {
    }

    public static void notifyAudioDisabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void notifyAudioEnabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void notifyAudioInputFormatChanged(AudioRendererEventListener audioRendererEventListener, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void notifyAudioPositionAdvancing(AudioRendererEventListener audioRendererEventListener, long j) {
    }

    public static void notifyAudioSinkError(AudioRendererEventListener audioRendererEventListener, Exception exc) {
    }

    public static void notifyAudioTrackInitialized(AudioRendererEventListener audioRendererEventListener, AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    public static void notifyAudioTrackReleased(AudioRendererEventListener audioRendererEventListener, AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    /**
     * Takes an int and two long values, and none of them is read.
     */
    public static void notifyAudioUnderrun(AudioRendererEventListener audioRendererEventListener, int i, long j, long j2) {
    }

    public static void notifySkipSilenceChanged(AudioRendererEventListener audioRendererEventListener, boolean z) {
    }
}
