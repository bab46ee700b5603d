package solvotor.pro.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import solvotor.pro.activity.ui.theme.AppTheme
import kotlin.Unit
import kotlin.jvm.functions.Function2

/**
 * Root content of the activity. It always uses the light theme, whatever the system setting.
 */
internal class ExoPlayerLiveActivityContent(
    private val activity: ExoPlayerLiveActivity
) : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        AppTheme(darkTheme = false) {
            ExoPlayerLiveActivityScreen(activity)
        }
    }
}
