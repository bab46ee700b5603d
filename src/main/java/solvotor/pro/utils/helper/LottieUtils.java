/*
 * Pauses or resumes each LottieAnimationView found under a view tree, walking ViewGroups
 * recursively. The first time a view is seen, it gets an animator listener that pauses it again
 * whenever it restarts while the shared pausedState flag is true. The view is then recorded in
 * animatedViews, so the listener is added only once. pausedState is static, so the latest call
 * decides for every view that already has the listener, including views in other trees.
 */
package solvotor.pro.utils.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

import java.util.WeakHashMap;

public class LottieUtils {

    /**
     * Weak keys let a view be collected once nothing else holds it. The Boolean value only marks
     * that the view already carries the restart listener.
     */
    public static final WeakHashMap<LottieAnimationView, Boolean> animatedViews = new WeakHashMap<>();
    public static boolean pausedState = false;

    public static void setLottiePaused(View rootView, boolean paused) {
        if (rootView == null) return;

        if (rootView instanceof LottieAnimationView) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) rootView;

            LottieAnimationView finalLottieAnimationView = lottieAnimationView;
            rootView.toString();

            if (paused) {
                if (lottieAnimationView.isAnimating()) {
                    finalLottieAnimationView.pauseAnimation();
                }
            } else {
                if (!lottieAnimationView.isAnimating()) {
                    finalLottieAnimationView.resumeAnimation();
                }
            }

            // The check keeps repeated calls from stacking several listeners on the same view.
            if (!animatedViews.containsKey(lottieAnimationView)) {
                // Keeps the animation paused if it restarts while the paused state is active
                AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (pausedState) {
                            finalLottieAnimationView.pauseAnimation();
                        }
                    }
                };

                lottieAnimationView.addAnimatorListener(listener);
                animatedViews.put(lottieAnimationView, true);
            }

            // The flag is written after the listener is attached, so the listener reads the new
            // state on the view's next start.
            pausedState = paused;
        } else if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            // Recursion is depth-first over the children; views that are neither Lottie views nor
            // groups are skipped.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                setLottiePaused(child, paused);
            }
        }
    }
}
