/*
 * Maps a dynamic scheme to a result by calling accessors on a stored MaterialDynamicColors, with
 * the selector picking which. The scheme argument is only cast, so non-scheme input throws
 * ClassCastException before any accessor runs. There are two shapes. Pair selectors call two
 * accessors in a fixed order and return a ToneDeltaPair made with no arguments. Single selectors
 * return one accessor's result as is.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.ToneDeltaPair;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final MaterialDynamicColors colors;
    /**
     * Pair selectors: 0 and 3 call e then d, 1 and 7 call i then h, 2 and 9 call g then f, and 13
     * and any unmatched value call b then a. Single selectors: 4 returns d, 5 a, 6 e, 8 f, 10 h,
     * 11 i, 12 g and 14 b.
     */
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                DynamicScheme scheme = (DynamicScheme) obj;
                MaterialDynamicColors colors = this.colors;
                // The results of the two calls are not kept, and the returned pair is newly built
                // on every apply, so callers never share an instance.
                colors.e();
                colors.d();
                return new ToneDeltaPair();
            }
            case 1: {
                DynamicScheme scheme = (DynamicScheme) obj;
                MaterialDynamicColors colors = this.colors;
                colors.i();
                colors.h();
                return new ToneDeltaPair();
            }
            case 2: {
                DynamicScheme scheme = (DynamicScheme) obj;
                MaterialDynamicColors colors = this.colors;
                colors.g();
                colors.f();
                return new ToneDeltaPair();
            }
            case 3: {
                DynamicScheme scheme = (DynamicScheme) obj;
                MaterialDynamicColors colors = this.colors;
                colors.e();
                colors.d();
                return new ToneDeltaPair();
            }
            case 4: {
                DynamicScheme scheme = (DynamicScheme) obj;
                return this.colors.d();
            }
            case 5: {
                DynamicScheme scheme = (DynamicScheme) obj;
                return this.colors.a();
            }
            case 6: {
                DynamicScheme scheme = (DynamicScheme) obj;
                return this.colors.e();
            }
            case 7: {
                DynamicScheme scheme = (DynamicScheme) obj;
                MaterialDynamicColors colors = this.colors;
                colors.i();
                colors.h();
                return new ToneDeltaPair();
            }
            case 8: {
                DynamicScheme scheme = (DynamicScheme) obj;
                return this.colors.f();
            }
            case 9: {
                DynamicScheme scheme = (DynamicScheme) obj;
                MaterialDynamicColors colors = this.colors;
                colors.g();
                colors.f();
                return new ToneDeltaPair();
            }
            case 10: {
                DynamicScheme scheme = (DynamicScheme) obj;
                return this.colors.h();
            }
            case 11: {
                DynamicScheme scheme = (DynamicScheme) obj;
                return this.colors.i();
            }
            case 12: {
                DynamicScheme scheme = (DynamicScheme) obj;
                return this.colors.g();
            }
            case 13: {
                DynamicScheme scheme = (DynamicScheme) obj;
                MaterialDynamicColors colors = this.colors;
                colors.b();
                colors.a();
                return new ToneDeltaPair();
            }
            case 14: {
                DynamicScheme scheme = (DynamicScheme) obj;
                return this.colors.b();
            }
            // Any selector outside 0 to 14, negative ones included, lands here and behaves exactly
            // like 13.
            default: {
                DynamicScheme scheme = (DynamicScheme) obj;
                MaterialDynamicColors colors = this.colors;
                colors.b();
                colors.a();
                return new ToneDeltaPair();
            }
        }
    }

    public DynamicColorFunction(MaterialDynamicColors materialDynamicColors, int i) {
        this.kind = i;
        this.colors = materialDynamicColors;
    }
}
