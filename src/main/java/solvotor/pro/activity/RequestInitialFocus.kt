/*
 * Holds two ways to give first focus on a screen. The suspend form simply requests focus.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import solvotor.pro.item.ItemUsers

internal suspend fun requestInitialFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}

/**
 * Focuses the first item if the device list has entries, and otherwise the second requester, as on
 * an empty-list view. Nothing happens while loading is true or focusOnEmpty is false.
 */
internal fun requestInitialFocus(
    focusOnEmpty: Boolean,
    devices: SnapshotStateList<ItemUsers>,
    firstRequester: FocusRequester,
    secondRequester: FocusRequester,
    loading: MutableState<Boolean>,
) {
    if (focusOnEmpty && !loading.value) {
        // With three devices this focuses firstRequester; with none it focuses secondRequester.
        if (devices.isNotEmpty()) firstRequester.requestFocus() else secondRequester.requestFocus()
    }
}
