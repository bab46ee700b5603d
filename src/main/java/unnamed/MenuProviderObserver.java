/*
 * Reacts to lifecycle events for one MenuProvider on one MenuHostHelper. It adds the provider to
 * or removes it from the helper's list b, and runs the helper's runnable a after each list change.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuProviderObserver implements LifecycleEventObserver {
    public final MenuHostHelper menuHost;
    public final Lifecycle.State minState;
    public final MenuProvider menuProvider;

    public MenuProviderObserver(MenuHostHelper menuHost, Lifecycle.State minState, MenuProvider menuProvider) {
        this.menuHost = menuHost;
        this.minState = minState;
        this.menuProvider = menuProvider;
    }

    @Override  // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        MenuHostHelper helper = this.menuHost;
        Runnable runnable = helper.a;
        CopyOnWriteArrayList copyOnWriteArrayList = helper.b;
        Lifecycle.Event.Companion companion = Lifecycle.Event.Companion;
        companion.getClass();
        Lifecycle.State minState = this.minState;
        // The event that adds the provider is companion.b(minState), and the one that removes it
        // is companion.a(minState). Both are recomputed on every call from the fixed minState.
        Lifecycle.Event minEvent = companion.b(minState);
        MenuProvider provider = this.menuProvider;
        if (event == minEvent) {
            // add does not check for an existing entry, so a second matching event adds the
            // provider twice, while each removal drops only one copy.
            copyOnWriteArrayList.add(provider);
            runnable.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // ON_DESTROY is tested before companion.a(minState), so when both would match,
            // helper.c runs instead of the list removal.
            helper.c(provider);
        } else if (event == companion.a(minState)) {
            copyOnWriteArrayList.remove(provider);
            runnable.run();
        }
    }
}
