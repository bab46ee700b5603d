/*
 * Adds up to three header tab buttons to a row, each rendered only when its matching pixel measure
 * on the activity is positive.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import solvotor.pro.R

/**
 * Boutons d'en-tête affichés dans la disposition à deux volets.
 */
@Composable
fun RowScope.DualPaneHeaderContent(
    activity: SeriesActivity
) {
    if (activity.coverWidthPx > 0) {
        activity.categoryTabButton(
            title = activity.getString(R.string.width),
            isFocused = false,
            action = { activity.setCardFromPage() }
        )
    }
    if (activity.coverHeightPx > 0) {
        activity.categoryTabButton(
            title = activity.getString(R.string.height),
            isFocused = false,
            action = { activity.setCardToPage() }
        )
    }
    // The spacing button is always drawn as focused, and its action does nothing when pressed.
    if (activity.gridSpacingPx > 0) {
        activity.categoryTabButton(
            title = activity.getString(R.string.spacing),
            isFocused = true,
            action = { /* no-op */ }
        )
    }
}
