/*
 * Composable lambda that draws the landscape title header. Each invocation passes the seven
 * captured strings and the modifier to MovieDetailsLandscapeScreenKt.titleHeader, together with
 * the Composer from the first argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.MovieDetailsLandscapeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class MovieDetailsLandscapeComposable2 implements Function2 {
    public final /* synthetic */ String title;
    public final /* synthetic */ String subtitle;
    public final /* synthetic */ String year;
    public final /* synthetic */ String genres;
    public final /* synthetic */ String runtime;
    public final /* synthetic */ String rating;
    public final /* synthetic */ String certification;
    public final /* synthetic */ Modifier modifier;

    public MovieDetailsLandscapeComposable2(String title, String subtitle, String year, String genres, String runtime, String rating, String certification, Modifier modifier, int tmp) {
        this.title = title;
        this.subtitle = subtitle;
        this.year = year;
        this.genres = genres;
        this.runtime = runtime;
        this.rating = rating;
        this.certification = certification;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; it is checked but its value is never
        // read.
        Composer composer = (Composer)obj;
        ((Integer)obj2).getClass();
        // The changed flags are rebuilt from the constant 1 on every invocation, not taken from
        // caller state.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        MovieDetailsLandscapeScreenKt.titleHeader(this.title, this.subtitle, this.year, this.genres, this.runtime, this.rating, this.certification, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
