/*
 * Listener for the outcome of a Lottie composition load that removes its key from the shared
 * LottieCompositionFactory.a map and marks completion.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LottieResultListener implements LottieListener {

    public final int action;
    public final String cacheKey;
    public final AtomicBoolean completed;

    public LottieResultListener(String cacheKey, AtomicBoolean completed, int action) {
        this.action = action;
        this.cacheKey = cacheKey;
        this.completed = completed;
    }

    @Override
    public final void onResult(Object obj) {
        // Action 0 expects the loaded composition and any other action a Throwable; a value of the
        // other type fails the cast with ClassCastException. After the cast both branches do the
        // same bookkeeping.
        switch (this.action) {
            case 0: {
                LottieComposition lottieComposition = (LottieComposition) obj;
                HashMap hashMap = LottieCompositionFactory.a;
                hashMap.remove(this.cacheKey);
                this.completed.set(true);
                // Only the listener that removes the last entry calls k(true): with two loads
                // pending, the first result leaves one entry and skips the call, and the second
                // empties the map and makes it.
                if (hashMap.size() == 0) {
                    LottieCompositionFactory.k(true);
                    return;
                }
                return;
            }
            default: {
                Throwable th = (Throwable) obj;
                HashMap hashMap = LottieCompositionFactory.a;
                hashMap.remove(this.cacheKey);
                this.completed.set(true);
                if (hashMap.size() == 0) {
                    LottieCompositionFactory.k(true);
                    return;
                }
                return;
            }
        }
    }
}
