/*
 * Holds the arguments of one composable call in the shape Compose uses to restart a composable: a
 * Function2 taking a Composer and a changed int. The variant field picks the target. Variant 0 is
 * a movie action button, 1 a series episode row, 2 a series action button, 3 a pinnable
 * lazy-layout item, and any other value a playlist toolbar button. Each invoke recomputes the
 * change flags from the stored changed value with bit 0 forced on. It then passes the stored
 * receiver, index, argument and function straight to the target.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import solvotor.pro.activity.DetailsMovieActivity;
import solvotor.pro.activity.DetailsSeriesActivity;
import solvotor.pro.activity.PlaylistActivity;
import solvotor.pro.item.ItemEpisodes;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActivityComposeLambda3 implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    /**
     * The object whose composable method is called. Its runtime type must match the variant, or
     * the cast in invoke throws ClassCastException.
     */
    public final Object receiver;
    /**
     * Passed as the first argument to the button variants, and as the second to the episode row
     * and variant 3.
     */
    public final int index;
    /**
     * A Function0 click action for every variant except 3, where it must be a
     * ComposableLambdaImpl.
     */
    public final Function function;
    /**
     * A label String for variants 0, 2 and the default, an ItemEpisodes for variant 1, and a
     * LazyLayoutPinnedItemList for variant 3.
     */
    public final Object argument;
    /**
     * The change bits captured from the original call. They are re-derived on every invoke rather
     * than taken from the caller.
     */
    public final int changed;

    /**
     * General constructor. Note that index comes before argument here, while the episode
     * constructor below takes them the other way round.
     */
    public ActivityComposeLambda3(Object receiver, int index, Object argument, Function function, int changed, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.index = index;
        this.argument = argument;
        this.function = function;
        this.changed = changed;
    }

    /**
     * Fixes variant 1, the series episode row, so callers need not pass a variant number.
     */
    public ActivityComposeLambda3(DetailsSeriesActivity detailsSeriesActivity, ItemEpisodes itemEpisodes, int index, Function0 function0, int changed) {
        this.variant = 1;
        this.receiver = detailsSeriesActivity;
        this.argument = itemEpisodes;
        this.index = index;
        this.function = function0;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object receiver = this.receiver;
        Unit unit = Unit.INSTANCE;
        // Bit 0 is forced on before the update, so a stored changed of 4 enters updateChangedFlags
        // as 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Object argument = this.argument;
        Function function = this.function;
        // Each case casts the shared fields to the types its target expects. A wrong variant for
        // the stored objects fails at the first cast.
        switch (this.variant) {
            case 0:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) receiver;
                String movieLabel = (String) argument;
                int movieIndex = this.index;
                Function0 movieAction = (Function0) function;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int movieDefaultIndex = DetailsMovieActivity.defaultIndex;
                detailsMovieActivity.ActionIconButton(movieIndex, movieLabel, movieAction, composer, flags);
                return unit;
            case 1:
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) receiver;
                ItemEpisodes itemEpisodes = (ItemEpisodes) argument;
                int episodeIndex = this.index;
                Function0 episodeAction = (Function0) function;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int episodeDefaultIndex = DetailsSeriesActivity.DEFAULT_INDEX;
                detailsSeriesActivity.episodeItemRow(itemEpisodes, episodeIndex, episodeAction, composer2, flags);
                return unit;
            case 2:
                DetailsSeriesActivity detailsSeriesActivity2 = (DetailsSeriesActivity) receiver;
                String seriesLabel = (String) argument;
                int seriesIndex = this.index;
                Function0 seriesAction = (Function0) function;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int seriesDefaultIndex = DetailsSeriesActivity.DEFAULT_INDEX;
                detailsSeriesActivity2.actionIconButton(seriesIndex, seriesLabel, seriesAction, composer3, flags);
                return unit;
            case 3:
                LazyLayoutPinnedItemList lazyLayoutPinnedItemList = (LazyLayoutPinnedItemList) this.argument;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.function;
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Variant 3 reads argument and function from the fields again. It hands receiver,
                // index, the pinned list and the content lambda to LazyLayoutPinnableItemKt.a in
                // that order.
                LazyLayoutPinnableItemKt.a(this.receiver, this.index, lazyLayoutPinnedItemList, composableLambdaImpl, composer4, flags);
                return unit;
            // Any variant other than 0 to 3 lands here and treats the receiver as a
            // PlaylistActivity.
            default:
                PlaylistActivity playlistActivity = (PlaylistActivity) receiver;
                String playlistLabel = (String) argument;
                int playlistIndex = this.index;
                Function0 playlistAction = (Function0) function;
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int playlistDefaultIndex = PlaylistActivity.DEFAULT_INDEX;
                playlistActivity.ToolbarIconButton(playlistIndex, playlistLabel, playlistAction, composer5, flags);
                return unit;
        }
    }
}
