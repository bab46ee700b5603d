/*
 * Replays the parental control dialog composable as a two-argument function that receives the
 * Composer and a number. The confirm and cancel callbacks and the original changed value are
 * captured at construction. invoke sets bit 0 of that value, runs it through updateChangedFlags
 * and calls PlayerDialogsKt.parentalControlDialog. Both kinds make the same call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.ui.screens.PlayerDialogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class PlayerDialogLambda implements Function2
{
    public final /* synthetic */ int kind;
    public final /* synthetic */ Function0 onConfirm;
    public final /* synthetic */ Function0 onCancel;
    public final /* synthetic */ int changed;

    public /* synthetic */ PlayerDialogLambda(final Function0 onConfirm, final Function0 onCancel, final int changed, final int kind) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                // o must be a Composer, and unboxing o2 means a null or non-Number second argument
                // throws.
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                // The flags come from the stored value, not from o2, so a stored 4 reaches
                // updateChangedFlags as 5.
                final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                PlayerDialogsKt.parentalControlDialog(this.onConfirm, this.onCancel, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                final Composer composer2 = (Composer)o;
                ((Number)o2).intValue();
                final int changed = this.changed;
                final int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
                PlayerDialogsKt.parentalControlDialog(this.onConfirm, this.onCancel, composer2, changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
