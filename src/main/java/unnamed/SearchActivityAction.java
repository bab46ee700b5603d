/*
 * Deferred action for the search screen. Selector 0 finishes the activity, any other selector runs
 * performSearch, and both return Unit.
 */
package unnamed;

import solvotor.pro.activity.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchActivityAction implements Function0 {
    public final SearchActivity activity;
    /**
     * Fixed at construction; negative values also run the search.
     */
    public final int kind;

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        SearchActivity searchActivity = this.activity;
        switch (i) {
            case 0:
                searchActivity.finish();
                return unit;
            default:
                int stableVersion = SearchActivity.$stable;
                searchActivity.performSearch();
                return unit;
        }
    }

    public SearchActivityAction(SearchActivity searchActivity, int i) {
        this.kind = i;
        this.activity = searchActivity;
    }
}
