/*
 * Draws the on-screen layer for live TV playback: a channel row with a sideways-scrolling program
 * guide, and the top-level overlay that switches between a locked view and the full control layer.
 * The overlay also hosts the audio, subtitle, quality and parental PIN dialogs.
 * LiveTvPlayerOverlay keeps every dialog's visibility flag as local state and passes the flag
 * setters into renderOverlay as lambdas. Opening a dialog therefore happens here, while the actual
 * player changes go out through callbacks supplied by the caller. Each dialog turns player track
 * lists into PlayerTrackOption entries that carry the original object as payload, and the
 * selection lambda casts the payload back before forwarding it. The TV-or-touch check is
 * remembered per composable and picks sizes throughout.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvFocusTokens
import solvotor.pro.activity.ui.components.TvTouchSurfaceWithColors
import solvotor.pro.utils.player.PlayerUtils
import solvotor.pro.utils.player.PlayerUtils.VideoQuality
import solvotor.pro.essenciais.utils.DeviceUtils.isTvDevice
import solvotor.pro.utils.player.SubtitleTrack

/**
 * One program in the guide row: a fixed width of 190 dp on TV or 140 dp on touch, with a height
 * taken from the parent row through fillMaxHeight. It tracks its own focus so the base colors can
 * follow it.
 */
@Composable
fun EpgItemCard(
    program: EpgProgram,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // Remembered without keys, so the device check runs once when the card enters composition and
    // is reused on every recomposition.
    val isTv = remember { isTvDevice(context) }
    // Written by onFocusChanged below and read to pick containerColor and borderColor. While
    // focused, the base colors passed to the surface already equal the focused ones.
    val isFocused = remember { mutableStateOf(false) }
    val programShape = RoundedCornerShape(12.dp)

    // Focusable Card
    TvTouchSurfaceWithColors(
        onClick = onClick,
        modifier = modifier
            .width(if (isTv) 190.dp else 140.dp)
            .fillMaxHeight()
            .onFocusChanged { focusState -> isFocused.value = focusState.isFocused },
        shape = programShape,
        containerColor = if (isFocused.value) Color.White.copy(alpha = 0.12f) else Color.Black.copy(alpha = 0.35f),
        focusedContainer = Color.White.copy(alpha = 0.12f),
        borderColor = if (isFocused.value) TvFocusTokens.primaryColor else Color.White.copy(alpha = 0.05f),
        focusBorderColor = TvFocusTokens.primaryColor,
        borderWidth = 1.dp,
        focusBorderWidth = TvFocusTokens.focusBorderWidth,
        scale = 1f,
        focusScale = 1.05f
    ) {
        EpgItemCardContent(isTv, program)
    }
}

/**
 * Channel Header - EPG row header showing current channel info
 */
@Composable
fun ChannelHeader(
    channelId: String,
    channelName: String,
    logoUrl: String,
    programs: List<EpgProgram>,
    onProgramClick: (EpgProgram) -> Unit,
    modifier: Modifier = Modifier
) {
    // ChannelHeader does the same remembered device check as the card; every size below branches
    // on isTv.
    val context = androidx.compose.ui.platform.LocalContext.current
    val isTv = remember { isTvDevice(context) }

    // Row height is 78 dp on TV or 56 dp on touch. A fixed-width info block, a 1 dp divider and a
    // 12 dp spacer come first, and the guide list gets the remaining width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(if (isTv) 78.dp else 56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The info block has a constant width (180 or 130 dp), however long the channel name is.
        // The name is cut to one line with an ellipsis rather than pushing the guide aside.
        Row(
            modifier = Modifier
                .width(if (isTv) 180.dp else 130.dp)
                .fillMaxHeight()
                .padding(end = if (isTv) 12.dp else 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Channel logo and info
            Box(
                modifier = Modifier
                    .minimumInteractiveComponentSize()
                    .size(if (isTv) 44.dp else 32.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White.copy(alpha = 0.05f))
            ) {
                // Only an empty logoUrl gets the text placeholder. Any non-empty string is handed
                // to AsyncImage as is, scaled with Fit inside the 44 or 32 dp rounded box.
                if (logoUrl.isNotEmpty()) {
                    AsyncImage(
                        model = logoUrl,
                        contentDescription = channelName,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(0xFFE50914)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "LIVE",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = if (isTv) 11.sp else 8.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(if (isTv) 10.dp else 6.dp))

            // Channel name and number
            Column {
                // channelId is shown as a small dimmed label above the channel name.
                Text(
                    text = channelId,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                    fontSize = if (isTv) 10.sp else 8.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = channelName,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = if (isTv) 13.sp else 11.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // Vertical divider
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .background(Color.White.copy(alpha = 0.15f))
        )

        Spacer(modifier = Modifier.width(12.dp))

        // Scroll state is remembered per header, so each channel row keeps its own scroll position
        // across recompositions.
        val listState = rememberLazyListState()

        // weight(1f) gives the guide whatever width is left. For example, on touch it gets the row
        // width minus 130 + 1 + 12 dp.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        ) {
            // Scrollable EPG preview
            LazyRow(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One card per program, in list order. Each click lambda captures its own program,
                // so onProgramClick receives that exact item. An empty list leaves the row blank.
                items(programs) { program ->
                    EpgItemCard(
                        program = program,
                        onClick = { onProgramClick(program) }
                    )
                }
            }

            // Gradient fade at the end to indicate more content
            if (programs.size > 3) {
                // The fade with its arrow appears only when there are more than three programs,
                // and it depends on the count alone, not on scroll position. With four programs it
                // stays visible even after scrolling to the end.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.CenterEnd)
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    Color.Black.copy(alpha = 0.8f)
                                )
                            )
                        )
                        .padding(start = 12.dp, end = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The arrow drawable is tinted white so it stands out against the darkened
                    // right end of the gradient.
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_dropdown),
                        contentDescription = "Scroll",
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }
        }
    }
}

/**
 * Main Live TV Player Overlay - manages all overlay UI states.
 */
@Composable
fun LiveTvPlayerOverlay(
    channelId: String,
    channelName: String,
    logoUrl: String,
    programTitle: String,
    programTimeRange: String,
    epgPrograms: List<EpgProgram>,
    isLive: Boolean,
    onPlayPauseToggle: () -> Unit,
    onRewind10s: () -> Unit,
    onForward10s: () -> Unit,
    onPreviousChannel: () -> Unit,
    onNextChannel: () -> Unit,
    progress: Float,
    elapsedTimeStr: String,
    remainingTimeStr: String,
    onSeekProgress: (Float) -> Unit,
    brightnessLevel: Float,
    onBrightnessChange: (Float) -> Unit,
    volumeLevel: Float,
    onVolumeChange: (Float) -> Unit,
    showControls: Boolean,
    isLocked: Boolean,
    onLockToggle: () -> Unit,
    onBackClick: () -> Unit,
    onCastClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    isFavorite: Boolean,
    onSubtitlesClick: () -> Unit,
    onMenuOptionsClick: () -> Unit,
    onTvGuideClick: () -> Unit,
    onChannelsListClick: () -> Unit,
    onRecordClick: () -> Unit,
    onAudioLanguageClick: () -> Unit,
    onEpgItemClick: (EpgProgram) -> Unit,
    audioTracks: List<PlayerUtils.AudioTrack>,
    onAudioTrackSelect: (PlayerUtils.AudioTrack) -> Unit,
    videoQualities: List<VideoQuality>,
    onVideoQualitySelect: (VideoQuality) -> Unit,
    subtitleTracks: List<SubtitleTrack>,
    onSubtitleSelect: (SubtitleTrack) -> Unit,
    onDisableSubtitles: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The overlay repeats the remembered device check and passes both context and isTv into the
    // composables that draw its parts.
    val context = androidx.compose.ui.platform.LocalContext.current
    val isTv = remember { isTvDevice(context) }

    // Overlay states
    var showAudioDialog by remember { mutableStateOf(false) }
    // The dialog flags are held with remember, so they last only while this overlay stays in
    // composition. Each is set true through a lambda given to renderOverlay and set false by its
    // dialog's callbacks.
    var showSubtitleDialog by remember { mutableStateOf(false) }
    var showQualityDialog by remember { mutableStateOf(false) }
    var showParentalDialog by remember { mutableStateOf(false) }
    
    // Focus requesters for TV navigation
    val playPauseFocus = remember { FocusRequester() }
    val brightnessFocus = remember { FocusRequester() }
    val volumeFocus = remember { FocusRequester() }
    val menuFocus = remember { FocusRequester() }
    val rightFocus = remember { FocusRequester() }
    
    // Pulse animation for live icon
    val infiniteTransition = rememberInfiniteTransition(label = "pulse")
    // Alpha runs from 0.4 to 1 over 800 ms, then back in reverse, so one full pulse takes 1600 ms.
    // The value is passed to renderOverlay each frame.
    val pulseAlpha by infiniteTransition.animateFloat(
        initialValue = 0.4f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(800, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "dotAlpha"
    )
    
    // Auto-request focus on play button when controls appear
    LaunchedEffect(showControls) {
        // The effect reruns only when showControls changes. isLocked is read but is not a key, so
        // unlocking while controls stay shown does not move focus here.
        if (!isLocked && showControls) {
            playPauseFocus.requestFocus()
        }
    }
    
    // Children are drawn in declaration order: lock layer first, then the controls, then whichever
    // dialogs are open, so a dialog sits above the rest.
    Box(modifier = modifier
        .fillMaxSize()
        .background(Color.Transparent)) {
        
        // Lock overlay
        if (isLocked) {
            // Show lock icon at center, auto-hidden after a short delay
            val showLockIcon = remember { mutableStateOf(true) }
            // showLockIcon is created inside the locked branch, so it starts true each time
            // locking begins. The effect is keyed on its value: it waits 2000 ms after the value
            // becomes true, then hides the icon. Setting it true while it is already true does not
            // restart the wait. For example, a tap at 0 s and another at 1.5 s still hide the icon
            // at 2 s.
            LaunchedEffect(showLockIcon.value) {
                if (showLockIcon.value) {
                    kotlinx.coroutines.delay(2000)
                    showLockIcon.value = false
                }
            }
            LaunchedEffect(showControls) {
                // Whenever showControls flips while locked, the icon is shown again. If it had
                // been hidden, the 2 s timer above starts over.
                showLockIcon.value = true
            }

            // Transparent catcher that brings the lock icon back on tap
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .pointerInput(Unit) {
                        // Any tap on this full-screen transparent layer brings the icon back and
                        // starts a new 2 s countdown once it changes to true.
                        detectTapGestures { showLockIcon.value = true }
                    }
            ) {
                AnimatedVisibility(
                    visible = showLockIcon.value,
                    modifier = Modifier.align(Alignment.Center),
                    enter = fadeIn(tween(300)),
                    exit = fadeOut(tween(300))
                ) {
                    // LiveTvOverlayControls gets the unlock callback, the shared icon state and a
                    // lambda that opens the parental PIN dialog.
                    LiveTvOverlayControls(
                        context,
                        onLockToggle,
                        showLockIcon,
                        { showParentalDialog = true }
                    )
                }
            }
        }
        
        // Main overlay content
        AnimatedVisibility(
            visible = showControls && !isLocked,
            enter = fadeIn(tween(300)),
            exit = fadeOut(tween(300))
        ) {
            // Arguments are positional, so their order must match renderOverlay's parameters. The
            // last three lambdas open the subtitle, audio and quality dialogs, in that order.
            renderOverlay(
                isTv,
                volumeLevel,
                onVolumeChange,
                volumeFocus,
                brightnessLevel,
                onBrightnessChange,
                brightnessFocus,
                pulseAlpha,
                onBackClick,
                programTitle,
                programTimeRange,
                context,
                isFavorite,
                onFavoriteClick,
                onSubtitlesClick,
                onMenuOptionsClick,
                menuFocus,
                onPreviousChannel,
                onRewind10s,
                onForward10s,
                rightFocus,
                onNextChannel,
                playPauseFocus,
                onPlayPauseToggle,
                isLive,
                channelId,
                channelName,
                logoUrl,
                epgPrograms,
                onEpgItemClick,
                progress,
                onSeekProgress,
                elapsedTimeStr,
                remainingTimeStr,
                onTvGuideClick,
                onChannelsListClick,
                onRecordClick,
                { showSubtitleDialog = true },
                { showAudioDialog = true },
                { showQualityDialog = true }
            )
        }
        
        // Audio Dialog
        if (showAudioDialog) {
            // The option id joins language and name with an underscore, and a null language gives
            // an empty prefix. For example, language "en" and name "Stereo" give "en_Stereo", and
            // a null language with the same name gives "_Stereo". Two tracks with equal language
            // and name get equal ids.
            val audioOptions = audioTracks.map { track ->
                PlayerTrackOption(
                    "${track.language ?: ""}_${track.name}",
                    track.name,
                    track.language,
                    track.isSelected,
                    track
                )
            }
            // On selection the payload is cast back to AudioTrack and forwarded, then the dialog
            // closes. Dismissing only closes it.
            TrackSelectionDialog(
                "Idioma do \u00c1udio",
                audioOptions,
                { option ->
                    onAudioTrackSelect(option.payload as PlayerUtils.AudioTrack)
                    // The flag is cleared after the callback, so the dialog closes whether or not
                    // the caller changes audioTracks.
                    showAudioDialog = false
                },
                { showAudioDialog = false }
            )
        }

        // Subtitle Dialog
        if (showSubtitleDialog) {
            // Subtitle options take their id straight from track.id, and the track itself is the
            // payload.
            val subtitleOptions = subtitleTracks.map { track ->
                PlayerTrackOption(
                    track.id,
                    track.name,
                    track.language,
                    track.isSelected,
                    track
                )
            }
            // A disable entry is put first. It is marked selected when no subtitle track is
            // selected, so an empty subtitleTracks shows only this entry, already selected. Its
            // payload is the string "disable", which the handler below checks for.
            val allOptions = listOf(
                PlayerTrackOption(
                    "disable_subs",
                    "Desativar Legendas",
                    null,
                    subtitleTracks.none { it.isSelected },
                    "disable"
                )
            ) + subtitleOptions
            TrackSelectionDialog(
                "Legendas",
                allOptions,
                { option ->
                    if (option.payload == "disable") {
                        // The disable entry is recognised by its string payload. Every other
                        // option's payload is cast to SubtitleTrack.
                        onDisableSubtitles()
                    } else {
                        onSubtitleSelect(option.payload as SubtitleTrack)
                    }
                    // The subtitle dialog closes after either branch runs.
                    showSubtitleDialog = false
                },
                { showSubtitleDialog = false }
            )
        }
        
        // Video quality dialog
        if (showQualityDialog) {
            // Each quality label serves as both id and display text. The VideoQuality itself is
            // the payload, cast back on selection before the dialog closes.
            VideoQualityDialog(
                videoQualities.map { PlayerTrackOption(it.label, it.label, null, it.selected, it) },
                { quality ->
                    onVideoQualitySelect(quality.payload as VideoQuality)
                    showQualityDialog = false
                },
                { showQualityDialog = false }
            )
        }
        
        // Parental Control Dialog
        if (showParentalDialog) {
            // A validated PIN calls onLockToggle. This code clears showParentalDialog only through
            // onDismiss.
            ParentalControlDialog(
                onPinValidated = { onLockToggle() },
                onDismiss = { showParentalDialog = false }
            )
        }
    }
}
