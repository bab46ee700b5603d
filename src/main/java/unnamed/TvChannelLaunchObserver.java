/*
 * Watches a background work job and, once it finishes, copies the stored TV channel ids into three
 * Compose states, clears the pending flag and asks the system to make the channel for the chosen
 * content type browsable. The request first goes through an activity result launcher. If launching
 * throws, it falls back to TvContractCompat.requestChannelBrowsable, and a toast reports either
 * the fallback's success or any failure.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Observer;
import androidx.tvprovider.media.tv.TvContractCompat;
import androidx.work.WorkInfo;

import solvotor.pro.essenciais.material.Toasty;
import solvotor.pro.utils.helper.SPHelper;

/**
 * Reacts only to a non-null WorkInfo whose state is finished; every other update is ignored.
 */
public final class TvChannelLaunchObserver implements Observer {
    public final SPHelper spHelper;
    public final String type;
    public final ManagedActivityResultLauncher launcher;
    public final Context context;
    public final MutableState moviesId;
    public final MutableState seriesId;
    public final MutableState liveId;
    public final MutableState resultPending;

    public TvChannelLaunchObserver(SPHelper spHelper, String type, ManagedActivityResultLauncher launcher, Context context, MutableState moviesId, MutableState seriesId, MutableState liveId, MutableState resultPending) {
        this.spHelper = spHelper;
        this.type = type;
        this.launcher = launcher;
        this.context = context;
        this.moviesId = moviesId;
        this.seriesId = seriesId;
        this.liveId = liveId;
        this.resultPending = resultPending;
    }

    @Override
    public final void onChanged(Object obj) {
        Long channelId;
        long longValue;
        WorkInfo workInfo = (WorkInfo) obj;
        ManagedActivityResultLauncher managedActivityResultLauncher = this.launcher;
        if (workInfo != null && workInfo.getState().isFinished()) {
            SPHelper spHelper = this.spHelper;
            // All three id states are refreshed whatever the type, before the pending flag is
            // cleared.
            this.moviesId.setValue(spHelper.getMoviesChannelId());
            this.seriesId.setValue(spHelper.getSeriesChannelId());
            this.liveId.setValue(spHelper.getFavoritesChannelId());
            this.resultPending.setValue(Boolean.FALSE);
            // For example, type "series" with a stored series id of 42 sends a request for 42,
            // while an unknown type such as "music" gives -1 and only the error toast.
            String str = this.type;
            if (str != null) {
                // The switch on hashCode is confirmed with equals, so a colliding string cannot
                // match; a null or unknown type falls through to -1.
                switch (str.hashCode()) {
                    case -1068259517:
                        if (str.equals("movies")) {
                            channelId = spHelper.getMoviesChannelId();
                            longValue = channelId.longValue();
                            break;
                        }
                        longValue = -1;
                        break;
                    case -905838985:
                        if (str.equals("series")) {
                            channelId = spHelper.getSeriesChannelId();
                            longValue = channelId.longValue();
                            break;
                        }
                        longValue = -1;
                        break;
                    case 3322092:
                        if (str.equals("live")) {
                            channelId = spHelper.getFavoritesChannelId();
                            longValue = channelId.longValue();
                            break;
                        }
                        longValue = -1;
                        break;
                    default:
                        longValue = -1;
                        break;
                }
            } else {
                longValue = -1;
            }
            Context context = this.context;
            // A result of -1 skips the request entirely and shows the retry error toast.
            if (longValue != -1) {
                Intent intent = new Intent("android.media.tv.action.REQUEST_CHANNEL_BROWSABLE");
                // The channel id goes in as a long extra under the platform's channel-id key.
                intent.putExtra("android.media.tv.extra.CHANNEL_ID", longValue);
                try {
                    managedActivityResultLauncher.launch(intent);
                } catch (Exception e) {
                    // When the launcher throws, the request is retried directly through
                    // TvContractCompat, which shows a success toast if it returns and an error
                    // toast if it throws as well.
                    try {
                        TvContractCompat.requestChannelBrowsable(context, longValue);
                        Toasty.show(context, "Canal enviado para a Tela Inicial!");
                    } catch (Exception ex) {
                        Toasty.show(context, "Erro ao solicitar canal");
                    }
                }
            } else {
                Toasty.show(context, "Erro ao gerar canal. Tente novamente.");
            }
        }
    }
}
