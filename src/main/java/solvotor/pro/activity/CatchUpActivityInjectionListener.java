/*
 * Listener that runs the activity's dependency injection the first time a context becomes
 * available, through the Hilt-generated component for CatchUpActivity.
 */
package solvotor.pro.activity;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class CatchUpActivityInjectionListener implements OnContextAvailableListener {
    public final CatchUpActivity activity;

    public CatchUpActivityInjectionListener(CatchUpActivity catchUpActivity) {
        this.activity = catchUpActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_CatchUpActivity hilt_CatchUpActivity = this.activity;
        // The injected flag is set before injecting, so repeated context callbacks do not inject
        // the activity a second time.
        if (!hilt_CatchUpActivity.injected) {
            hilt_CatchUpActivity.injected = true;
            ((CatchUpActivity_GeneratedInjector) hilt_CatchUpActivity.generatedComponent()).injectCatchUpActivity((CatchUpActivity) UnsafeCasts.unsafeCast(hilt_CatchUpActivity));
        }
    }
}
