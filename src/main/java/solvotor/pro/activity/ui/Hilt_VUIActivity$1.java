/*
 * Injects a VUIActivity the first time its context becomes available, with the injected flag
 * turning every later callback into a no-op.
 */
package solvotor.pro.activity.ui;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_VUIActivity$1 implements OnContextAvailableListener {

  public final VUIActivity vuiActivity;

  public Hilt_VUIActivity$1(VUIActivity vuiActivity) {

    this.vuiActivity = vuiActivity;

  }

  @Override
  public final void onContextAvailable(Context context) {

    if (vuiActivity.injected)
      return;
    // Setting the flag first means a repeated callback returns at the check above instead of
    // injecting twice.
    vuiActivity.injected = true;
    ((VUIActivity_GeneratedInjector) vuiActivity.generatedComponent())
            .injectVUIActivity(UnsafeCasts.<VUIActivity>unsafeCast(vuiActivity));

  }
}
