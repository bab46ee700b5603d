/*
 * Keeps a caller-supplied AtomicBoolean in step with the window's controllable inset types. On
 * each callback the flag is overwritten, becoming true or false, so any thread sharing it reads
 * the latest state.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeControllable;

    public InsetsVisibilityListener(AtomicBoolean atomicBoolean) {
        this.imeControllable = atomicBoolean;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        // 8 is the IME inset type
        this.imeControllable.set((i & 8) != 0);
    }
}
