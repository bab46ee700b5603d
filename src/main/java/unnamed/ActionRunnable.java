/*
 * Wraps a Kotlin no-argument function as a Runnable so it can be handed to any API that takes one;
 * run() invokes the stored function once and drops whatever it returns.
 */
package unnamed;

import android.os.Handler;

import androidx.compose.ui.Actual_androidKt;
import androidx.compose.ui.viewinterop.AndroidViewHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Function0 action;

    public ActionRunnable(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        // Every branch, default included, makes the same single invoke, so the kind value picks a
        // case but not the outcome; anything the action throws propagates out of run().
        switch (kind) {
            case 0: {
                action.invoke();
                return;
            }
            case 1:
                action.invoke();
                return;
            case 2: {
                action.invoke();
                return;
            }
            case 3:
                action.invoke();
                return;
            default:
                action.invoke();
                return;
        }
    }
}
