/*
 * Two small UI helpers: one builds a PriorityQueue with Java's default capacity of 11 and the
 * given ordering, and the other sets a toolbar's start title margin to zero.
 */
package unnamed;

import android.widget.Toolbar;

import java.util.Comparator;
import java.util.PriorityQueue;

public abstract class UiHelpers {
    public static PriorityQueue createPriorityQueue(Comparator comparator) {
        return new PriorityQueue(11, comparator);
    }

    public static void resetToolbarTitleMargin(Toolbar toolbar) {
        toolbar.setTitleMarginStart(0);
    }
}
