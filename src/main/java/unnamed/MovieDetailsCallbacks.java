/*
 * Serves DetailsMovieActivity as both a DialogUtil page-count listener and an activity result
 * callback. A chosen page first sets the loading flag and the current page in Compose state, then
 * calls loadVodDetails, so the state already shows the new page while it loads. A boolean result
 * shows one of two toast strings.
 */
package unnamed;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import solvotor.pro.activity.DetailsMovieActivity;
import solvotor.pro.dialog.DialogUtil;

public final class MovieDetailsCallbacks implements ActivityResultCallback, DialogUtil.ChildCountListener {
    public final DetailsMovieActivity activity;

    public MovieDetailsCallbacks(DetailsMovieActivity detailsMovieActivity) {
        this.activity = detailsMovieActivity;
    }

    @Override
    public void onChildCountSelected(int page) {
        DetailsMovieActivity detailsMovieActivity = this.activity;
        MutableState loadingState = detailsMovieActivity.loadingState;
        ((SnapshotMutableStateImpl) loadingState).setValue(Boolean.TRUE);
        MutableState pageState = detailsMovieActivity.currentPageState;
        ((SnapshotMutableStateImpl) pageState).setValue(Integer.valueOf(page));
        DetailsMovieActivity.loadVodDetails(detailsMovieActivity, page);
    }

    @Override
    public void onActivityResult(Object obj) {
        // Unboxing throws NullPointerException if the result object is null.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = DetailsMovieActivity.defaultIndex;
        DetailsMovieActivity detailsMovieActivity = this.activity;
        Toast.makeText(
                detailsMovieActivity,
                detailsMovieActivity.getString(booleanValue ? 2131952421 : 2131951880),
                0
        ).show();
    }
}
