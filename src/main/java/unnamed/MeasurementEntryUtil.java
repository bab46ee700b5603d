/*
 * Returns the entry that source's zze_3 yields for index n.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzml;
import com.google.android.gms.internal.measurement.zzmn;

public abstract class MeasurementEntryUtil {
    public static zzmn getElement(final zzml source, final int n) {
        return source.zze_3(n);
    }
}
