/*
 * Wraps the details screen in AppTheme, passing false and a composable lambda built around
 * DetailsMovieActivityContent for the same activity.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import solvotor.pro.activity.ui.theme.AppTheme
import kotlin.jvm.functions.Function2

internal class DetailsMovieActivityTheme(
    private val activity: DetailsMovieActivity
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Same guard as the content: low bits equal to 2 with composer.i() true runs only
        // composer.E().
        if (((changed and 3) == 2) && composer.i()) {
            composer.E()
        } else {
            AppTheme(
                false,
                ComposableLambdaKt.c(
                    1613134303,
                    DetailsMovieActivityContent(activity),
                    composer
                ),
                composer,
                48
            )
        }
    }
}
