/*
 * Lets the app's category chip or category list item be rerun as a Compose (Composer, Int) lambda:
 * the category, selected state and click action captured at construction are replayed into
 * DualPaneContentLayoutKt with the composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.ui.components.DualPaneContentLayoutKt;
import solvotor.pro.item.ItemCat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualPaneContentComposable implements Function2 {

    public final int kind;
    public final ItemCat category;
    public final boolean selected;
    public final Function0 onClick;

    public DualPaneContentComposable(ItemCat category, boolean selected, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.category = category;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Kind 0 draws CategoryChip and any other value draws CategoryItem, with identical
        // arguments.
        switch (kind) {
            case 0: {
                // Flags are derived from the constant 1, not from the constructor's changed
                // argument, so each rerun passes the same value.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DualPaneContentLayoutKt.CategoryChip(category, selected, onClick, composer, changed);
                break;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DualPaneContentLayoutKt.CategoryItem(category, selected, onClick, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
