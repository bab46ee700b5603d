/*
 * Runnable that calls one of two static AndroidComposeView methods on the held view, chosen by
 * action.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeViewRunnable implements Runnable {
    public final int action;
    public final AndroidComposeView view;

    public ComposeViewRunnable(AndroidComposeView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        // Only 0 selects a; every other value, not just 1, runs b.
        switch (this.action) {
            case 0:
                AndroidComposeView.a(this.view);
                return;
            default:
                AndroidComposeView.b(this.view);
                return;
        }
    }
}
