/*
 * Starts a scan for the game through beginGameScan, then increments the activity's scanCounter on
 * the main dispatcher, without setting the game's score flags here.
 */
package solvotor.pro.activity

import solvotor.pro.utils.ESPNStatsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun scanChannelForGame(activity: GamesTodayActivity, game: ESPNStatsService.ESPNGame) {
    GamesTodayActivity.beginGameScan(activity, game)
    withContext(Dispatchers.Main) {
        activity.scanCounter.value = activity.scanCounter.value + 1
    }
}
