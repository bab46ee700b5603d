package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.ranges.RangesKt;

public final class RgbTransferFunction implements DoubleFunction {
    public final int kind;
    public final Rgb colorSpace;

    public RgbTransferFunction(Rgb rgb, int kind) {
        this.kind = kind;
        this.colorSpace = rgb;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double value) {
        // Kind 0 applies the oetf and then clamps the result to the range from min to max. Any other kind
        // clamps the input first and then applies the eotf.
        switch (kind) {
            case 0:
                Rgb rgb = this.colorSpace;
                return RangesKt.coerceIn(rgb.getOetfOrig$ui_graphics().invoke(value), rgb.getMinValue(0), rgb.getMaxValue(0));
            default:
                Rgb space = this.colorSpace;
                return space.getEotfOrig$ui_graphics().invoke(RangesKt.coerceIn(value, space.getMinValue(0), space.getMaxValue(0)));
        }
    }
}
