/*
 * Builds a Modifier from an incoming one. It reads the TextSelectionColors from the composition
 * and obtains a TintedBitmapDrawer built from their colour, the stored source function and the
 * enabled flag. It then passes the incoming modifier and the drawer to DrawModifierKt.c.
 */
package unnamed;

import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class TextSelectionHighlightModifier implements Function3 {
    public final Function0 colorsSource;
    public final boolean enabled;

    public TextSelectionHighlightModifier(Function0 colorsSource, boolean enabled) {
        this.colorsSource = colorsSource;
        this.enabled = enabled;
    }


    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Modifier composed = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        composer.M(-196777734);
        TextSelectionColors textSelectionColors = (TextSelectionColors) composer.consume(TextSelectionColorsKt.a);
        long color = textSelectionColors.a;
        boolean colorChanged = composer.changed(color);
        Function0 source = this.colorsSource;
        // The three checks are joined with a non-short-circuit |, so all of them run on every call
        // even when an earlier one is already true.
        boolean changed = colorChanged | composer.L(source) | composer.changed(this.enabled);
        Object drawer = composer.x();
        // A new drawer is built only when the colour, source or enabled value changed, or when
        // composer.x() returned Composer.Companion.a. Otherwise the previous drawer is reused.
        if (changed || drawer == Composer.Companion.a) {
            drawer = new TintedBitmapDrawer(color, source, this.enabled);
            composer.q(drawer);
        }
        Modifier modifier = DrawModifierKt.c(composed, (Function1) drawer);
        composer.G();
        return modifier;
    }
}
