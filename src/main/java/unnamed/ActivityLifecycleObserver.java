/*
 * Lifecycle observer attached to a FragmentActivity whose behaviour is chosen by the kind given at
 * construction. Kind 0 reacts only to ON_STOP, cancelling pending input events on the window's
 * decor view; every other kind hands the owner and event straight to ComponentActivity.b.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    public final int kind;
    public final FragmentActivity activity;

    public ActivityLifecycleObserver(FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.activity = fragmentActivity;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int i = this.kind;
        FragmentActivity fragmentActivity = this.activity;
        // Any kind other than 0 falls to the default branch, so a value such as 1 or 7 behaves the
        // same.
        switch (i) {
            case 0:
                int i2 = ComponentActivity.s;
                // Drop queued input events once the activity is stopped
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = fragmentActivity.getWindow();
                    // peekDecorView is used rather than getDecorView, so a stop does not force a
                    // decor view into existence; a missing window or decor view makes the ON_STOP
                    // case a no-op.
                    View peekDecorView = window != null ? window.peekDecorView() : null;
                    if (peekDecorView != null) {
                        peekDecorView.cancelPendingInputEvents();
                        break;
                    }
                }
                break;
            default:
                ComponentActivity.b(fragmentActivity, lifecycleOwner, event);
                break;
        }
    }
}
