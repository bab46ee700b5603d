/*
 * Restart lambda that redraws one sync row by calling DataSyncActivity.showSyncItem with the type,
 * status text, progress pair and finished flag stored at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.DataSyncActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DataSyncCall implements Function2 {
    public final DataSyncActivity activity;
    public final int syncType;
    public final String status;
    public final int progressCurrent;
    public final int progressTotal;
    public final boolean finished;

    /**
     * The seventh constructor argument is not stored, so invoke does not depend on the caller's
     * bitmask.
     */
    public DataSyncCall(DataSyncActivity dataSyncActivity, int i, String str, int i2, int i3, boolean z, int i4) {
        this.activity = dataSyncActivity;
        this.syncType = i;
        this.status = str;
        this.progressCurrent = i2;
        this.progressTotal = i3;
        this.finished = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags come from the fixed constant 55 on every call, whatever the stored values are.
        this.activity.showSyncItem(this.syncType, this.status, this.progressCurrent, this.progressTotal, this.finished, composer, RecomposeScopeImplKt.updateChangedFlags(55));
        return Unit.INSTANCE;
    }
}
