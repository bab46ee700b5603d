/*
 * Runnable that acts on a CustomPlayerView: a non-zero kind forces a redraw and a fresh layout
 * pass, while kind 0 clears the custom error message, removes the error view's compound drawables
 * and turns highlighting off.
 */
package unnamed;

import solvotor.pro.utils.player.CustomPlayerView;


public final class PlayerViewRefresher implements Runnable {
    public final int kind;
    public final CustomPlayerView view;

    public PlayerViewRefresher(CustomPlayerView viewRef, int kindRef) {
        this.kind = kindRef;
        this.view = viewRef;
    }

    @Override
    public void run() {
        if (this.kind != 0) {
            this.view.invalidate();
            this.view.requestLayout();
            return;
        }
        int i = CustomPlayerView.volumeUpsInRow;
        this.view.setCustomErrorMessage(null);
        this.view.errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.view.setHighlight(false);
    }
}
