package unnamed;

import android.view.View;

import solvotor.pro.dialog.DialogUtil;

/**
 * Confirm button of DialogUtil.showDownloadDialog. Type 0 (TV layout) calls the listener before
 * the dialog is dismissed; other types dismiss first.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final int type;
    public final String downloadPath;
    public final DialogUtil.DownloadListener listener;

    public DownloadClickListener(DialogUtil.DownloadListener listener, String downloadPath, int type) {
        this.type = type;
        this.downloadPath = downloadPath;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            listener.onDownloadConfirmed();
            DialogUtil.dismissDialog();
        } else {
            DialogUtil.dismissDialog();
            listener.onDownloadConfirmed();
        }
    }
}
