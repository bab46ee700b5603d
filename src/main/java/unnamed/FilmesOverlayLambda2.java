/*
 * Holds the arguments of one verticalControlSlider call. When invoked with a Composer, it calls
 * FilmesPlayerOverlayKt.verticalControlSlider with the stored value, change callback, icon
 * resource, label and modifier.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.FilmesPlayerOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilmesOverlayLambda2 implements Function2 {
    public final float value;
    public final Function1 onValueChange;
    public final int icon;
    public final String label;
    public final Modifier modifier;

    public FilmesOverlayLambda2(float value, Function1 onValueChange, int icon, String label, Modifier modifier, int changed) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.icon = icon;
        this.label = label;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The mask is the constant 3073 rather than a captured value, so every invocation hands
        // updateChangedFlags the same input. The constructor's changed argument plays no part
        // here.
        int flags = RecomposeScopeImplKt.updateChangedFlags(3073);
        FilmesPlayerOverlayKt.verticalControlSlider(this.value, this.onValueChange, this.icon, this.label, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
