/*
 * Returns the entry at index i of a zzmg message by delegating to its zzd_3 method.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmg;
import com.google.android.gms.internal.measurement.zzmn;

public abstract class MeasurementEntryHelper {
    public static zzmn getMeasurementEntry(zzmg message, int i) {
        return message.zzd_3(i);
    }
}
