/*
 * Scrolls to offset zero by scrolling back by the current value, so a value of 340 becomes a
 * scroll of -340f.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

suspend fun scrollToStart(scrollState: ScrollState) {
        scrollState.scrollBy((0 - scrollState.value).toFloat())
    }
