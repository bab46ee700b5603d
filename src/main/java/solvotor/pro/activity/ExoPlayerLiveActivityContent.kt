/*
 * Builds the Compose screen of the live player over an ExoPlayerLiveActivity. It reads the
 * activity's state holders on recomposition and calls its methods for actions such as zapping,
 * locking, seeking and track selection. renderContent chooses one of two layouts: a full-screen
 * player when the stream is direct, aspectState is on or the device is in landscape, and otherwise
 * a portrait layout with a 16:9 player above tabs for the program guide and a searchable channel
 * grid. Over the full-screen player it stacks, in drawing order, either a set of control bars, the
 * LiveTvPlayerOverlay or an invisible tap and key target, then the resume button, the buffering
 * screen, the channel list panel and the info panel. The audio and quality dialogs are drawn after
 * both layouts, and both layouts host a player view made by createPlayerView and refreshed by
 * updatePlayerView.
 */
package solvotor.pro.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.speech.RecognizerIntent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import coil.compose.rememberAsyncImagePainter
import com.google.android.gms.cast.framework.CastButtonFactory
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.screens.EpgProgram
import solvotor.pro.activity.ui.screens.EpgType
import solvotor.pro.activity.ui.screens.LiveTvPlayerOverlay
import solvotor.pro.activity.ui.screens.PlayerTrackOption
import solvotor.pro.activity.ui.screens.QualitySelectionDialog
import solvotor.pro.activity.ui.screens.TrackSelectionDialog
import solvotor.pro.callback.Callback
import solvotor.pro.essenciais.utils.EncrypterUtils
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.player.PlayerUtils
import solvotor.pro.utils.player.TrackSelectorManager
import kotlinx.coroutines.delay
import androidx.compose.runtime.Composer
import solvotor.pro.activity.ui.theme.AppTheme
import kotlin.Unit
import kotlin.jvm.functions.Function2

/**
 * Wraps the activity and keeps no fields of its own. Every value it draws is read from the
 * activity or from Compose state remembered inside renderContent.
 */
internal class ExoPlayerLiveActivityContent(
    private val activity: ExoPlayerLiveActivity
) {
    /**
     * Entry point of the screen. It applies AppTheme with darkTheme = false, so the MaterialTheme
     * values used below, such as colorScheme.onSurface and the typography styles, come from that
     * theme, and then draws renderContent inside it.
     */
    @Composable
    fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        AppTheme(darkTheme = false) {
            renderContent()
        }
    }


    /**
     * First reads the activity's holders into locals, then branches on them. Because the branch
     * decides which composables exist, state remembered inside a branch is discarded whenever that
     * branch is left and starts fresh on return. This applies to focus flags, the tab index and
     * the search list.
     */
    @Composable
    fun renderContent() {
        val ctx = LocalContext.current
        // Taken once while this screen stays composed. Without an AudioManager the maximum falls
        // back to 15, and the value is passed to applyVolume together with each new volume level
        // from the overlay.
        val maxVolume = remember { activity.audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 15 }
        // The starting brightness is the window's override when it is set, between 0 and 1. A
        // negative value, which Android uses for no override, falls back to the default_brightness
        // preference in percent. For example, window -1 with a stored 80 gives 0.8, a stored 150
        // is clamped to 1.0, and a missing key gives 100, which is 1.0.
        val brightness = remember {
            val window = activity.window.attributes.screenBrightness
            mutableStateOf(
                if (window >= 0f) window
                else (activity.spHelper.prefs.getInt("default_brightness", 100) / 100f).coerceIn(0f, 1f)
            )
        }
        // Short local names for the activity's holders. The screen reads and writes their .value
        // directly, so the activity and this screen work on the same objects.
        val volume = activity.volumeState
        val locked = activity.lockState
        val buffering = activity.bufferingState
        val menuState = activity.menuState
        val infoDialog = activity.infoDialogState
        val channelListPanel = activity.channelListState
        val audioDialog = activity.audioDialogState
        val qualityDialog = activity.qualityDialogState
        val favorite = activity.favoriteState
        val clockText = activity.clockText
        val batteryText = activity.batteryText
        val batteryIcon = activity.batteryIcon
        val channelName = activity.channelName
        val channelLogo = activity.channelLogo
        val epgVisible = activity.epgVisibleState
        val epgTitle = activity.epgTitle
        val epgTime = activity.epgTime
        val playButton = activity.playButtonState
        val previousButton = activity.previousButtonState
        val nextButton = activity.nextButtonState
        val aspectState = activity.aspectState
        val zappingChannel = activity.zappingChannel
        val epgList = activity.epgList
        // Read from LocalConfiguration, so a rotation recomposes the screen and can move it
        // between the full-screen and portrait layouts.
        val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        val volumeLevel = activity.volumeLevel

        // Captured as an effect key below, so opening or closing the menu restarts the hide timer.
        val isMenuOpen = menuState.value

        // Hides the controls again after a while; restarts on every interaction
        LaunchedEffect(isMenuOpen, volumeLevel.value) {
            // The keys are the menu flag and the volume level, so a volume change while the menu
            // is open cancels the pending delay and starts a new one. With a delay of d ms,
            // opening the menu at t and changing the volume at t + 2 s closes it at t + 2 s + d.
            // When the menu is closed, the restarted effect does nothing.
            if (menuState.value) {
                delay(activity.controlsHideDelay)
                menuState.value = false
            }
        }
        // While this screen is composed, the system back action calls toggleLock instead of its
        // default behavior. Leaving the player goes through the Back buttons, which call
        // handleBackPressed.
        BackHandler { activity.toggleLock() }
        val player = activity.player
        // Keyed on the player instance. When activity.player changes between recompositions, or
        // when the screen leaves composition, onPlayerDisposed runs once for the previous key.
        DisposableEffect(player) {
            onDispose { activity.onPlayerDisposed() }
        }

        // Any one of a direct stream, aspectState or landscape selects the full-screen player.
        // Only a non-direct stream in portrait with aspectState off gets the 16:9 layout with
        // tabs. For example, a phone held upright playing a list channel takes the else branch,
        // and rotating it to landscape takes this one.
        if (activity.isDirectStream || aspectState.value || isLandscape) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .then(
                        if (!activity.isDirectStream) {
                            // The tap target that toggles the menu exists only for non-direct
                            // streams and shows no ripple. For direct streams, taps reach the
                            // invisible box further down, which calls showControls.
                            val source = remember { MutableInteractionSource() }
                            Modifier.clickable(interactionSource = source, indication = null) {
                                menuState.value = !menuState.value
                            }
                        } else {
                            Modifier
                        }
                    )
            ) {
                // The player view is created once by createPlayerView and then handed to
                // updatePlayerView through AndroidView's update callback. Focus is disabled on it,
                // so D-pad focus moves between the Compose controls rather than landing on the
                // video surface.
                AndroidView(
                    factory = { activity.createPlayerView(it) },
                    modifier = Modifier.fillMaxSize().focusProperties { canFocus = false },
                    update = { activity.updatePlayerView(it) }
                )
                // While aspectState is on, only the video is drawn, with no menu, overlays or
                // panels.
                if (!aspectState.value) {
                    // The condition below takes this branch when the stream is not direct and the
                    // device is not in landscape. It draws the top and bottom bars while the menu
                    // is open and unlocked, and only the unlock button while locked.
                    if (!activity.isDirectStream && !isLandscape) {
                        // Phone layout of the full screen player
                        if (menuState.value && !locked.value) {
                            // The top bar's gradient fades from 80% black to transparent so the
                            // white icons stay readable over bright video. The padding keeps them
                            // off the screen edge.
                            Column(
                                Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.TopCenter)
                                    .background(
                                        Brush.verticalGradient(
                                            listOf(Color.Black.copy(alpha = 0.8f), Color.Transparent)
                                        )
                                    )
                                    .padding(horizontal = 20.dp, vertical = 12.dp)
                            ) {
                                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                                    if (!activity.isDirectStream) {
                                        // Back leaves through handleBackPressed, the same call the
                                        // overlay's onBackClick makes.
                                        PlayerIconButton({ activity.handleBackPressed() }, painterResource(2131231346), "Back")
                                        Spacer(Modifier.width(16.dp))
                                    }
                                    // weight(1f) gives the name all the remaining width and cuts
                                    // it to one line with an ellipsis, so the icon row to its
                                    // right keeps its full size.
                                    Text(
                                        channelName.value,
                                        Modifier.weight(1f),
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontWeight = FontWeight.Bold,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.titleMedium
                                    )
                                    Spacer(Modifier.width(16.dp))
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        if (!activity.isDirectStream) {
                                            // batteryIcon holds a drawable resource id, which
                                            // painterResource resolves on each recomposition.
                                            Icon(
                                                painterResource(batteryIcon.value),
                                                "Battery Status",
                                                Modifier.size(24.dp),
                                                tint = Color.White
                                            )
                                        }
                                        // The battery text sits in a small rounded pill and is
                                        // followed by the clock text. Both strings come from the
                                        // activity's holders.
                                        Text(
                                            batteryText.value,
                                            Modifier
                                                .background(Color.White.copy(alpha = 0.12f), RoundedCornerShape(4.dp))
                                                .padding(horizontal = 6.dp, vertical = 2.dp),
                                            color = Color(0xFF00E5FF),
                                            fontWeight = FontWeight.Bold,
                                            style = MaterialTheme.typography.bodyMedium
                                        )
                                        Text(
                                            clockText.value,
                                            color = MaterialTheme.colorScheme.onSurface,
                                            fontWeight = FontWeight.Bold,
                                            style = MaterialTheme.typography.bodyMedium
                                        )
                                        // Both seek buttons are AnimatedIconButton instances fed
                                        // raw resources, and they call seekBackward and
                                        // seekForward on the activity.
                                        AnimatedIconButton(2131886095, onClick = { activity.seekBackward() })
                                        AnimatedIconButton(2131886096, onClick = { activity.seekForward() })
                                        // Accounts whose loginType is "playlist" get no favorite
                                        // button. For the rest, the drawable switches between two
                                        // resources according to favorite.value.
                                        if (activity.spHelper.loginType != "playlist") {
                                            PlayerIconButton(
                                                { activity.toggleFavorite() },
                                                painterResource(if (favorite.value) 2131231126 else 2131231127),
                                                "Favorites",
                                                Modifier.size(40.dp)
                                            )
                                        }
                                        PlayerIconButton({ activity.showChannelsList() }, painterResource(2131231349), "Channels List")
                                        // The PiP entry appears only where isPipSupported()
                                        // returns true.
                                        if (activity.isPipSupported()) {
                                            PlayerIconButton({ activity.enterPipMode() }, painterResource(2131231341), "PiP")
                                        }
                                        // The Cast button is a View-based MediaRouteButton hosted
                                        // through AndroidView. CastButtonFactory attaches it to
                                        // the Cast framework once, when the factory runs, and the
                                        // button is composed only when isCastEnabled is set.
                                        if (activity.spHelper.isCastEnabled) {
                                            AndroidView(
                                                factory = {
                                                    MediaRouteButton(it).apply {
                                                        CastButtonFactory.setUpMediaRouteButton(ctx, this)
                                                    }
                                                },
                                                modifier = Modifier.size(40.dp)
                                            )
                                        }
                                        PlayerIconButton({ activity.toggleAspectRatio() }, painterResource(2131231117), "Aspect Ratio")
                                        PlayerIconButton({ activity.openMultiScreen() }, painterResource(2131231086), "Multi-Screen")
                                        PlayerIconButton({ activity.showInfo() }, painterResource(2131231173), "Info")
                                        PlayerIconButton({ activity.showAudioTracksDialog() }, painterResource(2131231087), "Audio Tracks")
                                        PlayerIconButton({ activity.showQualityDialog() }, painterResource(2131231170), "Quality Selector")
                                        if (!activity.isDirectStream) {
                                            PlayerIconButton({ activity.hideControls() }, painterResource(2131231114), "Close Controls")
                                            PlayerIconButton({ activity.lockControls() }, painterResource(2131231375), "Lock Controls")
                                        }
                                    }
                                }
                            }
                            // The bottom bar puts program info on the left and the previous and
                            // next buttons on the right, over a gradient from transparent to 80%
                            // black.
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.BottomCenter)
                                    .background(
                                        Brush.verticalGradient(
                                            listOf(Color.Transparent, Color.Black.copy(alpha = 0.8f))
                                        )
                                    )
                                    .padding(horizontal = 24.dp, vertical = 20.dp)
                            ) {
                                Row(
                                    Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // With EPG visible, the column shows the current title and its
                                    // time range. Otherwise an empty weighted Box takes the same
                                    // space, so the zapping buttons stay at the right edge.
                                    if (epgVisible.value) {
                                        Column(Modifier.weight(1f)) {
                                            Text(
                                                epgTitle.value,
                                                color = MaterialTheme.colorScheme.onSurface,
                                                fontWeight = FontWeight.Bold,
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1,
                                                style = MaterialTheme.typography.titleMedium
                                            )
                                            Spacer(Modifier.height(4.dp))
                                            Text(
                                                epgTime.value,
                                                color = Color(0xFF00C853),
                                                fontWeight = FontWeight.Medium,
                                                style = MaterialTheme.typography.bodyMedium
                                            )
                                        }
                                    } else {
                                        Box(Modifier.weight(1f))
                                    }
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Each zapping button exists only while its holder is
                                        // true. Its focus flag is remembered inside the if, so
                                        // hiding and showing the button resets it to unfocused;
                                        // while focused, the surface is scaled to 105%.
                                        if (previousButton.value) {
                                            val focused = remember { mutableStateOf(false) }
                                            // While focused, the container turns to the highlight
                                            // color and a 2dp white border appears. Together with
                                            // the scale, this makes the D-pad position visible.
                                            TvTouchSurface(
                                                onClick = { activity.playPreviousChannel() },
                                                modifier = Modifier
                                                    .size(80.dp, 40.dp)
                                                    .onFocusChanged { focused.value = it.isFocused }
                                                    .scale(if (focused.value) 1.05f else 1.0f),
                                                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                                                colors = ClickableSurfaceDefaults.colors(
                                                    containerColor = Color.White.copy(alpha = 0.12f),
                                                    focusedContainerColor = Color(0xFF00E5FF)
                                                ),
                                                border = ClickableSurfaceDefaults.border(
                                                    focusedBorder = Border(BorderStroke(2.dp, Color.White))
                                                )
                                            ) {
                                                Icon(Icons.Default.KeyboardArrowLeft, contentDescription = null)
                                            }
                                        }
                                        // Built the same way as the previous-channel button, but
                                        // calls playNextChannel.
                                        if (nextButton.value) {
                                            val focused = remember { mutableStateOf(false) }
                                            TvTouchSurface(
                                                onClick = { activity.playNextChannel() },
                                                modifier = Modifier
                                                    .size(80.dp, 40.dp)
                                                    .onFocusChanged { focused.value = it.isFocused }
                                                    .scale(if (focused.value) 1.05f else 1.0f),
                                                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                                                colors = ClickableSurfaceDefaults.colors(
                                                    containerColor = Color.White.copy(alpha = 0.12f),
                                                    focusedContainerColor = Color(0xFF00E5FF)
                                                ),
                                                border = ClickableSurfaceDefaults.border(
                                                    focusedBorder = Border(BorderStroke(2.dp, Color.White))
                                                )
                                            ) {
                                                Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // While locked, this branch shows only a 44dp unlock button in the top end
                        // corner. The system back action also changes the lock, through
                        // toggleLock.
                        if (locked.value && !activity.isDirectStream) {
                            Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.TopEnd) {
                                val focused = remember { mutableStateOf(false) }
                                TvTouchSurface(
                                    onClick = { activity.unlockControls() },
                                    modifier = Modifier.size(44.dp).onFocusChanged { focused.value = it.isFocused },
                                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                                    colors = ClickableSurfaceDefaults.colors(
                                        containerColor = Color.Black.copy(alpha = 0.4f),
                                        focusedContainerColor = Color.White.copy(alpha = 0.25f)
                                    ),
                                    border = ClickableSurfaceDefaults.border(
                                        focusedBorder = Border(BorderStroke(2.dp, Color(0xFF00E5FF)))
                                    )
                                ) {
                                    Icon(Icons.Default.Lock, contentDescription = null)
                                }
                            }
                        }
                    } else if (menuState.value) {
                        // This branch is reached with the menu open when the bars branch is not
                        // taken, for example in landscape or for a direct stream, and it draws
                        // LiveTvPlayerOverlay. The icon is the single-stream icon, or in list mode
                        // the streamIcon of Callback.channelList at sortMode. It is "" when the
                        // list is null or the position is out of range, and it is recomputed when
                        // the stream mode or the channel name changes.
                        val channelIcon = remember(activity.isSingleStream, channelName.value) {
                            if (activity.isSingleStream) {
                                activity.singleStreamIcon ?: ""
                            } else {
                                Callback.channelList?.getOrNull(Callback.sortMode)?.streamIcon ?: ""
                            }
                        }
                        // The overlay title is the first program's title passed through
                        // EncrypterUtils.decode when the guide is visible and non-empty, and the
                        // channel name otherwise.
                        val overlayTitle = remember(epgVisible.value, epgList.value, channelName.value) {
                            if (epgVisible.value && epgList.value.isNotEmpty()) {
                                EncrypterUtils.decode(epgList.value[0].title)
                            } else {
                                channelName.value
                            }
                        }
                        // Gives the fraction of the current program already played, from its start
                        // and stop timestamps in seconds. For example, start 1000, stop 4600 and
                        // now 2800 give 1800 / 3600 = 0.5. A stop not after the start, a now
                        // before the start, or an unparsable stop (read as 0) gives 0, and the
                        // clamp keeps a finished program at 1. Because it is remembered on epgList
                        // alone, it is computed when the list changes, not as the clock moves.
                        val currentProgress = remember(epgList.value) {
                            if (epgList.value.isNotEmpty()) {
                                val start = epgList.value[0].startTimestamp?.toLongOrNull() ?: 0L
                                val stop = epgList.value[0].stopTimestamp?.toLongOrNull() ?: 0L
                                val now = System.currentTimeMillis() / 1000L
                                if (stop > start && now >= start) {
                                    ((now - start).toFloat() / (stop - start)).coerceIn(0f, 1f)
                                } else {
                                    0f
                                }
                            } else {
                                0f
                            }
                        }
                        // Focus is requested each time the overlay opens. runCatching keeps an
                        // exception thrown by requestFocus from escaping the effect.
                        val focusRequester = remember { FocusRequester() }
                        LaunchedEffect(menuState.value) {
                            if (menuState.value) {
                                runCatching { focusRequester.requestFocus() }
                            }
                        }
                        // Hardware keys go to handleOverlayKeyEvent, whose Boolean result tells
                        // Compose whether the key was consumed. onKeyEvent sees events only while
                        // focus is on this box or on something inside it.
                        Box(Modifier.fillMaxSize().onKeyEvent { activity.handleOverlayKeyEvent(it) }) {
                            // Rebuilt whenever the channel name changes. In list mode it is the
                            // entry at Callback.sortMode. It is null when the list is null
                            // or the position is out of range, and then the defaults below apply.
                            val channel = remember(channelName.value) {
                                // In single-stream mode the channel is assembled from the
                                // activity's single-stream id, name, icon and URL instead of being
                                // looked up in a list.
                                if (activity.isSingleStream) {
                                    ItemChannel(
                                        activity.singleStreamId,
                                        activity.singleStreamName,
                                        activity.singleStreamIcon,
                                        activity.singleStreamUrl
                                    )
                                } else {
                                    Callback.channelList?.getOrNull(Callback.sortMode)
                                }
                            }
                            // When no channel was found, the id and icon are empty and the name
                            // falls back to the name shown by the activity.
                            val streamId = channel?.streamID ?: ""
                            val name = channel?.name ?: channelName.value
                            val streamIcon = channel?.streamIcon ?: ""
                            // Builds one EpgProgram per guide entry, typed by position rather than
                            // by time. Index 0 is AGORA, 1 is A_SEGUIR and every later one is
                            // DEPOIS, so a list of four gives AGORA, A_SEGUIR, DEPOIS, DEPOIS.
                            // Each entry gets the decoded title, a "start - end" label and a
                            // progress fraction computed the same way as currentProgress.
                            val programs = remember(epgList.value) {
                                epgList.value.mapIndexed { index, epg ->
                                    val title = EncrypterUtils.decode(epg.title)
                                    val start = epg.startTimestamp?.toLongOrNull() ?: 0L
                                    val stop = epg.stopTimestamp?.toLongOrNull() ?: 0L
                                    val now = System.currentTimeMillis() / 1000L
                                    val progress = if (stop > start && now >= start) {
                                        ((now - start).toFloat() / (stop - start)).coerceIn(0f, 1f)
                                    } else {
                                        0f
                                    }
                                    val type = when (index) {
                                        0 -> EpgType.AGORA
                                        1 -> EpgType.A_SEGUIR
                                        else -> EpgType.DEPOIS
                                    }
                                    EpgProgram(title, epg.start + " - " + epg.end, type, progress)
                                }
                            }
                            // The start and end of the first program become the elapsed and
                            // remaining labels, and both are "00:00" when the guide is empty.
                            val programStart = remember(epgList.value) { epgList.value.firstOrNull()?.start ?: "00:00" }
                            val programEnd = remember(epgList.value) { epgList.value.firstOrNull()?.end ?: "00:00" }
                            val time = epgTime.value
                            // isPlaying and the three track lists are queried from the player
                            // during composition, and they are false or empty when the player is
                            // null. They reflect the player as it was at the last recomposition of
                            // this part.
                            val isPlaying = activity.player?.isPlaying == true
                            val audioPlayer = activity.player
                            val audioTracks = if (audioPlayer != null) PlayerUtils.getAudioTracks(audioPlayer) else emptyList()
                            val videoPlayer = activity.player
                            val videoTracks = if (videoPlayer != null) PlayerUtils.getVideoQualities(videoPlayer) else emptyList()
                            val subtitlePlayer = activity.player
                            val subtitleTracks = if (subtitlePlayer != null) TrackSelectorManager.getSubtitleTracks(subtitlePlayer) else emptyList()
                            // Most overlay actions map one-to-one onto activity methods, but some
                            // names differ: onMenuOptionsClick toggles the aspect ratio,
                            // onTvGuideClick shows the info panel and onRecordClick opens
                            // multi-screen. Brightness changes are written to the local brightness
                            // state and applied through applyBrightness. Volume changes go only to
                            // applyVolume with maxVolume, so the level shown is whatever
                            // volumeState holds.
                            LiveTvPlayerOverlay(
                                streamId,
                                name,
                                streamIcon,
                                overlayTitle,
                                time,
                                programs,
                                isPlaying,
                                { activity.togglePlayPause() },
                                onRewind10s = { activity.seekBackward() },
                                onForward10s = { activity.seekForward() },
                                onPreviousChannel = { activity.playPreviousChannel() },
                                onNextChannel = { activity.playNextChannel() },
                                progress = currentProgress,
                                elapsedTimeStr = programStart,
                                remainingTimeStr = programEnd,
                                onSeekProgress = {},
                                brightnessLevel = brightness.value,
                                onBrightnessChange = { value ->
                                    brightness.value = value
                                    activity.applyBrightness(value)
                                },
                                volumeLevel = volume.value,
                                onVolumeChange = { value -> activity.applyVolume(value, maxVolume) },
                                showControls = menuState.value,
                                isLocked = locked.value,
                                onLockToggle = { activity.toggleLock() },
                                onBackClick = { activity.handleBackPressed() },
                                onCastClick = {},
                                onFavoriteClick = { activity.toggleFavorite() },
                                isFavorite = favorite.value,
                                onSubtitlesClick = {},
                                onMenuOptionsClick = { activity.toggleAspectRatio() },
                                onTvGuideClick = { activity.showInfo() },
                                onChannelsListClick = { activity.showChannelsList() },
                                onRecordClick = { activity.openMultiScreen() },
                                onAudioLanguageClick = {},
                                onEpgItemClick = { activity.onEpgProgramSelected(it) },
                                audioTracks = audioTracks,
                                onAudioTrackSelect = { activity.selectAudioTrack(it) },
                                videoQualities = videoTracks,
                                onVideoQualitySelect = { activity.selectVideoTrack(it) },
                                subtitleTracks = subtitleTracks,
                                onSubtitleSelect = { activity.selectSubtitleTrack(it) },
                                onDisableSubtitles = { activity.player?.let { TrackSelectorManager.disableSubtitles(it) } }
                            )
                        }
                    } else {
                        // With the menu closed, an invisible full-screen box catches taps, which
                        // call showControls, and keys, which go to handleKeyEvent. For direct
                        // streams it is made focusable before onKeyEvent so it can hold focus
                        // itself, because a key reaches onKeyEvent only when this node or a child
                        // is focused.
                        val source = remember { MutableInteractionSource() }
                        Box(
                            Modifier
                                .fillMaxSize()
                                .then(if (activity.isDirectStream) Modifier.focusable() else Modifier)
                                .onKeyEvent { activity.handleKeyEvent(it) }
                                .clickable(interactionSource = source, indication = null) { activity.showControls() }
                        )
                    }
                    // The resume button is drawn above whichever layer was chosen earlier, for as
                    // long as playButton is set. It calls resumePlayback and grows to 105% when
                    // focused.
                    if (playButton.value) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            val focused = remember { mutableStateOf(false) }
                            TvTouchSurface(
                                onClick = { activity.resumePlayback() },
                                modifier = Modifier
                                    .size(60.dp)
                                    .onFocusChanged { focused.value = it.isFocused }
                                    .scale(if (focused.value) 1.05f else 1.0f),
                                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                                colors = ClickableSurfaceDefaults.colors(
                                    containerColor = Color.White.copy(alpha = 0.12f),
                                    focusedContainerColor = Color(0xFF00E5FF)
                                ),
                                border = ClickableSurfaceDefaults.border(
                                    focusedBorder = Border(BorderStroke(2.dp, Color.White))
                                )
                            ) {
                                Icon(Icons.Default.PlayArrow, contentDescription = null)
                            }
                        }
                    }
                    // When a logo URL is known, the buffering screen draws it cropped, blurred by
                    // 40dp and darkened, with a three-stop black gradient on top. The spinner and
                    // the tuning text follow it. Modifier.blur takes effect only on Android 12 and
                    // higher, so older devices show the logo sharp beneath the gradient.
                    if (buffering.value) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            if (channelLogo.value.isNotEmpty()) {
                                Image(
                                    painter = rememberAsyncImagePainter(channelLogo.value),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .blur(40.dp)
                                        .background(Color.Black.copy(alpha = 0.6f)),
                                    contentScale = ContentScale.Crop
                                )
                                Box(
                                    Modifier
                                        .fillMaxSize()
                                        .background(
                                            Brush.verticalGradient(
                                                listOf(
                                                    Color.Black.copy(alpha = 0.7f),
                                                    Color.Black.copy(alpha = 0.5f),
                                                    Color.Black.copy(alpha = 0.8f)
                                                )
                                            )
                                        )
                                )
                            }
                            Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(44.dp),
                                    color = Color(0xFFEEEE44),
                                    strokeWidth = 3.dp
                                )
                                // The two lines of text appear only when the channel name is
                                // non-empty; otherwise the buffering screen shows just the
                                // spinner.
                                if (channelName.value.isNotEmpty()) {
                                    Spacer(Modifier.height(16.dp))
                                    Text(
                                        "Sintonizando \"" + channelName.value + "\"...",
                                        Modifier.padding(horizontal = 32.dp),
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.titleMedium
                                    )
                                    Text(
                                        "Carregando transmiss\u00e3o ao vivo",
                                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                }
                            }
                        }
                    }
                    // A half-transparent scrim over the whole screen closes the channel list panel
                    // on tap. A 300dp column on the left holds the header and the list.
                    if (channelListPanel.value) {
                        Box(
                            Modifier
                                .fillMaxSize()
                                .background(Color.Black.copy(alpha = 0.5f))
                                .clickable { activity.hideChannelsList() }
                        ) {
                            Box(
                                Modifier
                                    .fillMaxHeight()
                                    .width(300.dp)
                                    .align(Alignment.CenterStart)
                                    .background(Color(0xFF0A1024))
                                    .clickable(enabled = false) {}
                            ) {
                                Column(Modifier.fillMaxSize()) {
                                    Row(
                                        Modifier.fillMaxWidth().padding(16.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        PlayerIconButton(
                                            { activity.hideChannelsList() },
                                            painterResource(2131231114),
                                            "Close Channels list"
                                        )
                                        Spacer(Modifier.width(16.dp))
                                        Text(
                                            activity.getString(2131951719),
                                            color = MaterialTheme.colorScheme.onSurface,
                                            fontWeight = FontWeight.Bold,
                                            style = MaterialTheme.typography.titleMedium
                                        )
                                    }
                                    Spacer(
                                        Modifier
                                            .height(1.dp)
                                            .fillMaxWidth()
                                            .background(Color.White.copy(alpha = 0.1f))
                                    )
                                    // The list and the highlighted position are captured once when
                                    // the panel opens, because both remembers sit inside this if.
                                    // Changes to Callback.channelList or sortMode are not picked
                                    // up until the panel is reopened, and a null list shows as
                                    // empty.
                                    val channels = remember { Callback.channelList ?: emptyList() }
                                    val position = remember { Callback.sortMode }
                                    val listFocusRequester = remember { FocusRequester() }
                                    LazyColumn(
                                        Modifier
                                            .fillMaxWidth()
                                            .weight(1f)
                                            .focusRequester(listFocusRequester)
                                    ) {
                                        // Each row passes its index to playChannelAt, so the index
                                        // refers to positions in the list captured above. The row
                                        // at the captured sortMode is highlighted.
                                        itemsIndexed(channels) { index, channel ->
                                            TvTouchSurface(onClick = { activity.playChannelAt(index) }) {
                                                Text(
                                                    channel.name,
                                                    color = if (index == position) Color(0xFF00E5FF) else Color.White,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis
                                                )
                                            }
                                        }
                                    }
                                    // Runs once per opening, after composition, when the
                                    // focusRequester modifier on the LazyColumn is already
                                    // attached, so D-pad input starts inside the list.
                                    LaunchedEffect(Unit) {
                                        listFocusRequester.requestFocus()
                                    }
                                }
                            }
                        }
                    }
                    // The info panel uses the same scrim as the channel list, but its 320dp column
                    // sits on the right and shows the video and audio descriptions under two
                    // headings.
                    if (infoDialog.value) {
                        Box(
                            Modifier
                                .fillMaxSize()
                                .background(Color.Black.copy(alpha = 0.5f))
                                .clickable { activity.hideInfo() }
                        ) {
                            Box(
                                Modifier
                                    .fillMaxHeight()
                                    .width(320.dp)
                                    .align(Alignment.CenterEnd)
                                    .background(Color(0xFF0A1024))
                                    .clickable(enabled = false) {}
                            ) {
                                Column(Modifier.fillMaxSize().padding(16.dp)) {
                                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                                        PlayerIconButton(
                                            { activity.hideInfo() },
                                            painterResource(2131231114),
                                            "Close Dialog"
                                        )
                                        Spacer(Modifier.width(16.dp))
                                        Text(
                                            "Information",
                                            color = MaterialTheme.colorScheme.onSurface,
                                            fontWeight = FontWeight.Bold,
                                            style = MaterialTheme.typography.titleMedium
                                        )
                                    }
                                    Spacer(Modifier.height(16.dp))
                                    Text(
                                        activity.getString(2131952645),
                                        color = Color(0xFF00E5FF),
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                    // Both descriptions are built once when the panel opens and
                                    // are not refreshed while it stays open. A null result shows
                                    // as an empty line.
                                    val videoInfo = remember { ApplicationUtil.getVideoInfo(activity.player, true) ?: "" }
                                    Text(
                                        videoInfo,
                                        Modifier.padding(top = 8.dp, bottom = 16.dp),
                                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                    Text(
                                        activity.getString(2131951676),
                                        color = Color(0xFF00E5FF),
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                    val audioInfo = remember { ApplicationUtil.getAudioInfo(activity.player) ?: "" }
                                    Text(
                                        audioInfo,
                                        Modifier.padding(top = 8.dp),
                                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The portrait layout puts a 16:9 player on top and tabs that fill the remaining
            // height below it. Its overlays are smaller than the full-screen ones and are drawn in
            // this order: zapping notice, buffering screen, resume button, menu bars with play and
            // pause, then the lock button.
            Column(Modifier.fillMaxSize().background(Color(0xFF03091E))) {
                // These drag offsets are kept across recompositions and are handed to
                // detectPlayerGestures together with the pointer scope.
                val dragX = remember { mutableStateOf(0f) }
                val dragY = remember { mutableStateOf(0f) }
                // With the key Unit, pointerInput starts the gesture handler once and keeps it
                // running. The clickable after it toggles the menu on a tap.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .background(Color.Black)
                        .pointerInput(Unit) { activity.detectPlayerGestures(this, dragX, dragY) }
                        .clickable { menuState.value = !menuState.value }
                ) {
                    // This second host of the player view is created and refreshed through the
                    // same activity calls as in the full-screen branch, and only one of the two
                    // branches is composed at a time.
                    AndroidView(
                        factory = { activity.createPlayerView(it) },
                        modifier = Modifier.fillMaxSize().focusProperties { canFocus = false },
                        update = { activity.updatePlayerView(it) }
                    )
                    // While zappingChannel holds a name, a dark layer with a spinner shows the
                    // name of the target channel.
                    if (zappingChannel.value != null) {
                        Box(
                            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(36.dp),
                                    color = Color(0xFF00E5FF)
                                )
                                Spacer(Modifier.height(12.dp))
                                Text(
                                    "Zapeando para:",
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                                    style = MaterialTheme.typography.bodyMedium
                                )
                                Text(
                                    zappingChannel.value ?: "",
                                    Modifier.padding(horizontal = 16.dp),
                                    color = Color(0xFF00E5FF),
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.titleMedium
                                )
                            }
                        }
                    }
                    // The buffering screen is hidden while a zapping notice is up, so the two
                    // spinners never show at once.
                    if (buffering.value && zappingChannel.value == null) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            if (channelLogo.value.isNotEmpty()) {
                                Image(
                                    painter = rememberAsyncImagePainter(channelLogo.value),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .blur(40.dp)
                                        .background(Color.Black.copy(alpha = 0.6f)),
                                    contentScale = ContentScale.Crop
                                )
                                Box(
                                    Modifier
                                        .fillMaxSize()
                                        .background(
                                            Brush.verticalGradient(
                                                listOf(
                                                    Color.Black.copy(alpha = 0.7f),
                                                    Color.Black.copy(alpha = 0.5f),
                                                    Color.Black.copy(alpha = 0.8f)
                                                )
                                            )
                                        )
                                )
                            }
                            Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(36.dp),
                                    color = Color(0xFFEEEE44),
                                    strokeWidth = 3.dp
                                )
                                if (channelName.value.isNotEmpty()) {
                                    Spacer(Modifier.height(16.dp))
                                    Text(
                                        "Sintonizando \"" + channelName.value + "\"...",
                                        Modifier.padding(horizontal = 24.dp),
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.titleMedium
                                    )
                                    Text(
                                        "Carregando transmiss\u00e3o ao vivo",
                                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                }
                            }
                        }
                    }
                    // A smaller resume button that uses the default shape and border instead of
                    // the custom ones in the full-screen layout.
                    if (playButton.value) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            TvTouchSurface(
                                onClick = { activity.resumePlayback() },
                                modifier = Modifier.size(50.dp),
                                colors = ClickableSurfaceDefaults.colors(
                                    containerColor = Color.Black.copy(alpha = 0.6f),
                                    focusedContainerColor = Color(0xFF00E5FF)
                                )
                            ) {
                                Icon(Icons.Default.PlayArrow, contentDescription = null)
                            }
                        }
                    }
                    // With the menu open and unlocked, this layout shows a compact top bar with
                    // 32dp icons and a centered play and pause button. It has no favorite, cast,
                    // info, multi-screen or seek action.
                    if (menuState.value && !locked.value) {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.TopCenter)
                                .background(
                                    Brush.verticalGradient(
                                        listOf(Color.Black.copy(alpha = 0.7f), Color.Transparent)
                                    )
                                )
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                        ) {
                            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                                PlayerIconButton(
                                    { activity.handleBackPressed() },
                                    painterResource(2131231346),
                                    "Back",
                                    Modifier.size(32.dp)
                                )
                                Spacer(Modifier.width(8.dp))
                                Text(
                                    channelName.value,
                                    Modifier.weight(1f),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontWeight = FontWeight.Bold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    PlayerIconButton(
                                        { activity.toggleAspectRatio() },
                                        painterResource(2131231117),
                                        "Aspect Ratio",
                                        Modifier.size(32.dp)
                                    )
                                    PlayerIconButton(
                                        { activity.showAudioTracksDialog() },
                                        painterResource(2131231087),
                                        "Audio Tracks",
                                        Modifier.size(32.dp)
                                    )
                                    PlayerIconButton(
                                        { activity.showQualityDialog() },
                                        painterResource(2131231170),
                                        "Quality",
                                        Modifier.size(32.dp)
                                    )
                                    if (activity.isPipSupported()) {
                                        PlayerIconButton(
                                            { activity.enterPipMode() },
                                            painterResource(2131231341),
                                            "PiP",
                                            Modifier.size(32.dp)
                                        )
                                    }
                                    PlayerIconButton(
                                        { activity.lockControls() },
                                        painterResource(2131231375),
                                        "Lock",
                                        Modifier.size(32.dp)
                                    )
                                }
                            }
                        }
                        Box(Modifier.align(Alignment.Center)) {
                            // The icon comes from the player's isPlaying at composition time:
                            // Pause while playing, PlayArrow otherwise.
                            val isPlaying = activity.player?.isPlaying == true
                            // The surface is round because its 27dp corner radius is half of its
                            // 54dp size.
                            TvTouchSurface(
                                onClick = { activity.togglePlayPause() },
                                modifier = Modifier.size(54.dp),
                                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(27.dp)),
                                colors = ClickableSurfaceDefaults.colors(
                                    containerColor = Color.Black.copy(alpha = 0.5f),
                                    focusedContainerColor = Color(0xFF00E5FF)
                                )
                            ) {
                                Icon(
                                    if (isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                                    contentDescription = null
                                )
                            }
                        }
                    }
                    // While locked, only a 36dp unlock button stays in the top end corner, because
                    // the bars above require the lock to be off.
                    if (locked.value) {
                        Box(Modifier.fillMaxSize().padding(12.dp), contentAlignment = Alignment.TopEnd) {
                            TvTouchSurface(
                                onClick = { activity.unlockControls() },
                                modifier = Modifier.size(36.dp),
                                colors = ClickableSurfaceDefaults.colors(
                                    containerColor = Color.Black.copy(alpha = 0.5f)
                                )
                            ) {
                                Icon(Icons.Default.Lock, contentDescription = null)
                            }
                        }
                    }
                }
                // 0 selects the guide tab and 1 the channel tab. This is a plain remember, so the
                // choice returns to 0 whenever the portrait layout leaves composition, for example
                // after a switch to the full-screen branch.
                val selectedTab = remember { mutableStateOf(0) }
                Column(Modifier.fillMaxWidth().weight(1f)) {
                    TabRow(
                        selectedTabIndex = selectedTab.value,
                        containerColor = Color(0xFF0A1024),
                        contentColor = Color.White,
                        indicator = { positions ->
                            if (selectedTab.value < positions.size) {
                                // The guard above reads positions[selectedTab.value] only when
                                // that tab has a measured position, and with two tabs both 0 and 1
                                // pass.
                                TabRowDefaults.SecondaryIndicator(
                                    Modifier.tabIndicatorOffset(positions[selectedTab.value]),
                                    color = Color(0xFF00E5FF)
                                )
                            }
                        },
                        tabs = {
                            Tab(
                                selected = selectedTab.value == 0,
                                onClick = { selectedTab.value = 0 },
                                text = { Text("EPG") }
                            )
                            Tab(
                                selected = selectedTab.value == 1,
                                onClick = { selectedTab.value = 1 },
                                text = { Text("Canais") }
                            )
                        }
                    )
                    Box(Modifier.fillMaxWidth().weight(1f).padding(8.dp)) {
                        if (selectedTab.value == 0) {
                            // When the guide is empty, an icon and a centered message replace the
                            // list.
                            if (epgList.value.isEmpty()) {
                                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                        Icon(
                                            painterResource(2131231173),
                                            "No EPG",
                                            Modifier.size(48.dp),
                                            tint = Color.White.copy(alpha = 0.3f)
                                        )
                                        Spacer(Modifier.height(8.dp))
                                        Text(
                                            "Nenhum guia de programa\u00e7\u00e3o dispon\u00edvel",
                                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                            textAlign = TextAlign.Center,
                                            style = MaterialTheme.typography.bodyMedium
                                        )
                                    }
                                }
                            } else {
                                LazyColumn(
                                    modifier = Modifier.fillMaxSize(),
                                    contentPadding = PaddingValues(vertical = 8.dp),
                                    verticalArrangement = Arrangement.spacedBy(10.dp)
                                ) {
                                    // Only the decoded title is listed for each entry, without
                                    // times or progress.
                                    items(epgList.value) { epg ->
                                        Text(
                                            EncrypterUtils.decode(epg.title),
                                            color = MaterialTheme.colorScheme.onSurface,
                                            style = MaterialTheme.typography.bodyMedium
                                        )
                                    }
                                }
                            }
                        } else {
                            // The search items are loaded each time the channel tab is shown. Both
                            // this list and the effect live inside the tab branch, so switching to
                            // the guide discards them and coming back reloads them.
                            val searchChannels = remember { mutableStateListOf<SearchChannelItem>() }
                            LaunchedEffect(Unit) {
                                searchChannels.clear()
                                searchChannels.addAll(activity.loadSearchChannels())
                            }
                            val query = remember { mutableStateOf("") }
                            // Speech results come back here. Only RESULT_OK with at least one
                            // recognized phrase changes the query, and the first phrase replaces
                            // whatever was typed.
                            val voiceLauncher = rememberLauncherForActivityResult(
                                ActivityResultContracts.StartActivityForResult()
                            ) { result ->
                                if (result.resultCode == Activity.RESULT_OK) {
                                    result.data
                                        ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                                        ?.firstOrNull()
                                        ?.let { query.value = it }
                                }
                            }
                            // A blank query, including one of only spaces, shows all of
                            // Callback.channelList. Otherwise items match case-insensitively on
                            // the channel name or the category name. For example, the query "news"
                            // keeps a channel named "World News" and every channel filed under a
                            // category "NEWS". Each matching item yields its channel, so a channel
                            // listed under two matching categories appears twice.
                            val filteredChannels = remember(query.value, searchChannels.size) {
                                if (!query.value.isBlank()) {
                                    searchChannels
                                        .filter {
                                            it.channel.name.contains(query.value, true) ||
                                                it.categoryName.contains(query.value, true)
                                        }
                                        .map { it.channel }
                                } else {
                                    Callback.channelList ?: emptyList()
                                }
                            }
                            Column(Modifier.fillMaxSize()) {
                                Row(
                                    Modifier.fillMaxWidth().padding(bottom = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Typing updates the query state, and its new value reruns the
                                    // filter above.
                                    TextField(
                                        value = query.value,
                                        onValueChange = { query.value = it },
                                        modifier = Modifier.weight(1f),
                                        placeholder = { Text("Buscar canal") },
                                        singleLine = true,
                                        shape = RoundedCornerShape(10.dp),
                                        colors = TextFieldDefaults.colors(
                                            focusedTextColor = Color.White,
                                            unfocusedTextColor = Color.White,
                                            focusedContainerColor = Color(0xFF0F162E),
                                            unfocusedContainerColor = Color(0xFF0F162E),
                                            disabledContainerColor = Color(0xFF0F162E),
                                            cursorColor = Color(0xFF00E5FF),
                                            focusedIndicatorColor = Color(0xFF00E5FF),
                                            unfocusedIndicatorColor = Color.Transparent
                                        )
                                    )
                                    Spacer(Modifier.width(8.dp))
                                    // Launches free-form speech recognition tagged with this
                                    // package name, and the result arrives in voiceLauncher's
                                    // callback above.
                                    IconButton(
                                        onClick = {
                                            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                                                .putExtra(
                                                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                                                )
                                                .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, ctx.packageName)
                                            try {
                                                voiceLauncher.launch(intent)
                                            } catch (e: ActivityNotFoundException) {
                                                // No speech recognizer installed
                                            }
                                        },
                                        modifier = Modifier
                                            .size(48.dp)
                                            .background(Color.White.copy(alpha = 0.08f), RoundedCornerShape(10.dp))
                                    ) {
                                        Icon(Icons.Default.Mic, contentDescription = null)
                                    }
                                }
                                // A centered message is shown when nothing matches, or when the
                                // channel list is null and the query is blank.
                                if (filteredChannels.isEmpty()) {
                                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                        Text(
                                            "Nenhum canal encontrado",
                                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                                            style = MaterialTheme.typography.bodyMedium
                                        )
                                    }
                                } else {
                                    // The grid uses two fixed columns. Taps pass the channel
                                    // object to playChannel rather than an index, because
                                    // positions in the filtered list do not line up with
                                    // Callback.channelList.
                                    LazyVerticalGrid(
                                        columns = GridCells.Fixed(2),
                                        modifier = Modifier.fillMaxSize(),
                                        contentPadding = PaddingValues(vertical = 4.dp),
                                        verticalArrangement = Arrangement.spacedBy(8.dp),
                                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                                    ) {
                                        items(filteredChannels) { channel ->
                                            TvTouchSurface(onClick = { activity.playChannel(channel) }) {
                                                Text(
                                                    channel.name,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The track dialogs are drawn for both layouts, whichever panel is open: the portrait bar's
        // Audio Tracks and Quality buttons open them.
        if (audioDialog.value) {
            // The options are rebuilt from the player's audio tracks on every recomposition. Each
            // id joins the language and the name with an underscore, and a null language becomes
            // empty. For example, language "pt" with name "Stereo" gives "pt_Stereo", and no
            // language gives "_Stereo". Two tracks with the same language and name share an id.
            val trackPlayer = activity.player
            val tracks = if (trackPlayer != null) PlayerUtils.getAudioTracks(trackPlayer) else emptyList()
            val options = tracks.map { track ->
                PlayerTrackOption(
                    (track.language ?: "") + "_" + track.name,
                    track.name,
                    track.language,
                    track.isSelected,
                    track
                )
            }
            // The arguments are the title, the options, then the selection and dismiss callbacks.
            // Selecting passes what the dialog reports to selectAudioTrack.
            TrackSelectionDialog(
                "Idioma do \u00c1udio",
                options,
                { activity.selectAudioTrack(it) },
                { activity.dismissAudioDialog() }
            )
        }
        if (qualityDialog.value) {
            // The quality list comes from PlayerUtils.getVideoQualities and is empty without a
            // player. A selection goes to selectVideoTrack, and closing the dialog goes to
            // dismissQualityDialog.
            val trackPlayer = activity.player
            val tracks = if (trackPlayer != null) PlayerUtils.getVideoQualities(trackPlayer) else emptyList()
            QualitySelectionDialog(
                tracks,
                { activity.selectVideoTrack(it) },
                { activity.dismissQualityDialog() }
            )
        }
    }

}

/** An icon button of the player's bars. */
@Composable
private fun PlayerIconButton(onClick: () -> Unit, painter: androidx.compose.ui.graphics.painter.Painter, contentDescription: String, modifier: Modifier = Modifier) {
    // The white tint overrides the drawable's own colors, so each bar icon is white whatever
    // resource is passed.
    IconButton(onClick = onClick, modifier = modifier) { Icon(painter, contentDescription, tint = Color.White) }
}

/** A button showing a Lottie animation from res/raw (the seek back/forward icons). */
@Composable
private fun AnimatedIconButton(rawRes: Int, onClick: () -> Unit) {
    // The composition is parsed asynchronously. composition.value stays null until the raw
    // resource has loaded, and until then the button shows no icon.
    val composition = com.airbnb.lottie.compose.rememberLottieComposition(com.airbnb.lottie.compose.LottieCompositionSpec.RawRes(rawRes))
    IconButton(onClick = onClick, modifier = Modifier.size(40.dp)) {
        com.airbnb.lottie.compose.LottieAnimation(composition.value, modifier = Modifier.size(32.dp))
    }
}
