/*
 * Turns a DynamicScheme into a value chosen by an integer variant fixed at construction, as a
 * java.util.function.Function. apply casts its argument to DynamicScheme and switches on the
 * variant. Case 9 returns MaterialDynamicColors.c() directly. Cases that end in break reach the
 * final return, and the remaining listed cases and any value outside 0 to 28 end in a throw
 * statement.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorSelector implements Function {
    /**
     * Branch selector for apply. Values 0 to 28 have their own case, and every other value,
     * including negatives, takes the default branch.
     */
    public final int variant;

    public DynamicColorSelector(int variant) {
        this.variant = variant;
    }

    // Only variant 9 yields a color; the others return null or throw.
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int variant = this.variant;
        // The cast throws ClassCastException for an argument of another type before any branch
        // runs; a null argument passes the cast.
        DynamicScheme scheme = (DynamicScheme) obj;
        switch (variant) {
            case 0:
                // Calling getClass() dereferences the scheme, so a null argument raises
                // NullPointerException at this point in every case that makes this call.
                scheme.getClass();
                throw null;
            case 1:
                scheme.getClass();
                break;
            case 2:
                throw null;
            case 3:
                scheme.getClass();
                break;
            case 4:
                throw null;
            case 5:
                scheme.getClass();
                break;
            case 6:
                throw null;
            case 7:
                scheme.getClass();
                break;
            case 8:
                throw null;
            case 9:
                // This case never touches the scheme, so it returns even when apply receives null.
                return MaterialDynamicColors.c();
            case 10:
                scheme.getClass();
                break;
            case 11:
                scheme.getClass();
                throw null;
            case 12:
                scheme.getClass();
                break;
            case 13:
                scheme.getClass();
                throw null;
            case 14:
                scheme.getClass();
                break;
            case 15:
                scheme.getClass();
                break;
            case 16:
                throw null;
            case 17:
                scheme.getClass();
                break;
            case 18:
                throw null;
            case 19:
                scheme.getClass();
                break;
            case 20:
                throw null;
            case 21:
                scheme.getClass();
                break;
            case 22:
                throw null;
            case 23:
                scheme.getClass();
                break;
            case 24:
                throw null;
            case 25:
                throw null;
            case 26:
                scheme.getClass();
                break;
            case 27:
                throw null;
            case 28:
                scheme.getClass();
                break;
            default:
                throw null;
        }
        // Reached only by cases ending in break: 1, 3, 5, 7, 10, 12, 14, 15, 17, 19, 21, 23, 26
        // and 28.
        return null;
    }

    public DynamicColorSelector(MaterialDynamicColors materialDynamicColors, int variant) {
        this.variant = variant;
    }
}
