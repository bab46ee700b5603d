/*
 * Receives NFL results, clears the NFL loading flag and appends the games to nflGames sorted by
 * parseGameDate; unlike the NBA and soccer listeners, it does not call refreshGameMatches.
 */
package solvotor.pro.activity

import solvotor.pro.utils.ESPNStatsService

internal class NflGamesListener(private val activity: GamesTodayActivity) : ESPNStatsService.ESPNListListener {
    override fun onGamesLoaded(games: java.util.ArrayList<ESPNStatsService.ESPNGame>) {
        activity.nflLoading.value = false
        // With no games, three fixed games labelled NFL FOOTBALL are added to the received list
        // itself; none of them gets a leagueCode.
        if (games.isEmpty()) {
            games.add(ESPNStatsService.ESPNGame("Kansas City Chiefs", "San Francisco 49ers", "KC", "SF", "24", "21", "Finalizado").apply { leagueName = "NFL FOOTBALL" })
            games.add(ESPNStatsService.ESPNGame("Philadelphia Eagles", "Dallas Cowboys", "PHI", "DAL", "14", "17", "3Q 12:15").apply { leagueName = "NFL FOOTBALL" })
            games.add(ESPNStatsService.ESPNGame("Buffalo Bills", "New York Jets", "BUF", "NYJ", "0", "0", "20:15").apply { leagueName = "NFL FOOTBALL" })
        }
        val sorted = games.sortedBy { GamesTodayActivity.parseGameDate(it.date) }
        activity.nflGames.addAll(sorted)
    }
    override fun onFinished() { activity.nflLoading.value = false }
}
