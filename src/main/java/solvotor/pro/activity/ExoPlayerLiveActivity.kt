package solvotor.pro.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import solvotor.pro.R
import solvotor.pro.callback.Callback
import solvotor.pro.data.dao.UserInteractionDao
import solvotor.pro.data.entity.FavoriteEntity
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.item.ItemChannel
import solvotor.pro.item.ItemEpg
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.legacy.EpgListener
import solvotor.pro.utils.legacy.LoadEpg

/**
 * Live player. The zap list is Callback.channelList (set by the screen that opens this) and the
 * position Callback.sortMode. Plays the Xtream live URL of the current channel with Media3, zaps
 * to the next/previous channel with wrap-around, toggles the channel in the Room favourites that
 * the live screen's "01" tab pages, shows the short EPG and hands over to the multi-screen view.
 */
open class ExoPlayerLiveActivity : AppCompatActivity() {
    lateinit var spHelper: SPHelper
    var player: ExoPlayer? = null
    val channelName = mutableStateOf("")
    val favoriteState = mutableStateOf(false)
    val epgList = mutableStateOf<List<ItemEpg>>(emptyList())
    val channels: List<ItemChannel> get() = Callback.channelList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spHelper = SPHelper(this)
        player = ExoPlayer.Builder(this).build()
        setContent {
            MaterialTheme {
                Box(Modifier.fillMaxSize().background(Color.Black)) {
                    AndroidView(factory = { PlayerView(it).apply { player = this@ExoPlayerLiveActivity.player } }, modifier = Modifier.fillMaxSize())
                    Column(Modifier.align(Alignment.BottomStart).padding(16.dp)) {
                        Text(channelName.value, color = Color.White, style = MaterialTheme.typography.titleLarge)
                        epgList.value.take(2).forEach { Text(decodeTitle(it.title) + "  " + it.start, color = Color.White.copy(alpha = 0.8f)) }
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            TextButton(onClick = { playPreviousChannel() }) { Text("<", color = Color.White) }
                            TextButton(onClick = { playNextChannel() }) { Text(">", color = Color.White) }
                            TextButton(onClick = { toggleFavorite() }) { Text(if (favoriteState.value) "\u2605" else "\u2606", color = Color.White) }
                            TextButton(onClick = { openMultiScreen() }) { Text("4x", color = Color.White) }
                        }
                    }
                }
            }
        }
        playChannelAt(Callback.sortMode)
    }

    /** The Xtream live URL of a channel: `{server}[live/]{user}/{pass}/{id}` plus .ts (live_format 1) or .m3u8. */
    fun streamUrl(channel: ItemChannel): String = streamUrl(this, spHelper, channel.streamID)

    fun playChannelAt(index: Int) {
        val list = channels
        if (list.isEmpty()) return
        val position = wrapIndex(index, list.size)
        Callback.sortMode = position
        playChannel(list[position])
    }

    fun playChannel(channel: ItemChannel) {
        channelName.value = channel.name
        player?.let {
            it.setMediaItem(MediaItem.fromUri(Uri.parse(streamUrl(channel))))
            it.prepare()
            it.playWhenReady = true
        }
        loadFavoriteState(channel)
        loadEpg(channel)
    }

    fun playNextChannel() = playChannelAt(Callback.sortMode + 1)

    fun playPreviousChannel() = playChannelAt(Callback.sortMode - 1)

    /** The favourites table; from the application's database unless set beforehand. */
    var favoriteDao: UserInteractionDao? = null

    private fun favoriteDao(): UserInteractionDao = favoriteDao
        ?: EntryPointAccessors.fromApplication(applicationContext, DatabaseEntryPoint::class.java).appDatabase().userInteractionDao().also { favoriteDao = it }

    private fun loadFavoriteState(channel: ItemChannel) {
        lifecycleScope.launch {
            favoriteState.value = runCatching { favoriteDao().isFavorite(spHelper.getUserId() ?: "0", channel.streamID) }.getOrDefault(false)
        }
    }

    /** Adds or removes the current channel in the favourites of the stored user id ("0" when none). */
    fun toggleFavorite() {
        val channel = channels.getOrNull(Callback.sortMode) ?: return
        val userId = spHelper.getUserId() ?: "0"
        lifecycleScope.launch {
            val dao = favoriteDao()
            if (dao.isFavorite(userId, channel.streamID)) {
                dao.deleteFavorite(userId, channel.streamID)
                favoriteState.value = false
            } else {
                dao.insertFavorite(FavoriteEntity(userId, channel.streamID, "live", channel.name, channel.streamIcon))
                favoriteState.value = true
            }
        }
    }

    /** Short EPG of the channel (Xtream get_short_epg). */
    fun loadEpg(channel: ItemChannel) {
        val body = ApplicationUtil.buildAuthBodyWithExtra("get_short_epg", "stream_id", channel.streamID, spHelper.getUserName(), spHelper.getPassword())
        LoadEpg(this, object : EpgListener {
            override fun onStart() {
                epgList.value = emptyList()
            }

            override fun onEpgLoaded(result: String, epgData: java.util.ArrayList<ItemEpg>?) {
                if (channelName.value == channel.name) epgList.value = epgData.orEmpty()
            }
        }, body).execute()
    }

    /** Hands the current zap list over to the four-player screen. */
    fun openMultiScreen() {
        player?.pause()
        startActivity(Intent(this, MultipleScreenActivity::class.java))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_DPAD_UP -> { playNextChannel(); return true }
            KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_DPAD_DOWN -> { playPreviousChannel(); return true }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
        player?.pause()
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        /** Zap position: past the last channel comes the first, before the first the last. */
        fun wrapIndex(index: Int, size: Int): Int = ((index % size) + size) % size

        /** As EPGTwoActivity builds it: the short form (is_short_url) drops the "live/" segment. */
        fun streamUrl(context: Context, sp: SPHelper, streamId: String): String {
            val ext = if (sp.sharedPreferences.getInt("live_format", 0) == 1) context.getString(R.string.live_format_ts) else context.getString(R.string.live_format_hls)
            val path = if (sp.isShortStreamUrl()) "" else context.getString(R.string.players)
            return sp.getServerUrl("") + path + sp.getUserName() + "/" + sp.getPassword() + "/" + streamId + ext
        }

        /** Xtream EPG titles come Base64-encoded; plain text is shown as it is. */
        fun decodeTitle(title: String?): String =
            runCatching { String(Base64.decode(title, Base64.DEFAULT), Charsets.UTF_8) }.getOrDefault(title.orEmpty())
    }
}
