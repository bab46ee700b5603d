/*
 * Static forwarder returning the zzmn entry that config.zzd gives for index i.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmh;
import com.google.android.gms.internal.measurement.zzmn;

public abstract class MeasurementConfigHelper {
  public static zzmn getEntryAt(zzmh config, int i) {
    return config.zzd(i);
  }
}
