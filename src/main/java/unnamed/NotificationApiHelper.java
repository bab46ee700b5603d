/*
 * Static one-line wrappers over platform calls: notification channel creation and lookup, a
 * foreground-service PendingIntent, receiver registration for a cast service, bitmap color-space
 * options, canvas clipping and file deletion. Each method forwards its arguments and adds only
 * fixed values such as channel IDs and flag constants, so callers reach these APIs through plain
 * static calls.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class NotificationApiHelper {
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    /**
     * The channel ID and importance are fixed; only the user-visible name comes from the caller.
     */
    public static NotificationChannel createCastRemoteChannel(String str) {
        return new NotificationChannel("cast_remote_display_local_service", str, 2);
    }

    /**
     * Uses the same ID string that getFcmFallbackChannel looks up, so the two must change
     * together.
     */
    public static NotificationChannel createFcmFallbackChannel(String str) {
        return new NotificationChannel("fcm_fallback_notification_channel", str, 3);
    }

    public static PendingIntent createForegroundPendingIntent(Service service, int i, Intent intent) {
        // The request code and intent come from the caller; the flag value is fixed.
        return PendingIntent.getForegroundService(service, i, intent, 67108864);
    }

    public static NotificationChannel createNotificationChannel(String str, String str2) {
        return new NotificationChannel(str, str2, 2);
    }

    public static void deleteFileIfExists(Path path) throws IOException {
        // The boolean result of deleteIfExists is dropped, so a missing file passes silently,
        // while an I/O failure still throws IOException.
        Files.deleteIfExists(path);
    }

    public static NotificationChannel getFcmFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static void hideChannelBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void registerCastReceiver(CastRemoteDisplayLocalService castRemoteDisplayLocalService, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        castRemoteDisplayLocalService.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void touchContinueResult() {
        FileVisitResult fileVisitResult = FileVisitResult.CONTINUE;
    }
}
