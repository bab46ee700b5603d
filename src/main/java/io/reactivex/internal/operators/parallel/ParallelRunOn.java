/*
 * Defines the per-rail subscribers of a parallel flow: BaseRunOnSubscriber is at once the upstream
 * subscriber, the downstream subscription and the task a worker runs, and two subclasses add the
 * subscription handshake. Its inherited AtomicInteger value works as a work counter: onError,
 * onComplete and request each increment it, and only the call that finds it at zero goes on to the
 * draining step. Flag y marks the upstream as terminated, z keeps its error, and A marks
 * cancellation.
 */
package io.reactivex.internal.operators.parallel;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.schedulers.SchedulerMultiWorkerSupport;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

/**
 * 运行在每个并行线上的操作
 *
 * @param <T> 通过该类的元素类型
 */
public final class ParallelRunOn<T> extends ParallelFlowable<T> {

    public abstract static class BaseRunOnSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription, Runnable {

        public Subscription s;

        /**
         * Volatile so the value written in cancel is visible to threads other than the one that
         * cancelled.
         */
        public volatile boolean A;

        public volatile boolean y;

        public Throwable z;

        public int B;

        @Override
        public final void onNext(T t) {
            if (!y) {
                throw null;
            }
        }

        @Override
        public final void onError(Throwable t) {
            // A second terminal signal is not stored; its error goes to the global plugin handler
            // instead of replacing z.
            if (y) {
                RxJavaPlugins.onError(t);
                return;
            }
            // The error is written before the volatile flag, so any thread that reads y as true
            // also sees z.
            z = t;
            y = true;
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void onComplete() {
            if (!y) {
                y = true;
                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }

        @Override
        public final void request(long n) {
            // Non-positive amounts fail validation and change nothing.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.a(null, n);
                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }

        @Override
        public final void cancel() {
            // Once the flag is set, repeat calls skip the upstream cancel.
            if (!A) {
                A = true;
                s.cancel();
                throw null;
            }
        }
    }

    public final class MultiWorkerCallback implements SchedulerMultiWorkerSupport.WorkerCallback {
    }

    public static final class RunOnConditionalSubscriber<T> extends BaseRunOnSubscriber<T> {

        @Override
        public final void onSubscribe(Subscription s) {
            // Rejects a second subscription once s is already set.
            if (SubscriptionHelper.validate(this.s, s)) {
                this.s = s;
                throw null;
            }
        }

        @Override
        public final void run() {
            throw null;
        }
    }

    public static final class RunOnSubscriber<T> extends BaseRunOnSubscriber<T> {

        @Override
        public final void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.s, s)) {
                this.s = s;
                throw null;
            }
        }

        @Override
        public final void run() {
            throw null;
        }
    }
}
