/*
 * Function0 that reads an Integer page number from a PagerState, chosen by mode. Modes 0 and 1,
 * and any value above 3, return o(). Modes 2 and 3 read stored int states or fall back to l(),
 * depending on whether the ScrollableState k reports a() as true.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.jvm.functions.Function0;

public final class PagerTargetPage implements Function0 {

    public final int mode;
    public final PagerState state;

    public PagerTargetPage(PagerState pagerState, int i) {
        this.mode = i;
        this.state = pagerState;
    }

    @Override
    public final Object invoke() {
        int intValue;
        switch (this.mode) {
            case 0:
                intValue = this.state.o();
                break;
            case 1:
                intValue = this.state.o();
                break;
            case 2:
                PagerState pagerState3 = this.state;
                // Returns t's value when a() is true and l() otherwise, returning early without
                // the boxing at the end.
                return Integer.valueOf(pagerState3.k.a() ? ((SnapshotMutableIntStateImpl) pagerState3.t).d() : pagerState3.l());
            case 3:
                PagerState pagerState4 = this.state;
                ScrollableState scrollableState = pagerState4.k;
                MutableIntState mutableIntState = pagerState4.s;
                int page;
                // When a() is false, l() is used and s is not read.
                if (!scrollableState.a()) {
                    page = pagerState4.l();
                } else {
                    SnapshotMutableIntStateImpl intState = (SnapshotMutableIntStateImpl) mutableIntState;
                    page = intState.d() != -1 ? intState.d()
                            : Math.abs(pagerState4.m()) >= Math.abs(Math.min(pagerState4.q.L0(PagerStateKt.a), pagerState4.p() / 2.0f) / pagerState4.p())
                            ? ((Boolean) ((SnapshotMutableStateImpl) pagerState4.I).getValue()).booleanValue() ? pagerState4.e + 1 : pagerState4.e
                            : pagerState4.l();
                }
                // Unlike mode 2, the chosen page passes through k(page) before it is boxed.
                intValue = pagerState4.k(page);
                break;
            default:
                intValue = this.state.o();
                break;
        }
        return Integer.valueOf(intValue);
    }
}
