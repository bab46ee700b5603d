/*
 * Restart lambda that captures the arguments of one ProfileActivity.infoRow call and repeats it
 * with the runtime's Composer, so a recomposition redraws the same row.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenLambda implements Function2 {
    public final ProfileActivity activity;
    public final String title;
    public final String message;
    public final boolean isVisible;
    public final Modifier modifier;
    public final long startTime;
    public final long endTime;
    public final long elapsed;
    public final int changed;

    public ProfileScreenLambda(final ProfileActivity activity, final String title, final String message, final boolean isVisible, final Modifier modifier, final long startTime, final long endTime, final long elapsed, final int changed) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.isVisible = isVisible;
        this.modifier = modifier;
        this.startTime = startTime;
        this.endTime = endTime;
        this.elapsed = elapsed;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // The low bit is forced on before updateChangedFlags, so a stored mask of 6 is passed as 7
        // and one of 7 stays 7.
        this.activity.infoRow(this.title, this.message, this.isVisible, this.modifier, this.startTime, this.endTime, this.elapsed, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
