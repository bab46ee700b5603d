/*
 * A composable lambda that calls AndroidCursorHandle_androidKt.b in one of two ways, depending on
 * whether the packed size holds the unspecified marker. With a real size it builds a layout node
 * with a Box measure policy around a size-derived modifier. It then calls b inside that node with
 * a null modifier. Otherwise it calls b directly with the stored modifier.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.DpSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SizedModifierComposable implements Function2 {
    public final long size;
    public final Modifier modifier;

    public SizedModifierComposable(long size, Modifier modifier) {
        this.size = size;
        this.modifier = modifier;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // p receives bit 0 and whether the low two bits differ from 2. A false result skips all
        // drawing and calls E() instead.
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            long size = this.size;
            Modifier modifier = this.modifier;
            // 9205357640488583168L is the packed "unspecified" size
            if (size != 9205357640488583168L) {
                // Each branch opens a group with its own key and closes it with G(), so M and G
                // stay paired whichever branch runs.
                composer.M(-1244013944);
                // The modifier's two size values come from DpSize.b and DpSize.a of the packed
                // long, and 12 is passed as the final int.
                Modifier sizedModifier = SizeKt.n(modifier, DpSize.b(size), DpSize.a(size), 0.0F, 0.0F, 12);
                MeasurePolicy measurePolicy = BoxKt.d(Alignment.Companion.b, false);
                long l = composer.l();
                // Folds the long key into an int by XOR-ing its high and low 32-bit halves. For
                // example, 0x0000000100000002 gives 1 ^ 2 = 3.
                int i = (int) (l ^ (l >>> 32));
                PersistentCompositionLocalMap localMap = composer.n();
                Modifier materializedModifier = ComposedModifierKt.d(composer, sizedModifier);
                Function0 factory = ComposeUiNode.Companion.b;
                // If j() returns null, ComposablesKt.b() is called and then a NullPointerException
                // is thrown. The node steps below run only with a non-null result.
                if (composer.j() == null) {
                    ComposablesKt.b();
                    throw null;
                }
                composer.C();
                // f() chooses between D(factory) and o(). Exactly one runs between C() and the
                // Updater calls.
                if (composer.f()) {
                    composer.D(factory);
                } else {
                    composer.o();
                }
                // Measure policy, composition locals, the folded int, the h entry and the
                // materialized modifier are each passed to Updater with their own
                // ComposeUiNode.Companion member.
                Updater.c(composer, measurePolicy, ComposeUiNode.Companion.f);
                Updater.c(composer, localMap, ComposeUiNode.Companion.e);
                Updater.a(composer, i, ComposeUiNode.Companion.g);
                Updater.b(composer, ComposeUiNode.Companion.h);
                Updater.c(composer, materializedModifier, ComposeUiNode.Companion.d);
                // Runs while the node opened by C() is still open, before r() closes it. The else
                // branch uses second argument 0 and the stored modifier instead of 1 and null.
                AndroidCursorHandle_androidKt.b(0, 1, composer, null);
                composer.r();
                composer.G();
            } else {
                composer.M(-1243644858);
                AndroidCursorHandle_androidKt.b(0, 0, composer, modifier);
                composer.G();
            }
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
