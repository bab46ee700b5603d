/*
 * Cache-draw builder that makes a bitmap from half the draw width and a tint filter from the
 * color. It returns the scope's result for a BitmapDrawLambda that carries both, together with the
 * visibility check and the mirror flag.
 */
package unnamed;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TintedBitmapDrawer implements Function1 {
    public final long color;
    public final Function0 isVisible;
    public final boolean mirrored;

    public TintedBitmapDrawer(long color, Function0 isVisible, boolean mirrored) {
        this.color = color;
        this.isVisible = isVisible;
        this.mirrored = mirrored;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CacheDrawScope cacheDrawScope = (CacheDrawScope) obj;
        // Half of the width stored in the high 32 bits of the packed size
        float radius = Float.intBitsToFloat((int) (cacheDrawScope.s.b() >> 32)) / 2.0f;
        ImageBitmap bitmap = AndroidSelectionHandles_androidKt.d(cacheDrawScope, radius);
        // Built on every invoke, alongside the bitmap, before the draw lambda is created.
        BlendModeColorFilter filter = ColorFilter.Companion.a(this.color);
        // isVisible is handed over unevaluated, so visibility is decided inside the lambda, not
        // here.
        return cacheDrawScope.d(new BitmapDrawLambda(this.isVisible, this.mirrored, bitmap, filter));
    }
}
