/*
 * Re-invokes one of two panel overlay composables, for audio tracks or for video quality, with a
 * track list, a selection callback, a dismiss callback and a modifier captured at construction.
 * Mode 0 selects AudioTracksPanelOverlay and any other value selects VideoQualityPanelOverlay.
 * Both receive the same four values, the Composer from invoke's first argument, and a mask from
 * updateChangedFlags(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.AudioTracksPanelOverlayKt;
import solvotor.pro.activity.ui.screens.VideoQualityPanelOverlayKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelOverlayLambda implements Function2 {
    public final List tracks;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * Only 0 is tested; every other value, negatives included, picks the video quality overlay.
     */
    public final int mode;

    public PanelOverlayLambda(List tracks,
                              Function1 onSelect,
                              Function0 onDismiss,
                              Modifier modifier,
                              int defaults,
                              int mode) {
        this.mode = mode;
        this.tracks = tracks;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (mode) {
            case 0: {
                ((Integer) o2).getClass();
                // The boxed Integer argument is only cast and null-checked. The mask passed on is
                // built from the constant 1, not from that argument.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                AudioTracksPanelOverlayKt.AudioTracksPanelOverlay(tracks, onSelect, onDismiss, modifier, (Composer) o, changed);
                break;
            }
            default: {
                ((Integer) o2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                VideoQualityPanelOverlayKt.VideoQualityPanelOverlay(tracks, onSelect, onDismiss, modifier, (Composer) o, changed);
                break;
            }
        }
        // Both branches break to here and return Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
