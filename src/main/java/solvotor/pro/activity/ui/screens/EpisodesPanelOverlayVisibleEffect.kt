/*
 * Keyed on Unit, this sets isVisible to true once on entering composition, not on recompositions.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
private fun episodesPanelOverlayVisibleEffect(isVisible: MutableState<Boolean>) {
    LaunchedEffect(Unit) {
        isVisible.value = true
    }
}
