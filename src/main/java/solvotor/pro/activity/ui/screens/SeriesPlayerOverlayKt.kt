/*
 * Draws the playback controls that sit over a series episode's video. These are a top bar with
 * titles and dialog buttons, vertical brightness and volume sliders, a centre row of transport
 * buttons, and a bottom area with a next-episode card, seek bar and utility buttons. All playback
 * values come in as parameters and every action leaves through a callback. The overlay itself
 * keeps only which dialogs are open, a lock-icon flag and focus requesters. While locked, the
 * controls are hidden and a tap shows a lock icon that opens an unlock confirmation. Audio,
 * subtitle and quality lists are turned into dialog options, and each dialog closes after a pick
 * or a dismissal.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import solvotor.pro.activity.ui.components.TvFocusTokens
import solvotor.pro.activity.ui.components.TvTouchSurfaceWithColors
import solvotor.pro.utils.player.PlayerUtils
import solvotor.pro.utils.player.SubtitleTrack

import kotlinx.coroutines.delay

import solvotor.pro.essenciais.utils.DeviceUtils

/**
 * Small circular icon button used for most overlay actions. minimumInteractiveComponentSize comes
 * before size(36.dp), so the visible circle is 36dp while the touch area may be enlarged to the
 * Material minimum. On focus the surface background goes from 5% to 15% white and scales to 1.05,
 * and the icon tint goes from 70% to full white.
 */
@Composable
private fun BottomUtilityIconButton(
    iconRes: Int,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Tracked here only to choose the icon tint; the surface's own focus look comes from its
    // focused* arguments.
    var isFocused by remember { mutableStateOf(false) }
    TvTouchSurfaceWithColors(
        onClick = onClick,
        modifier = modifier
            .minimumInteractiveComponentSize()
            .size(36.dp)
            .onFocusChanged { isFocused = it.isFocused },
        shape = CircleShape,
        containerColor = Color.White.copy(alpha = 0.05f),
        focusedContainerColor = Color.White.copy(alpha = 0.15f),
        focusedBorderColor = TvFocusTokens.focusedBorderColor,
        focusedBorderWidth = TvFocusTokens.focusedBorderWidth,
        scale = 1f,
        focusedScale = 1.05f
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            tint = if (isFocused) Color.White else Color.White.copy(alpha = 0.7f),
            modifier = Modifier.size(20.dp)
        )
    }
}

/**
 * Fixed-size rounded card with up to two text lines: the always-present nomenclature line, dimmed
 * to 70% white until focused, and an optional bold title. On TV it is 280x68dp with 14/16sp text;
 * elsewhere it is 180x52dp with 11/13sp text.
 */
@Composable
fun NextEpisodeCard(
    nomenclature: String,
    title: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // remember without keys runs the device check once for this composition instead of on every
    // recomposition.
    val isTv = remember { DeviceUtils.isTvDevice(context) }
    var isFocused by remember { mutableStateOf(false) }
    TvTouchSurfaceWithColors(
        onClick = onClick,
        modifier = modifier
            .width(if (isTv) 280.dp else 180.dp)
            .height(if (isTv) 68.dp else 52.dp)
            .onFocusChanged { isFocused = it.isFocused },
        shape = RoundedCornerShape(12.dp),
        containerColor = Color(0xFF101010).copy(alpha = 0.85f),
        focusedContainerColor = Color(0xFF161616),
        borderColor = Color.White.copy(alpha = 0.1f),
        focusedBorderColor = TvFocusTokens.focusedBorderColor,
        borderWidth = 1.dp,
        focusedBorderWidth = TvFocusTokens.focusedBorderWidth,
        scale = 1f,
        focusedScale = 1.05f
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = nomenclature,
                color = if (isFocused) Color.White else Color.White.copy(alpha = 0.7f),
                fontSize = if (isTv) 14.sp else 11.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // With a null title only the nomenclature line is drawn, and Arrangement.Center keeps
            // it vertically centred in the card.
            if (title != null) {
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = if (isTv) 16.sp else 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * Stateless about playback: progress, brightness and volume go straight into Sliders with the
 * default 0f..1f range, so callers must pass normalized values and apply the values returned
 * through the matching callbacks. A slider moves only when the caller feeds the new value back in.
 */
@Composable
fun SeriesPlayerOverlay(
    seriesTitle: String,
    episodeNomenclature: String,
    episodeTitle: String?,
    isPlaying: Boolean,
    onPlayPauseToggle: () -> Unit,
    onRewind10s: () -> Unit,
    onForward10s: () -> Unit,
    onSkipPreviousEpisode: () -> Unit,
    onSkipNextEpisode: () -> Unit,
    progress: Float,
    elapsedTimeStr: String,
    remainingTimeStr: String,
    onSeekProgress: (Float) -> Unit,
    brightness: Float,
    onBrightnessChange: (Float) -> Unit,
    volume: Float,
    onVolumeChange: (Float) -> Unit,
    controlsVisible: Boolean,
    isLocked: Boolean,
    onLockToggle: () -> Unit,
    onBackClick: () -> Unit,
    onCastClick: () -> Unit,
    onSubtitlesClick: () -> Unit,
    onMenuOptionsClick: () -> Unit,
    onEpisodesClick: () -> Unit,
    onAudioLanguageClick: () -> Unit,
    onSpeedClick: () -> Unit,
    nextEpisodeTitle: String,
    nextEpisodeSubtitle: String?,
    onNextEpisodeClick: () -> Unit,
    onMoreClick: () -> Unit,
    audioTracks: List<PlayerUtils.AudioTrack>,
    onAudioTrackSelect: (PlayerUtils.AudioTrack) -> Unit,
    videoQualities: List<Any>,
    onVideoQualitySelect: (Any) -> Unit,
    subtitles: List<SubtitleTrack>,
    onSubtitleSelect: (SubtitleTrack) -> Unit,
    onDisableSubtitles: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val isTv = remember { DeviceUtils.isTvDevice(context) }
    // Dialog flags live here rather than in the caller; each is set true by its button and reset
    // to false by its dialog's pick or dismiss callback.
    var showAudioDialog by remember { mutableStateOf(false) }
    var showSubtitlesDialog by remember { mutableStateOf(false) }
    var showQualityDialog by remember { mutableStateOf(false) }
    var showUnlockDialog by remember { mutableStateOf(false) }
    // Only the play/pause requester is used to move focus; the others are only attached to their
    // controls.
    val playPauseFocusRequester = remember { FocusRequester() }
    val brightnessFocusRequester = remember { FocusRequester() }
    val volumeFocusRequester = remember { FocusRequester() }
    val skipPreviousFocusRequester = remember { FocusRequester() }
    val skipNextFocusRequester = remember { FocusRequester() }

    // Move focus to the play/pause button whenever the controls appear
    LaunchedEffect(controlsVisible) {
        // requestFocus throws if the requester is not yet attached to a composed node, which can
        // happen while AnimatedVisibility is still bringing the controls in; runCatching drops
        // that failure. The effect is keyed only on controlsVisible, so unlocking while the
        // controls stay visible does not re-run it.
        if (controlsVisible && !isLocked) {
            runCatching { playPauseFocusRequester.requestFocus() }
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Transparent)
    ) {
        // While locked, the controls' AnimatedVisibility below is hidden, so this full-screen
        // layer is the only thing that receives taps.
        if (isLocked) {
            // Remembered inside the locked branch, so the flag is discarded on unlock and every
            // new lock starts with the icon shown.
            var showLockIcon by remember { mutableStateOf(true) }

            // Hide the lock icon again after a short while
            LaunchedEffect(showLockIcon) {
                if (showLockIcon) {
                    delay(3000)
                    showLockIcon = false
                }
            }

            // Each change of controlsVisible while locked shows the icon again and, if it had
            // hidden, starts a new 3s countdown.
            LaunchedEffect(controlsVisible) {
                showLockIcon = true
            }

            // Transparent full-screen box whose tap detector turns any tap while locked into
            // showing the lock icon.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .pointerInput(Unit) {
                        detectTapGestures { showLockIcon = true }
                    }
            ) {
                AnimatedVisibility(
                    visible = showLockIcon,
                    modifier = Modifier.align(Alignment.Center),
                    enter = fadeIn(tween(300)),
                    exit = fadeOut(tween(300))
                ) {
                    // Tapping the lock icon asks for confirmation instead of unlocking at once;
                    // showLockIcon is set again so the icon stays drawn behind the dialog.
                    BottomUtilityIconButton(solvotor.pro.R.drawable.ic_lock, null, {
                        showLockIcon = true
                        showUnlockDialog = true
                    })
                }
            }
        }

        // Controls need both controlsVisible and not locked; they fade in and out over 300ms.
        AnimatedVisibility(
            visible = controlsVisible && !isLocked,
            enter = fadeIn(tween(300)),
            exit = fadeOut(tween(300))
        ) {
            // TV gets wider side margins (48dp versus 24dp), applied to both the top bar and the
            // bottom area.
            val edgePadding = if (isTv) 48.dp else 24.dp
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .padding(horizontal = edgePadding, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BottomUtilityIconButton(android.R.drawable.ic_menu_revert, null, onBackClick)
                    Spacer(Modifier.width(12.dp))
                    // weight(1f) lets the title column take the spare width, pushing the two
                    // right-hand buttons to the edge and making long titles ellipsize rather than
                    // push them off.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = seriesTitle,
                            color = Color.White,
                            fontSize = if (isTv) 20.sp else 16.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(
                            text = episodeNomenclature,
                            color = Color.White.copy(alpha = 0.7f),
                            fontSize = if (isTv) 14.sp else 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        if (episodeTitle != null) {
                            Text(
                                text = episodeTitle,
                                color = Color.White.copy(alpha = 0.7f),
                                fontSize = if (isTv) 14.sp else 12.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                    // Opens the subtitle dialog built further down rather than calling
                    // onSubtitlesClick.
                    BottomUtilityIconButton(android.R.drawable.ic_menu_view, null, { showSubtitlesDialog = true })
                    Spacer(Modifier.width(12.dp))
                    // Opens the quality dialog built further down.
                    BottomUtilityIconButton(android.R.drawable.ic_menu_preferences, null, { showQualityDialog = true })
                }

                // rotationZ = -90 turns the track counter-clockwise, so 0 is at the bottom and 1
                // at the top. The rotation happens in the graphics layer after layout, so the
                // slider still takes 160dp of horizontal space in layout while being drawn
                // vertically.
                Slider(
                    value = brightness,
                    onValueChange = onBrightnessChange,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 8.dp)
                        .width(160.dp)
                        .graphicsLayer { rotationZ = -90f }
                        .focusRequester(brightnessFocusRequester)
                )

                // Volume mirrors the brightness slider on the right edge, with the same rotation
                // and range.
                Slider(
                    value = volume,
                    onValueChange = onVolumeChange,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 8.dp)
                        .width(160.dp)
                        .graphicsLayer { rotationZ = -90f }
                        .focusRequester(volumeFocusRequester)
                )

                // Transport row, ordered previous episode, rewind, play/pause, forward, next
                // episode; spacing is 32dp on TV and 20dp elsewhere.
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(if (isTv) 32.dp else 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TvTouchSurfaceWithColors(
                        onClick = onSkipPreviousEpisode,
                        modifier = Modifier
                            .size(48.dp)
                            .focusRequester(skipPreviousFocusRequester),
                        shape = CircleShape,
                        containerColor = Color.White.copy(alpha = 0.05f),
                        focusedContainerColor = Color.White.copy(alpha = 0.15f),
                        focusedBorderColor = TvFocusTokens.focusedBorderColor,
                        focusedBorderWidth = TvFocusTokens.focusedBorderWidth,
                        scale = 1f,
                        focusedScale = 1.05f
                    ) {
                        Icon(painterResource(android.R.drawable.ic_media_previous), null, tint = Color.White)
                    }
                    BottomUtilityIconButton(android.R.drawable.ic_media_rew, null, onRewind10s)
                    // Play/pause is 64dp against 48dp for the episode buttons and is the requester
                    // the visibility effect focuses; its icon follows isPlaying, showing pause
                    // while playing.
                    TvTouchSurfaceWithColors(
                        onClick = onPlayPauseToggle,
                        modifier = Modifier
                            .size(64.dp)
                            .focusRequester(playPauseFocusRequester),
                        shape = CircleShape,
                        containerColor = Color.White.copy(alpha = 0.05f),
                        focusedContainerColor = Color.White.copy(alpha = 0.15f),
                        focusedBorderColor = TvFocusTokens.focusedBorderColor,
                        focusedBorderWidth = TvFocusTokens.focusedBorderWidth,
                        scale = 1f,
                        focusedScale = 1.05f
                    ) {
                        Icon(
                            painterResource(
                                if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
                            ),
                            null,
                            tint = Color.White
                        )
                    }
                    BottomUtilityIconButton(android.R.drawable.ic_media_ff, null, onForward10s)
                    TvTouchSurfaceWithColors(
                        onClick = onSkipNextEpisode,
                        modifier = Modifier
                            .size(48.dp)
                            .focusRequester(skipNextFocusRequester),
                        shape = CircleShape,
                        containerColor = Color.White.copy(alpha = 0.05f),
                        focusedContainerColor = Color.White.copy(alpha = 0.15f),
                        focusedBorderColor = TvFocusTokens.focusedBorderColor,
                        focusedBorderWidth = TvFocusTokens.focusedBorderWidth,
                        scale = 1f,
                        focusedScale = 1.05f
                    ) {
                        Icon(painterResource(android.R.drawable.ic_media_next), null, tint = Color.White)
                    }
                }

                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(horizontal = edgePadding, vertical = 16.dp)
                ) {
                    // A blank nextEpisodeTitle, for example "" or "  ", hides both the card and
                    // the 12dp spacer under it. nextEpisodeTitle fills the card's nomenclature
                    // line and nextEpisodeSubtitle its optional title.
                    if (nextEpisodeTitle.isNotBlank()) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            NextEpisodeCard(nextEpisodeTitle, nextEpisodeSubtitle, onNextEpisodeClick)
                        }
                        Spacer(Modifier.height(12.dp))
                    }
                    // Seek row: elapsed text, a weighted slider taking the remaining width, then
                    // remaining text; both strings are shown exactly as passed in.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = elapsedTimeStr, color = Color.White, fontSize = 12.sp)
                        Slider(
                            value = progress,
                            onValueChange = onSeekProgress,
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 12.dp)
                        )
                        Text(text = remainingTimeStr, color = Color.White, fontSize = 12.sp)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        BottomUtilityIconButton(android.R.drawable.ic_menu_agenda, null, onEpisodesClick)
                        BottomUtilityIconButton(android.R.drawable.ic_menu_recent_history, null, onSpeedClick)
                        // The bottom-row lock calls onLockToggle directly with no confirmation;
                        // only the locked-state icon goes through the unlock dialog.
                        BottomUtilityIconButton(solvotor.pro.R.drawable.ic_lock, null, onLockToggle)
                        BottomUtilityIconButton(android.R.drawable.ic_lock_silent_mode_off, null, { showAudioDialog = true })
                        BottomUtilityIconButton(android.R.drawable.ic_menu_more, null, onMoreClick)
                    }
                }
            }
        }

        if (showAudioDialog) {
            // Option ids are language plus "_" plus name, with a null language becoming an empty
            // string. For example, "pt" and "Stereo" give "pt_Stereo", while a null language gives
            // "_Stereo". Two tracks with the same language and name therefore share an id.
            val audioOptions = audioTracks.map { track ->
                PlayerTrackOption(
                    (track.language ?: "") + "_" + track.name,
                    track.name,
                    track.language,
                    track.isSelected,
                    track
                )
            }
            TrackSelectionDialog(
                "Idioma do \u00c1udio",
                audioOptions,
                { option ->
                    onAudioTrackSelect(option.payload as PlayerUtils.AudioTrack)
                    showAudioDialog = false
                },
                { showAudioDialog = false }
            )
        }

        if (showSubtitlesDialog) {
            val subtitleOptions = subtitles.map { track ->
                PlayerTrackOption(track.id, track.label, track.language, track.isSelected, track)
            }
            // The "disable" entry is selected when no subtitle track is active
            val noneSelected = subtitles.none { it.isSelected }
            // The disable entry is placed first. Its payload is the string "disable", which the
            // pick callback uses to tell it apart from real SubtitleTrack payloads.
            val options = listOf(
                PlayerTrackOption("disable_subs", "Desativar Legendas", null, noneSelected, "disable")
            ) + subtitleOptions
            TrackSelectionDialog(
                "Legendas",
                options,
                { option ->
                    if (option.payload == "disable") {
                        onDisableSubtitles()
                    } else {
                        onSubtitleSelect(option.payload as SubtitleTrack)
                    }
                    showSubtitlesDialog = false
                },
                { showSubtitlesDialog = false }
            )
        }

        if (showQualityDialog) {
            // Quality entries are passed through untyped; the chosen value goes to the caller
            // unchanged, and then the dialog closes.
            QualitySelectionDialog(
                videoQualities,
                { quality ->
                    onVideoQualitySelect(quality)
                    showQualityDialog = false
                },
                { showQualityDialog = false }
            )
        }

        // The confirm action hands unlocking to the caller through onLockToggle, while the second
        // callback clears showUnlockDialog. This flag is remembered outside the locked branch, so
        // it keeps its value across lock changes.
        if (showUnlockDialog) {
            UnlockConfirmationDialog(
                { onLockToggle() },
                { showUnlockDialog = false }
            )
        }
    }
}
