package solvotor.pro.activity

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.util.Base64
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import solvotor.pro.R
import solvotor.pro.activity.ui.screens.EpgProgram
import solvotor.pro.activity.ui.screens.PlayerTrackOption
import solvotor.pro.callback.Callback
import solvotor.pro.data.dao.UserInteractionDao
import solvotor.pro.data.entity.FavoriteEntity
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.item.ItemChannel
import solvotor.pro.item.ItemEpg
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.legacy.EpgListener
import solvotor.pro.utils.legacy.LoadEpg
import solvotor.pro.utils.player.PlayerUtils
import solvotor.pro.utils.player.SubtitleTrack
import solvotor.pro.utils.player.TrackSelectorManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Live player. The zap list is Callback.channelList (set by the screen that opens this) and the
 * position Callback.sortMode. Plays the Xtream live URL (a playlist's own URL) of the current channel with Media3, zaps
 * to the next/previous channel with wrap-around, toggles the channel in the Room favourites that
 * the live screen's "01" tab pages, shows the short EPG and hands over to the multi-screen view.
 * The screen is ExoPlayerLiveActivityContent; the state below is what it reads and writes.
 */
open class ExoPlayerLiveActivity : AppCompatActivity() {
    lateinit var spHelper: SPHelper
    lateinit var jsHelper: JSHelper
    var player: ExoPlayer? = null
    var audioManager: AudioManager? = null
    val channels: List<ItemChannel> get() = Callback.channelList

    val volumeState = mutableStateOf(1f)
    val volumeLevel = mutableStateOf(0)
    val lockState = mutableStateOf(false)
    val bufferingState = mutableStateOf(false)
    val menuState = mutableStateOf(false)
    val infoDialogState = mutableStateOf(false)
    val channelListState = mutableStateOf(false)
    val audioDialogState = mutableStateOf(false)
    val qualityDialogState = mutableStateOf(false)
    val favoriteState = mutableStateOf(false)
    val clockText = mutableStateOf("")
    val batteryText = mutableStateOf("")
    val batteryIcon = mutableStateOf(R.drawable.ic_player_info)
    val channelName = mutableStateOf("")
    val channelLogo = mutableStateOf("")
    val epgVisibleState = mutableStateOf(false)
    val epgTitle = mutableStateOf("")
    val epgTime = mutableStateOf("")
    val playButtonState = mutableStateOf(false)
    val previousButtonState = mutableStateOf(false)
    val nextButtonState = mutableStateOf(false)
    val aspectState = mutableStateOf(false)
    val zappingChannel = mutableStateOf<String?>(null)
    val epgList = mutableStateOf<List<ItemEpg>>(emptyList())
    val controlsHideDelay = 5000L

    /** No caller opens a single or direct stream here: every start plays from the zap list. */
    val isDirectStream = false
    val isSingleStream = false
    val singleStreamId = ""
    val singleStreamName = ""
    val singleStreamIcon: String? = null
    val singleStreamUrl = ""

    private val resizeMode = mutableStateOf(AspectRatioFrameLayout.RESIZE_MODE_FIT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spHelper = SPHelper(this)
        jsHelper = JSHelper(this)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // The player settings' start volume (default_volume 0..100; -1 keeps the system's): the slider starts from the volume playing.
        val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 15
        val defaultVolume = spHelper.prefs.getInt("default_volume", -1)
        if (defaultVolume >= 0) applyVolume(defaultVolume / 100f, maxVolume)
        else audioManager?.let { volumeState.value = it.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / maxVolume }
        player = ExoPlayer.Builder(this, ExoPlayerActivity.renderersFactory(this, spHelper)).build().also {
            it.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    bufferingState.value = state == Player.STATE_BUFFERING
                    if (state == Player.STATE_READY) zappingChannel.value = null
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    playButtonState.value = !isPlaying && it.playbackState == Player.STATE_READY && !it.playWhenReady
                }
            })
        }
        clockText.value = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let {
            val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            if (level >= 0 && scale > 0) batteryText.value = (level * 100 / scale).toString() + "%"
        }
        setContent { ExoPlayerLiveActivityContent(this).invoke(null, 0) }
        playChannelAt(Callback.sortMode)
    }

    /** The Xtream live URL of a channel: `{server}[live/]{user}/{pass}/{id}` plus .ts (live_format 1) or .m3u8; a playlist's streamID as it is. */
    fun streamUrl(channel: ItemChannel): String = streamUrl(this, spHelper, channel.streamID)

    fun playChannelAt(index: Int) {
        val list = channels
        if (list.isEmpty()) return
        val position = wrapIndex(index, list.size)
        Callback.sortMode = position
        playChannel(list[position])
    }

    fun playChannel(channel: ItemChannel) {
        channels.indexOf(channel).takeIf { it >= 0 }?.let { Callback.sortMode = it }
        channelName.value = channel.name
        channelLogo.value = channel.streamIcon.orEmpty()
        zappingChannel.value = channel.name
        previousButtonState.value = channels.size > 1
        nextButtonState.value = channels.size > 1
        channelListState.value = false
        player?.let {
            it.setMediaItem(MediaItem.fromUri(Uri.parse(streamUrl(channel))))
            it.prepare()
            it.playWhenReady = true
        }
        loadFavoriteState(channel)
        loadEpg(channel)
        // Recently watched (Live TV's and the multi-screen picker's tab), kept to the general settings' live limit.
        DBHelper(this).addRecentChannel("recent_live", channel, spHelper.prefs.getInt("live_limit", 20))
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

    /** Adds or removes the current channel in the favourites of the stored user id ("0" when none): Room's (Live TV's tab) and fav_live (its count, the multi-screen picker). */
    fun toggleFavorite() {
        val channel = channels.getOrNull(Callback.sortMode) ?: return
        val userId = spHelper.getUserId() ?: "0"
        lifecycleScope.launch {
            val dao = favoriteDao()
            if (dao.isFavorite(userId, channel.streamID)) {
                dao.deleteFavorite(userId, channel.streamID)
                DBHelper(this@ExoPlayerLiveActivity).removeFav("fav_live", channel.streamID)
                favoriteState.value = false
            } else {
                dao.insertFavorite(FavoriteEntity(userId, channel.streamID, "live", channel.name, channel.streamIcon))
                DBHelper(this@ExoPlayerLiveActivity).addRecentChannel("fav_live", channel, 0)
                favoriteState.value = true
            }
        }
    }

    /** Short EPG of the channel (Xtream get_short_epg); its first entry is the programme on now. */
    fun loadEpg(channel: ItemChannel) {
        val body = ApplicationUtil.buildAuthBodyWithExtra("get_short_epg", "stream_id", channel.streamID, spHelper.getUserName(), spHelper.getPassword())
        LoadEpg(this, object : EpgListener {
            override fun onStart() {
                epgList.value = emptyList()
                epgVisibleState.value = false
            }

            override fun onEpgLoaded(result: String, epgData: java.util.ArrayList<ItemEpg>?) {
                if (channelName.value != channel.name) return
                epgList.value = epgData.orEmpty()
                val now = epgData?.firstOrNull()
                epgVisibleState.value = now != null
                epgTitle.value = now?.let { decodeTitle(it.title) }.orEmpty()
                epgTime.value = now?.let { it.start + " - " + it.end }.orEmpty()
            }
        }, body).execute()
    }

    /** Hands the current zap list over to the four-player screen. */
    fun openMultiScreen() {
        player?.pause()
        startActivity(Intent(this, MultipleScreenActivity::class.java))
    }

    // Controls, panels and dialogs of the screen.
    fun showControls() { menuState.value = true }
    fun hideControls() { menuState.value = false }
    fun lockControls() { lockState.value = true; menuState.value = false }
    fun unlockControls() { lockState.value = false }
    fun toggleLock() { if (lockState.value) unlockControls() else lockControls() }
    fun showChannelsList() { channelListState.value = true }
    fun hideChannelsList() { channelListState.value = false }
    fun showInfo() { infoDialogState.value = true }
    fun hideInfo() { infoDialogState.value = false }
    fun showAudioTracksDialog() { audioDialogState.value = true }
    fun dismissAudioDialog() { audioDialogState.value = false }
    fun showQualityDialog() { qualityDialogState.value = true }
    fun dismissQualityDialog() { qualityDialogState.value = false }
    fun toggleAspectRatio() { aspectState.value = !aspectState.value }
    fun handleBackPressed() = finish()

    fun togglePlayPause() { player?.let { if (it.isPlaying) it.pause() else it.play() } }

    fun resumePlayback() { player?.play(); playButtonState.value = false }

    fun seekBackward() { player?.seekBack() }

    fun seekForward() { player?.seekForward() }

    /** A programme of the EPG list: its title and time become the overlay's current line. */
    fun onEpgProgramSelected(program: EpgProgram) {
        epgTitle.value = program.title
        epgTime.value = program.timeRange
    }

    /** Resize mode of the video: fit, fill, zoom (AspectRatioFrameLayout modes). */
    fun selectAspectMode(mode: Int) { resizeMode.value = mode }

    fun selectAudioTrack(track: Any) {
        val t = (track as? PlayerTrackOption)?.payload ?: track
        player?.let { p -> (t as? PlayerUtils.AudioTrack)?.let { PlayerUtils.selectAudioTrack(p, it) } }
        dismissAudioDialog()
    }

    fun selectVideoTrack(quality: Any) {
        player?.let { p -> (quality as? PlayerUtils.VideoQuality)?.let { PlayerUtils.selectVideoQuality(p, it) } }
        dismissQualityDialog()
    }

    fun selectSubtitleTrack(track: SubtitleTrack) { player?.let { TrackSelectorManager.selectSubtitleTrack(it, track) } }

    fun applyBrightness(value: Float) {
        window.attributes = window.attributes.also { it.screenBrightness = value.coerceIn(0f, 1f) }
    }

    fun applyVolume(value: Float, maxVolume: Int) {
        val level = (value.coerceIn(0f, 1f) * maxVolume).toInt()
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0)
        volumeState.value = value.coerceIn(0f, 1f)
        volumeLevel.value = level
    }

    /** Vertical drags on the video: right half the volume, left half the brightness. */
    suspend fun detectPlayerGestures(scope: PointerInputScope, dragX: MutableState<Float>, dragY: MutableState<Float>) {
        scope.detectVerticalDragGestures { change, amount ->
            dragX.value = change.position.x
            dragY.value = amount
            val step = -amount / scope.size.height
            if (change.position.x > scope.size.width / 2) {
                applyVolume(volumeState.value + step, audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 15)
            } else {
                applyBrightness((window.attributes.screenBrightness.takeIf { it >= 0f } ?: 0.5f) + step)
            }
        }
    }

    fun isPipSupported(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    fun enterPipMode() { runCatching { enterPictureInPictureMode(PictureInPictureParams.Builder().build()) } }

    fun createPlayerView(context: Context): PlayerView = PlayerView(context).apply {
        useController = false
        player = this@ExoPlayerLiveActivity.player
    }

    fun updatePlayerView(view: PlayerView) {
        view.player = player
        view.resizeMode = if (aspectState.value) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else resizeMode.value
    }

    /** The player lives as long as the activity (released in onDestroy), not as the view. */
    fun onPlayerDisposed() {}

    /** Keys while the menu is open: back closes it, the rest go on to the focused controls. */
    fun handleOverlayKeyEvent(event: androidx.compose.ui.input.key.KeyEvent): Boolean {
        if (event.type == KeyEventType.KeyDown && event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
            hideControls()
            return true
        }
        return false
    }

    fun handleKeyEvent(event: androidx.compose.ui.input.key.KeyEvent): Boolean = KeyEventFilter(this).invoke(event)

    /** The live channels of every category, for the channels tab's search. */
    suspend fun loadSearchChannels(): List<SearchChannelItem> {
        val results = mutableStateListOf<SearchChannelItem>()
        ChannelSearchLoader(this, results).load()
        return results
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

        /** As EPGTwoActivity builds it: the short form (is_short_url) drops the "live/" segment. A playlist login's streamID is the URL. */
        fun streamUrl(context: Context, sp: SPHelper, streamId: String): String {
            if (sp.loginType == "playlist") return streamId
            val ext = if (sp.sharedPreferences.getInt("live_format", 0) == 1) context.getString(R.string.live_format_ts) else context.getString(R.string.live_format_hls)
            val path = if (sp.isShortStreamUrl()) "" else context.getString(R.string.players)
            return sp.getServerUrl("") + path + sp.getUserName() + "/" + sp.getPassword() + "/" + streamId + ext
        }

        /** Xtream EPG titles come Base64-encoded; plain text is shown as it is. */
        fun decodeTitle(title: String?): String =
            runCatching { String(Base64.decode(title, Base64.DEFAULT), Charsets.UTF_8) }.getOrDefault(title.orEmpty())
    }
}

/** A channel of the search list with the category it was found in. */
data class SearchChannelItem(val channel: ItemChannel, val categoryName: String, val categoryId: String)
