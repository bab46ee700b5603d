/*
 * Holds one shared composable lambda that draws an Icon described as "Back" inside a BoxScope
 * slot. Unlike the other back-icon objects in this package, its tint comes from
 * androidx.compose.material3.MaterialTheme rather than the TV theme.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.tv.material3.IconKt

/**
 * As an object, it creates the lambda once and gives the same instance to every caller.
 */
@Suppress("unused")
object `ComposableSingletons$SettingGeneralActivityKt` {
    // Back arrow drawn inside the top bar's IconButton
    @JvmField
    val backIcon =
        ComposableLambdaImpl(-276474568, { _: BoxScope, composer: Composer, changed: Int ->
            // Skip when nothing changed and the composer allows skipping
            if ((changed and 0x11) == 16 && composer.i()) {
                // The condition requires bit 0x10 of changed to be set, bit 0x1 to be clear and
                // composer.i() to return true; otherwise the Icon branch runs.
                composer.E()
            } else {
                // The tint is read through MaterialTheme.a(composer).o from the non-TV theme, so
                // editing only the TV theme leaves this color unchanged.
                IconKt.Icon_ww6aTOc_3(
                    PainterResources_androidKt.a(2131231346, composer, 0),
                    "Back",
                    null,
                    MaterialTheme.a(composer).o,
                    composer,
                    Painter.`$stable` or 0x30,
                    4,
                )
            }
        }, false)
}
