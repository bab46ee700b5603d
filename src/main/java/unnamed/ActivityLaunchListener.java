package unnamed;

import android.content.Intent;

import solvotor.pro.activity.SearchActivity;
import solvotor.pro.dialog.DialogUtil;

/**
 * After the parental PIN is accepted, opens the search result's screen. Kinds 0-2 (result cards)
 * keep the search open; kinds 3-8 (deep links and voice play) close it, as their unlocked paths do.
 */
public final class ActivityLaunchListener implements DialogUtil.ChildCountListener {
    public final SearchActivity activity;
    public final Intent intent;
    public final int kind;

    public ActivityLaunchListener(SearchActivity activity, Intent intent, int kind) {
        this.activity = activity;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void onChildCountSelected(int i) {
        activity.startActivity(intent);
        if (kind > 2) {
            activity.finish();
        }
    }
}
