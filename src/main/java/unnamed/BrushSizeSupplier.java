/*
 * Holds a brush and a size and, when invoked, returns the brush's b(size) result.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ShaderBrush;
import androidx.compose.ui.text.platform.AndroidTextPaint;

import kotlin.jvm.functions.Function0;

public final class BrushSizeSupplier implements Function0 {
    public final Brush brush;
    public final long size;

    public BrushSizeSupplier(Brush brush, long size) {
        this.brush = brush;
        this.size = size;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int j = AndroidTextPaint.j;
        // Any Brush that is not a ShaderBrush fails this cast with a ClassCastException.
        return ((ShaderBrush) this.brush).b(this.size);
    }
}
