package unnamed;

import solvotor.pro.dialog.DialogQrShare;

/**
 * Dispatches one click by kind: 0 closes the QR share dialog; the library kinds are left out.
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
            // Kinds 1, 2 and the rest were library glue (date picker, route chooser, player
            // controls) that reach private library members; they are left out.
            return;
        }
        DialogQrShare dialogQrShare = (DialogQrShare) this.target;
        // The guard makes extra clicks after a dismiss, or before the dialog exists, do nothing.
        if (dialogQrShare.dialog != null && dialogQrShare.dialog.isShowing()) {
            dialogQrShare.dialog.dismiss();
        }
    }
}
