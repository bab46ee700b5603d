/*
 * Composable lambda that draws a label chip with a captured text, modifier and three packed
 * colors.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.FilmesPlayerOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OverlayContent implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long startColor;
    public final long endColor;
    public final long borderColor;
    public final int flags;


    /**
     * The colors are kept as Compose's packed long values and passed through unchanged.
     */
    public OverlayContent(String str, Modifier modifier, long startColor, long endColor, long borderColor, int flags) {
        this.text = str;
        this.modifier = modifier;
        this.startColor = startColor;
        this.endColor = endColor;
        this.borderColor = borderColor;
        this.flags = flags;
    }


    /**
     * flags gets bit 1 set before updateChangedFlags, e.g. 6 becomes 7. The int in the second
     * argument is read and discarded. Returns Unit so that it fits Function2.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int a = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        FilmesPlayerOverlayKt.labelChip(this.text, this.modifier, this.startColor, this.endColor, this.borderColor, composer, a);
        return Unit.INSTANCE;
    }
}
