/*
 * Runnable that carries an audio event dispatcher and an audio track config and, when run, passes
 * both to one of two static EventDispatcher methods.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioDispatchRunnable implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink.AudioTrackConfig config;

    public AudioDispatchRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, AudioSink.AudioTrackConfig audioTrackConfig, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.config = audioTrackConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 selects EventDispatcher.i; every other value, not just 1, selects
        // EventDispatcher.f.
        switch (this.kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.i(this.dispatcher, this.config);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.f(this.dispatcher, this.config);
                return;
        }
    }
}
