/*
 * A composable lambda that stores every argument of TvTouchSurfaceKt.TvTouchSurface and repeats
 * that call with whatever composer it is given. Click handlers, enabled state, surface styling,
 * elevation, interaction source and content are passed through unchanged. Only the first changed
 * mask is rewritten. All fields are final, so every invocation sends the same values apart from
 * the composer.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.tv.material3.ClickableSurfaceBorder;
import androidx.tv.material3.ClickableSurfaceColors;
import androidx.tv.material3.ClickableSurfaceGlow;
import androidx.tv.material3.ClickableSurfaceScale;
import androidx.tv.material3.ClickableSurfaceShape;

import solvotor.pro.activity.ui.components.TvTouchSurfaceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TvTouchSurfaceComposable implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final Function0 onLongClick;
    public final boolean enabled;
    public final ClickableSurfaceShape shape;
    public final ClickableSurfaceColors colors;
    public final ClickableSurfaceBorder border;
    public final ClickableSurfaceScale scale;
    public final ClickableSurfaceGlow glow;
    public final float tonalElevation;
    /**
     * Passed through as is, so every invocation gives TvTouchSurface the same
     * MutableInteractionSource instance.
     */
    public final MutableInteractionSource interactionSource;
    /**
     * The three-argument content function, handed to TvTouchSurface without being called here.
     */
    public final Function3 content;
    /**
     * Each invocation sets bit 0 in this mask and then runs it through updateChangedFlags before
     * passing it on.
     */
    public final int changedFlags;
    /**
     * Passed to TvTouchSurface unchanged as its last argument, without the bit 0 or
     * updateChangedFlags handling the first mask gets.
     */
    public final int changedFlags2;

    public TvTouchSurfaceComposable(Function0 onClick, Modifier modifier, Function0 onLongClick, boolean enabled, ClickableSurfaceShape shape, ClickableSurfaceColors colors, ClickableSurfaceBorder border, ClickableSurfaceScale scale, ClickableSurfaceGlow glow, float tonalElevation, MutableInteractionSource interactionSource, Function3 content, int changedFlags, int changedFlags2) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.border = border;
        this.scale = scale;
        this.glow = glow;
        this.tonalElevation = tonalElevation;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changed argument is only checked for null by the getClass call that
        // follows. Its value is not used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing 1 sets bit 0, so a stored 0x30 becomes 0x31 before updateChangedFlags rewrites
        // it.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The arguments follow the constructor's order, and the composer goes between the content
        // function and the two masks.
        TvTouchSurfaceKt.TvTouchSurface(this.onClick, this.modifier, this.onLongClick, this.enabled, this.shape, this.colors, this.border, this.scale, this.glow, this.tonalElevation, this.interactionSource, this.content, composer, a, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
