/*
 * Entry content for the activity: it calls composer.E() when (changed and 3) is 2 and composer.i()
 * is true, and otherwise draws an OnCreateScreen for the same activity, wrapped by
 * ComposableLambdaKt.c, inside AppTheme with darkTheme fixed to false.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import solvotor.pro.activity.ui.theme.AppTheme
import kotlin.jvm.functions.Function2

// Helper class for OnCreate content
internal class OnCreateContent(
    val activity: EPGOneActivity
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.i()) {
            composer.E()
        } else {
            AppTheme(
                darkTheme = false,
                content = ComposableLambdaKt.c(
                    2068259111,
                    OnCreateScreen(activity),
                    composer
                ),
                composer = composer,
                changed = 48
            )
        }
    }
}
