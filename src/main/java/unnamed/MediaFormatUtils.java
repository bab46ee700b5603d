/*
 * Static readers for MediaFormat keys, each returning a fixed default when the key is absent. It
 * also has helpers that create a SurfaceControl transaction and that set or clear a
 * NotificationManager's notification delegate.
 */
package unnamed;

import android.app.NotificationManager;
import android.media.MediaFormat;
import android.view.SurfaceControl;

public abstract class MediaFormatUtils {

    /**
     * An absent caption number reads as -1, as do the absent height, width, max input size, PCM
     * encoding and sample rate.
     */
    public static int getCaptionServiceNumber(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("caption-service-number", -1);
    }

    /**
     * Delay and padding default to 0 rather than -1, so an absent key reads the same as an
     * explicit zero.
     */
    public static int getEncoderDelay(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-delay", 0);
    }

    public static int getEncoderPadding(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-padding", 0);
    }

    public static int getHeight(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("height", -1);
    }

    public static int getMaxInputSize(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("max-input-size", -1);
    }

    /**
     * An absent ratio reads as 1.0, meaning width and height scale equally.
     */
    public static float getPixelAspectRatio(MediaFormat mediaFormat) {
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static int getPcmEncoding(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("exo-pcm-encoding", -1);
    }

    /**
     * An absent rotation reads as 0 degrees, the same as no rotation.
     */
    public static int getRotationDegrees(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("rotation-degrees", 0);
    }

    public static int getSampleRate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    /**
     * An absent offset reads as Long.MAX_VALUE, which keeps it distinct from an ordinary offset
     * value.
     */
    public static long getSubsampleOffsetUs(MediaFormat mediaFormat) {
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static int getWidth(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("width", -1);
    }

    public static SurfaceControl.Transaction createTransaction() {
        return new SurfaceControl.Transaction();
    }

    /**
     * Sets the delegate package to com.google.android.gms; clearNotificationDelegate undoes this
     * by passing null.
     */
    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
