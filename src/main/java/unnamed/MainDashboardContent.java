/*
 * Captures the arguments of one DashboardProgressCard call so Compose can replay it. invoke takes
 * the composer from its first argument and ignores the boxed int second argument. It then calls
 * MainDashboardLayoutKt.DashboardProgressCard with the stored values in constructor order,
 * followed by the composer and the updated flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainDashboardContent implements Function2 {
    public final String text;
    public final int firstNumber;
    public final int secondNumber;
    public final boolean flag;
    public final int thirdNumber;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final long longValue;
    public final Modifier modifier;
    /**
     * Flags from the original call. They are not passed on as is; invoke first sets their bit 0.
     */
    public final int changedFlags;

    public MainDashboardContent(String str, int i, int i2, boolean z, int i3, Function0 function0, Function0 function02, long j, Modifier modifier, int i4) {
        this.text = str;
        this.firstNumber = i;
        this.secondNumber = i2;
        this.flag = z;
        this.thirdNumber = i3;
        this.firstAction = function0;
        this.secondAction = function02;
        this.longValue = j;
        this.modifier = modifier;
        this.changedFlags = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing with 1 sets bit 0, so captured flags of 4 become 5 before updateChangedFlags
        // produces the callee's final argument.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MainDashboardLayoutKt.DashboardProgressCard(this.text, this.firstNumber, this.secondNumber, this.flag, this.thirdNumber, this.firstAction, this.secondAction, this.longValue, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
