/*
 * Wraps SignInContent in AppTheme with dynamic color turned off, passing the dark-theme flag and
 * activity through unchanged.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable
import solvotor.pro.activity.ui.theme.AppTheme

@Composable
fun SignInCodeTheme(
    isDarkTheme: Boolean,
    activity: SignInCodeActivity
) {
    AppTheme(
        dynamicColor = false
    ) {
        SignInContent(isDarkTheme, activity)
    }
}
