/*
 * Runnable that focuses a view and shows the soft keyboard for it, with action choosing the step.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class FocusInputRunnable implements Runnable {
    public final int action;
    public final View view;

    public FocusInputRunnable(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                View view = this.view;
                view.requestFocus();
                // Posting queues the keyboard request as a later message after the focus change
                // instead of running it now; action 2 lands in the default branch.
                view.post(new FocusInputRunnable(view, 2));
                return;
            }
            // Action 1 looks up the service by name and casts it; the default branch uses
            // ContextCompat and passes a different flags value.
            case 1: {
                View view = this.view;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            default: {
                View view = this.view;
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            }
        }
    }
}
