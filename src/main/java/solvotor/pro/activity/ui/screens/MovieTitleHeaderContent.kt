/*
 * Content lambda that passes its seven captured strings, from title through country, to
 * titleHeader, with null and 0 as the trailing arguments.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.Composer

internal class MovieTitleHeaderContent(
    private val title: String,
    private val originalTitle: String,
    private val year: String,
    private val duration: String,
    private val genres: String,
    private val rating: String,
    private val country: String
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips when the low two change bits equal 2 and the composer is skipping; otherwise
        // titleHeader is called again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            titleHeader(
                title,
                originalTitle,
                year,
                duration,
                genres,
                rating,
                country,
                null,
                composer,
                0
            )
        }
    }
}
