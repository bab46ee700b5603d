/*
 * Implements both an RxJava Function and Predicate over a rate limiter client and a rate limit,
 * and id picks the branch in each. The id 0 Function turns stored limits into an observable
 * pipeline that reuses this class with id 1 as its filter. Other Function ids just return the
 * looked-up counter. The Predicate compares counter fields against the limit's values.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.RateLimit;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableSwitchIfEmpty;

public final class RateLimitChecker implements Function, Predicate {
    public final int id;
    public final RateLimiterClient client;
    public final RateLimit limit;

    public RateLimitChecker(RateLimiterClient rateLimiterClient, RateLimit rateLimit, int i) {
        this.id = i;
        this.client = rateLimiterClient;
        this.limit = rateLimit;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        int i = this.id;
        RateLimit rateLimit = this.limit;
        RateLimiterClient rateLimiterClient = this.client;
        RateLimitProto.RateLimit storedLimits = (RateLimitProto.RateLimit) value;
        switch (i) {
            case 0:
                RateLimitProto.RateLimit defaultLimits = RateLimiterClient.d;
                rateLimiterClient.getClass();
                RateLimitProto.Counter counter = storedLimits.G(rateLimit.c(), rateLimiterClient.b());
                // Throws NullPointerException with this message when G returns null, before any
                // observable is built.
                ObjectHelper.requireNonNull(counter, "The item is null");
                // The id 1 filter may drop the counter, and then ObservableSwitchIfEmpty emits
                // rateLimiterClient.b() instead. Whatever item survives is mapped by
                // DialogConfirmCallback with the stored limits, then flat-mapped to a completable
                // by RateLimitResultHandler with id 2.
                return new ObservableFlatMapCompletableCompletable(new ObservableMap(new ObservableSwitchIfEmpty(new ObservableFilter(new ObservableJust(counter), new RateLimitChecker(rateLimiterClient, rateLimit, 1)), new ObservableJust(rateLimiterClient.b())), new DialogConfirmCallback(storedLimits, rateLimit, 1)), new RateLimitResultHandler(rateLimiterClient, 2));
            default:
                RateLimitProto.RateLimit fallbackLimits = RateLimiterClient.d;
                rateLimiterClient.getClass();
                return storedLimits.G(rateLimit.c(), rateLimiterClient.b());
        }
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object value) {
        boolean z;
        int i = this.id;
        RateLimit rateLimit = this.limit;
        RateLimiterClient rateLimiterClient = this.client;
        RateLimitProto.Counter counter = (RateLimitProto.Counter) value;
        switch (i) {
            case 1:
                RateLimitProto.RateLimit defaultLimits = RateLimiterClient.d;
                // True when b.a() minus counter.I() is at most rateLimit.d(). For example, 1000 -
                // 400 = 600 against d() = 500 gives false.
                return !(rateLimiterClient.b.a() - counter.I() > rateLimit.d());
            default:
                RateLimitProto.RateLimit fallbackLimits = RateLimiterClient.d;
                // False only when the difference is within d() and J() reaches rateLimit.b(). For
                // example, difference 300, d() 500, J() 5 and b() 5 give false, while J() 4 gives
                // true.
                if (rateLimiterClient.b.a() - counter.I() <= rateLimit.d() && counter.J() >= rateLimit.b()) {
                    z = false;
                } else {
                    z = true;
                }
                return z;
        }
    }
}
