/*
 * Calls BasicTextKt.c again with the text, modifier, style, layout callback, line limits,
 * soft-wrap and overflow values captured at construction, taking the Composer from invoke's first
 * argument. Of the two captured masks, changed has its low bit forced on and is run through
 * updateChangedFlags, while changed2 is passed through untouched.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasicTextLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final TextStyle style;
    public final Function1 onTextLayout;
    public final int maxLines;
    public final boolean softWrap;
    public final int minLines;
    public final int overflow;
    /**
     * Stored as given; only a derived copy with the low bit set reaches the call.
     */
    public final int changed;
    public final int changed2;

    public BasicTextLambda(String str, Modifier modifier, TextStyle textStyle, Function1 function1, int maxLines,
                           boolean softWrap, int minLines, int overflow, int changed, int changed2) {
        this.text = str;
        this.modifier = modifier;
        this.style = textStyle;
        this.onTextLayout = function1;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.minLines = minLines;
        this.overflow = overflow;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composer, Object changedRaw) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedRaw).getClass();
        // Example: a stored changed of 6 becomes 6 | 1 = 7, and 7 is what updateChangedFlags
        // receives. The boxed Integer argument is only cast and null-checked, never read.
        int changedCombined = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Arguments follow the field order, with the Composer and the two masks last.
        BasicTextKt.c(text, modifier, style, onTextLayout, maxLines, softWrap, minLines, overflow, composer2, changedCombined, changed2);

        return Unit.INSTANCE;
    }
}
