/*
 * Lets one of two static DelayMetCommandHandler methods run as a Runnable: b for mode 0 and c for
 * any other mode.
 */
package unnamed;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

public final class DelayMetRunnable implements Runnable {
    /**
     * Fixed at construction, so each instance always calls the same method.
     */
    public final int mode;
    public final DelayMetCommandHandler handler;

    public DelayMetRunnable(DelayMetCommandHandler delayMetCommandHandler, int i) {
        this.mode = i;
        this.handler = delayMetCommandHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                DelayMetCommandHandler.b(this.handler);
                return;
            default:
                DelayMetCommandHandler.c(this.handler);
                return;
        }
    }

}
