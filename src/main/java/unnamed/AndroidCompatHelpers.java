/*
 * Thin static forwarders to platform and library calls: building a thread local from a supplier,
 * registering a broadcast receiver with a fixed flag, reading a job service engine's binder, and
 * offsetting an instant. Nothing is stored between calls.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.core.app.JobIntentService;

import java.time.Duration;
import java.time.Instant;

public abstract class AndroidCompatHelpers {

    public static void createThreadLocal(androidx.emoji2.text.flatbuffer.a supplier) {
        ThreadLocal.withInitial(supplier);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Flag 4 registers the receiver as not exported.
        return context.registerReceiver(receiver, filter, 4);
    }

    public static IBinder getBinder(JobIntentService.JobServiceEngineImpl impl) {
        return impl.getBinder();
    }

    public static Instant plus(Instant instant) {
        // Adding a zero duration gives back an instant equal to the argument.
        return instant.plus(Duration.ZERO);
    }
}
