/*
 * A no-argument action that, when canRequest is set, asks the system to make one TV channel
 * browsable. It first launches the platform REQUEST_CHANNEL_BROWSABLE intent through an
 * activity-result launcher. If launching throws, it calls TvContractCompat.requestChannelBrowsable
 * directly instead, and a Portuguese toast reports that fallback's success or failure. It returns
 * Unit on every path.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.tvprovider.media.tv.TvContractCompat;

import solvotor.pro.essenciais.material.Toasty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelRequestAction implements Function0 {
    public final boolean canRequest;
    public final ActivityResultLauncher launcher;
    public final Context context;
    public final long channelId;

    public ChannelRequestAction(boolean canRequest, ActivityResultLauncher launcher, Context context, long channelId) {
        this.canRequest = canRequest;
        this.launcher = launcher;
        this.context = context;
        this.channelId = channelId;
    }

    public final Object invoke() {
        final ActivityResultLauncher activityResultLauncher = this.launcher;
        final Context context = this.context;
        // When canRequest is false nothing is launched, no toast appears, and Unit is still
        // returned.
        if (this.canRequest) {
            Intent intent = new Intent("android.media.tv.action.REQUEST_CHANNEL_BROWSABLE");
            intent.putExtra("android.media.tv.extra.CHANNEL_ID", this.channelId);
            try {
                activityResultLauncher.launch(intent);
            } catch (Exception launchError) {
                // Only the fallback path shows toasts. A launch that does not throw shows none
                // here.
                try {
                    TvContractCompat.requestChannelBrowsable(context, this.channelId);
                    Toasty.show(context, "Canal enviado para a Tela Inicial com sucesso!");
                } catch (Exception requestError) {
                    Toasty.show(context, "Erro ao solicitar canal");
                }
            }
        }
        return Unit.INSTANCE;
    }
}
