/*
 * Merges two Guava builders as a BinaryOperator, the shape a stream collector's combiner takes.
 * Mode 0 appends every range of the second ImmutableRangeSet builder to the first and returns the
 * first, changed. Any other mode joins two ImmutableSet builders through l and returns its result.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Range;

import java.util.ArrayList;
import java.util.function.BinaryOperator;

public final class BuilderMerger implements BinaryOperator {
    public final int mode;

    public BuilderMerger(int i) {
        this.mode = i;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        int i = this.mode;
        Object obj3 = obj2;
        Object obj4 = obj;
        switch (i) {
            case 0:
                ImmutableRangeSet.Builder builder = (ImmutableRangeSet.Builder) obj4;
                ImmutableRangeSet.Builder builder2 = (ImmutableRangeSet.Builder) obj3;
                builder.getClass();
                ArrayList ranges = builder2.a;
                int size = ranges.size();
                for (int i2 = 0; i2 < size; i2++) {
                    Range range = (Range) ranges.get(i2);
                    // Each range goes through g with an emptiness message before it is added, and
                    // the ranges keep their order from the second builder.
                    Preconditions.g(!range.f(), "range must not be empty, but was %s", range);
                    builder.a.add(range);
                }
                return builder;
            default:
                return ((ImmutableSet.Builder) obj4).l((ImmutableSet.Builder) obj3);
        }
    }
}
