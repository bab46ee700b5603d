/*
 * Adapts a SwitchingLambda2 to the platform's Layout.TextInclusionStrategy by passing both
 * rectangles to its invoke. The result is unboxed to boolean, so the lambda has to return a
 * non-null Boolean.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;

public final /* synthetic */ class SegmentInsideAdapter implements Layout.TextInclusionStrategy {
    public final /* synthetic */ SwitchingLambda2 strategy;

    @Override
    public final boolean isSegmentInside(final RectF rectF, final RectF rectF2) {
        return (boolean)this.strategy.invoke(rectF, rectF2);
    }

    public /* synthetic */ SegmentInsideAdapter(final SwitchingLambda2 strategy) {
        this.strategy = strategy;
    }
}
