/*
 * Assigns candidate channels to today's games that have no broadcasts yet. It reads the channel
 * list from JSHelper according to the stored login type and keeps only channels whose lowercased
 * name contains a sports keyword. That subset goes to matchChannels for each eligible game in
 * games, then otherGames, then the selected game. Afterwards every game, matched or not, gets
 * hasScore set to true and isFinished set to false.
 */
package solvotor.pro.activity

import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper

private suspend fun matchChannelsToGames(activity: GamesTodayActivity) {
    val games = activity.games
    val otherGames = activity.otherGames
    val selectedGame = activity.selectedGame
    
    val spHelper = SPHelper(activity)
    val jsHelper = JSHelper(activity)
    
    // Playlist logins read playlistChannels, and any other login type reads nonAdultLiveChannels.
    val channels = if (spHelper.loginType == "playlist") {
        jsHelper.playlistChannels
    } else {
        jsHelper.nonAdultLiveChannels
    }
    
    if (channels.isNotEmpty()) {
        val keyChannels = mutableListOf<solvotor.pro.item.ItemChannel>()
        val keywords = arrayOf("espn", "sportv", "premiere", "tnt", "goat", "caze", "cazé", "dazn", "paramount", "bandsports", "globo", "sbt", "band", "record")

        channels.forEach { channel ->
            val lowerName = (channel.name ?: "").lowercase()
            // This is a substring match, so "band" also matches a name containing "bandsports",
            // and a null name counts as empty and never matches.
            if (keywords.any { lowerName.contains(it) }) {
                keyChannels.add(channel)
            }
        }

        // Games flagged by isSkippedBecauseUpdated, or that already have broadcasts, are left
        // untouched.
        games.forEach { game ->
            if (GamesTodayActivity.isSkippedBecauseUpdated(game)) return@forEach
            if (game.broadcasts.isNotEmpty()) return@forEach
            
            GamesTodayActivity.matchChannels(activity, game, keyChannels)
        }

        otherGames.forEach { game ->
            if (GamesTodayActivity.isSkippedBecauseUpdated(game)) return@forEach
            if (game.broadcasts.isNotEmpty()) return@forEach
            
            GamesTodayActivity.matchChannels(activity, game, keyChannels)
        }

        selectedGame.value?.let { game ->
            if (!GamesTodayActivity.isSkippedBecauseUpdated(game) && game.broadcasts.isEmpty()) {
                GamesTodayActivity.matchChannels(activity, game, keyChannels)
            }
        }
    }

    // Runs even when no channels were found.
    games.forEach { it.hasScore = true; it.isFinished = false }
    otherGames.forEach { it.hasScore = true; it.isFinished = false }
    selectedGame.value?.apply { hasScore = true; isFinished = false }

}
