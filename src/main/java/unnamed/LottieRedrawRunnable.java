/*
 * Runs one of two jobs for a LottieDrawable, chosen by the kind code. Kind 0 asks the drawable's
 * attached callback, if there is one, to invalidate the drawable. Any other kind updates the
 * composition layer while holding the drawable's semaphore. Under conditions read from drawable
 * fields, it then posts a kind 0 instance to the main looper, so invalidation follows the update
 * on the main thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.CompositionLayer;

import java.util.concurrent.Semaphore;

public final class LottieRedrawRunnable implements Runnable {
    public final int kind;
    public final LottieDrawable drawable;

    public LottieRedrawRunnable(LottieDrawable lottieDrawable, int i) {
        this.kind = i;
        this.drawable = lottieDrawable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        LottieDrawable lottieDrawable = this.drawable;
        switch (i) {
            case 0:
                boolean flag = LottieDrawable.s0;
                Drawable.Callback callback = lottieDrawable.getCallback();
                if (callback != null) {
                    callback.invalidateDrawable(lottieDrawable);
                    return;
                }
                return;
            default:
                Semaphore semaphore = lottieDrawable.n0;
                CompositionLayer compositionLayer = lottieDrawable.P;
                // Without a composition layer there is nothing to update, and the semaphore is
                // left untouched.
                if (compositionLayer != null) {
                    try {
                        semaphore.acquire();
                        compositionLayer.s(lottieDrawable.y.c());
                        if (LottieDrawable.s0 && lottieDrawable.l0) {
                            // The main-looper handler and the kind 0 runnable are created once, on
                            // first need, and reused by later runs.
                            if (lottieDrawable.o0 == null) {
                                lottieDrawable.o0 = new Handler(Looper.getMainLooper());
                                lottieDrawable.p0 = new LottieRedrawRunnable(lottieDrawable, 0);
                            }
                            // Invalidate on the main thread once the layer has been updated
                            lottieDrawable.o0.post(lottieDrawable.p0);
                            return;
                        }
                        return;
                    } catch (InterruptedException unused) {
                    } finally {
                        semaphore.release();
                    }
                }
                return;
        }
    }
}
