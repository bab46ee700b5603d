package solvotor.pro.activity

import solvotor.pro.utils.ESPNStatsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Cruza as partidas ao vivo das APIs com os programas em cache (EPG).
 *
 * Quando um programa do EPG corresponde a uma partida não finalizada,
 * os canais daquele EPG são adicionados como transmissores da partida.
 */
internal class MatchGamesAgainstCache(
    private val activity: GamesTodayActivity,
    private val todayGames: List<ESPNStatsService.ESPNGame>
) {

    suspend fun run() {
        // Read before matching; with an empty cache nothing matches and hasScore is left
        // untouched.
        val isRealData = activity.channelEpgCache.isNotEmpty()

        for (ch in activity.channelEpgCache) {
            for (program in ch.programs) {
                val programTitle = program.title

                for (game in todayGames) {
                    // Finished games never gain channels from the EPG.
                    if (GamesTodayActivity.isFinished(game)) continue
                    if (!GamesTodayActivity.matchesProgram(programTitle, program.startTime, program.endTime, game)) continue

                    // Shares the lock with MatchDirectChannelsForGame; channels are deduplicated
                    // by streamID.
                    synchronized(game.broadcastingChannels) {
                        for (chName in ch.channels) {
                            var found = false
                            for (existing in game.broadcastingChannels) {
                                if (existing.streamID == chName.streamID) { found = true; break }
                            }
                            if (!found) game.broadcastingChannels.add(chName)
                        }
                    }
                }
            }
        }

        // Com EPG em cache, marca todas as partidas
        if (isRealData) {
            for (game in todayGames) {
                // Marks every game, including finished ones and games with no matching program.
                game.hasScore = true
            }
        }

        // Unlike the direct match, this increments on every run, even when nothing matched.
        withContext(Dispatchers.Main) { activity.matchCount.value = activity.matchCount.value + 1 }
    }
}
