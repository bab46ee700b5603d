/*
 * Renders the device sign-in screen inside AppTheme, handing it the activity and dark-theme flag.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable

import solvotor.pro.activity.ui.theme.AppTheme

@Composable
fun SignInDeviceContent(activity: SignInDeviceActivity, darkTheme: Boolean) {
    AppTheme(false) {
        SignInDeviceScreen(activity, darkTheme)
    }
}
