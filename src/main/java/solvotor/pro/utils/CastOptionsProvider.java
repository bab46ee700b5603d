package solvotor.pro.utils;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

/**
 * @description  Fornece as opções para o Google Cast.
 */
public class CastOptionsProvider implements OptionsProvider {

    // ID do receptor de mídia usado nas sessões de Cast
    private static final String APPLICATION_ID = "CC1AD845";

    /**
     * Ending a session also stops the receiver application on the cast device.
     */
    @Override
    public CastOptions getCastOptions(Context context) {

        // 1. Configurar as opções de mídia
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(context.getPackageName() + ".activity.ExoPlayerActivity")
                .build();

        // Both activity targets are built from the package name, so ExoPlayerActivity must exist
        // under packageName.activity or taps have nowhere to go.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(context.getPackageName() + ".activity.ExoPlayerActivity")
                .build();

        // 2. Retorna o objeto de configuração
        return new CastOptions.Builder()
                .setReceiverApplicationId(APPLICATION_ID)
                .setCastMediaOptions(mediaOptions)
                .setStopReceiverApplicationWhenEndingSession(true)
                // Retoma a sessão salva
                .setResumeSavedSession(true) 
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Null here means no session providers are registered besides the Cast one.
        return null;
    }
}
