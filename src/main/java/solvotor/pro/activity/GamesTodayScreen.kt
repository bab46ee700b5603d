/*
 * Draws the games screen from state held on GamesTodayActivity: the selected date, the three
 * per-sport game lists with their loading flags, and the selected game all live on the activity,
 * while only the sport tab index is local to this composable. Changing the date re-runs the load
 * for that date. Tapping a game first calls matchChannelsToGame and then sets selectedGame, which
 * draws the details overlay. Picking a channel there replaces the shared zap list before starting
 * the live player.
 */
package solvotor.pro.activity

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import solvotor.pro.callback.Callback
import solvotor.pro.utils.helper.JSHelper

/**
 * The games screen: the day chips (index 7 is today), one tab per sport and the day's games. A
 * game opens its details with the live channels whose names carry the league's broadcasters; a
 * channel plays in the live player.
 */
@Composable
fun GamesTodayScreen(activity: GamesTodayActivity) {
    // Sport tab index: 0, 1 or 2, in the same order as the tab labels and the game and loading
    // lists below.
    val sport = remember { mutableStateOf(0) }
    // Keyed on the selected date, so the load runs on first composition and again each time a chip
    // picks another date; tapping the chip already selected starts no new load.
    LaunchedEffect(activity.selectedDate.value) { activity.loadGamesDataForDate(activity.selectedDate.value) }
    MaterialTheme {
        Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(16.dp)) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // dayNames and dateLabels are read with the same index as dateKeys, so each needs
                // at least as many entries as dateKeys.
                items(activity.dateKeys.size) { i ->
                    activity.DateChip(activity.dayNames[i], activity.dateLabels[i], activity.dateKeys[i] == activity.selectedDate.value, true) {
                        activity.selectedDate.value = activity.dateKeys[i]
                    }
                }
            }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(vertical = 12.dp)) {
                // The label order must match the list order used below, or a tab would show
                // another sport's games.
                items(3) { i -> activity.SportTabChip(listOf("Futebol", "Basquete", "NFL")[i], sport.value == i, true) { sport.value = i } }
            }
            // The list and the loading flag are chosen by the same index; for example, sport 1
            // gives basketballGames with isLoadingBasketball.
            val games = listOf(activity.soccerGames, activity.basketballGames, activity.nflGames)[sport.value]
            val loading = listOf(activity.isLoadingSoccer, activity.isLoadingBasketball, activity.isLoadingNfl)[sport.value]
            if (loading.value) CircularProgressIndicator()
            // The empty text appears only once loading has ended, so a list that is still empty
            // during a load is not reported as having no games.
            if (!loading.value && games.isEmpty()) Text("Nenhum jogo nesta data")
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(games) { game ->
                    activity.GameCard(game, true) {
                        // Runs on every tap, against the non-adult live channels of a fresh
                        // JSHelper, before selectedGame is set.
                        activity.matchChannelsToGame(game, JSHelper(activity).getNonAdultLiveChannels())
                        activity.selectedGame.value = game
                    }
                }
            }
        }
        // Drawn over the list while a game is selected; dismissing it sets selectedGame back to
        // null, which removes it.
        activity.selectedGame.value?.let { game ->
            activity.GameDetailsDialogOverlay(game, false, { activity.selectedGame.value = null }) { channel ->
                // As the games screen plays a channel: a one-item zap list at position 0.
                Callback.sortMode = 0
                // With a one-item list at position 0, the live player plays this channel, and its
                // wrap-around keeps zapping on it: wrapIndex(1, 1) and wrapIndex(-1, 1) are both
                // 0.
                Callback.setFilterItems(arrayListOf(channel))
                activity.startActivity(Intent(activity, ExoPlayerLiveActivity::class.java))
            }
        }
    }
}
