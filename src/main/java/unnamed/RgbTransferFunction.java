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
        // Kind 0 applies k and then clamps the result to the range from e to f. Any other kind
        // clamps the input first and then applies n.
        switch (kind) {
            case 0:
                Rgb rgb = this.colorSpace;
                return RangesKt.coerceIn(rgb.k.invoke(value), rgb.e, rgb.f);
            default:
                Rgb space = this.colorSpace;
                return space.n.invoke(RangesKt.coerceIn(value, space.e, space.f));
        }
    }
}
