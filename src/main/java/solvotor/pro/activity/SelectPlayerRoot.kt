/*
 * Composable body, taking a Composer and an Int, that wraps SelectPlayerScreen for the activity in
 * AppTheme, passing false as the theme's first argument.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt

import solvotor.pro.activity.ui.theme.ThemeKt

import kotlin.Unit
import kotlin.jvm.functions.Function2

@Suppress("NAME_SHADOWING")
internal class SelectPlayerRoot(val activity: SelectPlayerActivity) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // When the low two bits of i equal 2 and composer.i() is true, composer.E() runs and the
        // theme is not composed.
        if ((i and 3) == 2 && composer.i()) {
            composer.E()
        } else {
            ThemeKt.AppTheme(false, ComposableLambdaKt.c(-1589198207, SelectPlayerScreen(activity), composer), composer, 48)
        }
    }

}
