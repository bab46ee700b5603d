/*
 * Click listener for the live-download dialog. Every click both calls onDownloadConfirmed and
 * dismisses the dialog. Type 0 confirms first, and any other type dismisses first.
 */
package unnamed;

import android.view.View;

import solvotor.pro.dialog.DialogUtil;

public final class LiveDownloadClickListener implements View.OnClickListener {
	public final int type;
	public final DialogUtil.LiveDownloadListener listener;

	public LiveDownloadClickListener(DialogUtil.LiveDownloadListener listener, int type){
		this.type = type;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		switch (type) {
			case 0:
				listener.onDownloadConfirmed();
				DialogUtil.dismissDialog();
				break;
			default:
				DialogUtil.dismissDialog();
				listener.onDownloadConfirmed();
				break;
		}
	}
}
