/*
 * Acts as a task success callback that turns the task's result, cast to String, into one campaign
 * analytics record for the stored in-app message and sends it through the client's sender. Both
 * branches take a builder from the client for the message and id, set the event type on the
 * message it holds, build it and send the result; they differ only in that event type.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.inappmessaging.CampaignAnalytics;
import com.google.firebase.inappmessaging.EventType;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.protobuf.GeneratedMessageLite;

// Logs an impression (kind 0) or a click (any other kind) for the message once the installation id is known.
public final class CampaignEventLogger implements com.google.android.gms.tasks.OnSuccessListener {
    public final int kind;
    public final MetricsLoggerClient client;
    public final InAppMessage message;

    public CampaignEventLogger(MetricsLoggerClient clientref, InAppMessage messageRef, int kindRef) {
        this.kind = kindRef;
        this.client = clientref;
        this.message = messageRef;
    }

    @Override
    public void onSuccess(java.lang.Object instanceId) {
        // Any kind other than 0 falls to the click branch, so 1, 2 or a negative value all log
        // clicks.
        switch (this.kind) {
            case 0:
                {
                    ProtoSender logger = this.client.a;
                    // The cast throws ClassCastException if the task result is not a String.
                    GeneratedMessageLite.Builder impressionBuilder = this.client.a(this.message, (String) instanceId);
                    impressionBuilder.n();
                    CampaignAnalytics.F((CampaignAnalytics) impressionBuilder.y, EventType.IMPRESSION_EVENT_TYPE);
                    logger.sendEvent(((CampaignAnalytics) impressionBuilder.l()).f());
                    return;
                }
            default:
                {
                    ProtoSender logger = this.client.a;
                    GeneratedMessageLite.Builder clickBuilder = this.client.a(this.message, (String) instanceId);
                    clickBuilder.n();
                    CampaignAnalytics.F((CampaignAnalytics) clickBuilder.y, EventType.CLICK_EVENT_TYPE);
                    logger.sendEvent(((CampaignAnalytics) clickBuilder.l()).f());
                    return;
                }
        }
    }
}
