/*
 * Renders SearchScreen for this activity inside AppTheme with darkTheme forced off, passing the
 * history flag and list through unchanged.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable
import solvotor.pro.activity.ui.theme.AppTheme

// ================================================
// EXTENSÃO: SearchContent
// ================================================
@Composable
fun SearchIntelligentActivity.SearchContent(
    showHistory: Boolean,
    history: List<String>
) {
    // Light theme regardless of the system setting.
    AppTheme(darkTheme = false) {
        SearchScreen(
            activity = this,
            showHistory = showHistory,
            history = history
        )
    }
}
