/*
 * A recomposable callback that redraws the player overlay's status indicator with the visible
 * flag, position and modifier it captured. Each invoke calls FilmesPlayerOverlayKt.statusIndicator
 * with the composer it receives. The changed flags are built from changedBits with bit 0 set, so a
 * changedBits of 6 reaches updateChangedFlags as 7.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.FilmesPlayerOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilmesOverlayLambda implements Function2 {
    public final boolean visible;
    public final long position;
    public final Modifier modifier;
    public final int changedBits;

    public FilmesOverlayLambda(
            boolean visible,
            long position,
            Modifier modifier,
            int changedBits
    ) {
        this.visible = visible;
        this.position = position;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedBitsObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedBitsObj).intValue();
        FilmesPlayerOverlayKt.statusIndicator(this.visible, this.position, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
