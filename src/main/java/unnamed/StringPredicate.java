/*
 * A Guava predicate that casts its input to String and returns StringChecks.check for it.
 */
package unnamed;

import com.google.common.base.Predicate;

public final class StringPredicate implements Predicate {
    public final boolean apply(Object input) {
        String value = (String) input;
        return StringChecks.check(value);
    }
}
