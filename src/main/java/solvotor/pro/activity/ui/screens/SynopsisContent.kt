/*
 * Content lambda that draws synopsisCard with the captured synopsis text. It skips when the low
 * two change bits equal 2 and the composer is skipping.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.Composer

internal class SynopsisContent(private val synopsis: String) :
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            synopsisCard(synopsis, null, composer, 0)
        }
    }
}
