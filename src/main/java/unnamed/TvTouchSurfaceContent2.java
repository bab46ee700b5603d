/*
 * Captures every argument of TvSelectableTouchSurfaceWithColors so the call can be replayed as a
 * Compose (Composer, changed) function. The constructor copies the arguments into fields. invoke
 * passes them back in the same order, together with the current composer and recomputed flag
 * words.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.components.TvFocusTokens;
import solvotor.pro.activity.ui.components.TvTouchSurfaceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TvTouchSurfaceContent2 implements Function2 {
    public final float glowAlpha;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final long colorPressed;
    public final boolean selected;
    public final int changedFlags;
    public final float pressScale;
    public final long colorContent;
    public final RoundedCornerShape shape;
    public final long colorBorder;
    public final Function0 onClick;
    public final long colorDisabled;
    public final Modifier modifier;
    public final float focusScale;
    public final int defaultFlags;
    public final long colorOverlay;
    public final ComposableLambdaImpl content;
    public final long colorGlow;
    public final long colorContainer;
    public final long colorFocused;

    /**
     * The parameter order must match the call in invoke exactly. Neighbors share types: eight
     * longs in a row, three floats, and booleans at both ends. A swap still compiles but mixes up
     * colors or scales.
     */
    public TvTouchSurfaceContent2(boolean enabled, Function0 onClick, Modifier modifier, boolean selected, RoundedCornerShape shape, long colorContainer, long colorContent, long colorFocused, long colorPressed, long colorDisabled, long colorBorder, long colorGlow, long colorOverlay, float focusScale, float pressScale, float glowAlpha, MutableInteractionSource interactionSource, ComposableLambdaImpl content, int changedFlags, int defaultFlags) {
        float token = TvFocusTokens.defaultToken;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.selected = selected;
        this.shape = shape;
        this.colorContainer = colorContainer;
        this.colorContent = colorContent;
        this.colorFocused = colorFocused;
        this.colorPressed = colorPressed;
        this.colorDisabled = colorDisabled;
        this.colorBorder = colorBorder;
        this.colorGlow = colorGlow;
        this.colorOverlay = colorOverlay;
        this.focusScale = focusScale;
        this.pressScale = pressScale;
        this.glowAlpha = glowAlpha;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        float token = TvFocusTokens.defaultToken;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // ORs bit 1 into the stored changedFlags before updating, so a stored 0x30 goes in as
        // 0x31. The incoming changed argument is not used.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // defaultFlags is passed through updateChangedFlags as is, without the extra bit.
        int defaulted = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        // Every invoke makes a fresh call with the same captured values, and nothing is cached
        // between invocations.
        TvTouchSurfaceKt.TvSelectableTouchSurfaceWithColors(this.enabled, this.onClick, this.modifier, this.selected, this.shape, this.colorContainer, this.colorContent, this.colorFocused, this.colorPressed, this.colorDisabled, this.colorBorder, this.colorGlow, this.colorOverlay, this.focusScale, this.pressScale, this.glowAlpha, this.interactionSource, this.content, composer, changed, defaulted);
        return Unit.INSTANCE;
    }
}
