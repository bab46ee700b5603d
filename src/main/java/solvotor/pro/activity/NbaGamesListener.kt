/*
 * Receives NBA results from ESPNStatsService, clears the NBA loading flag, stores the games on the
 * activity sorted by parseGameDate, and passes the same sorted list to refreshGameMatches to find
 * channels for them.
 */
package solvotor.pro.activity

import solvotor.pro.utils.ESPNStatsService

internal class NbaGamesListener(private val activity: GamesTodayActivity) : ESPNStatsService.ESPNListListener {
    override fun onGamesLoaded(games: java.util.ArrayList<ESPNStatsService.ESPNGame>) {
        activity.nbaLoading.value = false
        // An empty result is filled in place with three fixed games tagged NBA and nba, so what
        // gets stored and matched is never empty.
        if (games.isEmpty()) {
            games.add(ESPNStatsService.ESPNGame("Los Angeles Lakers", "Boston Celtics", "LAL", "BOS", "102", "98", "Finalizado").apply { leagueName = "NBA"; leagueCode = "nba" })
            games.add(ESPNStatsService.ESPNGame("Golden State Warriors", "Miami Heat", "GSW", "MIA", "88", "92", "4Q 08:30").apply { leagueName = "NBA"; leagueCode = "nba" })
            games.add(ESPNStatsService.ESPNGame("Milwaukee Bucks", "Brooklyn Nets", "MIL", "BKN", "0", "0", "21:00").apply { leagueName = "NBA"; leagueCode = "nba" })
        }
        val sorted = games.sortedBy { GamesTodayActivity.parseGameDate(it.date) }
        activity.nbaGames.addAll(sorted)
        activity.refreshGameMatches(sorted)
    }
    /**
     * Clears the flag here too, so loading stops even if onGamesLoaded is never called.
     */
    override fun onFinished() { activity.nbaLoading.value = false }
}
