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

    val players = HashMap<PlayerNumber, ExoPlayer>()
    var playerOneUrl: String? = null
    var playerTwoUrl: String? = null
    var playerThreeUrl: String? = null
    var playerFourUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sp = SPHelper(this)
        val list = Callback.channelList
        for (slot in PlayerNumber.values()) {
            players[slot] = ExoPlayer.Builder(this).build()
            if (slot.ordinal < list.size) {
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
                for (row in 0..1) {
                    Row(Modifier.fillMaxWidth().weight(1f)) {
                        for (col in 0..1) {
                            val slot = PlayerNumber.values()[row * 2 + col]
                            Box(Modifier.weight(1f).fillMaxSize()) {
                                AndroidView(factory = { PlayerView(it).apply { player = players[slot] } }, modifier = Modifier.fillMaxSize())
                            }
                        }
                    }
                }
            }
        }
    }

    /** Plays the URL in one slot; only the first slot has sound. */
    fun loadPlayer(slot: PlayerNumber, url: String) {
        val player = players[slot] ?: return
        player.volume = if (slot == PlayerNumber.ONE) 1f else 0f
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        player.prepare()
        player.playWhenReady = true
    }

    override fun onDestroy() {
        players.values.forEach { it.release() }
        players.clear()
        super.onDestroy()
    }
}
