/*
 * Wraps the EPG screen in AppTheme, called with false, passing OnCreateEpgContent for the same
 * activity as a keyed composable lambda. When intValue's low two bits are 2 and composer.i() is
 * true, composer.E() runs instead.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt

import solvotor.pro.activity.ui.theme.ThemeKt

import kotlin.Unit
import kotlin.jvm.functions.Function2

/**
 * Root content of [EPGTwoActivity]: wraps the EPG screen in the app theme.
 */
internal class OnCreateThemeContent(private val activity: EPGTwoActivity) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, intValue: Int): Unit {
        if ((intValue and 3) == 2 && composer.i()) {
            composer.E()
        } else {
            ThemeKt.AppTheme(false, ComposableLambdaKt.c(1135117787, OnCreateEpgContent(activity), composer), composer, 48)
        }
    }
}
