/*
 * Compose content lambda that draws one recommendation section from a captured UiState and item
 * callback. Variant 0 draws the movies section, and any other variant draws the series section.
 * The Composer comes as the first argument; the Integer argument is only unboxed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;
import solvotor.pro.viewmodel.AiRecommendViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainDashboardContentLambda implements Function2 {
    public final Function1 $content;
    public final AiRecommendViewModel.UiState $state;
    public final int variant;

    /**
     * The third int is not stored; only the fourth selects the variant.
     */
    public MainDashboardContentLambda(AiRecommendViewModel.UiState uiState, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.$state = uiState;
        this.$content = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        AiRecommendViewModel.UiState uiState = this.$state;
        Function1 function1 = this.$content;
        // The changed flags are derived from the fixed value 49, not from the Integer argument,
        // and both sections receive the same flags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
        switch (this.variant) {
            case 0:
                MainDashboardLayoutKt.RecommendedMoviesSection(uiState, function1, composer, changedFlags);
                break;
            default:
                MainDashboardLayoutKt.RecommendedSeriesSection(uiState, function1, composer, changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
