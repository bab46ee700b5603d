/*
 * Checks four notification cases in a fixed order and then asks for notification permission
 * through OneSignal. A daily reminder is posted at most once a day, while a weekly summary and a
 * backup reminder are each posted at most once a week. Each is gated by shown-today or
 * shown-this-week markers kept through SPHelper. A favorite-content alert is handed to
 * NotificationUsageExamples. Each notification posted directly here is also recorded with
 * addLocalNotification.
 */
package solvotor.pro.activity.ui

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.onesignal.OneSignal
import solvotor.pro.R
import solvotor.pro.activity.LauncherActivity
import solvotor.pro.receiver.NotificationClickReceiver
import solvotor.pro.utils.NotificationUsageExamples
import solvotor.pro.utils.helper.SPHelper

class NotificationReminderTask(
	private val examples: NotificationUsageExamples
) {
	suspend operator fun invoke() {
		val spHelper = examples.spHelper
		val notificationManager = examples.notificationManager
		
        // The daily reminder stays on unless the preference has been explicitly stored as false.
        if (spHelper.prefs.getBoolean("daily_reminder_enabled", true)) {
            // Kotlin sees getString as nullable, so the text is guarded again below with the same
            // motivation_message default wherever it is used.
            val reminderMessage = spHelper.prefs.getString(
                "daily_reminder_message", spHelper.appContext.getString(R.string.motivation_message)
            )
            
            val context = notificationManager.context
            // A second SPHelper, built over the notification manager's context, tracks the daily
            // marker and expiry; the weekly cases below use the injected spHelper instead.
            val spHelperUtil = SPHelper(context)
            
            // The reminder is skipped once it has been shown today, or when isExpired returns
            // true.
            if (!spHelperUtil.wasShownToday("daily_reminder") && !spHelperUtil.isExpired()) {
                val intent = Intent(context, NotificationClickReceiver::class.java).apply {
                    action = "eppi.pro.NOTIFICATION_CLICK"
                    putExtra("notification_type", "daily_reminder")
                    putExtra("notification_id", "daily_reminder")
                    putExtra("notification_title", context.getString(R.string.daily_reminder_title))
                }
                
                // Request code 1009 matches the notification id used below. FLAG_IMMUTABLE is
                // added from Android 12, where a mutability flag is required.
                val pendingIntent = PendingIntent.getBroadcast(
                    context, 1009, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else PendingIntent.FLAG_UPDATE_CURRENT
                )
                
                val builder = NotificationCompat.Builder(context, "engagement_channel")
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentTitle(context.getString(R.string.daily_reminder_title))
                    .setContentText(reminderMessage ?: context.getString(R.string.motivation_message))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                
                val manager = notificationManager.notificationManager
                // The shown-today mark is set only after notify runs, so with a null manager the
                // daily reminder is tried again on the next run.
                if (manager != null) {
                    manager.notify(1009, builder.build())
                    spHelperUtil.markShownToday("daily_reminder")
                    spHelperUtil.addLocalNotification(
                        "daily_reminder",
                        context.getString(R.string.daily_reminder_title),
                        reminderMessage ?: context.getString(R.string.motivation_message),
                        context.getString(R.string.notification_category_engagement)
                    )
                }
            }
        }
        
        if (!spHelper.wasShownThisWeek("weekly_summary")) {
            val watchTime = spHelper.prefs.getInt("weekly_watch_time", 0)
            val contentCount = spHelper.prefs.getInt("weekly_new_content_count", 0)
            
            val context = notificationManager.context
                
            val intent = Intent(context, LauncherActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(
                context, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
            
            // With watchTime 120 and contentCount 0, the text is weekly_watch_prefix + "120" +
            // weekly_watch_suffix. A positive count appends the added prefix, the count and the
            // added suffix.
            var message = context.getString(R.string.weekly_watch_prefix) + watchTime + context.getString(R.string.weekly_watch_suffix)
            if (contentCount > 0) {
                message += context.getString(R.string.weekly_added_prefix) + contentCount + context.getString(R.string.weekly_added_suffix)
            }
                
            val builder = NotificationCompat.Builder(context, "engagement_channel")
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(context.getString(R.string.weekly_summary_title))
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                
            val manager = notificationManager.notificationManager
            if (manager != null) {
                manager.notify(1010, builder.build())
                notificationManager.prefs
                    .addLocalNotification(
                        "weekly_summary",
                        context.getString(R.string.weekly_summary_title),
                        message,
                        context.getString(R.string.notification_category_summary)
                    )
            }
            // The weekly mark and the counter reset run even when no manager was available, so
            // that week's summary and counts are not kept for a later run.
            spHelper.markShownThisWeek("weekly_summary")
            // Both weekly counters restart at zero, so the next summary covers only the coming
            // week.
            spHelper.prefsEditor.putInt("weekly_watch_time", 0).apply()
            spHelper.prefsEditor.putInt("weekly_new_content_count", 0).apply()
        }
        
        // This method only reads the flag and never clears it, and a missing title or type is
        // passed on as an empty string.
        if (spHelper.prefs.getBoolean("has_new_favorite_content", false)) {
            val title = spHelper.prefs.getString("latest_favorite_content_title", "")
            val type = spHelper.prefs.getString("latest_favorite_content_type", "")
            examples.sendFavoriteNotification(title, type)
        }
        
        val lastBackupTime = spHelper.prefs.getLong("last_backup_time", 0L)
        val currentTime = System.currentTimeMillis()
        // Counts whole days by integer division, so a gap of 31.5 days gives 31. With no saved
        // backup time the default 0 makes the gap span the whole epoch, so the reminder is due.
        val daysSinceBackup = (currentTime - lastBackupTime) / (24 * 60 * 60 * 1000)
        // Once a backup is 30 or more days old, the weekly marker limits this reminder to one per
        // week.
        if (daysSinceBackup >= 30 && !spHelper.wasShownThisWeek("backup_reminder")) {
            val context = notificationManager.context
                
            val intent = Intent(context, LauncherActivity::class.java)
            // Both weekly PendingIntents use request code 0 with the same launcher intent, so
            // FLAG_UPDATE_CURRENT resolves them to one shared PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                context, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
                
            // Posted on security_channel rather than engagement_channel, with the detailed text
            // shown when the notification is expanded.
            val builder = NotificationCompat.Builder(context, "security_channel")
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(context.getString(R.string.backup_reminder_title))
                .setContentText(context.getString(R.string.backup_reminder_text))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(context.getString(R.string.backup_reminder_detailed)))
                
            val manager = notificationManager.notificationManager
            if (manager != null) {
                manager.notify(1013, builder.build())
                notificationManager.prefs
                    .addLocalNotification(
                        "backup_reminder",
                        context.getString(R.string.backup_reminder_title),
                        context.getString(R.string.backup_reminder_text),
                        context.getString(R.string.backup_reminder_detailed)
                    )
            }
            spHelper.markShownThisWeek("backup_reminder")
        }
        
        // Any exception from the permission request is printed and swallowed, so invoke still
        // completes normally.
        try {
            OneSignal.Notifications.requestPermission(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
	}
}
