/*
 * Handles a child count choice from DialogUtil by starting the stored intent from the search
 * activity. All three mode branches do the same thing, and the selected count is not read. The
 * intent launched is therefore always the one given at construction.
 */
package unnamed;

import android.content.Intent;

import solvotor.pro.activity.SearchIntelligentActivity;
import solvotor.pro.dialog.DialogUtil;

import okhttp3.MediaType;

public final class SearchIntelligentChildCountListener implements DialogUtil.ChildCountListener {
    /**
     * Values 0, 1 and any other value take separate branches that behave identically.
     */
    public final int mode;
    public final SearchIntelligentActivity activity;
    public final Intent intent;

    public SearchIntelligentChildCountListener(final SearchIntelligentActivity activity, final Intent intent, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onChildCountSelected(final int n) {
        switch (mode) {
            default: {
                final MediaType mediaType = SearchIntelligentActivity.mediaType;
                // Launches the same Intent object each time, so repeated selections start it again
                // with whatever extras it already holds.
                activity.startActivity(intent);
                break;
            }
            case 1: {
                final MediaType mediaType = SearchIntelligentActivity.mediaType;
                activity.startActivity(intent);
                break;
            }
            case 0: {
                final MediaType mediaType = SearchIntelligentActivity.mediaType;
                activity.startActivity(intent);
                break;
            }
        }
    }
}
