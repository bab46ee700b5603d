/*
 * Recomposition lambda with two constructors. The one that takes the int first sets mode 0 and
 * reruns BentoActionButton. The one that takes the String first sets mode 1 and reruns
 * UtilityCard. Both calls get the stored int, the changed mask, the long value, the Composer, the
 * Modifier, the label and the click callback in the same order.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainDashboardComposable4 implements Function2 {

    public final String label;
    public final long value;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int arg;
    public final int flags;
    public final int mode;

    /**
     * Java picks this overload by argument order: (int, String, ...) gives mode 0.
     */
    public MainDashboardComposable4(
            int i, String str, Function0 function0, long j, Modifier modifier, int i2) {
        this.mode = 0;
        this.arg = i;
        this.label = str;
        this.onClick = function0;
        this.value = j;
        this.modifier = modifier;
        this.flags = i2;
    }

    /**
     * (String, int, ...) gives mode 1; the other fields are stored the same way as in the first
     * constructor.
     */
    public MainDashboardComposable4(
            String str, int i, Function0 function0, long j, Modifier modifier, int i2) {
        this.mode = 1;
        this.label = str;
        this.arg = i;
        this.onClick = function0;
        this.value = j;
        this.modifier = modifier;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set before conversion, e.g. stored flags 6 (0b110) become 7 (0b111)
                // before updateChangedFlags.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MainDashboardLayoutKt.BentoActionButton(
                        this.arg, a, this.value, composer, this.modifier, this.label, this.onClick);
                return Unit.INSTANCE;

            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MainDashboardLayoutKt.UtilityCard(
                        this.arg, a2, this.value, composer2, this.modifier, this.label, this.onClick);
                return Unit.INSTANCE;
        }
    }
}
