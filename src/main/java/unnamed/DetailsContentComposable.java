/*
 * Wraps a details card as a Compose content lambda. invoke receives the Composer and an Integer,
 * then calls the movie or series card function on the stored activity, passing the stored item,
 * flag, factor, action and callback. Kind 0 picks the movie card and any other value the series
 * card, so the activity and item must be of the matching types.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.DetailsMovieActivity;
import solvotor.pro.activity.DetailsSeriesActivity;
import solvotor.pro.item.ItemMovies;
import solvotor.pro.item.ItemSeries;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailsContentComposable implements Function2 {
    public final int kind;
    public final float factor;
    public final boolean flag;
    public final Function1 callback;
    public final Function0 action;
    public final Serializable item;
    public final AppCompatActivity activity;

    public DetailsContentComposable(AppCompatActivity appCompatActivity, Serializable item, boolean z, float f, Function0 function0, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.activity = appCompatActivity;
        this.item = item;
        this.flag = z;
        this.factor = f;
        this.action = function0;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) this.activity;
                // The changed flags come from updateChangedFlags applied to the fixed constant
                // 24577, not from the Integer argument.
                detailsMovieActivity.MovieCardView((ItemMovies) this.item, this.flag, this.factor, this.action, this.callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) this.activity;
                // Same call shape as the movie branch, but it casts to DetailsSeriesActivity and
                // ItemSeries, so a movie activity or item here throws ClassCastException.
                detailsSeriesActivity.seriesCardView((ItemSeries) this.item, this.flag, this.factor, this.action, this.callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
        }
    }
}
