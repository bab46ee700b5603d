/*
 * Maps a DynamicScheme to a color object, with the branch picked by the id fixed at construction.
 * apply casts its argument to DynamicScheme and switches on that id. Id 2 builds a new
 * DynamicColor named "background", and id 12 returns MaterialDynamicColors.c(). The branches that
 * end in break fall through to a null return.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorMapper implements Function {
    /**
     * Set once by either constructor and read on each apply; ids outside 0 to 28 take the default
     * branch.
     */
    public final int colorId;

    public DynamicColorMapper(final int colorId) {
        this.colorId = colorId;
    }

    @Override
    public final Object apply(final Object o) {
        final int colorId = this.colorId;
        // The cast throws ClassCastException when the argument is not a DynamicScheme. A null
        // argument passes the cast, but each branch that calls scheme.getClass() then throws
        // NullPointerException.
        final DynamicScheme scheme = (DynamicScheme) o;
        switch (colorId) {
            case 28: {
                scheme.getClass();
                throw null;
            }
            case 27: {
                scheme.getClass();
                throw null;
            }
            case 26: {
                scheme.getClass();
                break;
            }
            case 25: {
                throw null;
            }
            case 24: {
                scheme.getClass();
                break;
            }
            case 23: {
                throw null;
            }
            case 22: {
                scheme.getClass();
                break;
            }
            case 21: {
                throw null;
            }
            case 20: {
                scheme.getClass();
                break;
            }
            case 19: {
                scheme.getClass();
                throw null;
            }
            case 18: {
                scheme.getClass();
                break;
            }
            case 17: {
                scheme.getClass();
                break;
            }
            case 16: {
                throw null;
            }
            case 15: {
                scheme.getClass();
                break;
            }
            case 14: {
                throw null;
            }
            case 13: {
                scheme.getClass();
                break;
            }
            case 12: {
                // Returns the library call's result directly, without reading the scheme.
                return MaterialDynamicColors.c();
            }
            case 11: {
                throw null;
            }
            case 10: {
                scheme.getClass();
                break;
            }
            case 9: {
                throw null;
            }
            case 8: {
                scheme.getClass();
                throw null;
            }
            case 7: {
                scheme.getClass();
                break;
            }
            case 6: {
                throw null;
            }
            case 5: {
                scheme.getClass();
                break;
            }
            case 4: {
                throw null;
            }
            case 3: {
                scheme.getClass();
                break;
            }
            case 2: {
                // Builds a fresh DynamicColor on every call rather than reusing one: it is named
                // "background", takes DynamicSchemeFunction instances numbered 25 and 26 as its
                // two function arguments, and passes true as the fourth argument. Two calls with
                // id 2 therefore return two distinct objects.
                return new DynamicColor("background", new DynamicSchemeFunction(25), new DynamicSchemeFunction(26), true, null, null, null);
            }
            case 1: {
                throw null;
            }
            case 0: {
                scheme.getClass();
                break;
            }
            default: {
                scheme.getClass();
                break;
            }
        }
        // Reached by each branch that ends in break, including the default for unknown ids, so
        // those callers receive null.
        return null;
    }

    // The colors instance is accepted but not stored.
    public DynamicColorMapper(final MaterialDynamicColors colors, final int colorId) {
        this.colorId = colorId;
    }
}
