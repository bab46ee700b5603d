/*
 * Collects the view model's config flow and shows either a full-screen spinner while it is Loading
 * or, on Success, the themed launcher screen. Success also starts the startup coroutine from a
 * LaunchedEffect. The effect function at the end only forwards that snapshot to the activity's own
 * coroutine, so the startup logic itself lives in the activity.
 */
package solvotor.pro.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.viewmodel.LauncherConfigState

@Composable
internal fun LauncherContent(activity: LauncherActivity) {
    // collectAsState recomposes this function on every new config value the view model emits.
    val state by activity.viewModel.config.collectAsState()
    // The delegated state cannot be smart-cast, so it is bound to current first to let the Success
    // branch read its fields.
    when (val current = state) {
        is LauncherConfigState.Loading ->
            Box(Modifier.fillMaxSize().background(Color(0xFF03091E)), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color.White)
            }

        is LauncherConfigState.Success -> {
            // state is the key, so the startup coroutine runs once per Success snapshot.
            LaunchedEffect(current) { LauncherActivityOnCreateEffect(activity, current) }
            AppTheme(false) { LauncherActivityOnCreateSuccess(activity, current) }
        }
    }
}

/** The startup effect of a Success snapshot: gates, config sync and routing. */
internal suspend fun LauncherActivityOnCreateEffect(activity: LauncherActivity, state: LauncherConfigState.Success) =
    activity.onCreateLauncherCoroutine(state)
