/*
 * Predicate whose test depends on the selector. Selector 0 accepts a non-zero Integer; every other
 * selector accepts only the OVERRIDE_READ_ONLY delete option.
 */
package unnamed;

import java.nio.file.OpenOption;
import java.util.function.Predicate;

import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.file.StandardDeleteOption;

public final class DeleteOptionFilter implements Predicate {
    public final int kind;

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // A null element fails on unboxing with NullPointerException.
                return ((Integer) obj).intValue() != 0;
            case 1:
                // Identity comparison, so a null option is simply rejected rather than throwing.
                return StandardDeleteOption.OVERRIDE_READ_ONLY == ((DeleteOption) obj);
            default:
                return StandardDeleteOption.OVERRIDE_READ_ONLY == ((DeleteOption) obj);
        }
    }

    public DeleteOptionFilter(int i) {
        this.kind = i;
    }
}
