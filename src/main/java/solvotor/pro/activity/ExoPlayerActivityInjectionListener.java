/*
 * Listener that performs one-time dependency injection for an ExoPlayerActivity when its context
 * becomes available, by calling the generated component's inject method.
 */
package solvotor.pro.activity;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class ExoPlayerActivityInjectionListener implements OnContextAvailableListener {
    public final ExoPlayerActivity activity;

    public ExoPlayerActivityInjectionListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(android.content.Context context) {
        Hilt_ExoPlayerActivity hilt_ExoPlayerActivity = this.activity;
        // Flipping injected before the inject call keeps the injection to a single run even if the
        // listener fires again.
        if (!hilt_ExoPlayerActivity.injected) {
            hilt_ExoPlayerActivity.injected = true;
            ((ExoPlayerActivity_GeneratedInjector) hilt_ExoPlayerActivity.generatedComponent()).injectExoPlayerActivity((ExoPlayerActivity) UnsafeCasts.unsafeCast(hilt_ExoPlayerActivity));
        }
    }
}
