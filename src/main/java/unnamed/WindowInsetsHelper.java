/*
 * Static wrappers over platform window insets APIs. They set system bar appearance and behavior,
 * build insets animations and bounds, and set insets on a builder.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        // The second argument is the mask of flags touched and the first their new values. So 0
        // with mask 8 clears the flags in 8, while 8 with 8 below sets them.
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void doNothing() {
    }

    public static void resetSystemBarsAppearance(WindowInsetsController windowInsetsController) {
        // A mask of 0 touches no flags, so this call leaves the appearance as it was.
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }

    public static void setInsetsOnBuilder(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void setTransientBarsBehavior(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(2);
    }
}
