/*
 * Replays a videoSeekBar call with the progress, change callback, modifier, two labels and flags
 * captured at construction. Invoking it with a Composer and a flags Integer calls
 * FilmesPlayerOverlayKt.videoSeekBar again with those same values.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.FilmesPlayerOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilmesPlayerOverlayComposable implements Function2 {
    public final float progress;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String startLabel;
    public final String endLabel;
    public final int changed;
    public final int defaults;

    public FilmesPlayerOverlayComposable(final float progress, final Function1 onValueChange, final Modifier modifier, final String startLabel, final String endLabel, final int changed, final int defaults) {
        this.progress = progress;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        final Integer flags = (Integer) o2;
        // Unboxing throws NullPointerException when the second argument is null, before the seek
        // bar is called.
        flags.intValue();
        // Sets the lowest bit of the captured flags before passing them through
        // updateChangedFlags; a captured value of 0x10 goes in as 0x11, and 0x11 stays 0x11.
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
        FilmesPlayerOverlayKt.videoSeekBar(progress, onValueChange, modifier, startLabel, endLabel, composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
