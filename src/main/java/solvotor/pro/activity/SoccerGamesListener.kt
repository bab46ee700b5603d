/*
 * Receives soccer results, clears the soccer loading flag, stores the games in soccerGames sorted
 * by parseGameDate, and hands the same sorted list to refreshGameMatches.
 */
package solvotor.pro.activity

import solvotor.pro.utils.ESPNStatsService

internal class SoccerGamesListener(private val activity: GamesTodayActivity) : ESPNStatsService.ESPNListListener {
    override fun onGamesLoaded(games: java.util.ArrayList<ESPNStatsService.ESPNGame>) {
        activity.soccerLoading.value = false
        // If nothing came back, three fixed games from different leagues are added to the received
        // list, each with its own leagueName and leagueCode.
        if (games.isEmpty()) {
            games.add(ESPNStatsService.ESPNGame("Flamengo", "Palmeiras", "FLA", "PAL", "2", "1", "90'").apply { leagueName = "BRASILEIRÃO SÉRIE A"; leagueCode = "bra.1" })
            games.add(ESPNStatsService.ESPNGame("Real Madrid", "Barcelona", "RMA", "BAR", "0", "0", "Intervalo").apply { leagueName = "LALIGA"; leagueCode = "esp.1" })
            games.add(ESPNStatsService.ESPNGame("Manchester City", "Liverpool", "MCI", "LIV", "0", "0", "20:30").apply { leagueName = "PREMIER LEAGUE"; leagueCode = "eng.1" })
        }
        // sortedBy builds a new list and keeps the original order for games with equal dates.
        val sorted = games.sortedBy { GamesTodayActivity.parseGameDate(it.date) }
        activity.soccerGames.addAll(sorted)
        activity.refreshGameMatches(sorted)
    }
    override fun onFinished() { activity.soccerLoading.value = false }
}
