/*
 * Starts a scan for the game through beginGameScan and marks the game as scored but not finished.
 * It then bumps the activity's scanCounter on the main dispatcher.
 */
package solvotor.pro.activity

import solvotor.pro.utils.ESPNStatsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun scanChannelForFinishedGame(activity: GamesTodayActivity, game: ESPNStatsService.ESPNGame) {
    GamesTodayActivity.beginGameScan(activity, game)
    game.hasScore = true
    game.isFinished = false
    withContext(Dispatchers.Main) {
        activity.scanCounter.value = activity.scanCounter.value + 1
    }
}
