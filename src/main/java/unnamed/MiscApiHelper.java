/*
 * Holds static one-call wrappers for platform and Material APIs covering activity options, surface
 * sync groups, surface lifecycle and handwriting bounds, plus two methods with empty bodies.
 */
package unnamed;

import android.app.ActivityOptions;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

import com.google.android.material.search.SearchBar;

public abstract class MiscApiHelper {
    public static void noOp() {
    }

    public static ActivityOptions allowBackgroundActivityStart(final ActivityOptions activityOptions) {
        // Returns what the setter returns, which is the same options object, so calls can be
        // chained.
        return activityOptions.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static SurfaceSyncGroup createSurfaceSyncGroup() {
        // The string argument is the name that labels the sync group.
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static void emptyCall() {
    }

    public static void applySurfaceLifecycle(final SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }

    public static void applyHandwritingBoundsOffsets(final SearchBar searchBar, final float n, final float n2) {
        // Only the left and right offsets come from the arguments; top and bottom are fixed at 0.
        searchBar.setHandwritingBoundsOffsets(n, 0.0f, n2, 0.0f);
    }
}
