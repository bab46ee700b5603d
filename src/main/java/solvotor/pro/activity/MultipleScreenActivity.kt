package solvotor.pro.activity

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import solvotor.pro.callback.Callback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import unnamed.MultipleScreenResultCallback
import solvotor.pro.utils.helper.SPHelper

/**
 * Back arrow pinned to 24dp so it stays the same size whatever slot hosts it.
 */
private val multipleScreenLambda1: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.arrow_left_line),
        contentDescription = "Back",
        modifier = Modifier.size(24.dp)
    )
}
/**
 * No size modifier, so the search icon takes the drawable's intrinsic size within the caller's
 * constraints.
 */
@SuppressLint("ResourceType")
private val multipleScreenLambda2: @Composable () -> Unit ={
    Image(
        painter = painterResource(R.drawable.search_icon),
        contentDescription = "Search"
    )
}

/**
 * Four live players side by side. Opened from the live player, it fills the slots with the zap
 * list (Callback.channelList) from the current position on.
 */
class MultipleScreenActivity : AppCompatActivity() {
    enum class PlayerNumber { ONE, TWO, THREE, FOUR }

    companion object {
        @JvmField val cookieManager = java.net.CookieManager()

        /** Lets the channel picker (FilterActivity) choose the channel of a slot. */
        @JvmStatic fun openPlayer(activity: MultipleScreenActivity, slot: PlayerNumber) {
            activity.pickers[slot.ordinal].launch(android.content.Intent(activity, FilterActivity::class.java))
        }

        /** Empties a slot. */
        @JvmStatic fun closePlayer(activity: MultipleScreenActivity, slot: PlayerNumber) {
            activity.players[slot]?.let { it.stop(); it.clearMediaItems() }
            activity.setUrl(slot, null)
            activity.slotState(slot).value = null
        }
    }

    /** Extra of the picked channel's stream id in the picker's result. */
    val extraKey = "stream_id"
    val firstPlayerState = mutableStateOf<ExoPlayer?>(null)
    val secondPlayerState = mutableStateOf<ExoPlayer?>(null)
    val thirdPlayerState = mutableStateOf<ExoPlayer?>(null)
    val playerState = mutableStateOf<ExoPlayer?>(null)
    val selectedState = mutableStateOf(PlayerNumber.ONE)
    /** Slots shown, from the multi-screen setting (screen_data): 2 or 3, else four. */
    var slotCount = 4
    internal val pickers = PlayerNumber.values().map { registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultipleScreenResultCallback(this, it.ordinal)) }

    fun setPlayer(player: ExoPlayer?) { playerState.value = player }

    fun slotState(slot: PlayerNumber) = when (slot) {
        PlayerNumber.ONE -> playerState
        PlayerNumber.TWO -> firstPlayerState
        PlayerNumber.THREE -> secondPlayerState
        PlayerNumber.FOUR -> thirdPlayerState
    }

    private fun setUrl(slot: PlayerNumber, url: String?) = when (slot) {
        PlayerNumber.ONE -> playerOneUrl = url
        PlayerNumber.TWO -> playerTwoUrl = url
        PlayerNumber.THREE -> playerThreeUrl = url
        PlayerNumber.FOUR -> playerFourUrl = url
    }

    /** The picked stream id becomes the slot's live URL. */
    fun openStream(streamId: String?, handler: (String) -> Unit) {
        if (!streamId.isNullOrEmpty()) handler(ExoPlayerLiveActivity.streamUrl(this, SPHelper(this), streamId))
    }

    /** The selected slot has the sound. */
    fun selectPlayer(slot: PlayerNumber) {
        selectedState.value = slot
        players.forEach { (number, player) -> player.volume = if (number == slot) 1f else 0f }
    }

    val players = HashMap<PlayerNumber, ExoPlayer>()
    var playerOneUrl: String? = null
    var playerTwoUrl: String? = null
    var playerThreeUrl: String? = null
    var playerFourUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sp = SPHelper(this)
        val list = Callback.channelList
        slotCount = when (sp.prefs.getInt("screen_data", 5)) { 2 -> 2; 3 -> 3; else -> 4 }
        // The multi-screen settings' "Keep the screen on" (is_screen).
        if (sp.prefs.getBoolean("is_screen", true)) solvotor.pro.utils.IfSupported.keepScreenOn(this)
        for (slot in PlayerNumber.values()) {
            players[slot] = ExoPlayer.Builder(this).build()
            if (slot.ordinal < list.size && slot.ordinal < slotCount) {
                val channel = list[ExoPlayerLiveActivity.wrapIndex(Callback.sortMode + slot.ordinal, list.size)]
                val url = ExoPlayerLiveActivity.streamUrl(this, sp, channel.streamID)
                when (slot) {
                    PlayerNumber.ONE -> playerOneUrl = url
                    PlayerNumber.TWO -> playerTwoUrl = url
                    PlayerNumber.THREE -> playerThreeUrl = url
                    PlayerNumber.FOUR -> playerFourUrl = url
                }
                loadPlayer(slot, url)
            }
        }
        setContent {
            Column(Modifier.fillMaxSize().background(Color.Black)) {
                IconButton(onClick = { finish() }) { multipleScreenLambda1() }
                for (row in 0 until (slotCount + 1) / 2) {
                    Row(Modifier.fillMaxWidth().weight(1f)) {
                        for (col in 0 until minOf(2, slotCount - row * 2)) {
                            val slot = PlayerNumber.values()[row * 2 + col]
                            // open, select and close of the slot's player
                            val actions = listOf(intArrayOf(5, 6, 7), intArrayOf(8, 9, 10), intArrayOf(11, 12, 13), intArrayOf(25, 26, 27))[slot.ordinal]
                            val border = if (selectedState.value == slot) Color.White else Color.DarkGray
                            Box(Modifier.weight(1f).fillMaxSize().border(2.dp, border).clickable(onClick = MultipleScreenPlayerAction(this@MultipleScreenActivity, actions[1])::invoke)) {
                                AndroidView(factory = { PlayerView(it).apply { player = players[slot] } }, modifier = Modifier.fillMaxSize())
                                if (slotState(slot).value == null) {
                                    TextButton(onClick = { MultipleScreenPlayerAction(this@MultipleScreenActivity, actions[0]).invoke() }, modifier = Modifier.align(Alignment.Center)) { Text("+", color = Color.White) }
                                } else {
                                    TextButton(onClick = { MultipleScreenPlayerAction(this@MultipleScreenActivity, actions[2]).invoke() }, modifier = Modifier.align(Alignment.TopEnd)) { Text("X", color = Color.White) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** Plays the URL in one slot and hands its player on; only the selected slot has sound. */
    fun loadPlayer(slot: PlayerNumber, url: String, onPlayer: (ExoPlayer?) -> Unit = { slotState(slot).value = it }) {
        val player = players[slot] ?: return
        player.volume = if (slot == selectedState.value) 1f else 0f
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        player.prepare()
        player.playWhenReady = true
        onPlayer(player)
    }

    override fun onDestroy() {
        players.values.forEach { it.release() }
        players.clear()
        super.onDestroy()
    }
}
