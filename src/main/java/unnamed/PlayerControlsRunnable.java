/*
 * Runnable that acts on a held legacy player control view: action 0 passes it to the static
 * LegacyPlayerControlView.a, and every other value hides the view.
 */
package unnamed;

import androidx.media3.ui.LegacyPlayerControlView;

public final class PlayerControlsRunnable implements Runnable {
    public final int action;
    public final LegacyPlayerControlView view;

    public PlayerControlsRunnable(LegacyPlayerControlView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                LegacyPlayerControlView.a(this.view);
                return;
            default:
                this.view.hide();
                return;
        }
    }
}
