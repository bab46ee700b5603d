/*
 * Groups static one-line wrappers around Android and java.nio APIs. They cover bitmap decode
 * options, StrictMode, picture-in-picture, the notification channel with id
 * com.google.android.gms.availability, audio focus, file-system exceptions and file times. Each
 * method makes a single call, and none of them shares state with another.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.graphics.BitmapFactory;
import android.media.AudioFocusRequest;
import android.os.StrictMode;

import solvotor.pro.activity.ExoPlayerActivity;

import java.nio.file.FileSystemException;
import java.nio.file.attribute.FileTime;
import java.time.Instant;

public abstract class PlatformApiHelper2 {
    public static void clearOutConfig(BitmapFactory.Options options) {
        // Resets the output field that a bitmap decode fills in.
        options.outConfig = null;
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void enterPictureInPicture(ExoPlayerActivity exoPlayerActivity, PictureInPictureParams pictureInPictureParams) {
        exoPlayerActivity.enterPictureInPictureMode(pictureInPictureParams);
    }

    /**
     * Looks up the channel by the same id that createAvailabilityChannel uses; NotificationManager
     * returns null when no such channel exists.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // Uses the same channel id as the lookup above, so a channel created here is found by
        // getAvailabilityChannel once registered.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static PictureInPictureParams.Builder newPictureInPictureParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static AudioFocusRequest.Builder acceptDelayedFocusGain(AudioFocusRequest.Builder builder) {
        // Returns the builder, so further setters can be chained on the result.
        return builder.setAcceptsDelayedFocusGain(true);
    }

    public static FileSystemException newFileSystemException(String file) {
        return new FileSystemException(file);
    }

    public static FileTime epochFileTime() {
        // The time at Instant.EPOCH, that is, zero seconds since the epoch.
        return FileTime.from(Instant.EPOCH);
    }

    public static void noOp() {}
}
