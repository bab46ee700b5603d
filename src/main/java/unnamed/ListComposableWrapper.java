/*
 * Captures a list and an item-click callback and, when invoked with a Composer, draws them as a
 * dashboard row, column or section depending on the variant.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposableWrapper implements Function2 {
    // Selects which list composable is invoked
    public final int variant;
    /**
     * Passed as-is to the chosen composable on every invocation; the wrapper neither inspects nor
     * changes it.
     */
    public final List items;
    public final Function1 onItemClick;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Each branch passes the fixed value 49 through updateChangedFlags, so the result does not
        // depend on the Int given to invoke.
        switch (this.variant) {
            case 0: {
                List list = this.items;
                Function1 function1 = this.onItemClick;
                int a = RecomposeScopeImplKt.updateChangedFlags(49);
                MainDashboardLayoutKt.DashboardItemsRow(list, function1, composer, a);
                return Unit.INSTANCE;
            }
            case 1: {
                List list2 = this.items;
                Function1 function12 = this.onItemClick;
                int a2 = RecomposeScopeImplKt.updateChangedFlags(49);
                MainDashboardLayoutKt.DashboardItemsColumn(list2, function12, composer, a2);
                return Unit.INSTANCE;
            }
            default: {
                List list3 = this.items;
                Function1 function13 = this.onItemClick;
                int a3 = RecomposeScopeImplKt.updateChangedFlags(49);
                MainDashboardLayoutKt.DashboardItemsSection(list3, function13, composer, a3);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Argument order is list, callback, then variant last; the same list and callback reach every
     * branch.
     */
    public ListComposableWrapper(List list, Function1 function1, int changed, int variant) {
        this.variant = variant;
        this.items = list;
        this.onItemClick = function1;
    }
}
