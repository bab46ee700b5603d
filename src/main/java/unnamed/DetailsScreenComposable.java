/*
 * A composable lambda that calls a hint composable on one of two detail activities with the stored
 * paddings, title and modifier. With variant 0 it casts the activity to DetailsMovieActivity and
 * calls SwipeHint. With any other value it casts to DetailsSeriesActivity and calls
 * categoryDragHint. Both paths pass the stored flags with bit 0 set, run through
 * updateChangedFlags.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.DetailsMovieActivity;
import solvotor.pro.activity.DetailsSeriesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DetailsScreenComposable implements Function2 {
    /**
     * Must agree with the activity's real class. A movie variant paired with a series activity, or
     * the reverse, makes the cast throw ClassCastException.
     */
    public final int variant;
    public final AppCompatActivity activity;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final String title;
    public final Modifier modifier;
    /**
     * The caller's changed mask. Each invocation ORs in bit 0 before updateChangedFlags, so a
     * stored 0x30 is sent as updateChangedFlags(0x31).
     */
    public final int changedFlags;

    public DetailsScreenComposable(AppCompatActivity appCompatActivity, float horizontalPadding, float verticalPadding, String title, Modifier modifier, int changedFlags, int variant) {
        this.variant = variant;
        this.activity = appCompatActivity;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.title = title;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) activity;
                // The incoming changed argument is only checked for null by the getClass call that
                // follows. Its value never reaches the hint composable.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Paddings, title and modifier are passed in the same order the constructor stored
                // them, with the composer given to this invocation.
                detailsMovieActivity.SwipeHint(horizontalPadding, verticalPadding, title, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1 | changedFlags));
                return Unit.INSTANCE;
            }
            default: {
                // Any variant other than 0 takes this path, so negative or larger values also need
                // a DetailsSeriesActivity.
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) activity;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                detailsSeriesActivity.categoryDragHint(horizontalPadding, verticalPadding, title, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1 | changedFlags));
                return Unit.INSTANCE;
            }
        }
    }
}
