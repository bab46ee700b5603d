package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The download worker's notification channel (id "download_ch_1", low importance). */
public final class ChannelHelper {
    private ChannelHelper() {
    }

    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel("download_ch_1", name, NotificationManager.IMPORTANCE_LOW);
    }
}
