/*
 * Adapts one AnalyticsDeferredProxy to both the breadcrumb-source and analytics-logger interfaces,
 * forwarding each call into the proxy's own fields.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

public final class AnalyticsBreadcrumbBridge implements BreadcrumbSource, AnalyticsEventLogger {
    /**
     * Fields are read from the proxy on each call rather than copied here, so later changes to
     * them inside the proxy take effect here.
     */
    public final AnalyticsDeferredProxy proxy;

    public AnalyticsBreadcrumbBridge(AnalyticsDeferredProxy analyticsDeferredProxy) {
        this.proxy = analyticsDeferredProxy;
    }

    @Override // com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
    public void a(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy analyticsDeferredProxy = this.proxy;
        // Holding the proxy's monitor makes the instanceof check, the add to d and the
        // registration one step relative to any other code that synchronizes on the same proxy.
        synchronized (analyticsDeferredProxy) {
            // Keep the handler so it can be re-registered once a real source is available
            if (analyticsDeferredProxy.c instanceof DisabledBreadcrumbSource) {
                analyticsDeferredProxy.d.add(breadcrumbHandler);
            }
            // The handler is registered with the current c whether or not it was also queued in d.
            analyticsDeferredProxy.c.a(breadcrumbHandler);
        }
    }

    @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
    public void b(Bundle bundle) {
        // Unlike a, this takes no lock: the bundle goes straight to proxy.b.
        this.proxy.b.b(bundle);
    }
}
