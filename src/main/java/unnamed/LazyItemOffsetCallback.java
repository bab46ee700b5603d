/*
 * Callback run with an Animatable holding an IntOffset. It combines the Animatable's current value
 * with the captured offset through IntOffset.c, hands the result to the item animation's h, and
 * then invokes the animation's c.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation;
import androidx.compose.ui.unit.IntOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyItemOffsetCallback implements Function1 {
    public final LazyLayoutItemAnimation $animation;
    public final long $offset;

    public LazyItemOffsetCallback(LazyLayoutItemAnimation lazyLayoutItemAnimation, long j) {
        this.$animation = lazyLayoutItemAnimation;
        this.$offset = j;
    }

    @Override
    public final Object invoke(Object obj) {
        Animatable animatable = (Animatable) obj;
        long delta = IntOffset.c(((IntOffset) animatable.d()).a, this.$offset);
        int constant = LazyLayoutItemAnimation.q;
        LazyLayoutItemAnimation lazyLayoutItemAnimation = this.$animation;
        lazyLayoutItemAnimation.h(delta);
        // This runs after h, so it is called once the new value has been passed in.
        lazyLayoutItemAnimation.c.invoke();
        return Unit.INSTANCE;
    }
}
