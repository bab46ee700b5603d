/*
 * A composable-content lambda that draws a TV touch surface again from captured click handlers,
 * shape, four state colours, five elevations, an interaction source and content. Each invocation
 * passes all of them to TvTouchSurfaceWithColors, in the same order as the constructor, together
 * with recomputed flag words and the composer.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import solvotor.pro.activity.ui.components.TvTouchSurfaceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TvTouchSurfaceContent implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final Function0 onLongClick;
    public final boolean enabled;
    public final Shape shape;
    /**
     * The four colours are packed longs, as Compose colours are, kept in normal, pressed,
     * disabled, focused order. Swapping two of them compiles but shows the wrong colour for that
     * state.
     */
    public final long normalColor;
    public final long pressedColor;
    public final long disabledColor;
    public final long focusedColor;
    /**
     * The elevations are plain floats in base, pressed, focused, hovered, disabled order, which
     * matches the target's parameter order.
     */
    public final float elevation;
    public final float pressedElevation;
    public final float focusedElevation;
    public final float hoveredElevation;
    public final float disabledElevation;
    public final MutableInteractionSource interactionSource;
    public final Function3 content;
    /**
     * Three separate flag ints are kept because the target takes two changed words plus a defaults
     * word.
     */
    public final int changed;
    public final int changedRepeat;
    public final int defaultFlags;

    public TvTouchSurfaceContent(Function0 onClick, Modifier modifier, Function0 onLongClick, boolean enabled, Shape shape, long normalColor, long pressedColor, long disabledColor, long focusedColor, float elevation, float pressedElevation, float focusedElevation, float hoveredElevation, float disabledElevation, MutableInteractionSource interactionSource, Function3 content, int changed, int changedRepeat, int defaultFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.shape = shape;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.disabledColor = disabledColor;
        this.focusedColor = focusedColor;
        this.elevation = elevation;
        this.pressedElevation = pressedElevation;
        this.focusedElevation = focusedElevation;
        this.hoveredElevation = hoveredElevation;
        this.disabledElevation = disabledElevation;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
        this.changedRepeat = changedRepeat;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).getClass();
        // Only the first changed word gets bit 0 set before updateChangedFlags. The second goes
        // through updateChangedFlags as stored, and defaultFlags is passed on untouched. For
        // example, changed 4 goes in as 5, while changedRepeat 4 goes in as 4.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedRepeatFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedRepeat);
        TvTouchSurfaceKt.TvTouchSurfaceWithColors(this.onClick, this.modifier, this.onLongClick, this.enabled, this.shape, this.normalColor, this.pressedColor, this.disabledColor, this.focusedColor, this.elevation, this.pressedElevation, this.focusedElevation, this.hoveredElevation, this.disabledElevation, this.interactionSource, this.content, composer, changedFlags, changedRepeatFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
