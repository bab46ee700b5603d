package solvotor.pro.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import solvotor.pro.activity.ui.screens.castRow
import solvotor.pro.activity.ui.screens.recommendationsRow
import unnamed.MovieRowLambda

/**
 * Column that displays the cast and recommendation rows of the details screen.
 *
 * The **cast** section is shown only when Ui Cast display is enabled (SPHelper)
 * and the cast list is non-empty.
 * The **recommendations** section is always shown when recommendedMovies is non-empty.
 *
 * @param detailsActivity Host activity that holds the settings and the lists.
 */

@Composable
fun MovieDetailListsContent(
    detailsActivity: DetailsMovieActivity
) {
    // spacedBy adds a gap only between the rows that are shown, so a hidden cast row leaves no
    // gap.
    Column(
        modifier            = androidx.compose.ui.Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        // Cast needs both the setting and a non-empty list. An empty list hides it even when the
        // setting is on.
        val weCast=detailsActivity.spHelper.isUiCast() && detailsActivity.castList.isNotEmpty()
        val weRecommend=detailsActivity.recommendedMovies
        if (weCast) {
            castRow(castMembers = detailsActivity.castList)
        }
        if (weRecommend.isNotEmpty()) {
            // The click handler is remembered per activity, so it survives recomposition.
            recommendationsRow(
                movies = detailsActivity.recommendedMovies,
                onItemClick = remember(detailsActivity) { MovieRowLambda(detailsActivity) }
            )
        }
    }
}
