/*
 * A Function0 that asks the system to make one TV channel browsable on the home screen, falling
 * back to a direct TvContractCompat request with a toast, or else just sets a shared Compose state
 * flag. It reads the captured launcher, context, channel id and state on each invoke and always
 * returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.tvprovider.media.tv.TvContractCompat;

import solvotor.pro.essenciais.material.Toasty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks the system to make the captured TV channel browsable, or flags the request state when
 * that is not possible.
 */
final public class TvChannelRequestAction implements Function0 {
  public final boolean browsable;
  public final ManagedActivityResultLauncher launcher;
  public final Context context;
  public final long channelId;
  public final MutableState requestState;

  public TvChannelRequestAction(boolean browsable, ManagedActivityResultLauncher launcher,
      Context context, long channelId, MutableState requestState) {
    this.browsable = browsable;
    this.launcher = launcher;
    this.context = context;
    this.channelId = channelId;
    this.requestState = requestState;
  }

  @Override public final Object invoke() {
    
      MutableState isRequestSentState;
      ManagedActivityResultLauncher launcher = this.launcher;
      Context context = this.context;
      boolean browsable = this.browsable;
    
       // Because of short-circuit evaluation, requestState is read and assigned to the local only
       // when browsable is false, which is also the only way to reach the else. A first call sets
       // the flag from false to true, and later calls with it true do nothing.
       if (browsable || ((Boolean) ((isRequestSentState =
          requestState).getValue())).booleanValue()) {
         if (browsable) {
           android.content.Intent requestIntent = new Intent(TvContractCompat.ACTION_REQUEST_CHANNEL_BROWSABLE);
           long channelId = this.channelId;
           requestIntent.putExtra(TvContractCompat.EXTRA_CHANNEL_ID, channelId);
           try {
             // If launching throws, the direct request is tried, and each failure path ends in a
             // toast, so no Exception leaves invoke.
             launcher.launch(requestIntent);
           } catch (Exception e) {
             try {
               TvContractCompat.requestChannelBrowsable(context, channelId);
               Toasty.show(context, "Canal enviado para a Tela Inicial!");
             } catch (Exception ce) {
               Toasty.show(context, "Erro ao solicitar canal");
             }
           }
         }
       } else {
         isRequestSentState.setValue(true);
       }
       return Unit.INSTANCE;
    
  }
}
