/*
 * Handles a dialog's dismissal on a details screen for movies or series, chosen by the variant
 * given to the constructor: 0 means DetailsMovieActivity and any other value means
 * DetailsSeriesActivity. Nothing happens while the activity's loading or busy state is true.
 * Otherwise the activity's current page state is compared with the stored page index. If they are
 * equal the activity finishes; if not, the activity's lifecycle scope and a swipe-deck task
 * holding the pager state are passed to BuildersKt.c.
 */
package solvotor.pro.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.foundation.pager.PagerState;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

public final class SwipeDismissListener implements DialogInterface.OnDismissListener {
    public final int variant;
    public final AppCompatActivity activity;
    /**
     * Page index captured at creation. For example, with pageIndex 2, a current page of 2 finishes
     * the activity, while a current page of 3 starts the swipe-deck task instead.
     */
    public final int pageIndex;
    public final PagerState pagerState;

    public SwipeDismissListener(AppCompatActivity appCompatActivity, int i, PagerState pagerState, int i2) {
        this.variant = i2;
        this.activity = appCompatActivity;
        this.pageIndex = i;
        this.pagerState = pagerState;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.variant;
        int i2 = this.pageIndex;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) appCompatActivity;
                if (((Boolean) detailsMovieActivity.loadingState.getValue()).booleanValue()) {
                    return;
                }
                if (((Number) detailsMovieActivity.currentPageState.getValue()).intValue() == i2) {
                    detailsMovieActivity.finish();
                    return;
                } else {
                    BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(detailsMovieActivity), null, null, new DetailsMovieActivity$MovieSwipeDeck$1$1$2$1(this.pagerState, detailsMovieActivity, null), 3);
                    return;
                }
            default:
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) appCompatActivity;
                if (((Boolean) detailsSeriesActivity.busyState.getValue()).booleanValue()) {
                    return;
                }
                if (((Number) detailsSeriesActivity.pageIndexState.getValue()).intValue() == i2) {
                    detailsSeriesActivity.finish();
                    return;
                } else {
                    BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(detailsSeriesActivity), null, null, new DetailsSeriesActivity$SeriesSwipeDeck$1$1$2$1(this.pagerState, detailsSeriesActivity, null), 3);
                    return;
                }
        }
    }
}
