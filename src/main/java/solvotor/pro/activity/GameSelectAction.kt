package solvotor.pro.activity

import androidx.lifecycle.lifecycleScope
import solvotor.pro.utils.ESPNStatsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GameSelectAction(private val activity: GamesTodayActivity, private val game: ESPNStatsService.ESPNGame) : () -> Unit {
    override fun invoke() {
        activity.selectedGame.value = game
        val matches = activity.pendingScans
        // Hidden games become selected but are never matched or scanned.
        if (GamesTodayActivity.isGameHidden(game)) return
        
        // Always perform matching for UI immediately on tap!
        if (!GamesTodayActivity.isGameHidden(game)) {
            // Matching runs on the IO dispatcher so a tap never blocks the main thread.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.matchDirectChannelsForGame(game)
            }
        }
        
        // Because isFinished is set before every scan below, tapping the same game again stops
        // here.
        if (game.hasScore || game.isFinished) return
        val epgJob = activity.epgJob
        if (epgJob != null && epgJob.isActive) {
            // EPG fetch+match is already in flight: scan this game right away.
            game.isFinished = true
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.scanChannelsForGame(game)
            }
            return
        }
        val currentTime = System.currentTimeMillis()
        // Refetch when the interval has passed or nothing is cached; with a 60000 ms interval, a
        // fetch 50000 ms ago and cached scans, this game is scanned from cache.
        if (currentTime - activity.lastFetchMillis >= activity.fetchIntervalMillis || matches.isEmpty()) {
            // Cache is stale or empty: mark the visible games and restart the EPG fetch+match.
            game.isFinished = true
            activity.todayGames.forEach { g -> if (!GamesTodayActivity.isGameHidden(g) && !g.hasScore) g.isFinished = true }
            activity.otherGames.forEach { g -> if (!GamesTodayActivity.isGameHidden(g) && !g.hasScore) g.isFinished = true }
            activity.refreshCounter.value++
            activity.lastFetchMillis = currentTime
            // Old results are cleared before the new fetch starts filling them.
            matches.clear()
            
            // Cancelling before replacing the handle leaves only one fetch job referenced.
            activity.epgJob?.cancel()
            activity.epgJob = activity.lifecycleScope.launch {
                activity.startEpgFetchAndMatch()
            }
        } else {
            // Cache is fresh: scan this game with the cached results.
            game.isFinished = true
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.scanChannelsForGame(game)
            }
        }
    }
}
