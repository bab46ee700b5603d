/*
 * Static lifecycle callbacks for a coil RequestDelegate that never use the delegate itself.
 * complete, restart, start and dispose do nothing; each lifecycle-event method hands only the
 * LifecycleOwner to a MessageFormatter check, with the suffixes A to F following the lifecycle
 * order onCreate, onStart, onResume, onPause, onStop, onDestroy.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import coil.request.RequestDelegate;

public abstract class RequestLifecycleHelper {
    public static void complete(RequestDelegate requestDelegate) {
        /* no-op */
    }

    public static void restart(RequestDelegate requestDelegate) {
        /* no-op */
    }

    public static void start(RequestDelegate requestDelegate) {
        /* no-op */
    }

    public static void onDestroy(RequestDelegate requestDelegate, LifecycleOwner lifecycleOwner) {
        // onDestroy maps to suffix F, the last in that sequence; any exception from the check
        // propagates to the caller.
        MessageFormatter.checkOwnerLifecycleF(lifecycleOwner);
    }

    public static void onCreate(RequestDelegate requestDelegate, LifecycleOwner lifecycleOwner) {
        MessageFormatter.checkOwnerLifecycleA(lifecycleOwner);
    }

    public static void dispose(RequestDelegate requestDelegate) {
        /* no-op */
    }

    public static void onResume(RequestDelegate requestDelegate, LifecycleOwner lifecycleOwner) {
        MessageFormatter.checkOwnerLifecycleC(lifecycleOwner);
    }

    public static void onStart(RequestDelegate requestDelegate, LifecycleOwner lifecycleOwner) {
        MessageFormatter.checkOwnerLifecycleB(lifecycleOwner);
    }

    public static void onStop(RequestDelegate requestDelegate, LifecycleOwner lifecycleOwner) {
        MessageFormatter.checkOwnerLifecycleE(lifecycleOwner);
    }

    public static void onPause(RequestDelegate requestDelegate, LifecycleOwner lifecycleOwner) {
        MessageFormatter.checkOwnerLifecycleD(lifecycleOwner);
    }
}
