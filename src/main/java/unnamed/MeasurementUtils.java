/*
 * Forwards an int to the given zzmm's zzd_3 and returns the resulting zzmn unchanged.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmm;
import com.google.android.gms.internal.measurement.zzmn;

public abstract class MeasurementUtils {

    public static zzmn getMeasurementItem(zzmm source, int i) {
        return source.zzd_3(i);
    }
}
