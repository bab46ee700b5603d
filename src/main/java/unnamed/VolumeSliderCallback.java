/*
 * Applies a volume slider position to the player activity. The float it receives is scaled by
 * maxVolume, rounded and clamped to 0..maxVolume. The result is stored back in volumeState as a
 * fraction of maxVolume, sent to the AudioManager as a step, and then the controls are shown. Both
 * kinds run the same steps.
 */
package unnamed;

import android.media.AudioManager;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import solvotor.pro.activity.ExoPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final /* synthetic */ class VolumeSliderCallback implements Function1 {
    public final /* synthetic */ int kind;
    /**
     * The highest volume step, used both to scale the input and as the upper clamp.
     */
    public final /* synthetic */ int maxVolume;
    public final /* synthetic */ ExoPlayerActivity activity;

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            default: {
                final float floatValue = (Float)o;
                final int maxVolume = this.maxVolume;
                final float n = maxVolume;
                // With maxVolume 15, an input of 0.5f gives round(7.5) = 8, while 1.2f gives 18,
                // which is clamped to 15.
                final int volume = RangesKt.coerceIn(Math.round(floatValue * n), 0, maxVolume);
                final MutableState state = this.activity.volumeState;
                // Storing volume / n instead of the raw input snaps the state to a reachable step,
                // so 0.5 is stored as 8 / 15, about 0.533; with maxVolume 0 this is 0 / 0f, which
                // is NaN.
                final Float level = volume / n;
                ((SnapshotMutableStateImpl)state).setValue(level);
                final AudioManager audioManager = this.activity.audioManager;
                // A null audio manager skips only the system volume change, and the state and
                // controls are still updated.
                if (audioManager != null) {
                    // The system receives the integer step, not the fraction.
                    audioManager.setStreamVolume(3, volume, 8);
                }
                this.activity.showControls();
                break;
            }
            case 0: {
                final float floatValue2 = (Float)o;
                final int maxVolume2 = this.maxVolume;
                final float n2 = maxVolume2;
                final int volume2 = RangesKt.coerceIn(Math.round(floatValue2 * n2), 0, maxVolume2);
                final MutableState state2 = this.activity.volumeState;
                final Float level2 = volume2 / n2;
                ((SnapshotMutableStateImpl)state2).setValue(level2);
                final AudioManager audioManager2 = this.activity.audioManager;
                if (audioManager2 != null) {
                    audioManager2.setStreamVolume(3, volume2, 8);
                }
                this.activity.showControls();
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public /* synthetic */ VolumeSliderCallback(final int maxVolume, final ExoPlayerActivity activity, final int kind) {
        this.kind = kind;
        this.maxVolume = maxVolume;
        this.activity = activity;
    }
}
