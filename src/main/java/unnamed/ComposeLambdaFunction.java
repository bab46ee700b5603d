/*
 * A single Function3 class whose kind, fixed at construction, picks one of four composable bodies.
 * Kind 0 extends a Modifier with a draw modifier built from a color read from TextSelectionColors.
 * Kinds 1 and 2, and every value other than 0 to 3, run a passed content lambda. Kind 3 emits a
 * Box styled from a ContextMenuColors value. Every kind except 0 follows the same flag handling:
 * it fills in bits 2 and 4 of the incoming Integer, then either runs its body or calls E().
 */
package unnamed;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuSpec;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaFunction implements Function3 {
    /**
     * Selects the branch taken in invoke; 1, 2 and every value other than 0 and 3 behave the same.
     */
    public final int kind;

    public ComposeLambdaFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) obj;
                Composer composerImpl = (Composer) obj2;
                ((Integer) obj3).intValue();
                float f = AndroidCursorHandle_androidKt.a;
                composerImpl.M(-2126899193);
                long j = ((TextSelectionColors) composerImpl.k(TextSelectionColorsKt.a)).a;
                boolean e = composerImpl.e(j);
                Object x = composerImpl.x();
                // A new SelectionHandleDrawer is built only when e(j) is true or x() yields the
                // Composer.Companion.a marker; it is then handed to q.
                if (e || x == Composer.Companion.a) {
                    x = new SelectionHandleDrawer(j, 0);
                    composerImpl.q(x);
                }
                Modifier result = modifier.then(DrawModifierKt.c(Modifier.Companion.s, (Function1) x));
                composerImpl.G();
                return result;
            case 1:
                Function2 function2 = (Function2) obj;
                Composer composerImpl2 = (Composer) obj2;
                int intValue = (Integer) obj3;
                // When neither bit of mask 6 is set, 4 is added if z(function2) is true and 2
                // otherwise, so an input of 0 becomes 4 or 2.
                if ((intValue & 6) == 0) {
                    intValue |= composerImpl2.z(function2) ? 4 : 2;
                }
                // p receives flags & 1 and the test (flags & 19) != 18. An input of 0 becomes 4 or
                // 2 and gives true, 18 gives false, and 19 gives true with 1 as the first
                // argument. The lambda is passed flags & 14.
                if (composerImpl2.p(intValue & 1, (intValue & 19) != 18)) {
                    function2.invoke(composerImpl2, Integer.valueOf(intValue & 14));
                } else {
                    composerImpl2.E();
                }
                return Unit.INSTANCE;
            case 2:
                Function2 function22 = (Function2) obj;
                Composer composerImpl3 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composerImpl3.z(function22) ? 4 : 2;
                }
                if (composerImpl3.p(intValue2 & 1, (intValue2 & 19) != 18)) {
                    function22.invoke(composerImpl3, Integer.valueOf(intValue2 & 14));
                } else {
                    composerImpl3.E();
                }
                return Unit.INSTANCE;
            case 3:
                ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
                Composer composerImpl4 = (Composer) obj2;
                int intValue3 = (Integer) obj3;
                if ((intValue3 & 6) == 0) {
                    intValue3 = (composerImpl4.L(contextMenuColors) ? 4 : 2) | intValue3;
                }
                if (composerImpl4.p(intValue3 & 1, (intValue3 & 19) != 18)) {
                    // The modifier chain is applied in the order PaddingKt.h, SizeKt.f, SizeKt.h,
                    // BackgroundKt.b, with field c of the colors as the background argument and a
                    // flags value of 0 for BoxKt.a.
                    BoxKt.a(BackgroundKt.b(SizeKt.h(SizeKt.f(PaddingKt.h(Modifier.Companion.s, 0.0f, ContextMenuSpec.l, 1), 1.0f), ContextMenuSpec.k), contextMenuColors.c, RectangleShapeKt.a), composerImpl4, 0);
                } else {
                    composerImpl4.E();
                }
                return Unit.INSTANCE;
            default:
                Function2 function23 = (Function2) obj;
                Composer composerImpl5 = (Composer) obj2;
                int intValue4 = (Integer) obj3;
                if ((intValue4 & 6) == 0) {
                    intValue4 |= composerImpl5.z(function23) ? 4 : 2;
                }
                if (composerImpl5.p(intValue4 & 1, (intValue4 & 19) != 18)) {
                    function23.invoke(composerImpl5, Integer.valueOf(intValue4 & 14));
                } else {
                    composerImpl5.E();
                }
                return Unit.INSTANCE;
        }
    }
}
