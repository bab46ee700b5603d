/*
 * Routes a ValueAnimator's per-frame updates to one of three callbacks, chosen by kind: a
 * DefaultTimeBar, a LottieDrawable, or a View handed to OneSignalAnimate. The target is stored as
 * Drawable.Callback and cast back inside onAnimationUpdate. The kind given to the constructor must
 * therefore match the callback's real type, or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.media3.ui.DefaultTimeBar;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.onesignal.inAppMessages.internal.display.impl.OneSignalAnimate;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Drawable.Callback target;

    public AnimatorUpdateDispatcher(Drawable.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int variant = kind;
        Drawable.Callback callback = this.target;
        switch (variant) {
            case 0:
                DefaultTimeBar.a((DefaultTimeBar) callback, valueAnimator);
                return;
            case 1:
                LottieDrawable lottieDrawable = (LottieDrawable) callback;
                boolean staticFlag = LottieDrawable.s0;
                AsyncUpdates asyncUpdates = lottieDrawable.m0;
                // A null async setting counts as AUTOMATIC, so only an explicit ENABLED takes the
                // invalidateSelf path. AUTOMATIC and DISABLED both pass the result of y.c() to the
                // composition layer's s method.
                if (asyncUpdates == null) {
                    asyncUpdates = AsyncUpdates.AUTOMATIC;
                }
                if (asyncUpdates != AsyncUpdates.ENABLED) {
                    CompositionLayer compositionLayer = lottieDrawable.P;
                    // When the drawable has no composition layer yet, this update is dropped
                    // without invalidating anything.
                    if (compositionLayer != null) {
                        compositionLayer.s(lottieDrawable.y.c());
                        return;
                    }
                    return;
                }
                lottieDrawable.invalidateSelf();
                return;
            default:
                OneSignalAnimate.a((View) callback, valueAnimator);
                return;
        }
    }
}
