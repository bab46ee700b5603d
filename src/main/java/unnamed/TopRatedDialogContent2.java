/*
 * Captures items, a click callback and a dismiss callback and, when invoked with a Composer, shows
 * them as a top-rated dialog or panel depending on the variant.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.dialog.TopRatedDialogHelperKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopRatedDialogContent2 implements Function2 {
    // Selects which dialog composable is invoked
    public final int variant;
    public final List items;
    public final Function1 onItemClick;
    public final Function0 onDismiss;

    /**
     * variant is the last argument; items, onItemClick and onDismiss reach either composable
     * unchanged.
     */
    public TopRatedDialogContent2(List items, Function1 onItemClick, Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0: {
                List list = this.items;
                Function1 function1 = this.onItemClick;
                Function0 function0 = this.onDismiss;
                // Both branches pass the fixed value 1 through updateChangedFlags, so the call
                // does not depend on the Int given to invoke.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                TopRatedDialogHelperKt.TopRatedItemsDialog(list, function1, function0, composer, changed);
                break;
            }
            default: {
                List list2 = this.items;
                Function1 function12 = this.onItemClick;
                Function0 function02 = this.onDismiss;
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                TopRatedDialogHelperKt.TopRatedItemsPanel(list2, function12, function02, composer, changed2);
                break;
            }
        }
        // The branches break rather than return, so both reach this single Unit return.
        return Unit.INSTANCE;
    }
}
