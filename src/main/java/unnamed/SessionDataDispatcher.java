/*
 * Bundles an owner object, a payload and a long, and hands them to three callback interfaces that
 * each read the fields differently. handle treats owner as a session id and payload as
 * StaticSessionData, and passes both with the time to the CrashlyticsNativeComponent obtained from
 * the given Provider. execute treats owner as an Uploader and payload as a TransportContext.
 * invoke treats owner as an AnalyticsListener.EventTime and forwards payload and time to
 * DefaultAnalyticsCollector.g0. Only the method that matches the stored types runs without a
 * ClassCastException.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class SessionDataDispatcher implements Deferred.DeferredHandler, ListenerSet.Event, SynchronizationGuard.CriticalSection {
    public final Object owner;
    public final Object payload;
    public final long time;

    public SessionDataDispatcher(Object owner, long time, Object payload) {
        this.owner = owner;
        this.payload = payload;
        this.time = time;
    }

    @Override
    public void handle(Provider provider) {
        String sessionId = (String) this.owner;
        StaticSessionData staticSessionData = (StaticSessionData) this.payload;
        ((CrashlyticsNativeComponent) provider.get()).c(sessionId, this.time, staticSessionData);
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.owner;
        TransportContext transportContext = (TransportContext) this.payload;
        // Adds time to the value of uploader.g.a() and passes the sum with the context to
        // uploader.c.s0. For example, a base of 1000 and a time of 500 give 1500.
        uploader.c.s0(uploader.g.a() + this.time, transportContext);
        // The critical section always yields null.
        return null;
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.owner;
        long time = this.time;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // payload is passed on uncast, as an Object.
        DefaultAnalyticsCollector.g0(eventTime, this.payload, time, analyticsListener);
    }

    /**
     * Typed form of the first constructor, used for the Crashlytics path; it stores the same three
     * fields.
     */
    public SessionDataDispatcher(String sessionId, long time, StaticSessionData sessionData) {
        this.owner = sessionId;
        this.time = time;
        this.payload = sessionData;
    }
}
