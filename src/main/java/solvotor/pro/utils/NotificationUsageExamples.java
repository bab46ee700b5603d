package solvotor.pro.utils;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import solvotor.pro.utils.helper.SPHelper;

/**
 * Exemplo de uso das notifica√ß√µes locais
 */
public class NotificationUsageExamples {
    
    public final Context context;
    public final LocalNotificationManager notificationManager;
    public final SPHelper spHelper;

    public NotificationUsageExamples(Context context) {
        this.context = context;
        this.notificationManager = new LocalNotificationManager(context);
        this.spHelper = new SPHelper(context);
    }

    /**
     * BOAS-VINDAS - Somente na primeira abertura do app
     */
    public final void sendWelcomeNotification() {
        // Verifica se √© a primeira abertura
        if (spHelper.isFirstOpen()) {
            // The first-open flag is cleared only after the welcome is sent, so if sending throws,
            // the welcome is tried again on the next open.
            String username = spHelper.getUsername();
            notificationManager.sendWelcomeNotification(username);
            // Marca que n√£o √© mais a primeira abertura
            spHelper.setFirstOpen(false);
        }
    }

    /**
     * INATIVIDADE
     * Dispara se o usu√°rio n√£o abriu nos √∫ltimos 3 ou mais dias
     */
    public final void sendInactivityNotification() {
        // Integer division rounds down: a gap of 2 days 23 hours gives 2, so nothing is sent until
        // three full days have passed.
        long lastAccessTime = spHelper.getLastAccessTime();
        // The last access time is overwritten on every call, whether or not a notice was sent, so
        // the gap always counts from the previous call.
        long currentTime = System.currentTimeMillis();
        
        // Calcula quantos dias se passaram
        long daysSinceLastAccess = (currentTime - lastAccessTime) / TimeUnit.DAYS.toMillis(1);
        
        // Se passaram 3 ou mais dias
        if (daysSinceLastAccess >= 3) {
            notificationManager.sendInactivityNotification((int) daysSinceLastAccess);
        }
        
        // Atualiza o tempo do √∫ltimo acesso
        spHelper.setLastAccessTime(currentTime);
    }

    /**
     * CONTE√öDO FAVORITO
     */
    public final void sendFavoriteNotification(String contentTitle, String contentType) {
        // Verifica se usu√°rio est√° logado
        String username = spHelper.getUsername();
        // getUsername must not return null here. An empty name blocks the notice even when
        // isLogged is true.
        if (!username.isEmpty() && spHelper.isLogged()) {
            notificationManager.sendFavoriteContentNotification(contentTitle, contentType);
        }
    }

    /**
     * ALERTA DE SEGURAN√áA
     */
    public final void sendSecurityAlert(String alertMessage) {
        notificationManager.sendSecurityAlert(alertMessage);
    }

    /**
     * LOGIN - o intervalo de inatividade passa a contar a partir deste login
     */
    public final void registerLogin() {
        spHelper.setLastAccessTime(System.currentTimeMillis());
    }
}
