/*
 * A Flowable operator whose subscriber, ScanSeedSubscriber, sits between upstream and downstream.
 * It keeps the upstream Subscription in y and a terminal flag in s. Completion, errors and
 * cancellation all pass through its AtomicInteger counter, so only the call that finds the counter
 * at zero gets past the guard.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {

    protected FlowableScanSeed() {
        super(null);
    }

    /**
     * Acts as the Subscriber upstream and as the Subscription downstream, and its inherited int
     * counts the callers of a() and cancel().
     */
    public static final class ScanSeedSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
        public volatile boolean s;
        public Subscription y;

        public final void a() {
            // Every call increments the counter, but only the call that moves it off zero goes on,
            // and the others return at once.
            if (getAndIncrement() != 0) {
                return;
            }
            throw null;
        }

        @Override // org.reactivestreams.Subscription
        public final void cancel() {
            // Upstream is cancelled before the guard, so the cancel goes through even while
            // another call holds the counter.
            this.y.cancel();
            if (getAndIncrement() != 0) {
                return;
            }
            throw null;
        }

        @Override // org.reactivestreams.Subscriber
        public final void i(Object value) {
            if (this.s) {
                return;
            }
            try {
                throw null;
            } catch (Throwable error) {
                // A failure cancels upstream first and then goes through onError, which sets s so
                // that later items are dropped.
                Exceptions.a(error);
                this.y.cancel();
                onError(error);
            }
        }

        @Override // org.reactivestreams.Subscriber
        public final void k(Subscription subscription) {
            // y is replaced only when SubscriptionHelper.i accepts the new subscription against
            // the current one.
            if (SubscriptionHelper.i(this.y, subscription)) {
                this.y = subscription;
                throw null;
            }
        }

        @Override // org.reactivestreams.Subscription
        public final void n(long requested) {
            if (!SubscriptionHelper.h(requested)) {
                return;
            }
            BackpressureHelper.a(null, requested);
            throw null;
        }

        @Override // org.reactivestreams.Subscriber
        public final void onComplete() {
            if (this.s) {
                return;
            }
            this.s = true;
            a();
        }

        @Override // org.reactivestreams.Subscriber
        public final void onError(Throwable error) {
            // A second terminal signal goes to RxJavaPlugins.b instead of through the counter.
            if (this.s) {
                RxJavaPlugins.b(error);
                return;
            }
            this.s = true;
            a();
        }
    }

    @Override // io.reactivex.Flowable
    public final void c(FlowableSubscriber flowableSubscriber) {
        try {
            throw null;
        } catch (Throwable error) {
            Exceptions.a(error);
            EmptySubscription.b(error, flowableSubscriber);
        }
    }
}
