/*
 * Evaluates a piecewise color transfer curve as a DoubleFunction, with the curve picked by the
 * action code and shaped by the TransferParameters given at construction. Codes 0, 1, 4 and 5 pass
 * the input to ColorSpaces helpers. Codes 2 and 3 compute a power segment above a threshold and a
 * linear segment below it, and code 6 and every other code compute the inverses of those two
 * forms.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class ColorTransferFunction implements DoubleFunction {
    public final int action;
    public final TransferParameters parameters;

    public ColorTransferFunction(TransferParameters transferParameters, int i) {
        this.action = i;
        this.parameters = transferParameters;
    }

    @Override
    public final double invoke(double d) {
        int i = this.action;
        TransferParameters transferParameters = this.parameters;
        switch (i) {
            case 0: {
                float[] colorSpaceData = ColorSpaces.a;
                return ColorSpaces.a(transferParameters, d);
            }
            case 1: {
                float[] colorSpaceData = ColorSpaces.a;
                return ColorSpaces.c(transferParameters, d);
            }
            case 2: {
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double linearSlope = transferParameters.d;
                double threshold = transferParameters.e;
                double exponent = transferParameters.a;
                // With input x, at or above e this returns (b·x + c)^a, and below e it returns the
                // slope d times x. Example with a = 2, b = 1, c = 0, d = 0.5, e = 0.1: x = 0.05
                // gives 0.025, and x = 0.5 gives (0.5)^2 = 0.25.
                return d >= threshold ? Math.pow((scale * d) + offset, exponent) : d * linearSlope;
            }
            case 3: {
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double linearSlope = transferParameters.d;
                double threshold = transferParameters.e;
                // This has the same shape as code 2, but f is added to the power segment and g to
                // the linear segment.
                return d >= threshold ? Math.pow((scale * d) + offset, transferParameters.a) + transferParameters.f : (linearSlope * d) + transferParameters.g;
            }
            case 4: {
                float[] colorSpaceData = ColorSpaces.a;
                return ColorSpaces.b(transferParameters, d);
            }
            case 5: {
                float[] colorSpaceData = ColorSpaces.a;
                return ColorSpaces.d(transferParameters, d);
            }
            case 6: {
                double threshold = transferParameters.e;
                double linearSlope = transferParameters.d;
                double exponent = transferParameters.a;
                double scale = transferParameters.b;
                // This inverts code 2, so the threshold becomes e·d, which is the linear segment's
                // output at e. With code 2's example values, 0.25 ≥ 0.05 gives (0.25^(1/2) − 0)/1
                // = 0.5. A zero d makes the lower branch divide by zero, which gives infinity or
                // NaN rather than an exception.
                return d >= threshold * linearSlope ? (Math.pow(d, 1.0d / exponent) - transferParameters.c) / scale : d / linearSlope;
            }
            default: {
                double threshold = transferParameters.e;
                double linearSlope = transferParameters.d;
                double exponent = transferParameters.a;
                double scale = transferParameters.b;
                double linearOffset = transferParameters.g;
                // This inverts code 3: f is removed before the root is taken, and g is removed
                // before dividing by d.
                return d >= threshold * linearSlope ? (Math.pow(d - transferParameters.f, 1.0d / exponent) - transferParameters.c) / scale : (d - linearOffset) / linearSlope;
            }
        }
    }
}
