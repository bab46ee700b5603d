/*
 * Packages the arguments of one composable call so Compose can invoke it later as a (Composer,
 * Int) function; the constructor overload used decides whether invoke draws ResourceIcon or
 * DashboardActionItem.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;
import solvotor.pro.activity.ui.components.BaseComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableCallSite implements Function2 {
    // Selects which composable is invoked
    public final int variant;
    public final int id;
    public final Object param;
    /**
     * Changed flags captured at construction; invoke ORs in the lowest bit before passing them on.
     */
    public final int changed;

    public ComposableCallSite(int id, int changed, Modifier modifier) {
        this.variant = 0;
        this.id = id;
        this.param = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Int argument is only converted; the flags that reach the callee come from the
        // captured changed field.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0: {
                Modifier modifier = (Modifier) this.param;
                // For changed = 6, the value 6 | 1 = 7 is what updateChangedFlags receives.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BaseComponentsKt.ResourceIcon(this.id, a, composer, modifier);
                return Unit.INSTANCE;
            }
            default: {
                Function0 function0 = (Function0) this.param;
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MainDashboardLayoutKt.DashboardActionItem(this.id, a2, composer, function0);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The Function0 overload sets variant 1, so param is cast back to Function0 in invoke; the
     * Modifier overload sets variant 0.
     */
    public ComposableCallSite(int id, int changed, Function0 function0) {
        this.variant = 1;
        this.param = function0;
        this.id = id;
        this.changed = changed;
    }
}
