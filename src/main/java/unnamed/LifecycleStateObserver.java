/*
 * Forwards lifecycle events from a LifecycleOwner to a target chosen by kind. The target is a
 * Function1 given the event, a MutableStateFlow given event.a(), a SavedStateRegistryImpl flag, or
 * a ViewCompositionStrategy helper for a compose view. Only the constructor sets kind and target,
 * and their types must match or onStateChanged throws ClassCastException.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(event);
                return;
            case 1:
                ((MutableStateFlow) this.target).setValue(event.a());
                return;
            case 2:
                SavedStateRegistryImpl savedStateRegistryImpl = (SavedStateRegistryImpl) this.target;
                // Sets h to true on ON_START and false on ON_STOP, and leaves it unchanged for any
                // other event.
                if (event == Lifecycle.Event.ON_START) {
                    savedStateRegistryImpl.h = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    savedStateRegistryImpl.h = false;
                }
                return;
            default:
                ViewCompositionStrategy_androidKt.a((AbstractComposeView) this.target, lifecycleOwner, event);
                return;
        }
    }

    public LifecycleStateObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
