/*
 * Replays a MainDashboardLayoutKt.ActionIconButton call when Compose invokes it with a Composer
 * and an Integer. The call uses a stored icon int, click action, color and modifier.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainDashboardLayoutWrapper implements Function2 {

    /**
     * Passed to ActionIconButton as a raw long, not boxed.
     */
    public final long color;

    public final Function0 onClick;

    public final int icon;

    public final int changed;

    public final Modifier modifier;

    public MainDashboardLayoutWrapper(int i, Function0 function0, long j, Modifier modifier, int i2) {
        this.icon = i;
        this.onClick = function0;
        this.color = j;
        this.modifier = modifier;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        int i = this.icon;
        // The stored changed flags get their low bit set before updateChangedFlags; for example, 8
        // becomes 9. The Integer argument is only checked for null and type by the preceding line.
        MainDashboardLayoutKt.ActionIconButton(i, this.onClick, this.color, this.modifier, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
