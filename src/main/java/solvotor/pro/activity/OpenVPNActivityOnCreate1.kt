/*
 * Wraps OpenVPNActivityOnCreate11 for the same activity with ComposableLambdaKt.c and hands it to
 * ThemeKt.AppTheme with false, so the screen body is drawn inside that theme.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import solvotor.pro.activity.ui.theme.ThemeKt

internal class OpenVPNActivityOnCreate1(val activity: OpenVPNActivity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, intValue: Int) {
            // With intValue 6, 6 and 3 gives 2, so when composer.i() is true only composer.E()
            // runs.
            if ((intValue and 3) == 2 && composer.i()) {
                composer.E()
            } else {
                ThemeKt.AppTheme(
                    false,
                    ComposableLambdaKt.c(
                        -1082992785,
                        OpenVPNActivityOnCreate11(activity),
                        composer
                    ),
                    composer,
                    48
                )
            }
    }
}
