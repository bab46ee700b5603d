/*
 * Composable lambda that renders a details screen on an activity. invoke receives a Composer and
 * an Integer, and kind decides what happens next. Kind 0 casts the held activity to the movie
 * details activity and calls its detail-screen method with the held flag and content callback. Any
 * other kind does the same with the series details activity. The activity passed in must match the
 * kind, or the cast throws ClassCastException.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.DetailsMovieActivity;
import solvotor.pro.activity.DetailsSeriesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class DetailsScreenComposable2 implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AppCompatActivity activity;
    public final /* synthetic */ boolean flag;
    public final /* synthetic */ Function0 content;

    /**
     * kind comes from the last constructor argument and decides which activity type the held
     * activity is cast to.
     */
    public /* synthetic */ DetailsScreenComposable2(AppCompatActivity appCompatActivity, boolean z, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.activity = appCompatActivity;
        this.flag = z;
        this.content = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.content;
        boolean z = this.flag;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                // The second argument must be a non-null Integer. The getClass call throws
                // NullPointerException on null, and the cast throws on any other type.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) appCompatActivity;
                int defaultIndex = DetailsMovieActivity.defaultIndex;
                // The changed-flags value is derived from the constant 7 on every invocation, not
                // from anything the caller passes.
                detailsMovieActivity.SingleMovieDetailScreen(z, function0, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) appCompatActivity;
                int defaultIndex2 = DetailsSeriesActivity.DEFAULT_INDEX;
                detailsSeriesActivity.singleSeriesDetailScreen(z, function0, composer2, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
        }
        // Both branches end here and return Unit, as a Function2 used as a composable lambda must.
        return unit;
    }
}
