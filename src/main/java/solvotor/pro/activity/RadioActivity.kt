package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.util.Log
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.LottieAnimationView
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.callback.Callback
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import kotlinx.coroutines.launch
import unnamed.AudioFocusCompat
import unnamed.NotificationHelper
import unnamed.PlatformCompatHelpers

/**
 * A fillMaxSize box centres the 24dp arrow, so the icon stays in the middle of whatever box calls
 * this.
 */
private val radioLambda: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // White tint is hard-coded, so the arrow stays visible only on a dark background.
        androidx.compose.material3.Icon(
            painter = painterResource(id = R.drawable.arrow_left_line),
            contentDescription = "Back",
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}

@UnstableApi
class RadioActivity : AppCompatActivity() {

	companion object {
		@JvmField val cookieManager: CookieManager = CookieManager().apply {
			setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
		}
	}

	private val tag = "RadioActivity"

	private lateinit var spHelper: SPHelper
	internal lateinit var jsHelper: JSHelper

	private lateinit var bandwidthMeter: DefaultBandwidthMeter
	private lateinit var mediaDataSourceFactory: DefaultDataSource.Factory
	private var player: ExoPlayer? = null

	private var retryCount = 1
	private var channelSwitching = false

	internal val items = mutableStateListOf<ItemChannel>()
	internal val channelIndex = mutableStateOf(0)
	internal val isLoading = mutableStateOf(true)
	private val isPlaying = mutableStateOf(false)
	private val isBuffering = mutableStateOf(false)
	private val nowPlayingTitle = mutableStateOf("")

	private lateinit var audioManager: AudioManager
	/**
	 * Only a permanent loss pauses. Transient losses and ducking are ignored here.
	 */
	private val audioFocusListener =
		AudioManager.OnAudioFocusChangeListener { focusChange ->
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				player?.playWhenReady = false
			}
		}

	private lateinit var wakeLock: PowerManager.WakeLock

	override fun attachBaseContext(newBase: Context) {
		// The saved locale wraps the base context before any resource is resolved, so getString
		// calls use it.
		super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// The flag is added before super.onCreate, so the window keeps the screen on from the
		// first frame.
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		super.onCreate(savedInstanceState)
		// TV devices are locked to landscape. Other devices follow the sensor and user setting.
		requestedOrientation =
			if (DeviceUtils.isTvDevice(this)) {
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
			} else {
				ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
			}

		enableEdgeToEdge()
		IfSupported.makeBarsTransparent(this)
		IfSupported.applyRtlLayout(this)
		IfSupported.applySecureFlag(this)

		jsHelper = JSHelper(this)
		spHelper = SPHelper(this)

		audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val request =
				NotificationHelper.createAudioFocusRequestBuilder()
					.setOnAudioFocusChangeListener(audioFocusListener)
					.build()
			PlatformCompatHelpers.requestAudioFocusRequest(audioManager, request)
		}

		// If registering fails, playback still works without call and noisy-audio pausing. The
		// matching unregister calls in onDestroy tolerate the missing registration.
		try {
			registerReceiver(phoneStateReceiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
			registerReceiver(becomingNoisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
		} catch (_: Exception) {}

		bandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
		mediaDataSourceFactory = createDataSourceFactory(true)

		// The cookie store is process-wide and shared by every RadioActivity instance. It is
		// installed only when a different handler is set, so repeated creates do not replace it.
		// ACCEPT_ORIGINAL_SERVER refuses cookies whose domain does not match the responding host.
		if (CookieHandler.getDefault() != cookieManager) {
			CookieHandler.setDefault(cookieManager)
		}

		player = ExoPlayer.Builder(this).build().apply {
			addListener(playerListener)

			// Passing false leaves audio focus to the manual request made above.
			setAudioAttributes(AudioAttributes.Builder().apply {
				setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
				setUsage(C.USAGE_MEDIA)
			}.build(), false)
		}

		wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
			PowerManager.PARTIAL_WAKE_LOCK,
			RadioActivity::class.java.name
		).apply {
			// Not reference counted, so a single release frees the lock however many times it was
			// acquired.
			setReferenceCounted(false)
		}
		lifecycleScope.launch {
			// The radio streams are read from the JSON cache; an empty result shows EmptyState.
			// The saved position is applied only when there is something to point at.
			RadioActivityGetData1(this@RadioActivity).invoke()
			isLoading.value = false
			if (items.isNotEmpty()) {
				channelIndex.value = Callback.pageIndex
			}
		}

		setContent {
			MaterialTheme {
				Scaffold(
					modifier = Modifier
						.fillMaxSize()
						.windowInsetsPadding(WindowInsets.systemBars),
					bottomBar = { NowPlayingBar(visible = items.isNotEmpty()) }
				) { paddingValues ->
					if (isLoading.value) {
						Column(
							modifier = Modifier.fillMaxSize(),
							verticalArrangement = Arrangement.Center,
							horizontalAlignment = Alignment.CenterHorizontally
						) { CircularProgressIndicator(color = MaterialTheme.colorScheme.primary) }
					} else if (items.isEmpty()) {
						EmptyState()
					} else {
						LazyVerticalGrid(
							columns = GridCells.Adaptive(minSize = 140.dp),
							contentPadding = PaddingValues(
								top = 16.dp,
								start = 16.dp,
								end = 16.dp,
								bottom = 120.dp
							),
							horizontalArrangement = Arrangement.spacedBy(16.dp),
							verticalArrangement = Arrangement.spacedBy(16.dp),
							modifier = Modifier
								.fillMaxSize()
								.padding(paddingValues)
						) {
							items(items) { channel ->
								RadioChannelCard(
									channel = channel,
									onClick = {
										val index = items.indexOf(channel)
										Callback.pageIndex = index
										channelIndex.value = index
										playCurrentChannel()
									}
								)
							}
						}
					}
				}
			}
		}
	}

	@Composable
	private fun PlayerSurface(animationRes: Int, modifier: Modifier = Modifier) {
		AndroidView(
			factory = { context ->
				LottieAnimationView(context).apply {
					setAnimation(animationRes)
					playAnimation()
				}
			},
			modifier = modifier
		)
	}

	@Composable
	private fun RadioChannelCard(
		channel: ItemChannel,
		onClick: () -> Unit
	){
		val isFocused =
			remember {
				mutableStateOf(false)
			}

		val imageModel =
			channel.streamIcon
				.takeIf { !it.isNullOrEmpty() }
				?: getString(R.string.not_defined)
		val painter = rememberAsyncImagePainter(imageModel)

		TvTouchSurface(
			onClick = onClick,
			modifier =
				Modifier
					.aspectRatio(1f)
					.fillMaxWidth()
					.onFocusChanged { isFocused.value = it.isFocused }
					.scale(
						if (isFocused.value) {
							1.04f
						} else {
							1f
						}
					),
			shape =
				RoundedCornerShape(
					8.dp
				),
			containerColor = Color.White.copy(alpha = 0.05f),
			focusedContainerColor = Color.White.copy(alpha = 0.1f),
			pressedContainerColor = Color.White.copy(alpha = 0.08f),
			focusedBorderColor = Color(0xFF00E5FF),
			borderWidth = 1.dp,
			focusedBorderWidth = 2.dp
		) {
			Image(
				painter = painter,
				contentDescription = null,
				contentScale = ContentScale.Crop,
				modifier = Modifier.fillMaxSize()
			)
		}
	}

	@Composable
	private fun EmptyState() {
		Column(
			modifier = Modifier.padding(16.dp),
			horizontalAlignment = Alignment.CenterHorizontally,
			verticalArrangement = Arrangement.Center
		){
			PlayerSurface(
				animationRes = R.raw.empty_state,
				modifier =
					Modifier
						.size(
							120.dp
						)
			)

			Spacer(
				Modifier.height(
					14.dp
				)
			)

			Text(
				text =
				getString(
					R.string.empty_channels_selected_mode
				),
				color =
					MaterialTheme
						.colorScheme
						.onSurface,
				fontWeight =
					FontWeight.Bold,
				textAlign =
					TextAlign.Center,
				style = MaterialTheme.typography.bodyMedium
			)
		}
	}

	@Composable
	private fun NowPlayingBar(visible: Boolean) {
		val allItems = Callback.radioList ?: emptyList()
		val currentIndex = channelIndex.value

		// Drawn once the stations are loaded: visible comes from items, which Compose observes, so
		// the bar is drawn again when the loader fills the list. It reads Callback.radioList, not
		// the items copy; an out-of-range index draws nothing.
		if (!visible || currentIndex < 0 || currentIndex >= allItems.size) return

		val channel = allItems[currentIndex]
		val imageModel = channel.streamIcon?.takeIf { it.isNotEmpty() } ?: getString(R.string.not_defined)
		val painter = rememberAsyncImagePainter(imageModel)

		androidx.compose.foundation.layout.Row(
			modifier = Modifier
				.fillMaxWidth()
				.height(64.dp)
				.clip(RoundedCornerShape(10.dp))
				.background(Color.Black.copy(alpha = 0.5f))
				.padding(horizontal = 14.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			Image(
				painter = painter,
				contentDescription = "Selected Radio Logo",
				modifier = Modifier
					.size(36.dp)
					.clip(RoundedCornerShape(6.dp)),
				contentScale = ContentScale.Crop
			)

			Spacer(modifier = Modifier.width(12.dp))

			Column(
				modifier = Modifier.weight(1f)
			) {
				Text(
					text = channel.name ?: "",
					color = MaterialTheme.colorScheme.onSurface,
					fontWeight = FontWeight.Bold,
					maxLines = 1,
					overflow = TextOverflow.Ellipsis,
					style = MaterialTheme.typography.bodyMedium
				)

				// An empty title falls back to the app description until metadata arrives.
				val nowPlaying = nowPlayingTitle.value.ifEmpty { getString(R.string.app_description_long) }

				Text(
					text = nowPlaying,
					color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
					maxLines = 1,
					overflow = TextOverflow.Ellipsis,
					style = MaterialTheme.typography.bodyMedium
				)

			}

			Spacer(modifier = Modifier.width(16.dp))

			androidx.compose.foundation.layout.Row(
				horizontalArrangement = Arrangement.spacedBy(10.dp),
				verticalAlignment = Alignment.CenterVertically
			) {

				// Previous and next are disabled while buffering, so a second switch cannot start
				// before the current one resolves.
				PlayerIconButton(
					iconRes = R.drawable.skip_prev,
					contentDescription = "Previous Channel",
					enabled = !isBuffering.value,
					onClick = {
						switchChannel(false)
					}
				)

				PlayPauseButton(
					isLoading = isBuffering.value,
					showPauseIcon = isPlaying.value,
					onClick = { togglePlayback() }
				)

				PlayerIconButton(
					iconRes = R.drawable.skip_next,
					contentDescription = "Next Channel",
					enabled = !isBuffering.value,
					onClick = {
						switchChannel(true)
					}
				)
			}
		}
	}

	private fun createDataSourceFactory(useBandwidthMeter: Boolean): DefaultDataSource.Factory {

		// Passing null leaves the factory without a transfer listener, so its traffic does not
		// update the bandwidth meter.
		val t = if (useBandwidthMeter) bandwidthMeter else null

		// Cross-protocol redirects allow http to https hops. POST is kept across 302 redirects
		// instead of becoming GET.
		val h =
			DefaultHttpDataSource.Factory()
				.setUserAgent(Util.getUserAgent(this, "EPPIPROPLAYER"))
				.setTransferListener(t)
				.setAllowCrossProtocolRedirects(true)
				.setKeepPostFor302Redirects(true)

		return DefaultDataSource.Factory(this, h)
	}

	private fun switchChannel(isNext: Boolean) {
		val allItems = Callback.radioList ?: emptyList()
		if (allItems.isEmpty()) {
			android.widget.Toast.makeText(
				this,
				getString(R.string.toast_channels_not_found),
				android.widget.Toast.LENGTH_SHORT
			).show()
			return
		}

		if (!NetworkUtils.isNetworkAvailable(this)) {
			android.widget.Toast.makeText(this, getString(R.string.no_internet), android.widget.Toast.LENGTH_SHORT).show()
			return
		}

		// These are set before playCurrentChannel, which sets them again. The early returns above
		// leave both untouched.
		channelSwitching = true
		setBuffering(true)

		var position = Callback.pageIndex
		val newPosition = if (isNext) position + 1 else position - 1

		// Wraps around to the other end of the list
		position =
			if (newPosition < allItems.size && newPosition >= 0) {
				newPosition
			} else {
				if (isNext) 0 else allItems.size - 1
			}

		Callback.pageIndex = position
		channelIndex.value = position

		playCurrentChannel()
	}

	private fun setBuffering(b: Boolean) {
		isBuffering.value = b
	}

	private val phoneStateReceiver =
		object : BroadcastReceiver() {
			override fun onReceive(context: Context, intent: Intent?) {
				val state = intent?.getStringExtra(TelephonyManager.EXTRA_STATE)
				try {
					player?.let {
						// The player is paused only when it is set to play and the call is ringing
						// or off-hook. Nothing resumes it when the call ends.
						if (it.playWhenReady) {
							if (state == TelephonyManager.EXTRA_STATE_OFFHOOK || state == TelephonyManager.EXTRA_STATE_RINGING
							) {
								player?.playWhenReady = false
							}
						}
					}
				} catch (e: Exception) {
					Log.e(tag, "PlayerActivity: $e")
				}
			}
		}

	private fun playCurrentChannel() {

		channelSwitching = true
		setBuffering(true)

		val allItems = Callback.radioList ?: emptyList()
		val position = Callback.pageIndex
		// Without this guard the stale spinner from the line above would stay on. The index is
		// checked against Callback.radioList, not the local items copy.
		if (allItems.isEmpty() || position < 0 || position >= allItems.size) {
			setBuffering(false)
			return
		}

		// The stream URI is base/platform/user/password/<streamID><playable>, or
		// base/user/password/<streamID><playable> when the platform segment is skipped. appendPath
		// encodes each value as a single segment.
		val builder =
			Uri.parse(spHelper.getBaseUrl("")).buildUpon()

		if (spHelper.isSkipPlatformPath() == true) {
			builder.appendPath(spHelper.getUserName())
			builder.appendPath(spHelper.getPassword())
		} else {
			builder.appendPath(getString(R.string.platform))
			builder.appendPath(spHelper.getUserName())
			builder.appendPath(spHelper.getPassword())
		}

		val finalUri = builder.appendPath(allItems[position].streamID.toString() + getString(R.string.playable))
			.build()
		// The type is inferred from the final path segment, so the R.string.playable suffix
		// decides which source is built. Any unrecognised type falls back to progressive.
		val contentType = Util.inferContentType(finalUri)

		val u = finalUri
		val source: MediaSource =
			when (contentType) {
				C.CONTENT_TYPE_DASH -> {
					// The chunk source uses the metered factory, while the manifest loader gets
					// one without a transfer listener. Only segment downloads feed the bandwidth
					// estimate.
					val b =
						DashMediaSource.Factory(
							DefaultDashChunkSource.Factory(mediaDataSourceFactory),
							createDataSourceFactory(false)
						)

					b.createMediaSource(MediaItem.fromUri(u))
				}
				C.CONTENT_TYPE_SS -> {
					val b =
						SsMediaSource.Factory(
							DefaultSsChunkSource.Factory(mediaDataSourceFactory),
							createDataSourceFactory(false)
						)

					b.createMediaSource(MediaItem.fromUri(u))
				}
				C.CONTENT_TYPE_HLS -> {
					val b = HlsMediaSource.Factory(mediaDataSourceFactory)
					b.createMediaSource(MediaItem.fromUri(u))
				}
				C.CONTENT_TYPE_RTSP -> {
					val b = RtspMediaSource.Factory()
					b.createMediaSource(MediaItem.fromUri(u))
				}
				else -> {
					val b = ProgressiveMediaSource.Factory(mediaDataSourceFactory)
					b.createMediaSource(MediaItem.fromUri(u))
				}
			}

		player?.apply {
			setMediaSource(source)
			prepare()
			playWhenReady = true
		}
	}

	private fun togglePlayback() {
		player?.let {
			// isPlaying is set at once for the icon. onIsPlayingChanged later overwrites it with
			// the player's real state.
			val shouldPlay = !it.playWhenReady
			if (shouldPlay && it.playbackState == Player.STATE_IDLE) it.prepare()
			it.playWhenReady = shouldPlay
			isPlaying.value = shouldPlay
		}
	}

	private val playerListener: Player.Listener =
		object : Player.Listener {

			override fun onPlaybackStateChanged(state: Int) {

				when (state) {
					Player.STATE_BUFFERING -> {
						setBuffering(true)
					}

					Player.STATE_READY -> {
						// A stream that reaches READY gets the full retry budget again, so earlier
						// failures do not shorten the retries for a later error.
						retryCount = 1

						// This flag is set by playCurrentChannel and cleared only here.
						// Callback.radioPlaying and clearing the spinner therefore happen once per
						// switch, not on every later READY.
						if (channelSwitching) {
							channelSwitching = false

							Callback.radioPlaying = true
							setBuffering(false)
						}
					}
				}
			}

			override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

			override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

			override fun onIsPlayingChanged(isPlaying: Boolean) {
				// The listener parameter shadows the field, so the activity's state is named
				// explicitly.
				this@RadioActivity.isPlaying.value = isPlaying

				if (isPlaying) {
					setBuffering(false)
					// isHeld turns false after the 60 s timeout. The lock is then taken again only
					// on the next change to playing, not during continued playback.
					if (!wakeLock.isHeld) {
						// 60 * 1000L is 60 000 ms. The lock frees itself after one minute even if
						// no pause event arrives.
						wakeLock.acquire(60 * 1000L)
					}
				} else {
					if (wakeLock.isHeld) {
						wakeLock.release()
					}
				}
			}

			override fun onPlayerError(error: PlaybackException) {

				// Retries up to five times before giving up
				if (retryCount < 5) {
					retryCount++

					android.widget.Toast.makeText(
						this@RadioActivity,
						getString(R.string.toast_retrying) + " " +
							retryCount + "/" +
							5 + " " +
							error.message,
						android.widget.Toast.LENGTH_SHORT
					).show()

					playCurrentChannel()
				} else {
					retryCount = 1

					player?.playWhenReady = false
					setBuffering(false)

					isPlaying.value = false
					android.widget.Toast.makeText(
						applicationContext,
						getString(R.string.toast_playback_error) + " " + error.errorCodeName,
						android.widget.Toast.LENGTH_SHORT
					).show()
				}
			}

			override fun onAudioSessionIdChanged(audioSessionId: Int) {}

			override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

			override fun onVolumeChanged(volume: Float) {}

			override fun onTracksChanged(tracks: Tracks) {}

			override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

			override fun onPositionDiscontinuity(reason: Int) {}

			override fun onRenderedFirstFrame() {

			}

			override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

			override fun onPlayerErrorChanged(error: PlaybackException?) {}

			override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

			override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

			override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

			override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

			override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

			override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
				try {
					val title = mediaMetadata.title?.toString()
					val safe =
						if (title.isNullOrEmpty() || title == getString(R.string.not_defined)) {
							getString(R.string.app_description_long)
						} else {
							title
						}
					nowPlayingTitle.value = safe
				} catch (_: Exception) {
				}
			}

			override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

			override fun onIsLoadingChanged(isLoading: Boolean) {}

			override fun onLoadingChanged(isLoading: Boolean) {}

			override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

			override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

			override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

			override fun onCues(cueGroup: CueGroup) {}

			override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

			override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

			override fun onEvents(player: Player, events: Player.Events) {}

			override fun onMetadata(metadata: Metadata) {}

			override fun onRepeatModeChanged(repeatMode: Int) {}

			override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

			override fun onSurfaceSizeChanged(width: Int, height: Int) {}

			override fun onVideoSizeChanged(videoSize: VideoSize) {}

			override fun onPositionDiscontinuity(
				oldPosition: Player.PositionInfo,
				newPosition: Player.PositionInfo,
				reason: Int
			) {}

			override fun onCues(cues: List<Cue>) {}
		}

	private val becomingNoisyReceiver =
		object : BroadcastReceiver() {
			override fun onReceive(context: Context, intent: Intent?) {
				try {
					// togglePlayback is called only while playWhenReady is true, so this always
					// pauses and keeps isPlaying in step.
					player?.let { if (it.playWhenReady) togglePlayback() }
				} catch (e: Exception) {
					Log.e(tag, "PlayerActivity: $e")
				}
			}
		}

	@Composable
	fun PlayPauseButton(isLoading: Boolean, showPauseIcon: Boolean, onClick: () -> Unit) {
		val isFocused = remember { mutableStateOf(false) }

		TvTouchSurface(
			onClick = onClick,
			modifier = Modifier
				.size(40.dp)
				.onFocusChanged { isFocused.value = it.isFocused }
				.scale(
					if (isFocused.value) {
						1.05f
					} else {
						1f
					}
				),
			shape =
				RoundedCornerShape(
					8.dp
				),
			containerColor = Color.Transparent,
			focusedContainerColor = Color.White.copy(alpha = 0.15f),
			pressedContainerColor = Color.White.copy(alpha = 0.15f),
			focusedBorderColor = Color(0xFF00E5FF),
			borderWidth = 1.dp,
			focusedBorderWidth = 2.dp
		) {
			// While buffering, a spinner replaces the play or pause icon.
			if (isLoading) {
				CircularProgressIndicator(
					modifier = Modifier.size(20.dp),
					color = Color.White,
					strokeWidth = 2.dp
				)
			} else {
				Icon(
					painter = painterResource(if (showPauseIcon) R.drawable.pause else R.drawable.play),
					contentDescription = if (showPauseIcon) "Pause" else "Play",
					tint = Color.White
				)
			}
		}
	}

	@Composable
	private fun PlayerIconButton(iconRes: Int, contentDescription: String, enabled: Boolean, onClick: () -> Unit) {
		val isFocused = remember { mutableStateOf(false) }

		TvTouchSurface(
			onClick = onClick,
			modifier = Modifier
				.size(40.dp)
				.onFocusChanged { isFocused.value = it.isFocused }
				.scale(
					if (isFocused.value) {
						1.05f
					} else {
						1f
					}
				),
			enabled = enabled,
			shape =
				RoundedCornerShape(
					8.dp
				),
			containerColor = Color.Transparent,
			focusedContainerColor = Color.White.copy(alpha = 0.15f),
			pressedContainerColor = Color.White.copy(alpha = 0.15f),
			focusedBorderColor = Color(0xFF00E5FF),
			borderWidth = 1.dp,
			focusedBorderWidth = 2.dp
		) {
			Box(
				contentAlignment =
					Alignment.Center
			){
				Icon(
					painter =
					painterResource(
						iconRes
					),
					contentDescription =
						contentDescription
				)
			}
		}
	}

	override fun onDestroy() {
		// Each cleanup step has its own try, so a failure in one does not skip the steps after it.
		try {
			Callback.radioPlaying = false
		} catch (_: Exception) {
		}
		try {
			player?.let {
				it.setPlayWhenReady(false)
				it.stop()
				it.release()
			}
		} catch (_: Exception) {
		} finally {
			// Nulling the player in finally makes later receiver and listener callbacks no-ops,
			// even if release threw.
			player = null
		}

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				AudioFocusCompat.doNothing()
				// A new request is built with the same listener to abandon focus. This mirrors the
				// request made in onCreate.
				val request =
					NotificationHelper.createAudioFocusRequestBuilder()
						.setOnAudioFocusChangeListener(audioFocusListener)
						.build()
				AudioFocusCompat.abandonAudioFocus(audioManager, request)
			}
		} catch (_: Exception) {}

		try {
			unregisterReceiver(phoneStateReceiver)
		} catch (_: Exception) {}

		try {
			unregisterReceiver(becomingNoisyReceiver)
		} catch (_: Exception) {}

		try {
			if (wakeLock.isHeld) wakeLock.release()
		} catch (_: Exception) {
		}

		super.onDestroy()
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		if (event.action == KeyEvent.ACTION_DOWN) {
			// HOME opens the start screen instead of leaving the app. BACK finishes the activity,
			// which triggers the cleanup in onDestroy.
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				ThemeHelper.launchStartScreen(this)
				return true
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish()
				return true
			}
		}
		return super.onKeyDown(keyCode, event)
	}
}
