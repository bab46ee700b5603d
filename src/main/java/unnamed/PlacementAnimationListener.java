/*
 * Callback invoked with an Animatable that passes the float form of it.d() to layer.f and then
 * calls animation.c, in that order.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation;
import androidx.compose.ui.graphics.layer.GraphicsLayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementAnimationListener implements Function1 {
    public final int variant;
    public final GraphicsLayer layer;
    public final LazyLayoutItemAnimation animation;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Animatable it = (Animatable) obj;
        // Both branches are identical, so the variant does not affect behavior.
        switch (variant) {
            case 0:
                // it.d() must be a Number; any other value fails the cast with ClassCastException
                // before layer.f is called.
                this.layer.f(((Number) it.d()).floatValue());
                // Called only after layer.f has returned.
                this.animation.c.invoke();
                return Unit.INSTANCE;
            default:
                this.layer.f(((Number) it.d()).floatValue());
                this.animation.c.invoke();
                return Unit.INSTANCE;
        }
    }

    public PlacementAnimationListener(GraphicsLayer graphicsLayer, LazyLayoutItemAnimation lazyLayoutItemAnimation, int i) {
        this.variant = i;
        this.layer = graphicsLayer;
        this.animation = lazyLayoutItemAnimation;
    }
}
