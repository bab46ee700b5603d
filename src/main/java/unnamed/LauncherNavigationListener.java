/*
 * Handles the dialog's child-count selection by starting the stored intent and finishing the
 * launcher activity. Every pinStatus branch runs the same two calls, so the result depends only on
 * the stored intent.
 */
package unnamed;

import android.content.Intent;

import solvotor.pro.activity.LauncherActivity;
import solvotor.pro.dialog.DialogUtil;

public final class LauncherNavigationListener implements DialogUtil.ChildCountListener{

	public final int pinStatus;

	public final LauncherActivity activity;

	public final Intent intent;

	public LauncherNavigationListener(LauncherActivity activity, Intent intent, int pinStatus) {
		this.pinStatus = pinStatus;
		this.activity = activity;
		this.intent = intent;
	}


	@Override
	public final void onChildCountSelected(int count) {
		switch (this.pinStatus) {
			case 0:
				this.activity.startActivity(this.intent);
				// Calling finish after startActivity removes the launcher from the back stack, so
				// Back does not return to it.
				this.activity.finish();
				break;
			case 1:
				this.activity.startActivity(this.intent);
				this.activity.finish();
				break;
			default:
				this.activity.startActivity(this.intent);
				this.activity.finish();
				break;
		}
	}
}
