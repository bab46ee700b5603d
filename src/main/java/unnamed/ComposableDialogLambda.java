/*
 * Packs the arguments of one of three composable calls into a Function2 that can be invoked with a
 * composer and a changed value: a movie card, a series card, or the top-rated dialog. The first
 * constructor takes an activity and a kind of 0 or 1. The second fixes kind at 2 and stores the
 * dialog title in target and the dismiss callback in payload. invoke casts the shared Object
 * fields back according to kind and forwards them, with flags recomputed from changedBits.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import solvotor.pro.activity.MovieActivity;
import solvotor.pro.activity.SeriesActivity;
import solvotor.pro.data.entity.MovieEntity;
import solvotor.pro.data.entity.SeriesEntity;
import solvotor.pro.dialog.TopRatedDialogHelperKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDialogLambda implements Function2 {
    public final int kind;
    /**
     * This value is not forwarded as is: invoke ORs in 1 and passes the result through
     * updateChangedFlags, so a stored 6 is sent as updateChangedFlags(7).
     */
    public final int changedBits;

    public final boolean enabled;

    public final boolean flag;
    /**
     * The types held in payload and target depend on kind. For 0 and 1 they are the entity and the
     * activity; for 2 they are the dismiss callback and the title string.
     */
    public final Object payload;
    public final Object target;
    /**
     * Typed as the Function supertype so it can hold either a Function1 selection handler or the
     * ComposableLambdaImpl dialog body.
     */
    public final Function content;
    public final Function0 onClick;

    /**
     * kind must be 0 or 1 here. Any other value reaches the dialog branch, where casting an
     * activity to String throws.
     */
    public ComposableDialogLambda(AppCompatActivity activity, Object payload, boolean flag, Function1 content,
            boolean enabled, Function0<Unit> onClick, int changedBits, int kind) {
        this.kind = kind;
        this.target = activity;
        this.payload = payload;
        this.flag = flag;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.kind;
        Unit unit = Unit.INSTANCE;
        int changed = this.changedBits;
        Function function = this.content;
        Object payloadValue = this.payload;
        Object targetValue = this.target;
        switch (variant) {
            case 0:
                MovieActivity movieActivity = (MovieActivity) targetValue;
                MovieEntity movieEntity = (MovieEntity) payloadValue;
                Function1 onMovieSelect = (Function1) function;
                Composer movieComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int initialPage = MovieActivity.INITIAL_PAGE;
                int movieFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                movieActivity.movieCard(movieEntity, this.flag, onMovieSelect, this.enabled, this.onClick, movieComposer, movieFlags);
                return unit;
            case 1:
                SeriesActivity seriesActivity = (SeriesActivity) targetValue;
                SeriesEntity seriesEntity = (SeriesEntity) payloadValue;
                Function1 onSeriesSelect = (Function1) function;
                Composer seriesComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int noneIndex = SeriesActivity.NONE_INDEX;
                int seriesFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                seriesActivity.seriesCard(seriesEntity, this.flag, onSeriesSelect, this.enabled, this.onClick, seriesComposer, seriesFlags);
                return unit;
            default:
                String title = (String) targetValue;
                Function0 onDismiss = (Function0) payloadValue;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) function;
                Composer dialogComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int dialogFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TopRatedDialogHelperKt.TopRatedDialog(title, this.flag, this.onClick, onDismiss, this.enabled, composableLambdaImpl, dialogComposer, dialogFlags);
                return unit;
        }
    }

    /**
     * Dialog form: kind is set to 2, which reaches the default branch of invoke.
     */
    public ComposableDialogLambda(String title, boolean flag, Function0<Unit> onClick, Function0<Unit> onDismiss,
            boolean enabled, ComposableLambdaImpl composableLambdaImpl, int changedBits) {
        this.kind = 2;
        this.target = title;
        this.flag = flag;
        this.onClick = onClick;
        this.payload = onDismiss;
        this.enabled = enabled;
        this.content = composableLambdaImpl;
        this.changedBits = changedBits;
    }
}
