/*
 * Adds one element to an immutable-collection builder, with the builder kind chosen by the variant
 * passed at construction.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Range;

import java.util.function.BiConsumer;

public final class BuilderAdder implements BiConsumer {
    // Selects which builder type receives the element
    public final int variant;

    /**
     * 0 targets ImmutableRangeSet.Builder, 1 ImmutableList.Builder and any other value
     * ImmutableSet.Builder; a mismatched builder fails with ClassCastException in accept.
     */
    public BuilderAdder(int i) {
        this.variant = i;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ImmutableRangeSet.Builder builder = (ImmutableRangeSet.Builder) obj;
                Range range = (Range) obj2;
                // getClass() throws NullPointerException on a null builder before the range is
                // checked.
                builder.getClass();
                // When range.f() is true, Preconditions.g fails with a message naming the range,
                // and nothing is added.
                Preconditions.g(!range.f(), "range must not be empty, but was %s", range);
                builder.a.add(range);
                return;
            case 1:
                ((ImmutableList.Builder) obj).h(obj2);
                return;
            default:
                ((ImmutableSet.Builder) obj).h_2(obj2);
                return;
        }
    }
}
