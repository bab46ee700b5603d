/*
 * Bridges both DialogUtil download-confirmation listener interfaces to a single Kotlin callback.
 * Every mode value, 4 and 5 included, invokes the callback once with no arguments, so mode does
 * not change behavior.
 */
package unnamed;

import solvotor.pro.dialog.DialogUtil;

import kotlin.jvm.functions.Function0;

public final class DownloadCallback implements DialogUtil.LiveDownloadListener , DialogUtil.DownloadListener {
    public final int mode;
    public final Function0 callback;

    public DownloadCallback(int mode, Function0 callback) {
        this.mode = mode;
        this.callback = callback;
    }
    @Override // solvotor.pro.dialog.DialogUtil.DownloadListener, solvotor.pro.dialog.DialogUtil.LiveDownloadListener
    public final void onDownloadConfirmed() {
        switch (this.mode) {
            case 4:
                this.callback.invoke();
                return;
            case 5:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }


}
