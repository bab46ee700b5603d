/*
 * Runnable that hides a ProgressBar by setting its visibility to 8, View.GONE, when run.
 */
package unnamed;

import android.widget.ProgressBar;

import solvotor.pro.dialog.DialogUtil;

public final class HideProgressBarTask implements Runnable {
    public final int variant;
    public final ProgressBar progressBar;

    public HideProgressBarTask(ProgressBar progressBar, int i) {
        this.variant = i;
        this.progressBar = progressBar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only variant 0 also dismisses the progress dialog through DialogUtil; variants 1, 2 and
        // any other value just hide the bar.
        switch (this.variant) {
            case 0:
                // GONE, unlike INVISIBLE, also frees the space the bar took in layout.
                this.progressBar.setVisibility(8);
                DialogUtil.dismissProgressDialog();
                return;
            case 1:
                this.progressBar.setVisibility(8);
                return;
            case 2:
                this.progressBar.setVisibility(8);
                return;
            default:
                this.progressBar.setVisibility(8);
                return;
        }
    }
}
