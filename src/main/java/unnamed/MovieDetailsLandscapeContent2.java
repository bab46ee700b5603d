/*
 * Recomposition lambda for two composables of the landscape movie details screen. Each takes a
 * String, a Modifier, the Composer and a changed mask. Mode 0 reruns ratingStars, and any other
 * mode reruns backdropImage.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.MovieDetailsLandscapeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MovieDetailsLandscapeContent2 implements Function2 {

    public final String title;
    public final Modifier modifier;
    public final int flags;
    public final int mode;

    /**
     * The third argument is the flags and the fourth is the mode, so swapping them changes which
     * composable runs.
     */
    public MovieDetailsLandscapeContent2(
            String str, Modifier modifier, int i, int i2) {
        this.mode = i2;
        this.title = str;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Bit 0 is set before conversion, e.g. flags 4 become 5.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MovieDetailsLandscapeScreenKt.ratingStars(this.title, this.modifier, composer, a);
                return Unit.INSTANCE;
            default:
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MovieDetailsLandscapeScreenKt.backdropImage(this.title, this.modifier, composer, a2);
                return Unit.INSTANCE;
        }
    }
}
