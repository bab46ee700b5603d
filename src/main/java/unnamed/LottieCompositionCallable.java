/*
 * Loads a Lottie composition from a raw resource synchronously when called. It prefers the weakly
 * held Context and otherwise uses the strongly held fallback.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class LottieCompositionCallable implements Callable {
    public final WeakReference contextRef;
    public final Context fallbackContext;
    public final String cacheKey;
    public final int rawResId;

    public LottieCompositionCallable(WeakReference contextRef, Context fallbackContext, int rawResId, String cacheKey) {
        this.contextRef = contextRef;
        this.fallbackContext = fallbackContext;
        this.rawResId = rawResId;
        this.cacheKey = cacheKey;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Context context = (Context) this.contextRef.get();
        // The weak reference is cleared once its Context has been collected; the fallback keeps
        // the load possible in that case.
        if (context == null) {
            context = this.fallbackContext;
        }
        // Parsing runs on whichever thread calls call().
        return LottieCompositionFactory.fromRawResSync(context, this.rawResId, this.cacheKey);
    }
}
