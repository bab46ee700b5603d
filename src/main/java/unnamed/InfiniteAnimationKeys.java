/*
 * Supplies the coroutine context key for InfiniteAnimationPolicy. Both lookups ignore the policy
 * instance passed in and return the shared InfiniteAnimationPolicy.Key, so a null argument causes
 * no failure.
 */
package unnamed;

import androidx.compose.ui.platform.InfiniteAnimationPolicy;

import kotlin.coroutines.CoroutineContext;

public abstract class InfiniteAnimationKeys {
    static {
        InfiniteAnimationPolicy.Key key = InfiniteAnimationPolicy.Key;
    }

    public static CoroutineContext.Key getContextKey(InfiniteAnimationPolicy infiniteAnimationPolicy) {
        return InfiniteAnimationPolicy.Key;
    }

    /**
     * Delegates to getContextKey, so both methods give the same key.
     */
    public static CoroutineContext.Key getKey(InfiniteAnimationPolicy infiniteAnimationPolicy) {
        return getContextKey(infiniteAnimationPolicy);
    }
}
