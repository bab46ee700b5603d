/*
 * Places Compose layout children inside a placement scope, using one of three strategies chosen by
 * mode. Mode 0 and any value other than 0 or 1 treat the captured list as Placeables and place
 * each at offset 0, 0, mode 0 through PlacementScope.r and the rest through PlacementScope.p. Mode
 * 1 treats the list as MeasuredPage objects and places every child Placeable of each page at an
 * offset read from that page's int array j.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.pager.MeasuredPage;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntOffset;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PagerPlacementLambda implements Function1 {
    public final int mode;
    /**
     * Element type depends on mode: Placeable for 0 and the default, MeasuredPage for 1. A
     * mismatch throws ClassCastException inside invoke.
     */
    public final ArrayList placeables;

    public PagerPlacementLambda(ArrayList arrayList, int i) {
        this.mode = i;
        this.placeables = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                ArrayList arrayList = this.placeables;
                int size = arrayList.size();
                // Children are placed in list order, index 0 first, with the size read once before
                // the loop.
                for (int i = 0; i < size; i++) {
                    Placeable.PlacementScope.r(placementScope, (Placeable) arrayList.get(i), 0, 0);
                }
                return Unit.INSTANCE;
            case 1:
                Placeable.PlacementScope placementScope2 = (Placeable.PlacementScope) obj;
                ArrayList arrayList2 = this.placeables;
                int size2 = arrayList2.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    MeasuredPage measuredPage = (MeasuredPage) arrayList2.get(i2);
                    List list = measuredPage.b;
                    boolean placeFlag = measuredPage.h;
                    // The message states the precondition that position() must run before
                    // placement, and this check ties it to l not holding Integer.MIN_VALUE. The
                    // message goes to InlineClassHelperKt.a before any child of the page is read.
                    if (measuredPage.l == Integer.MIN_VALUE) {
                        InlineClassHelperKt.a("position() should be called first");
                    }
                    int size3 = list.size();
                    for (int i3 = 0; i3 < size3; i3++) {
                        Placeable placeable = (Placeable) list.get(i3);
                        // offsets hold x/y pairs, packed into one long as x << 32 | y
                        int[] offsets = measuredPage.j;
                        // Child i3 reads two consecutive entries of j, so child 2 uses entries 4
                        // and 5. j therefore needs at least twice as many entries as b has
                        // children.
                        int index = i3 * 2;
                        // The mask keeps only the low 32 bits of the y value, so y = -1 fills the
                        // low half with ones without sign-extending over x. The packed value is
                        // then combined with c through IntOffset.d.
                        long offset = IntOffset.d((((long) offsets[index]) << 32) | (offsets[index + 1] & 4294967295L), measuredPage.c);
                        // h, read once per page, chooses between PlacementScope.E and
                        // PlacementScope.w for every child of that page.
                        if (placeFlag) {
                            Placeable.PlacementScope.E(placementScope2, placeable, offset);
                        } else {
                            Placeable.PlacementScope.w(placementScope2, placeable, offset);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                Placeable.PlacementScope placementScope3 = (Placeable.PlacementScope) obj;
                ArrayList arrayList3 = this.placeables;
                int size4 = arrayList3.size();
                for (int i4 = 0; i4 < size4; i4++) {
                    Placeable.PlacementScope.p(placementScope3, (Placeable) arrayList3.get(i4), 0, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
