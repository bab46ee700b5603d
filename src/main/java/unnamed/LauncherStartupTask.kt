/*
 * Runs one of three launcher start-up jobs, chosen by taskId. Job 0 tries to open a saved home
 * route and falls back to the start screen. Job 1 sends engagement and subscription notifications,
 * each at most once, using flags kept through SPHelper, and then schedules background sync work.
 * Any other taskId performs a one-time navigation guarded by the activity's navigated flag, and it
 * cancels the activity's pending timeout callback first.
 */
package unnamed

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import solvotor.pro.activity.LauncherActivity
import solvotor.pro.item.SelectPageItem
import solvotor.pro.receiver.NotificationClickReceiver
import solvotor.pro.utils.DynamicUIHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.work.ContentCheckWorker
import solvotor.pro.work.TvCatalogSyncWorker
import java.util.concurrent.TimeUnit

class LauncherStartupTask(
    private val activity: LauncherActivity,
    private val taskId: Int
) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val prefs = activity.spHelper
                // A missing or null value becomes the empty string, which skips the redirect
                // below.
                val routeStr = prefs.prefs.getString("default_home_route", "") ?: ""
                var navigated = false

                // A login route is never used as the home route; in that case the code goes
                // straight to the start screen.
                if (routeStr.isNotEmpty() && !LauncherActivity.isLoginRoute(routeStr)) {
                    try {
                        // Wraps the route in a throwaway page item, passing routeStr in both the
                        // third and fourth positions, so the generic redirect helper can handle
                        // it.
                        val dummyItem = SelectPageItem(
                            "default_home", "Default Home", routeStr, routeStr, "link",
                            "#6366F1", "dashboard", "0", "0"
                        )
                        // navigated is true only when the helper returns true; the callback passed
                        // to it is empty.
                        navigated = DynamicUIHelper.handleRedirect(activity, dummyItem) { }
                    } catch (e: Exception) {
                        // Any exception counts as not navigated, so the start screen still opens.
                        navigated = false
                    }
                }

                // On success the launcher finishes itself; otherwise it opens the start screen.
                if (!navigated) {
                    solvotor.pro.utils.helper.ThemeHelper.launchStartScreen(activity)
                } else {
                    activity.finish()
                }
            }
            1 -> {
                val examples = activity.notificationHelper
                val manager = examples.notificationManager
                examples.sendWelcomeNotification()
                examples.sendInactivityNotification()
                val helper = examples.spHelper
                // The rating reminder applies only while the app has not been rated.
                if (!helper.prefs.getBoolean("is_app_rated", false)) {
                    val editor = helper.editor
                    // Records the first-open time only once; later runs see a nonzero value and
                    // leave it unchanged.
                    if (helper.prefs.getLong("first_open_timestamp", 0L) == 0L) {
                        editor.putLong("first_open_timestamp", System.currentTimeMillis())
                        editor.apply()
                    }
                    // isReminderShown and setReminderShown together make this reminder a one-time
                    // event.
                    if (!helper.isReminderShown("rate_app_reminder")) {
                        val context = manager.context
                        val intent = Intent(context, NotificationClickReceiver::class.java)
                        intent.action = "eppi.pro.NOTIFICATION_CLICK"
                        intent.putExtra("notification_type", "rate_app")
                        intent.putExtra("notification_id", "rate_app")
                        intent.putExtra("notification_title", context.getString(2131951687))
                        // Request code 1016 matches the notification id used below. The flags
                        // value switches at API level 31, from which PendingIntents must declare
                        // their mutability.
                        val pendingIntent = PendingIntent.getBroadcast(
                            context, 1016, intent,
                            if (Build.VERSION.SDK_INT >= 31) 201326592 else 134217728
                        )
                        val builder = NotificationCompat.Builder(context, "engagement_channel")
                        builder.setSmallIcon(2131231354)
                        builder.setContentTitle(context.getString(2131951686) + context.getString(2131951662))
                        builder.setContentText(context.getString(2131952023))
                        builder.setPriority(0)
                        builder.setContentIntent(pendingIntent)
                        builder.setAutoCancel(true)
                        val style = NotificationCompat.BigTextStyle()
                        style.bigText(context.getString(2131952550))
                        builder.setStyle(style)
                        // If the system manager is null, nothing is posted or added to history.
                        // The reminder is still marked shown below, so it is not attempted again.
                        val notificationManager = manager.notificationManager
                        if (notificationManager != null) {
                            notificationManager.notify(1016, builder.build())
                            manager.notificationHistory.addNotification(
                                "rate_app", context.getString(2131951687), context.getString(2131952023),
                                context.getString(2131952550)
                            )
                        }
                        helper.setReminderShown("rate_app_reminder")
                    }
                }
                // Subscription warnings apply only to logged-in users.
                if (helper.isLogged()) {
                    val days = helper.getDaysRemaining()
                    // Active means not expired and a status that is neither Expired nor Banned,
                    // compared case-insensitively; an inactive subscription takes the expired
                    // branch.
                    if (!helper.isExpired() && !helper.getStatus().equals("Expired", ignoreCase = true) &&
                        !helper.getStatus().equals("Banned", ignoreCase = true)
                    ) {
                        // Only exactly 1 or 3 remaining days produce a warning; e.g. 2 or 4 days
                        // send nothing. Each warning has its own sent flag, so it fires at most
                        // once.
                        if (days == 1L) {
                            if (!helper.isNotificationSent("sub_notification_24h")) {
                                manager.showExpirationNotification(
                                    "Acesso VIP expira em 24h! \u23f0",
                                    "\u00daltimas 24 horas de acesso VIP. Renove agora mesmo e evite o corte de sinal.",
                                    "subscription_warning_24h"
                                )
                                helper.setNotificationSent("sub_notification_24h")
                            }
                        } else if (days == 3L && !helper.isNotificationSent("sub_notification_3d")) {
                            manager.showExpirationNotification(
                                "Sua assinatura vence em 3 dias \ud83d\udd14",
                                "Evite o corte de sinal e garanta seu entretenimento. Renove hoje mesmo de forma r\u00e1pida.",
                                "subscription_warning_3d"
                            )
                            helper.setNotificationSent("sub_notification_3d")
                        }
                    } else if (!helper.isNotificationSent("sub_notification_expired")) {
                        manager.showExpirationNotification(
                            "Sinal pausado \u26a1",
                            "Sua assinatura venceu. Toque aqui para liberar via Pix instant\u00e2neo.",
                            "subscription_expired"
                        )
                        helper.setNotificationSent("sub_notification_expired")
                    }
                }
                activity.notificationHelper.sendInactivityNotification()

                // Content checks require a connected network and a battery that is not low.
                val constraintsBuilder = Constraints.Builder()
                constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
                constraintsBuilder.setRequiresBatteryNotLow(true)
                val constraints = constraintsBuilder.build()

                // KEEP leaves an already scheduled 12-hour job untouched, so repeated launches do
                // not reset its timing.
                val periodic = PeriodicWorkRequest.Builder(ContentCheckWorker::class.java, 12, TimeUnit.HOURS)
                    .setConstraints(constraints)
                    .build()
                androidx.work.WorkManager.getInstance(activity)
                    .enqueueUniquePeriodicWork("contentCheck", ExistingPeriodicWorkPolicy.KEEP, periodic)

                // Failures while scheduling the daily catalog sync are swallowed, so they cannot
                // stop the rest of this job.
                try {
                    val tvConstraintsBuilder = Constraints.Builder()
                    tvConstraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
                    val tvConstraints = tvConstraintsBuilder.build()

                    val tvPeriodic = PeriodicWorkRequest.Builder(TvCatalogSyncWorker::class.java, 24, TimeUnit.HOURS)
                        .setConstraints(tvConstraints)
                        .build()
                    androidx.work.WorkManager.getInstance(activity)
                        .enqueueUniquePeriodicWork("tvCatalogSync", ExistingPeriodicWorkPolicy.KEEP, tvPeriodic)
                } catch (e: Exception) {}

                // REPLACE cancels any pending one-time sync and enqueues this one, so each run of
                // this job requests a fresh sync alongside the daily one.
                try {
                    val oneTimeSync = OneTimeWorkRequest.Builder(TvCatalogSyncWorker::class.java)
                        .build()
                    androidx.work.WorkManager.getInstance(activity)
                        .enqueueUniqueWork("tvCatalogSyncOneTime", ExistingWorkPolicy.REPLACE, oneTimeSync)
                } catch (e: Exception) {}
            }
            else -> {
                // Runs only once, and only while the activity is alive. Setting navigated first
                // makes any later run of this branch do nothing.
                if (!activity.navigated && !activity.isFinishing && !activity.isDestroyed) {
                    activity.navigated = true
                    // Removes the pending timeout callback so it does not run after this
                    // navigation.
                    activity.handler.removeCallbacks(activity.timeoutRunnable)
                    // spHelper may not be initialized yet at this point
                    val helper = try {
                        activity.spHelper
                    } catch (e: UninitializedPropertyAccessException) {
                        // Falls back to a new SPHelper built on the activity.
                        SPHelper(activity)
                    }
                    val sharedPreferences = helper.prefs
                    val logged = helper.isLogged()
                    val firstOpen = sharedPreferences.getBoolean("first_open", true)
                    val autoLogin = sharedPreferences.getBoolean("autologin", false)
                    val username = helper.getUsername()
                    val password = helper.getPassword()
                    // Auto-login needs five things: a logged session, a run that is not the first
                    // open, the autologin preference, and non-empty username and password. If any
                    // check fails, the code calls navigateToHome.
                    if (logged && !firstOpen && autoLogin && username.isNotEmpty() && password.isNotEmpty()) {
                        val uri = activity.pendingUri
                        // A pending deep link is tried first. When there is none, or
                        // handleDeepLink returns false, the start screen opens.
                        if (uri == null || !activity.handleDeepLink(uri)) {
                            solvotor.pro.utils.helper.ThemeHelper.launchStartScreen(activity)
                        }
                    } else {
                        activity.navigateToHome()
                    }
                }
            }
        }
    }
}
