/*
 * Runs zza on the given call. If that throws SecurityException, it clears the Binder calling
 * identity and runs the call once more as this process, restoring the identity in finally even if
 * the retry throws.
 */
package unnamed;

import android.os.Binder;

import com.google.android.gms.internal.measurement.zzjt;

public abstract class CallingIdentityRetry {
    public static Object callWithCallingIdentityFallback(zzjt call) {
        try {
            return call.zza();
        } catch (SecurityException e) {
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                return call.zza();
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
    }
}
