/*
 * Replays one of two button composables from FilmesPlayerOverlayKt with stored arguments when
 * Compose invokes it with a Composer and an Integer. Variant 0 calls headerActionButton and any
 * other variant calls overlayActionButton. Both calls receive the same id, label, click action,
 * modifier and flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.FilmesPlayerOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilmesPlayerOverlayWrapper implements Function2 {
    public final int variant;

    public final int id;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * The variant is the last parameter, after the two flag words.
     */
    public FilmesPlayerOverlayWrapper(int i, String str, Function0 function0, Modifier modifier, int i2, int i3, int i4) {
        this.variant = i4;

        this.id = i;
        this.label = str;
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // The low bit of changed is set before updateChangedFlags, while defaults is
                // passed unchanged. For changed 2 this passes updateChangedFlags(3).
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FilmesPlayerOverlayKt.headerActionButton(this.id, this.label, this.onClick, this.modifier, composer, flags, this.defaults);
                break;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FilmesPlayerOverlayKt.overlayActionButton(this.id, this.label, this.onClick, this.modifier, composer, flags, this.defaults);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
