/*
 * Runnable for one upload attempt for a transport context. Under the guard it first runs a
 * MultiCallback over the event store, then checks connectivity: with a connected network it hands
 * off to logAndUpdateState, and otherwise it runs a DeferredEventAction inside the guard. A
 * SynchronizationException thrown inside the try reschedules the context through uploader.d with
 * the attempt number plus one. The completion runnable runs last on every path.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Objects;

public final class UploadTask implements Runnable {
   public final int attempt;
   public final Runnable completion;
   public final TransportContext transportContext;
   public final Uploader uploader;

   public UploadTask(Uploader uploader, TransportContext transportContext, int attempt, Runnable completion) {
      this.uploader = uploader;
      this.transportContext = transportContext;
      this.attempt = attempt;
      this.completion = completion;
   }

   public void run() {
      TransportContext context = this.transportContext;
      int attempt = this.attempt;
      Runnable completion = this.completion;
      Uploader uploader = this.uploader;
      SynchronizationGuard guard = uploader.f;

      try {
         EventStore eventStore = uploader.c;
         // A null event store throws NullPointerException here; it is not caught, but completion
         // still runs in finally.
         Objects.requireNonNull(eventStore);
         guard.runCriticalSection(new MultiCallback(eventStore, 25));
         // getActiveNetworkInfo returns null when no network is active, hence the null check
         // before isConnected.
         NetworkInfo activeNetworkInfo = ((ConnectivityManager)uploader.a.getSystemService("connectivity")).getActiveNetworkInfo();
         if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            uploader.logAndUpdateState(context, attempt);
            // This early return still passes through finally, so completion runs on this path too.
            return;
         }

         // No network: reschedule inside the critical section
         guard.runCriticalSection(new DeferredEventAction(uploader, context, attempt));
      } catch (SynchronizationException e) {
         WorkScheduler scheduler = uploader.d;
         // For example, attempt 2 failing inside a critical section is rescheduled as attempt 3.
         attempt++;
         scheduler.schedule(context, attempt);
      } finally {
         // Runs after success, deferral, rescheduling or an uncaught exception, so it fires
         // exactly once per run.
         completion.run();
      }
   }
}
