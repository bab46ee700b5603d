/*
 * A Callable task type, usable wherever the surrounding code expects a Callable.
 */
package unnamed;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class LottieCacheCallable implements Callable {
    @Override
    public final Object call() {
        throw null;
    }
}
