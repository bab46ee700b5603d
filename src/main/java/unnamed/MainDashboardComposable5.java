/*
 * Restart lambda for a dashboard composable. It captures every argument of MainDashboardLayoutKt.J
 * plus the caller's changed flags. When Compose invokes it with a Composer, it calls J again with
 * the same values. Fields are passed to J in constructor order, so the constructor, the fields and
 * the call must stay aligned parameter by parameter.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;
import solvotor.pro.utils.helper.SPHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainDashboardComposable5 implements Function2 {

    public final AppCompatActivity activity;
    public final SPHelper spHelper;
    public final long time;
    public final boolean enabled;
    public final int index;
    public final boolean selected;
    public final int count;
    public final Function0 onClick;
    public final int position;
    public final boolean expanded;
    public final int tab;
    public final Function0 onBack;
    public final int state;
    public final boolean visible;
    public final int style;
    public final Function0 onRetry;
    /**
     * Changed bitmask from the original call; it is read only in invoke.
     */
    public final int flags;

    public MainDashboardComposable5(AppCompatActivity appCompatActivity, SPHelper sPHelper, long j, boolean z, int i, boolean z2, int i2, Function0 function0,
                             int i3, boolean z3,  int i4, Function0 function02, int i5, boolean z4,  int i6, Function0 function03, int i7) {
        this.activity = appCompatActivity;
        this.spHelper = sPHelper;
        this.time = j;
        this.enabled = z;
        this.index = i;
        this.selected = z2;
        this.count = i2;
        this.onClick = function0;
        this.position = i3;
        this.expanded = z3;
        this.tab = i4;
        this.onBack = function02;
        this.state = i5;
        this.visible = z4;
        this.style = i6;
        this.onRetry = function03;
        this.flags = i7;
    }

    /**
     * The second argument is unboxed but not used. The changed value is the stored flags with bit
     * 0 set, passed through updateChangedFlags; for example, stored flags 6 become 7 before that
     * call.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MainDashboardLayoutKt.J(this.activity, this.spHelper, this.time, this.enabled, this.index, this.selected, this.count, this.onClick, this.position, this.expanded, this.tab, this.onBack, this.state, this.visible, this.style, this.onRetry, composer, changed);
        return Unit.INSTANCE;
    }
}
