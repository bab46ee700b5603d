/*
 * Holds captured text arguments and replays them into BasicTextKt.d each time the composer invokes
 * this function. The second argument, an Integer, is unboxed but not used; a flags value derived
 * from changedFlags is passed instead.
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

public final class BasicTextComposable implements Function2 {
    public final int changedFlags;
    public final boolean softWrap;
    public final String text;
    public final Function1 onTextLayout;
    public final TextStyle style;
    public final Modifier modifier;
    public final int maxLines;
    public final int minLines;
    public final int overflow;

    /**
     * Maps the positional arguments as follows: i to overflow, z to softWrap, i2 to maxLines, i3
     * to minLines and i4 to changedFlags.
     */
    public BasicTextComposable(String str, Modifier modifier, TextStyle textStyle, Function1 function1, int i, boolean z, int i2, int i3, int i4) {
        this.text = str;
        this.modifier = modifier;
        this.style = textStyle;
        this.onTextLayout = function1;
        this.overflow = i;
        this.softWrap = z;
        this.maxLines = i2;
        this.minLines = i3;
        this.changedFlags = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is forced on before updateChangedFlags is called, so stored flags of 6 are passed
        // as 7.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BasicTextKt.d(this.text, this.modifier, this.style, this.onTextLayout, this.overflow, this.softWrap, this.maxLines, this.minLines, composer, a);
        return Unit.INSTANCE;
    }
}
