/*
 * Wraps a single int used by two unrelated callbacks. As a media3 notification ID provider, it
 * returns DefaultMediaNotificationProvider.Builder.a applied to the int and the session. As a
 * commons-io IOConsumer, it casts each received object to ObservableInputStream.Observer and calls
 * b with the int.
 */
package unnamed;

import androidx.media3.session.DefaultMediaNotificationProvider;
import androidx.media3.session.MediaSession;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;

public final class ConstantNotificationIdProvider implements DefaultMediaNotificationProvider.NotificationIdProvider, IOConsumer {

    public final int value;

    public ConstantNotificationIdProvider(int i) {
        this.value = i;
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public void accept(Object obj) {
        int i = ObservableInputStream.A;
        ((ObservableInputStream.Observer) obj).b(this.value);
    }

    @Override // androidx.media3.session.DefaultMediaNotificationProvider.NotificationIdProvider
    public int getNotificationId(MediaSession mediaSession) {
        return DefaultMediaNotificationProvider.Builder.a(this.value, mediaSession);
    }
}
