/*
 * A Function1 whose kind picks one of two jobs that work as a pair. Kind 0 turns a Function0 into
 * a MagnifierElement modifier. That element's size callback is a kind-1 instance sharing the same
 * Density and MutableState, which converts each DpSize it receives into an IntSize and stores it
 * in that state.
 */
package unnamed;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;
import androidx.compose.foundation.Magnifier_androidKt;
import androidx.compose.foundation.PlatformMagnifierFactory;
import androidx.compose.foundation.PlatformMagnifierFactoryApi28Impl;
import androidx.compose.foundation.PlatformMagnifierFactoryApi29Impl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MagnifierModifierFunction implements Function1 {
    public final int kind;
    public final Density density;
    public final MutableState sizeState;

    public MagnifierModifierFunction(Density density, MutableState mutableState, int i) {
        this.kind = i;
        this.density = density;
        this.sizeState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) obj;
                CallbackAction1 callbackAction1 = new CallbackAction1(7, function0);
                Density density = this.density;
                MutableState mutableState = this.sizeState;
                // Sharing density and sizeState here is what lets size reports from the element
                // reach the state the caller holds.
                MagnifierModifierFunction magnifierModifierFunction = new MagnifierModifierFunction(density, mutableState, 1);
                if (!Magnifier_androidKt.a()) {
                    throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
                }
                // API level 28 exactly gets the Api28 factory; every later level gets the Api29
                // one.
                PlatformMagnifierFactory platformMagnifierFactoryApi28Impl = Build.VERSION.SDK_INT == 28 ? PlatformMagnifierFactoryApi28Impl.a : PlatformMagnifierFactoryApi29Impl.a;
                if (Magnifier_androidKt.a()) {
                    return new MagnifierElement(callbackAction1, magnifierModifierFunction, platformMagnifierFactoryApi28Impl);
                }
                return Modifier.Companion.s;
            default:
                // Any kind other than 0 expects a DpSize argument; any other argument type fails
                // the cast.
                return invoke((DpSize) obj);
        }
    }

    private final Unit invoke(DpSize dpSize) {
        long j = dpSize.a;
        float first = DpSize.b(j);
        Density density = this.density;
        // Packs both converted dimensions into the single long held by IntSize.
        long packed = (long) density.a0(first) << 32 | density.a0(DpSize.a(j)) & 0xffffffffL;
        // Example: results of 3 and 5 give packed = 3 << 32 | 5 = 12884901893. The mask stops a
        // negative second result from sign-extending over the upper half.
        this.sizeState.setValue(new IntSize(packed));
        return Unit.INSTANCE;
    }
}
