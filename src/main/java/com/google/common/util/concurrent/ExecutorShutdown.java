/*
 * Shuts down an executor and blocks until it has terminated. Interrupts during the wait escalate
 * to shutdownNow and are re-asserted on the thread once waiting ends.
 */
package com.google.common.util.concurrent;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorShutdown {
    public static void shutdownAndAwait(ExecutorService executorService) {
        boolean isTerminated;
        // The shutdown is skipped only for the common ForkJoinPool on SDK levels above 23; every
        // other executor goes through the wait.
        if (Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool()) {
            // The cast means the argument must be a MoreExecutors.ListeningDecorator, or a
            // ClassCastException is thrown; an executor whose s is already terminated returns at
            // once.
            isTerminated = ((MoreExecutors.ListeningDecorator) executorService).s.isTerminated();
            if (!isTerminated) {
                ((MoreExecutors.ListeningDecorator) executorService).shutdown();
                boolean interrupted = false;
                // Waits in one-day slices and repeats until termination is seen, so the call can
                // block indefinitely if tasks never finish.
                do {
                    try {
                        TimeUnit timeUnit = TimeUnit.DAYS;
                        isTerminated = ((MoreExecutors.ListeningDecorator) executorService).s.awaitTermination(1L, timeUnit);
                    } catch (InterruptedException e) {
                        // Only the first interrupt triggers shutdownNow; later interrupts are
                        // absorbed and the loop keeps waiting.
                        if (!interrupted) {
                            ((MoreExecutors.ListeningDecorator) executorService).shutdownNow();
                            interrupted = true;
                        }
                    }
                } while (!isTerminated);
                // The swallowed interrupt is restored after termination so callers can still
                // observe it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
