package unnamed;

import android.view.View;

import androidx.media3.ui.PlayerControlView;
import androidx.mediarouter.app.MediaRouteChooserDialog;

import com.google.android.material.datepicker.MaterialDatePicker;

import solvotor.pro.dialog.DialogQrShare;

/**
 * Dispatches one click by kind: 0 QR share dialog, 1 date picker, 2 route chooser, any other value
 * player controls.
 */
public final class ClickHandler implements android.view.View.OnClickListener {
    public final int kind;
    public final java.lang.Object target;

    public ClickHandler(java.lang.Object target, int kindRef) {
        this.kind = kindRef;
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    // The clicked view is passed on with the control view.
                    PlayerControlView.c((PlayerControlView) this.target, view);
                    return;
                } else {
                    MediaRouteChooserDialog mediaRouteChooserDialog = (MediaRouteChooserDialog) this.target;
                    int i = MediaRouteChooserDialog.U;
                    mediaRouteChooserDialog.dismiss();
                    return;
                }
            } else {
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) this.target;
                materialDatePicker.X.setEnabled(materialDatePicker.j().t0());
                materialDatePicker.V.toggle();
                // Flips between 0 and 1. Any value other than 1, such as 5, becomes 1.
                materialDatePicker.K = materialDatePicker.K == 1 ? 0 : 1;
                materialDatePicker.n(materialDatePicker.V);
                materialDatePicker.m();
                return;
            }
        }
        DialogQrShare dialogQrShare = (DialogQrShare) this.target;
        // The guard makes extra clicks after a dismiss, or before the dialog exists, do nothing.
        if (dialogQrShare.dialog != null && dialogQrShare.dialog.isShowing()) {
            dialogQrShare.dialog.dismiss();
        }
    }
}
