/*
 * Renders the player screen inside the app theme with the light variant forced. Drawing is handed
 * to an ExoPlayerActivityContent that is built on each call.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable
import solvotor.pro.activity.ui.theme.AppTheme

@Composable
fun ExoPlayerContent(activity: ExoPlayerActivity) {
  AppTheme(darkTheme = false) {
    ExoPlayerScreen(activity)
  }
}

@Composable
fun ExoPlayerScreen(activity: ExoPlayerActivity) = ExoPlayerActivityContent(activity).renderContent()
