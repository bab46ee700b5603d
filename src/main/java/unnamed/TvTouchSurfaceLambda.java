/*
 * Calls TvTouchSurface again with every argument captured at construction: the selected flag,
 * click callback, modifier, enabled flag, five selectable-surface styling objects, elevation,
 * interaction source and content. invoke takes the Composer from its first argument and does
 * nothing with the boxed Integer beyond a cast and null check. It forces the low bit of the stored
 * changed mask before passing it through updateChangedFlags.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.tv.material3.SelectableSurfaceBorder;
import androidx.tv.material3.SelectableSurfaceColors;
import androidx.tv.material3.SelectableSurfaceGlow;
import androidx.tv.material3.SelectableSurfaceScale;
import androidx.tv.material3.SelectableSurfaceShape;

import solvotor.pro.activity.ui.components.TvTouchSurfaceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TvTouchSurfaceLambda implements Function2 {
    public final boolean selected;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final SelectableSurfaceShape shape;
    public final SelectableSurfaceColors colors;
    public final SelectableSurfaceBorder border;
    public final SelectableSurfaceScale scale;
    public final SelectableSurfaceGlow glow;
    public final float elevation;
    public final MutableInteractionSource interactionSource;
    /**
     * Kept as a ComposableLambdaImpl and forwarded unchanged; it is never invoked here.
     */
    public final ComposableLambdaImpl content;
    /**
     * The mask recorded when the object was built. invoke never modifies this field, only a
     * derived copy of it.
     */
    public final int changed;

    public TvTouchSurfaceLambda(boolean selected,
                                Function0 onClick,
                                Modifier modifier,
                                boolean enabled,
                                SelectableSurfaceShape shape,
                                SelectableSurfaceColors colors,
                                SelectableSurfaceBorder border,
                                SelectableSurfaceScale scale,
                                SelectableSurfaceGlow glow,
                                float elevation,
                                MutableInteractionSource interactionSource,
                                ComposableLambdaImpl content,
                                int changed) {
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.border = border;
        this.scale = scale;
        this.glow = glow;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Example: a stored changed of 0 becomes 1 and a stored 4 becomes 5 before
        // updateChangedFlags runs, while an odd value such as 7 stays 7.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Arguments keep the constructor order, with the Composer and the updated mask appended
        // last.
        TvTouchSurfaceKt.TvTouchSurface(selected, onClick, modifier, enabled, shape, colors, border, scale, glow,
                elevation, interactionSource, content, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
