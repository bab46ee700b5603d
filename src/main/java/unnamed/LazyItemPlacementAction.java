/*
 * Places the measured items of a lazy Compose layout when invoked with a Placeable.PlacementScope.
 * The stored type picks the item kind: 0 means grid items, and any other value means list items.
 * Both branches follow one pattern: raise the scope's s flag, place every regular item and then
 * every sticking item with the lookingAhead flag, lower the flag, and read placementState. The
 * lists are used as handed in at construction, so they must hold the matching item class or the
 * casts fail.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListMeasuredItem;
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItem;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyItemPlacementAction implements Function1 {
    public final int type;
    public final MutableState placementState;
    public final ArrayList items;
    public final Object stickingItems;
    public final boolean lookingAhead;

    public LazyItemPlacementAction(MutableState mutableState, ArrayList arrayList, List list, boolean z, int i) {
        this.type = i;
        this.placementState = mutableState;
        this.items = arrayList;
        this.stickingItems = list;
        this.lookingAhead = z;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        Placeable.PlacementScope lazyLayout = (Placeable.PlacementScope) obj;
        switch (i) {
            case 0:
                // s is true only while the two loops run, so it brackets every p call of this
                // pass.
                lazyLayout.s = true;
                ArrayList arrayList = this.items;
                int size = arrayList.size();
                boolean z = this.lookingAhead;
                for (int i2 = 0; i2 < size; i2++) {
                    ((LazyGridMeasuredItem) arrayList.get(i2)).p(lazyLayout, z);
                }
                // Sticking items are placed after the regular ones, which in Compose puts them
                // later in draw order at equal z-index.
                List list = (List) this.stickingItems;
                int size2 = list.size();
                for (int i3 = 0; i3 < size2; i3++) {
                    ((LazyGridMeasuredItem) list.get(i3)).p(lazyLayout, z);
                }
                lazyLayout.s = false;
                // The value is discarded. The read is kept so that the placement pass records
                // placementState and runs again when it changes.
                this.placementState.getValue();
                return Unit.INSTANCE;
            default:
                lazyLayout.s = true;
                ArrayList arrayList2 = this.items;
                int size3 = arrayList2.size();
                boolean z2 = this.lookingAhead;
                for (int i4 = 0; i4 < size3; i4++) {
                    ((LazyListMeasuredItem) arrayList2.get(i4)).e(lazyLayout, z2);
                }
                List list2 = (List) this.stickingItems;
                int size4 = list2.size();
                for (int i5 = 0; i5 < size4; i5++) {
                    ((LazyListMeasuredItem) list2.get(i5)).e(lazyLayout, z2);
                }
                lazyLayout.s = false;
                this.placementState.getValue();
                return Unit.INSTANCE;
        }
    }
}
