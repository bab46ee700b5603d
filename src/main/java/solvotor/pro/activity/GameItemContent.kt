/*
 * Renders one grid cell: the indexed item, cast to ESPNGame, is drawn by the activity's GameCard.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import solvotor.pro.utils.ESPNStatsService

class GameItemContent(
    private val items: List<*>,
    private val activity: GamesTodayActivity,
    private val compact: Boolean,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Any element that is not an ESPNGame throws ClassCastException.
        val game = items[index] as ESPNStatsService.ESPNGame
        with(activity) {
            // The remembered select handler is rebuilt only when the activity or the game changes.
            GameCard(
                game = game,
                compact = compact,
                onGameSelect = remember(activity, game) { GameSelectAction(activity, game) }
            )
        }
    }
}
