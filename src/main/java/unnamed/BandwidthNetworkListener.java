/*
 * Forwards network type changes to a bandwidth meter held as an untyped Object. The kind code set
 * at construction decides which meter class that object is cast to.
 */
package unnamed;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;

public final class BandwidthNetworkListener implements NetworkTypeObserver.Listener {
    public final int kind;
    public final Object meter;

    public BandwidthNetworkListener(Object obj, int i) {
        this.kind = i;
        this.meter = obj;
    }

    @Override // androidx.media3.common.util.NetworkTypeObserver.Listener
    public final void onNetworkTypeChanged(int i) {
        // Kind 0 expects a DefaultBandwidthMeter and every other value expects an
        // ExperimentalBandwidthMeter, so a mismatched pair fails here with ClassCastException.
        switch (this.kind) {
            case 0:
                DefaultBandwidthMeter.a((DefaultBandwidthMeter) this.meter, i);
                break;
            default:
                ExperimentalBandwidthMeter.a((ExperimentalBandwidthMeter) this.meter, i);
                break;
        }
    }
}
