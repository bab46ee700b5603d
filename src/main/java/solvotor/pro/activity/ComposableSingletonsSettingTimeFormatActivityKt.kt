/*
 * Offers one composable lambda that draws an Icon labelled "Back", coloured with the TV Material
 * theme's onBackground, to be placed inside a BoxScope slot.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.tv.material3.IconKt
import androidx.tv.material3.MaterialTheme

/**
 * Because the lambda is held in an object, it is constructed only once and every caller shares the
 * same instance.
 */
@Suppress("unused")
object `ComposableSingletons$SettingTimeFormatActivityKt` {
    // Back arrow drawn inside the top bar's IconButton
    @JvmField
    val backIcon =
        ComposableLambdaImpl(-582183524, { _: BoxScope, composer: Composer, changed: Int ->
            // Skip when nothing changed and the composer allows skipping
            if ((changed and 0x11) == 16 && composer.i()) {
                // This runs only when 0x10 is set in changed, 0x1 is clear and composer.i() is
                // true; otherwise the branch below draws the Icon.
                composer.E()
            } else {
                // The tint is looked up from the theme every time this branch runs, so it tracks
                // theme changes; the parameter after "Back" stays null.
                IconKt.Icon_ww6aTOc_3(
                    PainterResources_androidKt.a(2131231346, composer, 0),
                    "Back",
                    null,
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getOnBackground_0d7_KjU(),
                    composer,
                    Painter.`$stable` or 0x30,
                    4,
                )
            }
        }, false)
}
