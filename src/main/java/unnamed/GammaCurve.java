/*
 * Gives a power-curve transfer function for Compose color spaces. Mode 0 raises the input to
 * 1/gamma, and any other mode raises it to gamma.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class GammaCurve implements DoubleFunction {
    public final double gamma;
    public final int mode;

    public GammaCurve(int i, double d) {
        this.mode = i;
        this.gamma = d;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.mode) {
            case 0:
                // Negative inputs are clamped to 0 first. With gamma 2.0, 0.25 maps to 0.5 here,
                // and 0.5 maps to 0.25 in the other mode.
                return Math.pow(d < 0.0d ? 0.0d : d, 1.0d / this.gamma);
            default:
                return Math.pow(d < 0.0d ? 0.0d : d, this.gamma);
        }
    }
}
