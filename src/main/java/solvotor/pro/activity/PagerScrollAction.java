/*
 * When invoked, passes its scope to BuildersKt.c together with a GamesTodayActivity task object
 * built from the pager state and the stored page index, then returns Unit.
 */
package solvotor.pro.activity;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class PagerScrollAction implements Function0 {
    public final CoroutineScope scope;
    public final PagerState pagerState;
    /**
     * Set once at construction, so each invocation hands the same index to the new task object it
     * creates.
     */
    public final int pageIndex;

    public PagerScrollAction(int i, PagerState pagerState, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.pageIndex = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BuildersKt.c(this.scope, null, null, new GamesTodayActivity$onCreate$1$1$2$1$3$1$1$1$1(this.pagerState, this.pageIndex, null), 3);
        return Unit.INSTANCE;
    }
}
