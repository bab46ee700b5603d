/*
 * Shows the add-playlist content inside AppTheme by invoking the composable lambda from
 * AddPlaylistScreenLambda.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable

import solvotor.pro.activity.ui.theme.AppTheme

@Composable
fun AddPlaylistScreen(
    activity: AddPlaylistActivity,
    isDark: Boolean,
) {
    AppTheme(darkTheme = false) {
        AddPlaylistScreenLambda(activity, isDark)()
    }
}
