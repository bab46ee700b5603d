/*
 * An RxJava Action that, when run, sets the boolean field j on the captured in-app messaging
 * display callbacks to true. Running it again leaves the field true.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;

import io.reactivex.functions.Action;

public final class InAppDisplayCallback implements Action {
    public final DisplayCallbacksImpl callbacks;

    public InAppDisplayCallback(DisplayCallbacksImpl displayCallbacksImpl) {
        this.callbacks = displayCallbacksImpl;
    }

    @Override
    public final void run() {
        this.callbacks.j = true;
    }
}
