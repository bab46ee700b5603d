package unnamed;

import android.graphics.drawable.Drawable;

import coil.target.Target;

/**
 * Provides static entry points for coil Target start, success and error callbacks. Each forward
 * method calls the matching dispatch method, whose body is empty, so none of these calls reach the
 * Target or use the drawable.
 */
public abstract class TargetCallbacks {
    public static void dispatchError(Target target, Drawable drawable) {
    }

    public static void dispatchStart(Target target, Drawable drawable) {
    }

    public static void dispatchSuccess(Target target, Drawable drawable) {
    }

    public static void forwardError(Target target, Drawable drawable) {
        dispatchError(target, drawable);
    }

    public static void forwardStart(Target target, Drawable drawable) {
        dispatchStart(target, drawable);
    }

    public static void forwardSuccess(Target target, Drawable drawable) {
        dispatchSuccess(target, drawable);
    }
}
