/*
 * Sets the shared visibility state to shown and never hides it.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState

fun seriesPlayerOverlayShowVisible(visibleState: MutableState<Boolean>) {
    visibleState.value = true
}
