/*
 * Compose restart lambda that captures every argument of a text composable and, when invoked with
 * a Composer, calls that composable again with the same values. Kind 0 targets BasicTextKt.b and
 * any other kind targets BasicTextKt.a; both receive the same argument list.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasicTextCall implements Function2 {
    public final int changedFlags;
    public final int kind;
    public final int maxLines;
    public final int minLines;
    public final Modifier modifier;
    public final Function1 onTextLayout;
    public final int overflow;
    public final Map placeholders;
    public final boolean softWrap;
    public final TextStyle style;
    public final AnnotatedString text;

    /**
     * The eleventh constructor argument is the kind and the tenth is the caller's changed bitmask;
     * the rest map one to one onto the argument order used in invoke.
     */
    public BasicTextCall(AnnotatedString annotatedString, Modifier modifier, TextStyle textStyle, Function1 function1, int i, boolean z, int i2, int i3, Map map, int i4, int i5) {
        this.kind = i5;
        this.text = annotatedString;
        this.modifier = modifier;
        this.style = textStyle;
        this.onTextLayout = function1;
        this.overflow = i;
        this.softWrap = z;
        this.maxLines = i2;
        this.minLines = i3;
        this.placeholders = map;
        this.changedFlags = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer second argument is only cast to check its type; the bitmask passed on is the
        // stored one with its lowest bit set, then run through updateChangedFlags, so a stored 4
        // becomes updateChangedFlags(5).
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                BasicTextKt.b(this.text, this.modifier, this.style, this.onTextLayout, this.overflow, this.softWrap, this.maxLines, this.minLines, this.placeholders, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                BasicTextKt.a(this.text, this.modifier, this.style, this.onTextLayout, this.overflow, this.softWrap, this.maxLines, this.minLines, this.placeholders, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
