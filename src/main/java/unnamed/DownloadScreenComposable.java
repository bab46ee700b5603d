/*
 * A composable lambda that calls one of two DownloadActivity composables with the given composer.
 * Variant 0 calls DownloadScreen, and any other value calls DownloadContent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.DownloadActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadScreenComposable implements Function2 {
    /**
     * Fixed at construction. 0 selects DownloadScreen, and every other value selects
     * DownloadContent.
     */
    public final int variant;
    public final DownloadActivity activity;

    public DownloadScreenComposable(DownloadActivity downloadActivity, int changedFlags, int variant) {
        this.variant = variant;
        this.activity = downloadActivity;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                DownloadActivity downloadActivity = this.activity;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The mask is always updateChangedFlags(1). The incoming changed argument is only
                // checked for null by the getClass call above.
                downloadActivity.DownloadScreen(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                DownloadActivity downloadActivity = this.activity;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Same composer and the same constant mask as the variant 0 path. Only the called
                // method differs.
                downloadActivity.DownloadContent(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
