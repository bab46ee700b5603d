package solvotor.pro.activity.ui

import androidx.compose.runtime.MutableState

/**
 * Update the UI state with the first 20 newly loaded items
 */
fun updateRecentItems(items: ArrayList<RecentlyAddedItem>, targetState: MutableState<List<RecentlyAddedItem>>) {
    // Keeps at most 20 items; a shorter list is kept whole.
    targetState.value = items.take(20)
}
