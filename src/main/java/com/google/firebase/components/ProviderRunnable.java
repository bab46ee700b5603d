/*
 * Runnable that completes one of two provider operations, chosen by kind: filling an
 * OptionalProvider once and notifying its handler, or adding a provider to a LazySet. The target
 * is cast to the type that kind expects, so a mismatched pair fails with a ClassCastException.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class ProviderRunnable implements Runnable {
    public final int kind;
    public final Provider provider;
    public final Provider target;

    /**
     * The first provider argument becomes the target being updated and the second becomes the
     * value supplied to it.
     */
    public ProviderRunnable(Provider provider, Provider provider2, int i) {
        this.kind = i;
        this.target = provider;
        this.provider = provider2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                OptionalProvider optionalProvider = (OptionalProvider) this.target;
                Provider provider = this.provider;
                // The OptionalProvider accepts a value only while b still equals its placeholder
                // d; a second call throws IllegalStateException.
                if (optionalProvider.b != OptionalProvider.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler deferredHandler = null;
                // The handler is taken and cleared, and the new provider stored, under the
                // provider's lock, so these changes are seen together.
                synchronized (optionalProvider) {
                    deferredHandler = optionalProvider.a;
                    optionalProvider.a = null;
                    optionalProvider.b = provider;
                }
                // The handler is called after leaving the lock, so its callback does not run while
                // the monitor is held.
                deferredHandler.e(provider);
                return;
            default:
                LazySet lazySet = (LazySet) this.target;
                Provider provider2 = this.provider;
                // While lazySet.b is null the provider itself is queued in a; once b exists the
                // provider's value is fetched at once and added to b instead.
                synchronized (lazySet) {
                    if (lazySet.b == null) {
                        lazySet.a.add(provider2);
                    } else {
                        lazySet.b.add(provider2.get());
                    }
                }
                return;
        }
    }
}
