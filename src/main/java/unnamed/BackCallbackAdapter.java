/*
 * Runs a stored Kotlin no-argument function whenever the platform reports a back gesture. The int
 * given at construction only decides how a null function is handled.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int mode;
    public final Function0 action;

    public BackCallbackAdapter(int mode, Function0 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void onBackInvoked() {
        switch (mode) {
            // Only mode 0 checks the action for null and then does nothing. Every other mode,
            // including negative values, calls the action directly.
            case 0:
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 1:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
    }
}
