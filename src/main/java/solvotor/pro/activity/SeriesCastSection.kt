package solvotor.pro.activity

import androidx.compose.runtime.Composable
import solvotor.pro.activity.ui.screens.castRow

@Composable
internal fun SeriesCastSection(detailsActivity: DetailsSeriesActivity) {
    // There is no details object, so the cast row is fed from the TMDB cast alone.
    castRow(
        castList = detailsActivity.queuedItems,
    )
}
