package solvotor.pro.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import solvotor.pro.item.ItemInfoMovies
import unnamed.DetailsMovieAction
import unnamed.MovieDetailsAction

/**
 * Row of action icon buttons aligned to the top end of the details screen.
 * The gallery button is shown only when the movie has a TMDB id.
 *
 * @param movieInfo Details of the shown movie.
 * @param detailsActivity Host activity that draws the buttons and handles the clicks.
 */
@Composable
private fun BoxScope.MovieDetailActionsContent(
    movieInfo : ItemInfoMovies,
    detailsActivity : DetailsMovieActivity
) {
    Row(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // isNullOrEmpty hides the button for both a null and an empty id.
        if (!movieInfo.tmdbID.isNullOrEmpty()){
            // Keyed on the activity, the click handler is not rebuilt on each recomposition.
            detailsActivity.ActionIconButton(
                iconRes = R.drawable.round_poster_24,
                contentDescription = "Gallery",
                onClick = remember(detailsActivity) { DetailsMovieAction(detailsActivity) },
            )
        }
        // Feedback is always shown. Keying on movieInfo too gives a new movie a fresh handler.
        detailsActivity.ActionIconButton(
            iconRes = R.drawable.baseline_feedback_24,
            contentDescription = "Feedback",
            onClick = remember(detailsActivity, movieInfo) { MovieDetailsAction(detailsActivity,movieInfo) },
        )
    }
}
