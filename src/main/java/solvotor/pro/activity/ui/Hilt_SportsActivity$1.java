/*
 * Injects a SportsActivity once its context becomes available, using the activity's injected flag
 * so that only the first callback does any work.
 */
package solvotor.pro.activity.ui;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_SportsActivity$1 implements OnContextAvailableListener {

  public final SportsActivity sportsActivity;

  public Hilt_SportsActivity$1(SportsActivity sportsActivity) {

    this.sportsActivity = sportsActivity;

  }

  @Override
  public final void onContextAvailable(Context context) {

    if (sportsActivity.injected)
      return;
    // The flag is set before the injection call, so any later callback on the same instance
    // returns early.
    sportsActivity.injected = true;
    ((SportsActivity_GeneratedInjector) sportsActivity.generatedComponent())
            .injectSportsActivity(UnsafeCasts.<SportsActivity>unsafeCast(sportsActivity));

  }
}
