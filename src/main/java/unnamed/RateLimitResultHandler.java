/*
 * Serves as RxJava callbacks around the rate limit that RateLimiterClient caches in its field c.
 * As a Consumer, variant 0 stores a received RateLimit in c as the Maybe built by Maybe.d, and any
 * other variant handles an error by resetting c to the empty Maybe. As a Function, apply ignores
 * the variant and returns a Completable that runs a CacheLoadCallable over the client's
 * ProtoStorageClient with the new limit. That Completable is then passed to its g method together
 * with a CacheUpdateAction for the client and limit.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.ProtoStorageClient;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;

import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.maybe.MaybeEmpty;

public final class RateLimitResultHandler implements Consumer, Function {
    public final int variant;
    public final RateLimiterClient client;

    public RateLimitResultHandler(RateLimiterClient rateLimiterClient, int i) {
        this.variant = i;
        this.client = rateLimiterClient;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                RateLimitProto.RateLimit rateLimit = (RateLimitProto.RateLimit) obj;
                RateLimitProto.RateLimit rateLimit2 = RateLimiterClient.d;
                this.client.c = Maybe.d(rateLimit);
                return;
            default:
                // The throwable is not inspected, so every error leaves the same empty cache
                // value.
                Throwable throwable = (Throwable) obj;
                this.client.c = MaybeEmpty.INSTANCE;
                return;
        }
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        RateLimitProto.RateLimit rateLimit = (RateLimitProto.RateLimit) obj;
        RateLimiterClient rateLimiterClient = this.client;
        ProtoStorageClient protoStorageClient = rateLimiterClient.a;
        // getClass throws NullPointerException if the client has no storage client, before any
        // Completable is built.
        protoStorageClient.getClass();
        return new CompletableFromCallable(new CacheLoadCallable(protoStorageClient, rateLimit, 4)).g(new CacheUpdateAction(rateLimiterClient, rateLimit, 1));
    }
}
