/*
 * Acts as a java.util.function.Function over DynamicScheme values, with the branch that apply
 * takes fixed by mode at construction; the MaterialDynamicColors constructor always picks mode 3.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeMapper implements Function {
    public final int mode;

    public DynamicSchemeMapper(MaterialDynamicColors materialDynamicColors) {
        this.mode = 3;
    }

    public DynamicSchemeMapper(int i) {
        this.mode = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.mode;
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        switch (i) {
            case 0:
                // getClass() only dereferences the scheme, so a null argument raises
                // NullPointerException before null is returned.
                dynamicScheme.getClass();
                break;
            case 1:
                throw null;
            case 2:
                dynamicScheme.getClass();
                break;
            default:
                throw null;
        }
        return null;
    }
}
