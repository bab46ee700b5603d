package solvotor.pro.activity

import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.ESPNStatsService
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Filtra os canais do banco de dados local que são esportivos e tentam
 * encontrar correspondência direta com as emissoras ou os times da partida.
 */
internal class MatchDirectChannelsForGame(private val activity: GamesTodayActivity, private val game: ESPNStatsService.ESPNGame) {
    suspend fun run() {
        val spHelper = SPHelper(activity)
        val jsHelper = JSHelper(activity)
        
        // The "playlist" login reads playlist channels; any other login type reads the non-adult
        // live channels.
        val playlistChannels = if (spHelper.loginType.equals("playlist")) jsHelper.playlistChannels else jsHelper.nonAdultLiveChannels
        // With no channels nothing can match, so matchCount is left unchanged.
        if (playlistChannels.isEmpty()) return

        // Keywords are lowercase because names are lowercased first; matching is by substring, so
        // "band" also accepts "bandsports".
        val sportsKeywords = arrayOf("espn", "sportv", "premiere", "tnt", "goat", "caze", "cazé", "dazn", "paramount", "bandsports", "globo", "sbt", "band", "record")
        
        // Canais que já sabemos que são de esporte
        val sportsChannels = java.util.ArrayList<ItemChannel>()
        for (channel in playlistChannels) {
            val name = (channel.name ?: "").lowercase()
            var isSport = false
            
            // 1. Checa se o nome do canal contém palavras chave de esporte
            for (kw in sportsKeywords) {
                if (name.contains(kw)) {
                    isSport = true
                    break
                }
            }
            
            if (isSport) sportsChannels.add(channel)
        }

        // 2. Tenta achar correspondência direta pelas emissoras ou pelos times
        var anyMatch = false
        for (channel in sportsChannels) {
            val channelName = (channel.name ?: "").lowercase()
            var matchFound = false
            
            // Se o nome do canal bater com as emissoras disponíveis da ESPN
            val broadcastNames = game.broadcastNames
            if (broadcastNames != null && broadcastNames.isNotEmpty()) {
                for (networkName in broadcastNames) {
                    val netLower = networkName.lowercase()
                    // Containment is tested both ways. The three named families match on the brand
                    // alone, so a network "ESPN 2" matches a channel "espn brasil".
                    if (channelName.contains(netLower) || netLower.contains(channelName) ||
                        netLower.contains("espn") && channelName.contains("espn") ||
                        netLower.contains("sportv") && channelName.contains("sportv") ||
                        netLower.contains("premiere") && channelName.contains("premiere")
                    ) {
                        matchFound = true
                        break
                    }
                }
            }
            
            // Ou se o nome do canal contiver o nome de um dos times (mais de 3 letras)
            if (!matchFound) {
                val homeLower = (game.homeName ?: "").lowercase()
                val awayLower = (game.awayName ?: "").lowercase()
                // Team names of three letters or fewer are ignored, so short names cannot match
                // inside unrelated channel names.
                if ((homeLower.length > 0 && homeLower.length > 3 && channelName.contains(homeLower)) ||
                    (awayLower.length > 0 && awayLower.length > 3 && channelName.contains(awayLower))
                ) {
                    matchFound = true
                }
            }

            if (matchFound) {
                // Same lock MatchGamesAgainstCache uses on this list; a channel already present by
                // streamID is not added again.
                synchronized(game.broadcastingChannels) {
                    var alreadyAdded = false
                    for (existing in game.broadcastingChannels) {
                        if (existing.streamID == channel.streamID) {
                            alreadyAdded = true
                            break
                        }
                    }
                    if (!alreadyAdded) {
                        game.broadcastingChannels.add(channel)
                        // Set only when a new channel is added, so a game whose matches were all
                        // present does not bump matchCount.
                        anyMatch = true
                    }
                }
            }
        }
        
        if (anyMatch) {
            // Increments once per game that gained a channel, on the main thread.
            withContext(Dispatchers.Main) { activity.matchCount.value = activity.matchCount.value + 1 }
        }
    }
}
