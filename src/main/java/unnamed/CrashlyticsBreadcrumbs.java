/*
 * Forwards each breadcrumb message to the Crashlytics core by queuing a DispatchRunnable through
 * core.o.a.a, tagged with the milliseconds elapsed since core.d.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsBreadcrumbs implements BreadcrumbHandler {
    public final CrashlyticsCore core;

    public CrashlyticsBreadcrumbs(CrashlyticsCore crashlyticsCore) {
        this.core = crashlyticsCore;
    }

    @Override
    public void handleBreadcrumb(String breadcrumb) {
        long currentTimeMillis = System.currentTimeMillis();
        CrashlyticsCore crashlyticsCore = this.core;
        // Elapsed time is taken on the calling thread before queuing, so it reflects when the
        // breadcrumb arrived, not when the runnable later runs.
        long elapsed = currentTimeMillis - crashlyticsCore.d;
        crashlyticsCore.o.a.a(new DispatchRunnable(crashlyticsCore, elapsed, breadcrumb));
    }
}
