/*
 * Wraps a search activity as a no-argument Kotlin function. Kind 0 finishes the activity; any
 * other kind passes it to the companion's sendQuery. Both return Unit.
 */
package unnamed;

import solvotor.pro.activity.SearchIntelligentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchActivityAction2 implements Function0 {
    public final int kind;
    public final SearchIntelligentActivity activity;

    public SearchActivityAction2(SearchIntelligentActivity searchIntelligentActivity, int kind) {
        this.kind = kind;
        this.activity = searchIntelligentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.activity.finish();
                return Unit.INSTANCE;
            default:
                // Unlike kind 0, this branch leaves the activity running.
                SearchIntelligentActivity.Companion.sendQuery(this.activity);
                return Unit.INSTANCE;
        }
    }
}
