/*
 * Places the measured items of a lazy staggered grid inside a layout's placement block. Variant 0
 * makes a variant-1 copy over the same items, scope and context. It runs that copy with
 * placementScope.s set to true, resets s, and then reads measureContext.a.u. Variant 1 walks each
 * measured item and each of its placeables and starts from the item's offset t. If an item
 * animation exists, it may swap in the animated target. Then it combines the offset with
 * measureContext.i and places the placeable, with the animation's graphics layer when there is
 * one.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntOffset;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StaggeredGridPlacementLambda implements Function1 {
    // 0 wraps the placement in an approach pass, 1 places the items.
    public final int variant;
    public final LazyLayoutMeasureScope measureScope;
    public final ArrayList items;
    public final LazyStaggeredGridMeasureContext measureContext;

    /**
     * Builds variant 0. Its parameter order differs from the variant-1 constructor below, which is
     * what lets Java tell the two overloads apart.
     */
    public StaggeredGridPlacementLambda(LazyStaggeredGridMeasureContext lazyStaggeredGridMeasureContext, ArrayList arrayList, LazyLayoutMeasureScope lazyLayoutMeasureScope) {
        this.variant = 0;
        this.measureContext = lazyStaggeredGridMeasureContext;
        this.items = arrayList;
        this.measureScope = lazyLayoutMeasureScope;
    }

    public StaggeredGridPlacementLambda(ArrayList arrayList, LazyStaggeredGridMeasureContext lazyStaggeredGridMeasureContext, LazyLayoutMeasureScope lazyLayoutMeasureScope) {
        this.variant = 1;
        this.items = arrayList;
        this.measureContext = lazyStaggeredGridMeasureContext;
        this.measureScope = lazyLayoutMeasureScope;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        switch (this.variant) {
            case 0:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scopeArg;
                LazyStaggeredGridMeasureContext lazyStaggeredGridMeasureContext = this.measureContext;
                // The nested lambda shares this instance's items list, so both passes place the
                // same objects.
                StaggeredGridPlacementLambda staggeredGridPlacementLambda = new StaggeredGridPlacementLambda(this.items, lazyStaggeredGridMeasureContext, this.measureScope);
                // s is true only while the nested placement runs, so code after this block sees it
                // false again.
                placementScope.s = true;
                staggeredGridPlacementLambda.invoke(placementScope);
                placementScope.s = false;
                // Reading this snapshot state inside the placement block makes the placement
                // observe it, even though the value is not used.
                lazyStaggeredGridMeasureContext.a.u.getValue();
                break;
            default:
                Placeable.PlacementScope placementScope2 = (Placeable.PlacementScope) scopeArg;
                ArrayList arrayList = this.items;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    LazyStaggeredGridMeasuredItem measuredItem = (LazyStaggeredGridMeasuredItem) arrayList.get(i);
                    // The lookahead check is repeated for each item, but the scope is the same for
                    // all of them.
                    boolean lookingAhead = this.measureScope.S();
                    boolean isVertical = measuredItem.d;
                    // An item whose o field still equals Integer.MIN_VALUE is passed to the helper
                    // with the message that position() must be called first.
                    if (measuredItem.o == Integer.MIN_VALUE) {
                        InlineClassHelperKt.a("position() should be called first");
                    }
                    List list = measuredItem.c;
                    int placeableCount = list.size();
                    for (int placeableIndex = 0; placeableIndex < placeableCount; placeableIndex++) {
                        Placeable placeable = (Placeable) list.get(placeableIndex);
                        // Subtracts placeable.y when d is true and placeable.s otherwise. For
                        // example, p of 0 minus 50 gives a minOffset of -50.
                        int minOffset = measuredItem.p - (isVertical ? placeable.y : placeable.s);
                        int maxOffset = measuredItem.q;
                        long offset = measuredItem.t;
                        GraphicsLayer graphicsLayer = null;
                        // A null result skips all animation handling, and the placeable is placed
                        // at its plain offset.
                        LazyLayoutItemAnimation animation = measuredItem.j.a(placeableIndex, measuredItem.b);
                        if (animation != null) {
                            // During lookahead the raw offset is only recorded in animation.o and
                            // is used unchanged.
                            if (lookingAhead) {
                                animation.o = offset;
                            } else {
                                long startOffset = animation.o;
                                // When IntOffset.b holds for o and LazyLayoutItemAnimation.p, the
                                // start falls back to the current offset.
                                if (IntOffset.b(startOffset, LazyLayoutItemAnimation.p)) {
                                    startOffset = offset;
                                }
                                long targetOffset = IntOffset.d(startOffset, ((IntOffset) ((SnapshotMutableStateImpl) animation.n).getValue()).a);
                                // If h puts both the current and target offsets at or below
                                // minOffset, or both at or above maxOffset, animation.b() is
                                // called. With minOffset -50, h values of -60 and -55 take this
                                // branch.
                                if (measuredItem.h(offset) <= minOffset && measuredItem.h(targetOffset) <= minOffset
                                        || measuredItem.h(offset) >= maxOffset && measuredItem.h(targetOffset) >= maxOffset) {
                                    animation.b();
                                }
                                // The target is placed whether or not b() ran.
                                offset = targetOffset;
                            }
                            graphicsLayer = animation.k;
                        }
                        // measureContext.i is combined through IntOffset.d with every offset,
                        // animated or not.
                        long placeOffset = IntOffset.d(offset, this.measureContext.i);
                        if (!lookingAhead && animation != null) {
                            // Only the non-lookahead pass stores the final placement offset in
                            // animation.j.
                            animation.j = placeOffset;
                        }
                        // With a graphics layer the placeable goes through y, otherwise through w.
                        if (graphicsLayer != null) {
                            Placeable.PlacementScope.y(placementScope2, placeable, placeOffset, graphicsLayer);
                        } else {
                            Placeable.PlacementScope.w(placementScope2, placeable, placeOffset);
                        }
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
