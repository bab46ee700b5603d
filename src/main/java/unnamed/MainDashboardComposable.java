/*
 * Captures the arguments of a MainDashboardLayout call as a Compose content lambda. invoke takes
 * the Composer and calls the layout with the captured activity, helper, time, flag and action,
 * plus the adjusted changed flags.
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

public final class MainDashboardComposable implements Function2 {
    public final AppCompatActivity activity;
    public final SPHelper spHelper;
    public final long time;
    public final boolean flag;
    public final Function0 action;
    public final int changedFlags;

    public MainDashboardComposable(AppCompatActivity activity, SPHelper spHelper, long time, boolean flag, Function0 action, int changedFlags) {
        this.activity = activity;
        this.spHelper = spHelper;
        this.time = time;
        this.flag = flag;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the captured flags before they pass through updateChangedFlags. For
        // example, 6 becomes 7, so the layout receives that bit set whatever the caller captured.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MainDashboardLayoutKt.MainDashboardLayout(this.activity, this.spHelper, this.time, this.flag, this.action, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
