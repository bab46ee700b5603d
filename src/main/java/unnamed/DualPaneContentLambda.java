/*
 * A Compose restart lambda that stores every argument of one DualPaneContentLayout call. When
 * invoked with a Composer, it calls DualPaneContentLayout again with those same values. There is
 * no variant, so it has a single path. Three changed-flag words and one defaults word travel with
 * the arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.paging.compose.LazyPagingItems;

import solvotor.pro.activity.ui.components.DualPaneContentLayoutKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DualPaneContentLambda implements Function2 {

    /**
     * The constructor stores each argument by reference. sideItems and pagingItems are not copied,
     * so changes made to them through other references are seen on the next invoke.
     */
    public final String title;
    public final List sideItems;
    public final int selectedSideIndex;
    public final Function1 onSideItemSelected;
    public final boolean isSideLoading;
    public final boolean isContentLoading;
    public final LazyPagingItems pagingItems;
    public final int gridColumns;
    public final String contentTitle;
    public final Function1 onContentItemClick;
    public final Function0 onSearch;
    public final Function0 onFilter;
    public final Function0 onSort;
    public final Function0 onRefresh;
    public final Function0 onBack;
    public final boolean showSearch;
    public final boolean showFilter;
    public final boolean showSort;
    public final String emptyText;
    public final int contentIndex;
    public final int focusIndex;
    public final int itemCount;
    /**
     * itemContent is kept as a plain Function3, while headerContent is typed ComposableLambdaImpl;
     * both are passed through unchanged.
     */
    public final Function3 itemContent;
    public final ComposableLambdaImpl headerContent;
    /**
     * changed, changed1 and changed2 are bit masks for the layout's parameters; only changed is
     * altered before use, and defaults is passed as stored.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int defaults;

    /**
     * The parameter order must match the order of the call in invoke. Adding a parameter means
     * adding a field, a constructor argument and a call argument, all in the same position.
     */
    public DualPaneContentLambda(String title, List sideItems, int selectedSideIndex, Function1 onSideItemSelected, boolean isSideLoading, boolean isContentLoading, LazyPagingItems pagingItems, int gridColumns, String contentTitle, Function1 onContentItemClick, Function0 onSearch, Function0 onFilter, Function0 onSort, Function0 onRefresh, Function0 onBack, boolean showSearch, boolean showFilter, boolean showSort, String emptyText, int contentIndex, int focusIndex, int itemCount, Function3 itemContent, ComposableLambdaImpl headerContent, int changed, int changed1, int changed2, int defaults) {
        this.title = title;
        this.sideItems = sideItems;
        this.selectedSideIndex = selectedSideIndex;
        this.onSideItemSelected = onSideItemSelected;
        this.isSideLoading = isSideLoading;
        this.isContentLoading = isContentLoading;
        this.pagingItems = pagingItems;
        this.gridColumns = gridColumns;
        this.contentTitle = contentTitle;
        this.onContentItemClick = onContentItemClick;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onSort = onSort;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.showSearch = showSearch;
        this.showFilter = showFilter;
        this.showSort = showSort;
        this.emptyText = emptyText;
        this.contentIndex = contentIndex;
        this.focusIndex = focusIndex;
        this.itemCount = itemCount;
        this.itemContent = itemContent;
        this.headerContent = headerContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).getClass();
        // Only the first word gets bit 0 set before updateChangedFlags; for example, changed 0
        // becomes 1, while changed1 and changed2 are passed through without the OR.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // The call passes the fields in exactly the constructor's order, followed by the composer
        // and the three rebuilt flag words.
        DualPaneContentLayoutKt.DualPaneContentLayout(this.title, this.sideItems, this.selectedSideIndex, this.onSideItemSelected, this.isSideLoading, this.isContentLoading, this.pagingItems, this.gridColumns, this.contentTitle, this.onContentItemClick, this.onSearch, this.onFilter, this.onSort, this.onRefresh, this.onBack, this.showSearch, this.showFilter, this.showSort, this.emptyText, this.contentIndex, this.focusIndex, this.itemCount, this.itemContent, this.headerContent, composer, changedFlags, changedFlags1, changedFlags2, this.defaults);
        // Returns Unit because Function2 must return an object.
        return Unit.INSTANCE;
    }
}
