/*
 * Small builders and wrappers around platform notification, broadcast and audio-focus APIs. The
 * channel helpers build NotificationChannel objects with fixed ids. The receiver helpers register
 * with the not-exported flag. The audio-focus pair gives a builder for full focus gain that the
 * caller can configure further.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class NotificationHelper {
  /**
   * Only builds the channel object. The system knows of it only once it is passed to
   * NotificationManager.createNotificationChannel.
   */
  public static NotificationChannel createOfflineNotificationChannel(int importance) {
    NotificationChannel nc =
        new NotificationChannel(
            "offline_notification_channel", "AdMob Offline Notifications", importance);
    return nc;
  }

  /**
   * Looks up the same id that createOfflineNotificationChannel uses, so the two must stay in step.
   * NotificationManager returns null when no channel with that id is registered.
   */
  public static NotificationChannel getOfflineNotificationChannel(NotificationManager notifManager) {
    return notifManager.getNotificationChannel("offline_notification_channel");
  }

  public static NotificationChannel createCastNotificationChannel(String appName) {
    NotificationChannel channel =
        new NotificationChannel(
            "cast_media_notification",
            appName,
            NotificationManager.IMPORTANCE_LOW);
    return channel;
  }

  // Flag 4 is Context.RECEIVER_NOT_EXPORTED
  public static Intent registerReceiverForIntent(Context context, IntentFilter filter) {
    // With a null receiver nothing is registered. The call only returns the current sticky
    // broadcast that matches the filter, or null if there is none.
    return context.registerReceiver(null, filter, 4);
  }

  public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
    return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
  }

  /**
   * Tells the system the app keeps playing when ducked, so the platform may lower its volume
   * itself. The same builder is returned for chaining.
   */
  public static AudioFocusRequest.Builder withoutPauseWhenDucked(AudioFocusRequest.Builder builder) {
    return builder.setWillPauseWhenDucked(false);
  }

  // Flag 4 is Context.RECEIVER_NOT_EXPORTED
  public static void registerNonExportedReceiver(
      Context context, BroadcastReceiver receiver, IntentFilter filter) {
    context.registerReceiver(receiver, filter, 4);
  }
}
