/*
 * Draw callback for a border. It takes the content draw scope, calls g1() on it first, then paints
 * a rounded rectangle with the stored brush in one of three ways: filled over the whole area,
 * filled inside an inset clip, or stroked with an adjusted corner radius. All geometry comes from
 * fields fixed at construction.
 */
package unnamed;

import androidx.compose.foundation.BorderKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope$drawContext$1;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BorderDrawFunction implements Function1 {
    public final boolean fill;
    public final Brush brush;
    /**
     * Packed pair of floats; the high 32 bits hold the x radius that is compared against
     * strokeWidth.
     */
    public final long cornerRadius;
    public final float strokeWidth;
    public final float inset;
    /**
     * topLeft and size are packed positions read only on the stroked path.
     */
    public final long topLeft;
    public final long size;
    public final Stroke stroke;

    @Override
    public final Object invoke(Object obj) {
        ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
        contentDrawScope.g1();
        boolean fill = this.fill;
        Brush brush = this.brush;
        long radius = this.cornerRadius;
        if (fill) {
            ComposeHelpers2.drawRoundRect(contentDrawScope, brush, 0L, 0L, radius, 0.0f, null, null, 0, 246);
        } else {
            // Unpacks the x radius from the top half. For example, a radius packed as (12f, 12f)
            // with strokeWidth 4 takes the stroked path, since 12 is not below 4.
            float radiusX = Float.intBitsToFloat((int) (radius >> 32));
            float strokeWidth = this.strokeWidth;
            // When the x radius is below the stroke width, the border is drawn as a fill clipped
            // to the inset rectangle instead of as a stroke.
            if (radiusX < strokeWidth) {
                // Clip to the inset bounds, then fill
                float width = Float.intBitsToFloat((int) (contentDrawScope.b() >> 32));
                float inset = this.inset;
                float right = width - inset;
                float bottom = Float.intBitsToFloat((int) (contentDrawScope.b() & 4294967295L)) - inset;
                CanvasDrawScope$drawContext$1 drawContext = contentDrawScope.O0();
                // The size read before clipping is passed to drawFrame in the finally block, so
                // that step runs even if the fill throws.
                long previousSize = drawContext.d();
                drawContext.a().m();
                try {
                    drawContext.a.b(inset, inset, right, bottom, 0);
                    ComposeHelpers2.drawRoundRect(contentDrawScope, brush, 0L, 0L, radius, 0.0f, null, null, 0, 246);
                } finally {
                    ComposeUtils2.drawFrame(drawContext, previousSize);
                }
            } else {
                // The radius and stroke width go through BorderKt.d, and its result, not the
                // original radius, is used for the stroked draw.
                long shrunkRadius = BorderKt.d(radius, strokeWidth);
                ComposeHelpers2.drawRoundRect(contentDrawScope, brush, this.topLeft, this.size, shrunkRadius, 0.0f, this.stroke, null, 0, 208);
            }
        }
        return Unit.INSTANCE;
    }

    public BorderDrawFunction(boolean z, Brush brush, long j, float f, float f2, long j2, long j3, Stroke stroke) {
        this.fill = z;
        this.brush = brush;
        this.cornerRadius = j;
        this.strokeWidth = f;
        this.inset = f2;
        this.topLeft = j2;
        this.size = j3;
        this.stroke = stroke;
    }
}
