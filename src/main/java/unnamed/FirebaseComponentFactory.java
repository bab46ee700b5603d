/*
 * A Firebase component factory whose kind decides what it builds from the container. Kind 0 builds
 * a heartbeat controller from the context, the app, heartbeat consumers, the user-agent publisher
 * and the executor registered under the qualified key. Any other kind passes the key and container
 * to the messaging registrar. The key serves only for that executor lookup in kind 0 and as the
 * registrar's argument otherwise.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.concurrent.Executor;

public final class FirebaseComponentFactory implements ComponentFactory {

    public final int kind;
    public final Qualified qualifiedKey;

    public FirebaseComponentFactory(Qualified qualifiedKey, int kind) {
        this.kind = kind;
        this.qualifiedKey = qualifiedKey;
    }

    @Override
    public final Object c(ComponentContainer container) {
        switch (kind) {
            case 0 /* FirebaseHeartBeatController */:
                // All five constructor arguments are read from the container when the component is
                // created.
                return new DefaultHeartBeatController(
                        (Context) container.a(Context.class),
                        ((FirebaseApp) container.a(FirebaseApp.class)).d(),
                        container.e(HeartBeatConsumer.class),
                        container.f(UserAgentPublisher.class),
                        (Executor) container.d(qualifiedKey));
            default:
                return FirebaseMessagingRegistrar.a(qualifiedKey, container);
        }
    }
}
