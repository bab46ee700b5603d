/*
 * Executor that runs each task at once on the calling thread; a shared INSTANCE avoids creating
 * new ones.
 */
package com.google.firebase.analytics.connector;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    public DirectExecutor() {
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Any exception from the task propagates straight to the caller of execute, since no
        // thread hand-off occurs.
        runnable.run();
    }
}
