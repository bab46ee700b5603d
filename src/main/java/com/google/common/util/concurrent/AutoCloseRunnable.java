/*
 * Runnable that releases a single AutoCloseable held from construction and reports, rather than
 * propagates, any exception the release throws.
 */
package com.google.common.util.concurrent;

import java.util.logging.Level;

import unnamed.CloseableUtils;

public final class AutoCloseRunnable implements Runnable {
    public final AutoCloseable closeable;

    public AutoCloseRunnable(AutoCloseable closeable) {
        this.closeable = closeable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AutoCloseable closeable = this.closeable;
        LazyLogger lazyLogger = ClosingFuture.a;
        try {
            CloseableUtils.releaseResource(closeable);
        } catch (Exception e) {
            Platform.a(e);
            ClosingFuture.a.a().log(Level.WARNING, "thrown by close()", e);
        }
    }
}
