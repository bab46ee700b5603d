/*
 * Adapts a stored Function0 into a Composable Function2 so it can be restarted with a Composer.
 * Mode 0 renders EpisodesHeader, and any other mode renders parentalControlSetupDialog, each given
 * the stored function as its callback.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.ui.screens.EpisodesPanelOverlayKt;
import solvotor.pro.activity.ui.screens.PlayerDialogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableDialogContent implements Function2 {
    public final Function0 content;
    public final int mode;

    public ComposableDialogContent(int i, int i2, Function0 function0) {
        this.mode = i2;
        this.content = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        // Each branch passes a fixed mask through updateChangedFlags rather than the value handed
        // to invoke: 1 for the header and 7 for the dialog.
        switch (this.mode) {
            case 0:
                EpisodesPanelOverlayKt.EpisodesHeader(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            default:
                PlayerDialogsKt.parentalControlSetupDialog(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
        }
    }
}
