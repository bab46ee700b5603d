/*
 * Builds the series catalog screen in Compose, drawing nearly all of its state and callbacks from
 * the owning SeriesActivity and its view model. Content picks a paging source from the activity's
 * category id and collects it as lazy paging items. It shows a skeleton until the category filter
 * state is non-null, then a dual-pane layout. While the activity's loading flag is set, a parental
 * PIN dialog is shown, and a snapshot flow over the item count watches for the pending series to
 * appear in the loaded pages so it can open that series' details.
 */
package solvotor.pro.activity

import android.content.res.Configuration
import android.util.Log
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.paging.compose.collectAsLazyPagingItems
import solvotor.pro.R
import solvotor.pro.activity.ui.components.CatalogSkeletonLayout
import solvotor.pro.activity.ui.components.DualPaneContentLayout
import solvotor.pro.activity.ui.screens.parentalControlDialog
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.item.ItemSeries

/**
 * Compose UI for [SeriesActivity].
 */
internal class SeriesActivityContent(
    private val activity: SeriesActivity,
    private val isTablet: Boolean
) {

    @Composable
    fun Content() {
        AppTheme(darkTheme = false) {
            val rawSelectedIds by activity.seriesViewModel.selectedCategoryIds.collectAsState()
            // The PIN dialog is driven by isLoading itself, which seriesSortGuard sets to true
            // together with pendingCategory when a password is required.
            if (activity.isLoading.value) {
                parentalControlDialog(
                    onPinSuccess = activity::onParentalPinSuccess,
                    onDismiss = activity::onParentalPinCancel,
                )
            }

            val orientation = LocalConfiguration.current.orientation
            
            // Tablet takes precedence over orientation, so a portrait tablet gets 6 columns, a
            // landscape phone 5 and a portrait phone 3.
            val columns = when {
                isTablet -> 6
                orientation == Configuration.ORIENTATION_LANDSCAPE -> 5
                else -> 3
            }
            
            val searchQuery = remember { mutableStateOf("") }
            // Remembered with no key, so this preference is read once while Content stays in
            // composition, and later changes are not picked up.
            val showCardTitle = remember { activity.spHelper.sharedPreferences.getBoolean("ui_card_title", true) }
            
            // Keyed on categoryId, so the paging flow is rebuilt only when the category changes.
            // Ids "01" to "04" select special lists, and the recent and top lists fall back to
            // user id "0" when none is stored. Any other id is treated as a real category.
            val seriesItems = remember(activity.categoryId) {
                when (activity.categoryId) {
                    "01" -> activity.seriesViewModel.getRecentSeries(
                        activity.spHelper.userId ?: "0"
                    )
                    "02" -> activity.seriesViewModel.getTopSeries(
                        activity.spHelper.userId ?: "0"
                    )
                    "03" -> activity.seriesViewModel.getWatchlistSeries()
                    "04" -> activity.seriesViewModel.getSeriesWithSeriesRatingIfNull()
                    else -> activity.seriesViewModel.getSeriesFromCategory(activity.categoryId)
                }
            }.collectAsLazyPagingItems()

            // snapshotFlow emits each time itemCount changes as pages arrive, so the scan below
            // reruns as the list grows until the pending series is found.
            LaunchedEffect(seriesItems) {
                snapshotFlow { seriesItems.itemCount }
                    .collect {
                        val count = seriesItems.itemCount
                        if (count > 0 && activity.isLoading.value && activity.pendingCategory.value != null) {
                             // Reading seriesItems[index] goes through LazyPagingItems access,
                             // which can prompt the pager to load further pages.
                             for (index in 0 until count) {
                                 val item = seriesItems[index]
                                 if (item?.seriesID == activity.pendingCategory.value?.seriesID) {
                                     // Loading is cleared first so the PIN dialog leaves
                                     // composition. Pending is cleared last so that later count
                                     // changes do not open the same series again.
                                     activity.isLoading.value = false
                                     activity.openSeriesDetails(activity.pendingCategory.value as ItemSeries?)
                                     activity.pendingCategory.value = null
                                     // Stops at the first matching seriesID, so if ids are
                                     // duplicated only the earliest loaded item is opened.
                                     break
                                 }
                             }
                        }
                    }
            }
            
            // Restarts whenever the count or the refresh load state changes, and only logs them.
            LaunchedEffect(seriesItems.itemCount, seriesItems.loadState) {
                val itemCount = seriesItems.itemCount
                val loadState = seriesItems.loadState.refresh

                Log.d("SeriesActivity", "itemCount=$itemCount, refresh=$loadState")
            }

            val categoryFilterState by activity.seriesViewModel.categoryFilterState.collectAsState()

            // A null filter state means the categories are not loaded yet. Crossfade animates the
            // switch from the skeleton to the full layout.
            Crossfade(targetState = categoryFilterState, label = "catalog_transition") { uiState ->
                if (uiState == null) {
                    // Each sidebar tab appears only when its size value is positive, and all of
                    // their click handlers are empty.
                    CatalogSkeletonLayout(
                        title = activity.getString(R.string.menu_series),
                        columns = columns,
                        contentType = "series",
                        onMenuClick = { activity.showUiCustomisationDialog() },
                        sidebarHeaderTabs = {
                            if (activity.coverWidthPx > 0) activity.categoryTabButton(activity.getString(R.string.card_width), false) { }
                            if (activity.coverHeightPx > 0) activity.categoryTabButton(activity.getString(R.string.card_height), false) { }
                            if (activity.gridSpacingPx > 0) activity.categoryTabButton(activity.getString(R.string.menu_series), true) { }
                        }
                    )
                } else {
                    // Clearing the search reloads all series fresh, but it leaves the local query
                    // text unchanged.
                    DualPaneContentLayout(
                        title = activity.getString(R.string.menu_series),
                        categoryFilterState = uiState,
                        selectedIndex = activity.selectedIndex.value,
                        onCategoryClick = { index -> activity.onCategoryClick(index) },
                        showEmpty = activity.showEmpty.value,
                        isRefreshing = activity.isRefreshing.value,
                        pagingItems = seriesItems,
                        columns = columns,
                        searchQuery = searchQuery.value,
                        onSearchQueryChange = { searchQuery.value = it },
                        onSearchClick = { activity.performSearch() },
                        onClearSearchClick = { activity.loadAllSeries(fresh = true) },
                        onSettingsClick = { activity.showUiCustomisationDialog() },
                        onSortClick = { activity.showSeriesSortDialog() },
                        onRefreshClick = { activity.refreshSeries() },
                        pager = { activity.SeriesPagerContent() },
                        contentType = "series",
                        coverWidthPx = activity.coverWidthPx,
                        coverHeightPx = activity.coverHeightPx,
                        spacingPx = activity.gridSpacingPx,
                        categoryContent = { activity.SeriesSelectionContent(showCardTitle, rawSelectedIds) }
                    )
                }
            }
        }
    }
}
