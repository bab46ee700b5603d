/*
 * Holds the arguments of one DynamicButtonRow call so that call can be run again with a given
 * Composer. invoke casts its first argument to a Composer, ignores the Integer second argument,
 * and rebuilds the change flags from the stored mask. It then calls
 * BaseComponentsKt.DynamicButtonRow with the stored button list, selected id, enabled flag,
 * modifier and selection callback. Both switch branches make the same call, so the variant value
 * does not change the result.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.components.BaseComponentsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BaseComponentsContentLambda implements Function2 {
    public final int variant;
    public final List buttons;
    public final long selectedId;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function1 onSelect;
    /**
     * Change mask captured from the original call; invoke sets its lowest bit before conversion.
     */
    public final int changed;
    /**
     * Bitmask passed unchanged as the last argument of DynamicButtonRow.
     */
    public final int defaults;

    public BaseComponentsContentLambda(List buttons, long selectedId, boolean enabled, Modifier modifier, Function1 onSelect, int changed, int defaults, int variant) {
        this.variant = variant;
        this.buttons = buttons;
        this.selectedId = selectedId;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // ORing in 1 sets the lowest bit before updateChangedFlags. For example, a stored
                // mask of 6 becomes 7, and a mask that already has it, such as 7, stays 7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BaseComponentsKt.DynamicButtonRow(this.buttons, this.selectedId, this.enabled, this.modifier, this.onSelect, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BaseComponentsKt.DynamicButtonRow(this.buttons, this.selectedId, this.enabled, this.modifier, this.onSelect, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
