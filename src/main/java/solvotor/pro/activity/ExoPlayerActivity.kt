/*
 * Plays one VOD item with a Media3 ExoPlayer and draws its own Compose controls over a PlayerView.
 * onCreate reads the extras, sets up cookies, the HTTP data source, the player with its listeners
 * and a MediaSession, and then, in a main-thread coroutine, loads the series for episodes before
 * it calls checkParentalLockAndPlay. startPlayback builds the Xtream URL, reads the saved resume
 * point, can put the intro first, then seeks and plays. saveProgress runs on pause, before each
 * episode change and at the end of the stream. The end either starts the next-episode countdown or
 * fetches same-category picks. Many state fields are second names for one MutableState, shared
 * with the helper classes.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.media3.common.MimeTypes
import android.content.Intent
import solvotor.pro.data.model.SubtitleModel
import solvotor.pro.utils.player.PlayerUtils
import solvotor.pro.utils.player.SubtitleTrack
import solvotor.pro.utils.player.TrackSelectorManager
import com.google.android.gms.cast.framework.CastSession
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import solvotor.pro.R
import solvotor.pro.callback.Callback
import solvotor.pro.data.dao.SeriesDao
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.data.repository.SubtitleRepository
import solvotor.pro.data.repository.UserInteractionRepository
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemEpisodes
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemSeries
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import unnamed.ExoPlayerActivityAction
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import javax.inject.Inject

/**
 * Player of the VOD screens. player_type: "movie" (Xtream VOD stream by movie_id and
 * movie_container), "episodes" (series episodes from Callback.episodeList at
 * Callback.episodePosition, series_id), "single" (a stream URL), "local" and "download" (a file
 * path or URL) in video_url. Movies and episodes resume from, and save to, the playback progress
 * table; episodes move on to the next one, across seasons.
 */
@AndroidEntryPoint
class ExoPlayerActivity : Hilt_ExoPlayerActivity() {
    /**
     * Hilt fills these fields during super.onCreate, so they can be used only after it.
     */
    @Inject lateinit var subtitleRepository: SubtitleRepository
    @Inject lateinit var userInteractionRepository: UserInteractionRepository
    @Inject lateinit var seriesDao: SeriesDao

    lateinit var spHelper: SPHelper
    lateinit var mediaDataSourceFactory: DataSource.Factory
    /**
     * Set to null in onDestroy, so code that runs later finds no player and returns.
     */
    @JvmField var player: ExoPlayer? = null
    var playerView: PlayerView? = null
    var castSession: CastSession? = null
    /** Media3 session of the player: system media controls and the SHOW_EPISODES command (MediaSessionCallback). */
    var mediaSession: androidx.media3.session.MediaSession? = null
    @JvmField var audioManager: AudioManager? = null
    private var volumeReceiver: VolumeChangeReceiver? = null
    /** Audio focus: a transient loss pauses until focus returns, a permanent loss pauses (ExoPlayerActivityAction 6, 5, 7). */
    val audioFocusListener = AudioManager.OnAudioFocusChangeListener { change ->
        when (change) { -3, -2 -> runOnUiThread(ExoPlayerActivityAction(this, 6)); -1 -> runOnUiThread(ExoPlayerActivityAction(this, 5)); 1 -> runOnUiThread(ExoPlayerActivityAction(this, 7)) }
    }
    var audioFocusRequest: android.media.AudioFocusRequest? = null
    var orientationListener: OrientationChangeListener? = null
    var isTv = false

    var playerType = "movie"
    var movieId = ""
    var title = ""
    var moviePoster = ""
    /**
     * Stays "mp4" when neither the extra nor the catalogue gives a container.
     */
    var movieContainer = "mp4"
    var movieRating = ""
    var seriesId = ""
    var videoUrl = ""
    var series: SeriesEntity? = null

    /**
     * Filled from the progress table in startPlayback. A positive value both keeps the intro out
     * and makes the player seek to it.
     */
    var resumePositionMs = 0L
    var windowStartPositionMs = 0L
    /**
     * Set on the first startPlayback, so the intro plays at most once per activity, even when
     * episodes change.
     */
    var isIntroSkipped = false
    @JvmField var isResumePending = false
    var isControllerPending = false
    var isSeekBlocked = false
    var isOrientationLocked = false
    var bingeHandler: Handler? = null
    var countdownHandler: Handler? = null

    val isLoading = mutableStateOf(false)
    val isBufferingState = mutableStateOf(false)
    @JvmField val isBuffering = isBufferingState
    val isLockedState = mutableStateOf(false)
    val isControlsVisibleState = mutableStateOf(true)
    @JvmField val isControlsVisible = isControlsVisibleState
    val isTrackDialogState = mutableStateOf(false)
    val isEndScreenVisibleState = mutableStateOf(false)
    /** The end screen, as MultiTaskRunnable (kinds 7 and 8) and CountdownRunnable name it. */
    @JvmField val isTrackDialogOpen = isEndScreenVisibleState
    val isEpisodesOpenState = mutableStateOf(false)
    val isSpeedOpenState = mutableStateOf(false)
    @JvmField val isSpeedOpen = isSpeedOpenState
    val isAudioOpenState = mutableStateOf(false)
    @JvmField val isAudioOpen = isAudioOpenState
    val isQualityOpenState = mutableStateOf(false)
    @JvmField val isQualityOpen = isQualityOpenState
    val isSubtitlesOpenState = mutableStateOf(false)
    @JvmField val isSubtitlesOpen = isSubtitlesOpenState
    val isMenuOpen = mutableStateOf(false)
    val isEnded = mutableStateOf(false)
    val playbackSpeedState = mutableStateOf(1f)
    val titleState = mutableStateOf("")
    val posterState = mutableStateOf("")
    val isInPipState = mutableStateOf(false)
    val isSeriesState = mutableStateOf(false)
    val endMessageState = mutableStateOf("")
    val isBingeVisibleState = mutableStateOf(false)
    @JvmField val isBingeVisible = isBingeVisibleState
    val bingeCountdownState = mutableStateOf(0)
    /** The countdown line of the end screen (CountdownRunnable). */
    val subtitleLabelState = endMessageState
    val recommendedMovies = mutableStateListOf<ItemMovies>()
    val recommendedSeries = mutableStateListOf<ItemSeries>()
    /** The end screen's picks under the names MultiTaskRunnable and PlayerActionCallback use. */
    val subtitleTracks get() = recommendedMovies
    val audioTracks get() = recommendedSeries
    val isLoadingState get() = isLoading
    var countdownRunnable: Runnable? = null
    @JvmField val volumeState = mutableStateOf(0f)
    val tapCountState = mutableStateOf(0)
    val isInPipMode get() = isInPipState.value
    /** The player's settings panel (the track dialog); the reward ad waits while it is open (RewardAdCountDownTimer). */
    @JvmField val isSettingsOpen = isTrackDialogState
    val helper by lazy { solvotor.pro.utils.helper.Helper(this) }
    /** Time left before the reward ad: the panel's reward_minutes (Callback.cacheDurationSeconds), counted down while the player runs. */
    var rewardAdDelayMs = Callback.cacheDurationSeconds * 60_000L
    var rewardAdTimer: RewardAdCountDownTimer? = null
    /** The subtitle search starts from the title playing. */
    val subtitleLabel get() = titleState.value
    private var resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTv = DeviceUtils.isTvBox(this)
        // The screen is locked to landscape, in either direction following the sensor.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        spHelper = SPHelper(this)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // The volume slider follows the hardware keys and the system's own volume changes.
        volumeReceiver = VolumeChangeReceiver(this).also { androidx.core.content.ContextCompat.registerReceiver(this, it, android.content.IntentFilter("android.media.VOLUME_CHANGED_ACTION"), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED) }
        // The player settings' start volume (default_volume 0..100; -1 keeps the system's): the slider starts from the volume playing.
        val defaultVolume = spHelper.prefs.getInt("default_volume", -1)
        // A stored 60 with a maximum of 15 sets volumeState to 0.6 and the stream index to 9. With
        // no stored value, the receiver is run once by hand with a made-up intent so the slider
        // matches the current volume.
        if (defaultVolume >= 0) setVolume(defaultVolume / 100f, audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 15)
        else volumeReceiver?.onReceive(this, Intent("android.media.VOLUME_CHANGED_ACTION"))
        intent.getStringExtra("player_type")?.let { playerType = it }
        movieId = intent.getStringExtra("movie_id") ?: ""
        // The title comes from the first extra that is present out of movie_title, movie_name and
        // video_name; otherwise it is empty.
        title = intent.getStringExtra("movie_title") ?: intent.getStringExtra("movie_name") ?: intent.getStringExtra("video_name") ?: ""
        moviePoster = intent.getStringExtra("movie_poster") ?: ""
        // A movie started without its container (deep link, voice search) takes the one of the synced catalogue.
        (intent.getStringExtra("movie_container") ?: JSHelper(this).getMovieStreams().firstOrNull { it.movie.streamID == movieId }?.movie?.containerExtension)?.let { movieContainer = it }
        movieRating = intent.getStringExtra("movie_rating") ?: ""
        seriesId = intent.getStringExtra("series_id") ?: ""
        videoUrl = intent.getStringExtra("video_url") ?: ""
        isSeriesState.value = playerType == "episodes"
        titleState.value = title
        posterState.value = moviePoster

        // The cookie handler is set for the whole process only when it differs from this shared
        // manager. DefaultHttpDataSource uses HttpURLConnection, which takes cookies from
        // CookieHandler.getDefault().
        if (CookieHandler.getDefault() != cookieManager) CookieHandler.setDefault(cookieManager)
        val agent = spHelper.agentName
        val http = DefaultHttpDataSource.Factory()
            .setUserAgent(if (agent.isNullOrEmpty()) Util.getUserAgent(this, "EPPIPROPLAYER") else agent)
            .setAllowCrossProtocolRedirects(true)
        // DefaultDataSource also reads file and content URIs, which the "local" and "download"
        // types need, and sends network URIs to the HTTP factory.
        mediaDataSourceFactory = DefaultDataSource.Factory(this, http)
        // renderersFactory picks hardware or software decoders from the settings before the player
        // is built.
        player = ExoPlayer.Builder(this, renderersFactory(this, spHelper)).build().apply { addListener(PlaybackListener()); addListener(AudioFocusPlayerListener(this@ExoPlayerActivity)); addListener(IntroPlayerListener(this@ExoPlayerActivity)) }
        // The player was assigned on the previous line, so !! does not throw here.
        mediaSession = androidx.media3.session.MediaSession.Builder(this, ActivityForwardingPlayer(player!!, this))
            .setCallback(MediaSessionCallback(this, androidx.media3.session.SessionCommand("SHOW_EPISODES", android.os.Bundle.EMPTY))).build()
        setContent { ExoPlayerContent(this) }
        // On devices other than TV boxes, the listener is enabled only when the sensor can report
        // orientation.
        if (!isTv) orientationListener = OrientationChangeListener(this).also { if (it.canDetectOrientation()) it.enable() }

        lifecycleScope.launch {
            // For episodes, SeriesLoader is awaited first, so the series data it loads is ready
            // before the first stream starts.
            if (playerType == "episodes" && seriesId.isNotEmpty()) SeriesLoader(this@ExoPlayerActivity)()
            checkParentalLockAndPlay()
            saveRecentMovie()
        }
    }

    /**
     * Also stores the view in playerView, so toggleResizeMode and bindPlayer can reach it later.
     */
    fun createPlayerView(context: Context): PlayerView = PlayerView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        player = this@ExoPlayerActivity.player
        playerView = this
    }

    fun getRepository(): UserInteractionRepository = userInteractionRepository

    /** The user the progress rows belong to; "0" without a stored user, as the other readers do. */
    fun progressUserId(): String = spHelper.getUserId() ?: "0"

    /** The row key of the item playing: the movie id, or the episode id of a series. */
    fun progressContentId(): String = if (playerType == "episodes") currentEpisode()?.id ?: "" else movieId

    /**
     * getOrNull returns null for a position outside the shared list instead of throwing.
     */
    fun currentEpisode(): ItemEpisodes? = Callback.episodeList.getOrNull(Callback.episodePosition)

    fun checkParentalLockAndPlay() {
        startPlayback()
    }

    /** Builds the stream for the item, seeks to the saved position (movies and episodes) and plays. */
    fun startPlayback() {
        val url = buildVideoUrl()
        // The URL is empty for a movie without an id, for an episode list without a current entry,
        // or for an empty video_url. The toast is shown and the activity closes.
        if (url.isEmpty()) { Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show(); finish(); return }
        if (playerType == "episodes") currentEpisode()?.let { titleState.value = it.title }
        lifecycleScope.launch {
            if (playerType == "movie" || playerType == "episodes") {
                // A failed read counts as no saved progress, so playback starts from 0.
                val saved = try {
                    withContext(Dispatchers.IO) { userInteractionRepository.userInteractionDao.getPlaybackProgress(progressUserId(), progressContentId()) }
                } catch (e: Exception) { null }
                // Other player types keep whatever resumePositionMs already holds.
                resumePositionMs = saved?.currentPositionMs ?: 0L
            }
            // After onDestroy the player is null and nothing plays.
            val p = player ?: return@launch
            // The panel's intro video (intro_video_url) plays once before the first item, unless it resumes.
            val intro = spHelper.prefs.getString("intro_video_url", "") ?: ""
            // With an intro set, on the first start with no saved progress, the playlist is
            // [intro, item]. Resuming at 120000 ms gives only [item], so the seek below always
            // lands in the item and never in the intro.
            val sources = listOfNotNull(buildMediaSource(intro, "intro_video").takeIf { intro.isNotEmpty() && !isIntroSkipped && resumePositionMs <= 0 }, buildMediaSource(url))
            isIntroSkipped = true
            p.setMediaSources(sources)
            p.prepare()
            if (resumePositionMs > 0) p.seekTo(resumePositionMs)
            p.playWhenReady = true
            startTimerRewardAd()
        }
    }

    fun startTimerRewardAd() {
        // The old timer is cancelled, so each start of playback leaves one running timer, counting
        // from rewardAdDelayMs.
        rewardAdTimer?.cancel()
        rewardAdTimer = RewardAdCountDownTimer(this, rewardAdDelayMs).also { it.start() }
    }

    /**
     * Movies use base + movie_path + user/password/id.container, and episodes use base +
     * "series/user/password/episodeId.container". removePrefix(".") turns both "mkv" and ".mkv"
     * into "123.mkv". The other types play video_url as given.
     */
    fun buildVideoUrl(): String {
        val base = spHelper.getServerUrl("")
        return when (playerType) {
            "movie" -> if (movieId.isEmpty()) "" else
                base + getString(R.string.movie_path) + spHelper.userName + "/" + spHelper.password + "/" + movieId + "." + movieContainer.removePrefix(".")
            "episodes" -> currentEpisode()?.let {
                base + "series/" + spHelper.userName + "/" + spHelper.password + "/" + it.id + "." + it.containerExtension.removePrefix(".")
            } ?: ""
            else -> videoUrl
        }
    }

    private fun buildMediaSource(url: String, mediaId: String = progressContentId().ifEmpty { url }): MediaSource {
        // Paths that start with "/" become file URIs. The content type is inferred from the URI:
        // HLS gets an HlsMediaSource, anything else a ProgressiveMediaSource.
        val uri = if (url.startsWith("/")) Uri.fromFile(File(url)) else Uri.parse(url)
        val item = MediaItem.Builder().setUri(uri).setMediaId(mediaId).build()
        return if (Util.inferContentType(uri) == C.CONTENT_TYPE_HLS) HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(item)
        else ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(item)
    }

    /** Saves (5..95 %) or clears the resume point of the movie or episode playing. */
    fun saveProgress() {
        val p = player ?: return
        // The intro's position is never saved.
        if (p.currentMediaItem?.mediaId == "intro_video") return
        val duration = p.duration
        // Nothing is saved while the duration is unknown or not positive.
        if (duration <= 0 || duration == C.TIME_UNSET) return
        val position = p.currentPosition
        // 30 minutes into a 100-minute item gives progress 30.
        val progress = (position * 100 / duration).toInt()
        val user = progressUserId()
        val episode = currentEpisode()
        // The details screens read the legacy seek tables (movie_seek, epi_seek) in milliseconds.
        val legacy = if (playerType == "movie") "movie_seek" to movieId else if (playerType == "episodes" && episode != null) "epi_seek" to episode.id else null
        // The title is read on the main thread before the IO coroutine starts.
        val label = titleState.value
        lifecycleScope.launch(Dispatchers.IO) {
            when {
                playerType == "movie" -> AddToSeekMovie(progress, this@ExoPlayerActivity, user, position, duration)()
                playerType == "episodes" && episode != null -> AddToSeekSeries(progress, this@ExoPlayerActivity, user, episode, position, duration)()
            }
            legacy?.let { (table, id) ->
                val db = DBHelper(this@ExoPlayerActivity)
                // Inside 5..95 % the position is written. At 3 % or 97 % the row is deleted, so
                // the details screens offer no resume for an item barely started or nearly
                // finished.
                if (progress in 5..95) db.saveSeek(table, position.toString(), duration.toString(), id, label)
                else db.getDatabase().delete(table, "user_id=? AND stream_id=?", arrayOf(db.prefs.getUserId(), id))
            }
        }
    }

    fun playNextEpisodeFromPlayer() {
        if (playerType != "episodes") return
        cancelBingeCountdown()
        // -1 after the last episode of the last season, which shows the end screen instead.
        val next = nextEpisodeIndex(Callback.episodeList, Callback.episodePosition)
        if (next < 0) { isEndScreenVisibleState.value = true; return }
        playEpisodeAt(next)
    }

    fun playNextEpisode() = playNextEpisodeFromPlayer()

    fun playPreviousEpisode() {
        if (playerType != "episodes") return
        val previous = previousEpisodeIndex(Callback.episodeList, Callback.episodePosition)
        if (previous >= 0) playEpisodeAt(previous)
    }

    fun playEpisodeFromPanel(episodes: List<ItemEpisodes>, episode: ItemEpisodes, index: Int, seasonEpisodes: List<ItemEpisodes>) {
        // Falls back to the panel's own index when the episode id is not in Callback.episodeList.
        val position = Callback.episodeList.indexOfFirst { it.id == episode.id }
        playEpisodeAt(if (position >= 0) position else index)
    }

    private fun playEpisodeAt(position: Int) {
        // Progress is saved before episodePosition changes, because saveProgress uses
        // currentEpisode to find the episode that was playing.
        saveProgress()
        Callback.episodePosition = position
        // Cleared so that startPlayback loads the new episode's own resume point.
        resumePositionMs = 0L
        isEndScreenVisibleState.value = false
        player?.stop()
        player?.clearMediaItems()
        runOnUiThread(ExoPlayerActivityAction(this, 0))
        checkParentalLockAndPlay()
    }

    fun startBingeCountdown() {
        // The countdown starts at 10 and ticks once a second through BingeCountdownRunnable. The
        // handler is created once and reused.
        bingeCountdownState.value = 10
        isBingeVisibleState.value = true
        bingeHandler = bingeHandler ?: Handler(Looper.getMainLooper())
        bingeHandler?.postDelayed(BingeCountdownRunnable(this), 1000L)
    }

    fun cancelBingeCountdown() {
        // Removes every pending post on the binge handler, not only the next tick.
        bingeHandler?.removeCallbacksAndMessages(null)
        isBingeVisibleState.value = false
    }

    fun cancelCountdownTimer() { countdownRunnable?.let { countdownHandler?.removeCallbacks(it) } }

    /** Plays a recommended movie in place of the one that ended (the countdown's end, PlayerActionCallback 1). */
    fun playMovie(movie: ItemMovies) {
        // The identity is changed before checkParentalLockAndPlay, so buildVideoUrl and
        // progressContentId use the new movie. A missing or empty container keeps the previous
        // one.
        movieId = movie.streamID
        title = movie.name
        titleState.value = movie.name
        movie.containerExtension?.takeIf { it.isNotEmpty() }?.let { movieContainer = it }
        isEndScreenVisibleState.value = false
        recommendedMovies.clear()
        resumePositionMs = 0L
        player?.stop()
        player?.clearMediaItems()
        checkParentalLockAndPlay()
        saveRecentMovie()
    }

    /** Adds the movie playing to the recently watched movies (the movies screen's recent tab), kept to the general settings' movie limit. */
    fun saveRecentMovie() {
        // Only movies with an id are recorded; the limit falls back to 20.
        if (playerType == "movie" && movieId.isNotEmpty()) DBHelper(this).addRecentMovie("recent_movie", ItemMovies(movieId, title, moviePoster, movieRating), spHelper.prefs.getInt("movie_limit", 20))
    }

    fun openSeriesDetails(series: ItemSeries) = openSeries(series)

    fun cancelNextEpisode() { cancelBingeCountdown(); isEndScreenVisibleState.value = true }

    fun togglePlayPause() { player?.let { if (it.isPlaying) it.pause() else it.play() } }

    fun seekBy(deltaMs: Long) {
        val p = player ?: return
        // At 5000 ms, a step of -10000 gives 0. Forward steps stop at the duration once it is
        // known.
        val target = (p.currentPosition + deltaMs).coerceAtLeast(0L)
        p.seekTo(if (p.duration > 0) target.coerceAtMost(p.duration) else target)
    }

    /**
     * The fraction is clamped to 0..1, and nothing happens while the duration is unknown.
     */
    fun seekToFraction(fraction: Float) { player?.let { if (it.duration > 0) it.seekTo((it.duration * fraction.coerceIn(0f, 1f)).toLong()) } }

    fun setPlaybackSpeed(speed: Float) { playbackSpeedState.value = speed; player?.playbackParameters = PlaybackParameters(speed) }

    fun setLocked(locked: Boolean, showControls: Boolean) {
        isLockedState.value = locked
        isControlsVisibleState.value = showControls
    }

    fun toggleLock() = setLocked(!isLockedState.value, true)

    fun showEpisodes() { if (playerType == "episodes") isEpisodesOpenState.value = true }

    fun castVideo() {}

    fun enterPictureInPicture() { try { unnamed.PlatformApiHelper2.enterPictureInPicture(this, unnamed.PlatformApiHelper2.newPictureInPictureParamsBuilder().build()) } catch (e: Exception) { e.printStackTrace() } }

    fun showControls() {
        isControlsVisibleState.value = true
        tapCountState.value++
    }

    /**
     * While locked, Back only brings the controls back and does not close the player.
     */
    fun handleBackPress() { if (isLockedState.value) showControls() else finish() }

    fun onKey(event: androidx.compose.ui.input.key.KeyEvent): Boolean = KeyEventHandler(this)(event)

    /** The Compose screen draws its own controls over the view. */
    fun updatePlayerView(view: PlayerView) {
        // The built-in controller is turned off, so only the Compose controls respond.
        view.useController = false
        view.resizeMode = resizeMode
        // The player is set only when the view holds a different instance.
        if (view.player !== player) view.player = player
    }

    fun bindPlayer() { playerView?.player = player }

    fun unbindPlayer() = PlayerDisposable(this).dispose()

    fun toggleResizeMode() {
        // Switches between FIT and ZOOM and applies the mode to the current view at once.
        resizeMode = if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
        playerView?.resizeMode = resizeMode
    }

    fun enterPip() = enterPictureInPicture()

    /** Window brightness 0..1, kept as the default for the next video. */
    fun setBrightness(value: Float) {
        // The lower bound keeps the value above 0. It is stored as a percent, so 0.5 is saved as
        // 50.
        val v = value.coerceIn(0.01f, 1f)
        window.attributes = window.attributes.apply { screenBrightness = v }
        spHelper.prefs.edit().putInt("default_brightness", (v * 100).toInt()).apply()
    }

    fun setVolume(value: Float, maxVolume: Int) {
        // The stream index is the fraction of the maximum, truncated: 0.5 with a maximum of 15
        // gives 7.
        volumeState.value = value.coerceIn(0f, 1f)
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, (volumeState.value * maxVolume).toInt(), 0)
    }

    fun selectAudioTrack(track: PlayerUtils.AudioTrack) { player?.let { PlayerUtils.selectAudioTrack(it, track) } }

    /**
     * Takes Any; a value that is not a PlayerUtils.VideoQuality is ignored.
     */
    fun selectVideoQuality(quality: Any) { player?.let { p -> (quality as? PlayerUtils.VideoQuality)?.let { PlayerUtils.selectVideoQuality(p, it) } } }

    fun selectSubtitleTrack(track: SubtitleTrack) { player?.let { TrackSelectorManager.selectSubtitleTrack(it, track) } }

    fun resetToAutoSubtitles() { player?.let { TrackSelectorManager.disableSubtitles(it) } }

    fun searchSubtitles(query: String, onResult: (List<SubtitleModel>) -> Unit) {
        lifecycleScope.launch {
            val found = try { SubtitleSearchLambda(this@ExoPlayerActivity)(query) } catch (e: Exception) { emptyList() }
            onResult(found)
        }
    }

    /** Adds the subtitle file to the item playing and carries on from the same position. */
    fun loadExternalSubtitle(subtitle: SubtitleModel) {
        val p = player ?: return
        val item = p.currentMediaItem ?: return
        // A "vtt" extension is read as WebVTT; every other extension is read as SubRip.
        val config = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle.downloadUrl))
            .setMimeType(if (subtitle.extension == "vtt") MimeTypes.TEXT_VTT else MimeTypes.APPLICATION_SUBRIP)
            .setLanguage(subtitle.language).setLabel(subtitle.name).setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build()
        val position = p.currentPosition
        // The playlist becomes this one item with the subtitle attached, prepared again and
        // started from the saved position. Any earlier subtitle configurations are replaced.
        p.setMediaItem(item.buildUpon().setSubtitleConfigurations(listOf(config)).build(), position)
        p.prepare()
        isSubtitlesOpenState.value = false
    }

    fun openSubtitleSettings() { isSubtitlesOpenState.value = false; isTrackDialogState.value = true }

    fun closeEndScreen(isSeries: Boolean) {
        isEndScreenVisibleState.value = false
        finish()
    }

    inner class PlaybackListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // The buffering flag is recomputed on every state change, so it clears as soon as the
            // state is no longer BUFFERING.
            isBufferingState.value = playbackState == Player.STATE_BUFFERING
            if (playbackState == Player.STATE_ENDED) {
                saveProgress()
                // An episode that has a successor starts the countdown. The last episode fetches
                // series of the same category, a movie fetches movies of the same category, and
                // other types show the end screen directly.
                if (playerType == "episodes" && nextEpisodeIndex(Callback.episodeList, Callback.episodePosition) >= 0) startBingeCountdown()
                // The end screen offers the other movies (series) of the category: MultiTaskRunnable 7 / 8.
                else if (playerType == "movie") MoviesSameCategoryExecutor(this@ExoPlayerActivity).execute()
                else if (playerType == "episodes") SeriesSameCategoryExecutor(this@ExoPlayerActivity).execute()
                else isEndScreenVisibleState.value = true
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            isBufferingState.value = false
            // Every playback error shows the same no-internet message.
            Toast.makeText(this@ExoPlayerActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()
        saveProgress()
        // In picture-in-picture the video keeps playing after onPause.
        if (!isInPictureInPictureMode) player?.pause()
    }

    override fun onDestroy() {
        // Timers and handlers are stopped before the release, so no pending post reaches a
        // released player. The session is released before the player it wraps, and player is
        // nulled in finally even when release throws.
        volumeReceiver?.let { unregisterReceiver(it) }
        cancelBingeCountdown()
        cancelCountdownTimer()
        rewardAdTimer?.cancel()
        orientationListener?.disable()
        mediaSession?.release(); mediaSession = null
        try { player?.release() } catch (e: Exception) { e.printStackTrace() } finally { player = null }
        super.onDestroy()
    }

    companion object {
        /**
         * Accepts cookies only from the server that sent them. The three names refer to one
         * manager object.
         */
        @JvmField val cookieManager = CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER) }
        @JvmField val sharedCookieManager = cookieManager
        @JvmField val COOKIE_MANAGER = cookieManager

        @JvmStatic fun playNextEpisodeFromPlayer(activity: ExoPlayerActivity) = activity.playNextEpisodeFromPlayer()
        @JvmStatic fun playPreviousEpisode(activity: ExoPlayerActivity) = activity.playPreviousEpisode()
        @JvmStatic fun toggleLock(activity: ExoPlayerActivity) = activity.toggleLock()

        /** The player settings' decoder (hardware_decoding): off puts the software decoders first. */
        @JvmStatic fun renderersFactory(context: Context, sp: SPHelper) = DefaultRenderersFactory(context)
            .setMediaCodecSelector(if (sp.prefs.getBoolean("hardware_decoding", true)) MediaCodecSelector.DEFAULT else MediaCodecSelector.PREFER_SOFTWARE)

        /**
         * " 2 " gives 2. A season that is not a number gives Int.MAX_VALUE, so it sorts after
         * every numbered season.
         */
        private fun seasonOf(episode: ItemEpisodes) = episode.season.trim().toIntOrNull() ?: Int.MAX_VALUE

        /**
         * The episode after [position]: the next one of the same season in list order, else the
         * first of the lowest season above it (the season keys of get_series_info need not come in
         * order). -1 after the last episode of the last season.
         */
        @JvmStatic fun nextEpisodeIndex(episodes: List<ItemEpisodes>, position: Int): Int {
            // In [S2E1, S1E1, S1E2, S2E2], position 2 (S1E2) has no later season-1 episode, so the
            // result is index 0, the first season-2 entry. Position 0 gives 3.
            val current = episodes.getOrNull(position) ?: return -1
            val season = seasonOf(current)
            for (i in position + 1 until episodes.size) if (seasonOf(episodes[i]) == season) return i
            val nextSeason = episodes.map { seasonOf(it) }.filter { it > season }.minOrNull() ?: return -1
            return episodes.indexOfFirst { seasonOf(it) == nextSeason }
        }

        /** The episode before [position]: the previous one of its season, else the last of the season below. */
        @JvmStatic fun previousEpisodeIndex(episodes: List<ItemEpisodes>, position: Int): Int {
            val current = episodes.getOrNull(position) ?: return -1
            val season = seasonOf(current)
            // In [S2E1, S1E1, S1E2, S2E2], position 3 gives 0. Position 1 (S1E1) has no earlier
            // season-1 episode and no lower season, so the result is -1.
            for (i in position - 1 downTo 0) if (seasonOf(episodes[i]) == season) return i
            val previousSeason = episodes.map { seasonOf(it) }.filter { it < season }.maxOrNull() ?: return -1
            return episodes.indexOfLast { seasonOf(it) == previousSeason }
        }
    }
}
