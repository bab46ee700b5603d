/*
 * No-op static bodies for the two PlayerNotificationManager.NotificationListener callbacks,
 * cancellation and posting. Each takes the listener first and returns without acting.
 */
package unnamed;

import android.app.Notification;

import androidx.media3.ui.PlayerNotificationManager;

public abstract class PlayerNotificationEvents {
    public static void onNotificationCancelled(final PlayerNotificationManager.NotificationListener listener, final int n, final boolean b) {
    }

    public static void onNotificationPosted(final PlayerNotificationManager.NotificationListener listener, final int n, final Notification notification, final boolean b) {
    }
}
