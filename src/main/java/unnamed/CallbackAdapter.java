/*
 * Bundles several unrelated callbacks into one object that keeps three untyped slots and an
 * integer kind. Each interface method casts the slots to the types it expects, so the objects
 * passed to the constructor must match whichever callback the instance is registered for. Only the
 * success listener checks kind, to choose between logging a render error and logging a dismissal.
 * The continuation copies a task's outcome into a completion source and cancels a shared token
 * when a second task ends with neither a result nor an error.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inappmessaging.CampaignAnalytics;
import com.google.firebase.inappmessaging.DismissType;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.RenderErrorReason;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.protobuf.GeneratedMessageLite;

import solvotor.pro.activity.MultipleScreenActivity;
import solvotor.pro.dialog.DialogUtil;

import java.net.CookieManager;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

/**
 * None of the methods check that the slots hold the right types; a mismatch shows up as a
 * ClassCastException when the callback fires.
 */
public final class CallbackAdapter implements Continuation, SynchronizationGuard.CriticalSection, Consumer, OnSuccessListener, DialogUtil.ChildCountListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind is the last argument even though it is the first field; the three objects fill first,
     * second and third in order.
     */
    public CallbackAdapter(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }


    /**
     * Uses the category id in the third slot to resolve a category through the activity, then
     * passes that result to the function in the first slot.
     */
    @Override
    public void onChildCountSelected(int i) {
        Function1 callback = (Function1) this.first;
        MultipleScreenActivity activity = (MultipleScreenActivity) this.second;
        String catId = (String) this.third;

        CookieManager cookieManager = MultipleScreenActivity.cookieManager;

        callback.invoke(activity.resolveCategory(catId));
    }

    /**
     * obj is the listener being notified. The dispatcher, period id and load data captured at
     * construction are handed with it to the dispatcher's static helper.
     */
    @Override
    public void accept(Object obj) {
        MediaSourceEventListener.EventDispatcher listener = (MediaSourceEventListener.EventDispatcher) this.first;
        final MediaSource.MediaPeriodId periodId = (MediaSource.MediaPeriodId) this.second;
        final MediaLoadData loadData = (MediaLoadData) this.third;
        MediaSourceEventListener eventListener = (MediaSourceEventListener) obj;
        MediaSourceEventListener.EventDispatcher.c(listener, periodId, loadData, eventListener);
    }

    /**
     * Runs inside the synchronization guard's critical section. It passes the context and event to
     * the scheduler's d field, then calls its a field with the context and 1. The null return is
     * the section's result, which carries nothing here.
     */
    @Override
    public Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        EventInternal eventInternal = (EventInternal) this.third;
        defaultScheduler.d.w0(transportContext, eventInternal);
        defaultScheduler.a.a(transportContext, 1);
        return null;
    }

    /**
     * The success value is an instance id string. kind 3 logs a render error; every other kind
     * logs a dismissal. Both build a campaign analytics message for the in-app message and that
     * id, then serialize it and send it.
     */
    @Override
    public void onSuccess(Object obj) {
        String instanceId = (String) obj;
        switch (kind) {
            case 3: {
                MetricsLoggerClient client = (MetricsLoggerClient) this.first;
                InAppMessage inAppMessage = (InAppMessage) this.second;
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason inAppMessagingErrorReason = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) this.third;
                EventSender sender = client.a;
                // The display-side error reason is converted to the analytics enum through the
                // client's static map before it is stored in the message.
                RenderErrorReason renderErrorReason = (RenderErrorReason) MetricsLoggerClient.h.get(inAppMessagingErrorReason);
                GeneratedMessageLite.Builder builder = client.a(inAppMessage, instanceId);
                builder.n();
                CampaignAnalytics.H((CampaignAnalytics) builder.y, renderErrorReason);
                sender.sendEvent(((CampaignAnalytics) builder.l()).f());
                return;
            }
            default: {
                MetricsLoggerClient client = (MetricsLoggerClient) this.first;
                InAppMessage inAppMessage = (InAppMessage) this.second;
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType inAppMessagingDismissType = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) this.third;
                EventSender sender = client.a;
                // Dismissals go through a separate static map from the render-error branch,
                // converting the display-side dismiss type.
                DismissType dismissType = (DismissType) MetricsLoggerClient.i.get(inAppMessagingDismissType);
                GeneratedMessageLite.Builder builder = client.a(inAppMessage, instanceId);
                builder.n();
                CampaignAnalytics.G((CampaignAnalytics) builder.y, dismissType);
                sender.sendEvent(((CampaignAnalytics) builder.l()).f());
                return;
            }
        }
    }

    /**
     * Because trySetResult and trySetException do nothing once the source is complete, the first
     * task to finish decides the outcome and later tasks leave it unchanged. A completed task with
     * a null result is always returned, whatever the outcome.
     */
    @Override
    public Object then(Task task) {
        TaskCompletionSource completionSource = (TaskCompletionSource) this.first;
        AtomicBoolean canceledOnce = (AtomicBoolean) this.second;
        CancellationTokenSource cancellation = (CancellationTokenSource) this.third;
        if (task.isSuccessful()) {
            completionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            completionSource.trySetException(task.getException());
        } else if (canceledOnce.getAndSet(true)) {
            // a second task ending without result or exception cancels the token
            cancellation.cancel();
        }
        return Tasks.forResult(null);
    }
}
