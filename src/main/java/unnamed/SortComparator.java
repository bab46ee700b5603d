/*
 * Comparator whose variant decides how target is used. Variant 0 chains an array of selector
 * functions. Variant 11 orders notifications by parsed date, newest first. Every other variant
 * casts target to a two-argument function type and uses the Number it returns as the comparison
 * result. A target of the wrong type for its variant throws ClassCastException on the first
 * compare.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsSortKt;

import solvotor.pro.activity.NotificationsActivity;
import solvotor.pro.item.ItemNotification;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SortComparator implements Comparator {

    public final int variant;
    public final Object target;

    public SortComparator(Object target, int i) {
        this.variant = i;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                int result = 0;
                // The first selector giving a non-zero result decides the order. For selectors
                // [age, name], pairs (30,"b") and (30,"a") tie on age and are ordered by name. An
                // empty array returns 0.
                for (Function1 function1 : (Function1[]) target) {
                    // Kotlin's compareValues ranks null below any non-null value, so selectors may
                    // return null.
                    result = ComparisonsKt.compareValues((Comparable) function1.invoke(first), (Comparable) function1.invoke(second));
                    if (result != 0) {
                        return result;
                    }
                }
                return result;
            case 1:
                // Any Number is narrowed with intValue, so only its sign as an int matters to the
                // sort.
                return ((Number) ((ComparatorSaverFunction) target).invoke(first, second)).intValue();
            case 2:
                return ((Number) ((ComparatorSaverFunction) target).invoke(first, second)).intValue();
            case 3:
                return ((Number) ((ComparatorSaverFunction) target).invoke(first, second)).intValue();
            case 4:
                return ((Number) ((SwitchingLambda2) target).invoke(first, second)).intValue();
            case 5:
                return ((Number) ((ComparatorSaverFunction) target).invoke(first, second)).intValue();
            case 6:
                return ((Number) ((ComparatorSaverFunction) target).invoke(first, second)).intValue();
            case 7:
                return ((Number) ((ComparatorSaverFunction) target).invoke(first, second)).intValue();
            case 8:
                return ((Number) ((ComparatorSaverFunction) target).invoke(first, second)).intValue();
            case 9:
                return ((Number) ((ComparatorSaverFunction) target).invoke(first, second)).intValue();
            case 10:
                return ((Number) ((ComparatorSaverFunction) target).invoke(first, second)).intValue();
            case 11:
                // target must be a SimpleDateFormat, and it is used to parse both dates.
                DateFormat dateFormat = (SimpleDateFormat) target;
                ItemNotification itemNotification = (ItemNotification) first;
                ItemNotification itemNotification2 = (ItemNotification) second;
                int initialIndex = NotificationsActivity.INITIAL_INDEX;
                // The epoch default gives a notification whose date is null or unparseable the
                // oldest possible date.
                Date date = new Date(0L);
                try {
                    String firstDate = itemNotification.getDate();
                    // Null text is replaced before parsing, and any exception from parse is
                    // caught, so the epoch default stays in place.
                    if (firstDate == null) {
                        firstDate = "";
                    }
                    date = dateFormat.parse(firstDate);
                } catch (Exception e) {
                }
                Date secondDate = new Date(0L);
                try {
                    String secondDateText = itemNotification2.getDate();
                    secondDate = dateFormat.parse(secondDateText != null ? secondDateText : "");
                } catch (Exception e) {
                }
                // The arguments are reversed: if the first notification's date is later, the
                // result is negative and it sorts first, giving newest-first order.
                return secondDate.compareTo(date);
            case 12:
                Function2 function2 = (Function2) target;
                Comparator[] comparators = SemanticsSortKt.a;
                // The result is taken from the Function2 alone.
                return ((Number) function2.invoke(first, second)).intValue();
            case 13:
                return ((Number) ((MultiPurposeFunction2) target).invoke(first, second)).intValue();
            case 14:
                return ((Number) ((MultiPurposeFunction2) target).invoke(first, second)).intValue();
            case 15:
                return ((Number) ((MultiPurposeFunction2) target).invoke(first, second)).intValue();
            default:
                // Variants 13 to 15 and default are identical, so any variant above 15, or any
                // negative variant, uses MultiPurposeFunction2.
                return ((Number) ((MultiPurposeFunction2) target).invoke(first, second)).intValue();
        }
    }
}
