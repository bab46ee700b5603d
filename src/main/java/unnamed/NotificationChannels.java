package unnamed;

import android.app.NotificationChannel;
import android.graphics.ColorSpace;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * Static helpers for notification channels, color spaces and java.time values.
 */
public abstract class NotificationChannels{

    /**
     * Creates the reminder notification channel with importance 3.
     */
    public static NotificationChannel createReminderChannel(String name) {
        // Importance 2, 3 and 4 are the platform's low, default and high levels. Once a channel id
        // is registered, the system keeps the importance it first saw, so changing these numbers
        // does not affect existing installs. The id strings must stay stable, or a new channel is
        // created.
        return new NotificationChannel("reminder_channel", name, 3);
    }

    /**
     * Creates the maintenance notification channel with importance 4.
     */
    public static NotificationChannel createMaintenanceChannel(String name) {
        return new NotificationChannel("maintenance_channel", name, 4);
    }

    /**
     * Creates the security notification channel with importance 4.
     */
    public static NotificationChannel createSecurityChannel(String name) {
        return new NotificationChannel("security_channel", name, 4);
    }

    /**
     * Creates the update notification channel with importance 3.
     */
    public static NotificationChannel createUpdateChannel(String name) {
        return new NotificationChannel("update_channel", name, 3);
    }

    /**
     * Creates the download notification channel with importance 2.
     */
    public static NotificationChannel createDownloadChannel(String name) {
        // Importance 2 is low: the notification shows without sound.
        return new NotificationChannel("download_channel", name, 2);
    }

    /**
     * Creates the welcome notification channel with importance 3.
     */
    public static NotificationChannel createWelcomeChannel(String name) {
        return new NotificationChannel("welcome_channel", name, 3);
    }

    /**
     * Creates the engagement notification channel with importance 3.
     */
    public static NotificationChannel createEngagementChannel(String name) {
        return new NotificationChannel("engagement_channel", name, 3);
    }

    /**
     * Creates the expiration notification channel with importance 4.
     */
    public static NotificationChannel createExpirationChannel(String name) {
        return new NotificationChannel("expiration_channel", name, 4);
    }

    /**
     * Creates the promotional notification channel with importance 3.
     */
    public static NotificationChannel createPromotionalChannel(String name) {
        return new NotificationChannel("promotional_channel", name, 3);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static String formatIsoLocalDate(LocalDateTime time) {
        // Only the date part is kept, as yyyy-MM-dd; the time is dropped.
        return time.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime atUtcOffset(Instant instant) {
        // The instant is unchanged; only the offset becomes +00:00.
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void createTenMinuteDuration() {
        Duration.ofMinutes(10L);
    }

    public static void createThreadLocal(java.util.function.Supplier<?> supplier) {
        // withInitial throws NullPointerException for a null supplier.
        ThreadLocal.withInitial(supplier);
    }
}
