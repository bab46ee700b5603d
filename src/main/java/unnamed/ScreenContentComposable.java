/*
 * Replays one of two small composable calls for Compose. The first constructor sets variant 0 and
 * stores a DownloadActivity whose AndroidViewBlock is called. The second sets variant 1 and stores
 * a lambda that is passed to MovieDetailsLandscapeScreenKt.actionIconButton. Both calls receive
 * the stored int, the updated flags, the composer and the modifier in that order, which differs
 * from the constructor order.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.DownloadActivity;
import solvotor.pro.activity.ui.screens.MovieDetailsLandscapeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentComposable implements Function2 {
    public final int variant;
    /**
     * Typed Object because it holds a DownloadActivity for variant 0 or a Function0 for variant 1.
     * Each constructor sets target and variant together, so the casts in invoke match.
     */
    public final Object target;
    public final int value;
    public final Modifier modifier;
    public final int changedFlags;

    public ScreenContentComposable(DownloadActivity downloadActivity, int i, Modifier modifier, int i2) {
        this.variant = 0;
        this.target = downloadActivity;
        this.value = i;
        this.modifier = modifier;
        this.changedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                DownloadActivity downloadActivity = (DownloadActivity) this.target;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int stability = DownloadActivity.STABILITY;
                // Bit 0 is set on the captured flags before updateChangedFlags, so 16 becomes 17.
                // The default branch does the same.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                downloadActivity.AndroidViewBlock(this.value, updatedFlags, composer, this.modifier);
                return Unit.INSTANCE;
            default:
                Function0 function0 = (Function0) this.target;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MovieDetailsLandscapeScreenKt.actionIconButton(this.value, updatedFlags2, composer2, this.modifier, function0);
                return Unit.INSTANCE;
        }
    }

    public ScreenContentComposable(int i, Function0 function0, Modifier modifier, int i2) {
        this.variant = 1;
        this.target = function0;
        this.value = i;
        this.modifier = modifier;
        this.changedFlags = i2;
    }
}
