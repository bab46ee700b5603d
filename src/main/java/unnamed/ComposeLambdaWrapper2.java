/*
 * A composable callback whose invoke runs one of three bodies, chosen by variant. Variant 0 calls
 * AndroidCursorHandle_androidKt.b with the stored modifier and value. Variant 1 calls BoxKt.a with
 * the modifier, using the value as changed flags. Any other variant composes one page of a pager:
 * it finds the interval holding page number value and invokes that interval's item content with
 * the page's offset inside it.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.foundation.lazy.layout.MutableIntervalList;
import androidx.compose.foundation.pager.PagerIntervalContent;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerScopeImpl;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ComposeLambdaWrapper2 implements Function2 {
    public final int variant;
    public final Object target;
    public final int value;

    /**
     * This constructor always builds variant 0, with the modifier as target.
     */
    public ComposeLambdaWrapper2(int mask, int value, Modifier modifier) {
        this.variant = 0;
        this.target = modifier;
        this.value = value;
    }

    /**
     * target must match the variant: a Modifier for 1, or a PagerLazyLayoutItemProvider for any
     * value other than 0 and 1. Otherwise the cast in invoke throws ClassCastException.
     */
    public ComposeLambdaWrapper2(Object target, int value, int variant) {
        this.variant = variant;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                Modifier modifier = (Modifier) this.target;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                AndroidCursorHandle_androidKt.b(RecomposeScopeImplKt.updateChangedFlags(1), this.value, composer, modifier);
                break;
            case 1:
                Modifier modifier2 = (Modifier) this.target;
                Composer composer2 = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // Bit 0 is set on the stored value before updateChangedFlags runs, so a value of 0
                // is passed in as 1.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                BoxKt.a(modifier2, composer2, changed);
                break;
            default:
                PagerLazyLayoutItemProvider pagerLazyLayoutItemProvider = (PagerLazyLayoutItemProvider) this.target;
                Composer composer3 = (Composer) composerObj;
                int intValue = ((Number) changedObj).intValue();
                // The second argument to p is true unless the low two bits equal 2: changed 2
                // gives false and changed 3 gives true. When p returns false, E is called and no
                // page is composed.
                if (!composer3.p(intValue & 1, (intValue & 3) != 2)) {
                    composer3.E();
                    break;
                } else {
                    MutableIntervalList intervalList = pagerLazyLayoutItemProvider.b.f();
                    int page = this.value;
                    IntervalList.Interval interval = intervalList.b(page);
                    // localIndex is page minus the interval's a; for example, page 7 with an a of
                    // 5 gives 2.
                    int localIndex = page - interval.a;
                    Function4 pagerScope = ((PagerIntervalContent) interval.c).b;
                    Integer boxedIndex = Integer.valueOf(localIndex);
                    PagerScopeImpl pagerScopeImpl = PagerScopeImpl.a;
                    // The page content receives the shared PagerScopeImpl.a, the boxed local
                    // index, the composer and changed flags 0.
                    pagerScope.invoke(pagerScopeImpl, boxedIndex, composer3, 0);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
