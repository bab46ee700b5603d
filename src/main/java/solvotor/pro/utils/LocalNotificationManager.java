/*
 * Builds and posts the app's local notifications and records each one it posts through
 * SPHelper.addLocalNotification. On Android O and later, the constructor registers the
 * notification channels, whose names and descriptions come from string resources. The show and
 * send methods then build NotificationCompat notifications whose tap opens a broadcast receiver, a
 * content screen, a web page or the launcher activity. Each kind uses a fixed notification id, so
 * posting the same kind again replaces the earlier one instead of stacking.
 */
package solvotor.pro.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import solvotor.pro.activity.LiveTvActivity;
import solvotor.pro.activity.MovieActivity;
import solvotor.pro.activity.SeriesActivity;
import solvotor.pro.activity.WebActivityTeste;
import solvotor.pro.receiver.NotificationClickReceiver;
import solvotor.pro.utils.helper.SPHelper;

import unnamed.FileHelper;
import unnamed.NotificationChannels;

/**
 * Gerenciador das notificações locais do aplicativo.
 */
public class LocalNotificationManager {

    public final Context context;
    public final NotificationManager notificationManager;
    public final SPHelper prefs;
    public final NotificationHistory notificationHistory;

    public LocalNotificationManager(Context context) {
        this.context = context;
        // getSystemService may return null, which is why each notify below is guarded by a null
        // check.
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.prefs = new SPHelper(context);
        this.notificationHistory = new NotificationHistory(this.prefs.prefs);

        // Cria todos os canais necessários
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels only exist from API 26, so older versions skip registration and
            // NotificationCompat ignores the channel ids given to the builders.
            createNotificationChannels();
        }
    }

    /**
     * Cria os canais de notificação do sistema.
     */
    private void createNotificationChannels() {
        FileHelper.doNothing();
        NotificationChannel expirationChannel = NotificationChannels.createExpirationChannel(context.getString(2131952375));
        expirationChannel.setDescription(context.getString(2131951729));

        FileHelper.doNothing();
        NotificationChannel reminderChannel = NotificationChannels.createReminderChannel(context.getString(2131952098));
        reminderChannel.setDescription(context.getString(2131951723));

        FileHelper.doNothing();
        NotificationChannel updateChannel = NotificationChannels.createUpdateChannel(context.getString(2131951672));
        updateChannel.setDescription(context.getString(2131951724));

        FileHelper.doNothing();
        NotificationChannel downloadChannel = NotificationChannels.createDownloadChannel(context.getString(2131951865));
        downloadChannel.setDescription(context.getString(2131951726));

        FileHelper.doNothing();
        NotificationChannel welcomeChannel = NotificationChannels.createWelcomeChannel(context.getString(2131951702));
        welcomeChannel.setDescription(context.getString(2131951725));

        FileHelper.doNothing();
        NotificationChannel paymentChannel = NotificationChannels.createExpirationChannel(context.getString(2131951874));
        paymentChannel.setDescription(context.getString(2131951727));

        FileHelper.doNothing();
        NotificationChannel systemChannel = NotificationChannels.createMaintenanceChannel(context.getString(2131952203));
        systemChannel.setDescription(context.getString(2131951728));

        FileHelper.doNothing();
        NotificationChannel promotionalChannel = NotificationChannels.createPromotionalChannel(context.getString(2131952390));
        promotionalChannel.setDescription(context.getString(2131951730));

        FileHelper.doNothing();
        NotificationChannel securityChannel = NotificationChannels.createSecurityChannel(context.getString(2131952480));
        securityChannel.setDescription(context.getString(2131951722));

        // Every channel is built first and then registered together. Registering an existing
        // channel again on a later construction only updates its name and description and keeps
        // the user's settings for it.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(expirationChannel);
            notificationManager.createNotificationChannel(reminderChannel);
            notificationManager.createNotificationChannel(updateChannel);
            notificationManager.createNotificationChannel(downloadChannel);
            notificationManager.createNotificationChannel(welcomeChannel);
            notificationManager.createNotificationChannel(paymentChannel);
            notificationManager.createNotificationChannel(systemChannel);
            notificationManager.createNotificationChannel(promotionalChannel);
            notificationManager.createNotificationChannel(securityChannel);
        }
    }

    /**
     * Notificação de Expiração Personalizada e Dinâmica
     */
    public final void showExpirationNotification(String title, String message, String notificationId) {
        SPHelper helper = new SPHelper(context);
        String linkTv = "";
        if (!helper.getAppLinkTv().trim().isEmpty()) {
            linkTv = helper.getAppLinkTv();
        }

        String androidId = android.provider.Settings.Secure.getString(
                context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        Intent clickIntent = new Intent(context, NotificationClickReceiver.class);
        clickIntent.setAction("eppi.pro.NOTIFICATION_CLICK");
        // The type is "expiration" (NotificationClickReceiver opens the renewal page for it); the
        // notificationId (subscription_warning_24h, _3d, subscription_expired) is the id extra.
        clickIntent.putExtra("notification_type", "expiration");
        clickIntent.putExtra("notification_id", notificationId);
        clickIntent.putExtra("notification_title", title);

        // From API 31 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there. FLAG_UPDATE_CURRENT makes a repost refresh the extras of an existing
        // PendingIntent with the same request code.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        // 1001 is both the request code and the notification id, so each expiration notice
        // replaces the previous one and reuses one PendingIntent with refreshed extras.
        int requestCode = 1001;
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, requestCode, clickIntent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "expiration_channel")
                .setSmallIcon(2131231449)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(clickPendingIntent)
                .setAutoCancel(true);

        if (notificationManager != null) {
            notificationManager.notify(requestCode, builder.build());
            // Recorded only when a manager exists, under the caller's notificationId, with the
            // message passed for both of the last two arguments.
            helper.addLocalNotification(notificationId, title, message, message);
        }
    }

    /**
     * Notificação de novos conteúdos (filmes, séries ou TV ao vivo).
     */
    public final void showNewContentNotification(String title, String message, String contentType) {
        Intent intent;
        String channel;

        // contentType is compared against string resources, so it must hold the same resource
        // text. Any other value falls through to LiveTvActivity, and a null contentType throws
        // NullPointerException here.
        if (contentType.equals(context.getString(2131952247))) {
            intent = new Intent(context, MovieActivity.class);
            channel = "engagement_channel";
        } else if (contentType.equals(context.getString(2131952491))) {
            intent = new Intent(context, SeriesActivity.class);
            channel = "engagement_channel";
        } else {
            intent = new Intent(context, LiveTvActivity.class);
            channel = "engagement_channel";
        }

        // Every target screen receives start_category set to recently_add.
        intent.putExtra("start_category", "recently_add");
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        // Request code 0 is shared by all three content types. The PendingIntents stay separate
        // because each one targets a different activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(2131231354)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        if (notificationManager != null) {
            // The value matched for MovieActivity gives id 2001, the SeriesActivity value 2002 and
            // anything else 2003, so one notification per content type is kept.
            int notificationIdInt = contentType.equals(context.getString(2131952247)) ? 2001 : (contentType.equals(context.getString(2131952491)) ? 2002 : 2003);
            notificationManager.notify(notificationIdInt, builder.build());
            // The history key is new_content_ plus the raw type; a contentType of X gives
            // new_content_X.
            String notificationId = "new_content_".concat(contentType);
            prefs.addLocalNotification(notificationId, title, message, message);
        }
    }

    /**
     * Notificação de Boas-vindas ou Avisos de Ativação de Sistema.
     */
    public final void showTrialNotification() {
        SPHelper helper = new SPHelper(context);
        String linkTv = "";
        // linkTv keeps its initial value when the stored link is blank after trimming; otherwise
        // the untrimmed link is used.
        if (!helper.getAppLinkTv().trim().isEmpty()) {
            linkTv = helper.getAppLinkTv();
        }

        String androidId = android.provider.Settings.Secure.getString(
                context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        Intent webActivityIntent = new Intent(context, WebActivityTeste.class);
        // The device's ANDROID_ID is appended straight onto the link with no separator.
        webActivityIntent.putExtra("web_url", linkTv + androidId);
        webActivityIntent.putExtra("page_title", context.getResources().getString(2131952454));

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, webActivityIntent, flags);

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), 2131230854);

        NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle()
                .bigPicture(largeIcon);
        pictureStyle.setBigContentTitle(context.getString(2131952572));
        pictureStyle.setSummaryText(context.getString(2131952593));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "expiration_channel")
                .setSmallIcon(2131231449)
                .setLargeIcon(largeIcon)
                .setContentTitle(context.getString(2131952572))
                .setContentText(context.getString(2131952498))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(2131952410)))
                .setStyle(pictureStyle);

        if (notificationManager != null) {
            // Fixed id 1015 replaces any earlier trial notification. The history entry stores the
            // title, text and long text read from resources.
            notificationManager.notify(1015, builder.build());
            helper.addLocalNotification("trial_activated",
                    context.getString(2131952572),
                    context.getString(2131952498),
                    context.getString(2131952410));
        }
    }

    public final void sendWelcomeNotification(String username) {
        // For username user1 the title is Bem-vindo, user1; a null or empty username leaves only
        // Bem-vindo.
        post("welcome_channel", 1020, "Bem-vindo" + (username == null || username.isEmpty() ? "" : ", " + username),
                "Seu conteúdo está pronto para assistir.");
    }

    public final void sendInactivityNotification(int days) {
        // days is inserted as given; 7 yields Você não abre o app há 7 dias. Veja o que há de
        // novo.
        post("reminder_channel", 1021, "Sentimos sua falta",
                "Você não abre o app há " + days + " dias. Veja o que há de novo.");
    }

    public final void sendFavoriteContentNotification(String title, String contentType) {
        post("promotional_channel", 1022, title, "Novo conteúdo de " + contentType + " nos seus favoritos.");
    }

    public final void sendSecurityAlert(String message) {
        post("security_channel", 1023, "Alerta de segurança", message);
    }

    /** Shown after a sign-in. */
    public final void notifyLogin() {
        // Ids 1020 to 1024 give each of these kinds its own slot, so a new login notice replaces
        // only the previous login notice.
        post("welcome_channel", 1024, "Login realizado", "Sua conta foi conectada com sucesso.");
    }

    public final void showNotification() {
        // Posts the login notification at once, the same as notifyLogin.
        notifyLogin();
    }

    public final void scheduleNotification() {
        // Posts the login notification at once, the same as notifyLogin.
        notifyLogin();
    }

    /** Posts a notification that opens the app and records it in the notification history. */
    private void post(String channel, int id, String title, String text) {
        // When the package has no launch intent, the notification still posts but has no tap
        // action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent pendingIntent = launch == null ? null
                : PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(2131231449)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        if (notificationManager != null) {
            notificationManager.notify(id, builder.build());
            // History here is keyed by the channel id rather than by the notification id, and the
            // last argument is empty.
            prefs.addLocalNotification(channel, title, text, "");
        }
    }
}
