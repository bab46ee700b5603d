package unnamed;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;

/**
 * Kind 0 treats target as a MaterialBackHandler and calls handleBackInvoked(). Every other kind runs target as a
 * Runnable.
 */
public final /* synthetic */ class BackCallbackAdapter2 implements OnBackInvokedCallback {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public final void onBackInvoked() {
        switch (this.kind) {
            default: {
                ((Runnable)this.target).run();
                return;
            }
            case 0: {
                ((MaterialBackHandler)this.target).handleBackInvoked();
                return;
            }
        }
    }

    /**
     * The target's type must match kind, or the cast throws when back is invoked.
     */
    public /* synthetic */ BackCallbackAdapter2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
