/*
 * Composes a selection handle through AndroidSelectionHandles_androidKt.c. When size differs from
 * the sentinel that the existing comment describes, a row node is built, sized from that value and
 * arranged according to startAligned, and the handle goes inside it with Modifier.Companion.s.
 * Otherwise the handle receives the caller's modifier directly. In both branches, offsetProvider
 * is wrapped in an OffsetProviderFunction. The wrapper is rebuilt when composer.z returns true for
 * the provider or when the slot read back holds the empty sentinel. startAligned is also passed
 * through to the handle call.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion$Empty$1;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.DpSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectionHandlesLambda implements Function2 {
    /**
     * A packed value. DpSize.b and DpSize.a each extract one dimension from it when the row is
     * sized.
     */
    public final long size;
    public final boolean startAligned;
    public final Modifier modifier;
    public final OffsetProvider offsetProvider;

    public SelectionHandlesLambda(long j, boolean z, Modifier modifier, OffsetProvider offsetProvider) {
        this.size = j;
        this.startAligned = z;
        this.modifier = modifier;
        this.offsetProvider = offsetProvider;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            long j = this.size;
            boolean z = this.startAligned;
            Modifier modifier = this.modifier;
            OffsetProvider offsetProvider = this.offsetProvider;
            Composer$Companion$Empty$1 companion = Composer.Companion.a;
            // the unspecified size value means no explicit handle size was given
            if (j != 9205357640488583168L) {
                // Each branch opens a group with its own integer key via M and closes it with G,
                // so the two branches never share slot positions.
                composer.M(3458246);
                Arrangement.Horizontal horizontal = z ? Arrangement.Absolute.b : Arrangement.Absolute.a;
                Modifier sizedModifier = SizeKt.n(modifier, DpSize.b(j), DpSize.a(j), 0.0f, 0.0f, 12);
                RowMeasurePolicy rowMeasurePolicy = RowKt.a(horizontal, Alignment.Companion.j, composer, 0);
                long keyHash = composer.l();
                // XORs the high and low 32 bits of the key into an int. For example,
                // 0x0000000500000003 gives 5 ^ 3 = 6.
                int i = (int) (keyHash ^ (keyHash >>> 32));
                PersistentCompositionLocalMap localMap = composer.n();
                Modifier materializedModifier = ComposedModifierKt.d(composer, sizedModifier);
                ComposeUiNode.k.getClass();
                Function0 function0 = ComposeUiNode.Companion.b;
                // A null result from j leads to ComposablesKt.b. If that call returns, throw null
                // raises a NullPointerException before any node is emitted.
                if (composer.j() == null) {
                    ComposablesKt.b();
                    throw null;
                }
                composer.C();
                if (composer.f()) {
                    composer.D(function0);
                } else {
                    composer.o();
                }
                Updater.c(composer, rowMeasurePolicy, ComposeUiNode.Companion.f);
                Updater.c(composer, localMap, ComposeUiNode.Companion.e);
                Updater.a(composer, i, ComposeUiNode.Companion.g);
                Updater.b(composer, ComposeUiNode.Companion.h);
                Updater.c(composer, materializedModifier, ComposeUiNode.Companion.d);
                boolean providerChanged = composer.z(offsetProvider);
                Object remembered = composer.x();
                if (providerChanged || remembered == companion) {
                    // The wrapper's second argument is 0 in this branch and 1 in the other. So
                    // each branch keeps its own variant, stored in its own group.
                    remembered = new OffsetProviderFunction(offsetProvider, 0);
                    composer.q(remembered);
                }
                Function0 function02 = (Function0) remembered;
                // The handle is given the plain Modifier.Companion.s because the sizing already
                // sits on the enclosing row. It is emitted before r, so it becomes a child of that
                // row.
                AndroidSelectionHandles_androidKt.c(Modifier.Companion.s, function02, z, composer, 6);
                composer.r();
                composer.G();
            } else {
                composer.M(4389176);
                boolean providerChanged2 = composer.z(offsetProvider);
                Object remembered2 = composer.x();
                if (providerChanged2 || remembered2 == companion) {
                    remembered2 = new OffsetProviderFunction(offsetProvider, 1);
                    composer.q(remembered2);
                }
                // Here the caller's modifier goes straight to the handle, with flags 0 instead of
                // 6, and no row node is emitted.
                AndroidSelectionHandles_androidKt.c(modifier, (Function0) remembered2, z, composer, 0);
                composer.G();
            }
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
