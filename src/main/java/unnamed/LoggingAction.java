/*
 * RxJava Action whose run calls Logging.a(). Every variant, including the default, makes that same
 * call, so the stored variant does not change what happens.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.Logging;

import io.reactivex.functions.Action;

public final class LoggingAction implements Action {

    public final int variant;

    public LoggingAction(int i) {
        this.variant = i;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.variant) {
            case 0:
                Logging.a();
                return;
            case 1:
                Logging.a();
                return;
            default:
                Logging.a();
                return;
        }
    }
}
