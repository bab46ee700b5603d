/*
 * Holds the arguments of the main dashboard layout and, when invoked with a Composer and a changed
 * Integer, calls MainDashboardLayout with them and returns Unit.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;
import solvotor.pro.utils.helper.SPHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DashboardComposableWrapper implements Function2 {
    public final Context context;
    public final SPHelper spHelper;
    public final boolean firstOption;
    public final boolean secondOption;

    /**
     * The trailing changed int is not stored.
     */
    public DashboardComposableWrapper(Context context, SPHelper spHelper, boolean firstOption, boolean secondOption, int changed) {
        this.context = context;
        this.spHelper = spHelper;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // The incoming Integer is only cast and checked for null; the mask passed on is always
        // derived from the constant 1.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        MainDashboardLayoutKt.MainDashboardLayout(context, spHelper, firstOption, secondOption, composer, flags);
        return Unit.INSTANCE;
    }
}
