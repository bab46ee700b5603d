/*
 * Lifecycle observer whose kind decides the reaction. Kind 0 reloads the unread-notifications
 * count from preferences into a Compose state on each resume. Any other kind removes a menu
 * provider from its host when the owner is destroyed. Target and holder are cast per kind, so the
 * pair given to the constructor must match it.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import solvotor.pro.utils.helper.SPHelper;

public final class LifecycleObserverBinding implements LifecycleEventObserver {

    public final int kind;
    public final Object target;
    public final Object holder;

    public LifecycleObserverBinding(Object target, Object holder, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (kind) {
            case 0 /* SPHelper */:
                SPHelper sPHelper = (SPHelper) target;
                MutableState<Integer> mutableState = (MutableState) holder;
                if (event == Lifecycle.Event.ON_RESUME) {
                    // A missing preference reads as 0, so the state shows zero until a count is
                    // stored.
                    mutableState.setValue(Integer.valueOf(sPHelper.prefs.getInt("unread_notifications_count", 0)));
                    return;
                }
                return;
            default:
                MenuHostHelper menuHostHelper = (MenuHostHelper) target;
                MenuProvider menuProvider = (MenuProvider) holder;
                // getClass throws if the helper is null, before the event is checked.
                menuHostHelper.getClass();
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Every other event leaves the provider registered.
                    menuHostHelper.removeMenuProvider(menuProvider);
                    return;
                }
                return;
        }
    }
}
