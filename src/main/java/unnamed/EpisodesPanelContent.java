/*
 * Holds the arguments of one EpisodesPanelOverlay call so Compose can run it again on
 * recomposition. invoke receives the Composer and an Integer of changed flags, then calls the
 * overlay with the stored lists, strings, content lambda, click callback and Modifier.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.EpisodesPanelOverlayKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Recomposition lambda that re-invokes the episodes panel overlay. */
public final class EpisodesPanelContent implements Function2 {

    /**
     * items and selectedItems go to the overlay as its first two arguments, in this order.
     */
    public final List items;
    public final List selectedItems;
    public final String title;
    public final String subtitle;
    public final Function3 content;
    public final Function0 onClick;
    public final Modifier modifier;

    /**
     * The arguments are stored in the order received, and the overlay gets them back in the same
     * order.
     */
    public EpisodesPanelContent(
            List list, List list2, String str, String str2, Function3 function3, Function0 function0, Modifier modifier, int flags) {
        this.items = list;
        this.selectedItems = list2;
        this.title = str;
        this.subtitle = str2;
        this.content = function3;
        this.onClick = function0;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed mask comes from updateChangedFlags(1), not from the incoming Integer, so
        // every rerun passes the same mask.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        EpisodesPanelOverlayKt.EpisodesPanelOverlay(this.items, this.selectedItems, this.title, this.subtitle, this.content, this.onClick, this.modifier, composer, changed);
        // Unit fills Function2's Object result.
        return Unit.INSTANCE;
    }
}
