/*
 * Lets one of two static DashMediaSource methods run as a Runnable: b for mode 0 and a for any
 * other mode.
 */
package unnamed;

import androidx.media3.exoplayer.dash.DashMediaSource;

/** Runs one of two {@link DashMediaSource} callbacks, chosen by mode. */
public final class DashSourceRunnable implements Runnable {
    /**
     * Fixed at construction, so each instance always runs the same method.
     */
    public final int mode;
    public final DashMediaSource source;

    public DashSourceRunnable(DashMediaSource dashMediaSource, int i) {
        this.mode = i;
        this.source = dashMediaSource;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                DashMediaSource.b(this.source);
                return;
            default:
                DashMediaSource.a(this.source);
                return;
        }
    }

}
