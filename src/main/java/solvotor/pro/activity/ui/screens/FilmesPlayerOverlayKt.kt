/*
 * Draws a video player overlay in Jetpack Compose that responds to touch and to D-pad keys.
 * FilmesPlayerOverlay lays out a header, a central transport row, brightness and volume sliders, a
 * seek bar and a utility row. All of them are fed by caller state, and every action goes back out
 * through callbacks. The overlay owns only UI state: which selection dialog is open, whether the
 * unlock prompt shows, and FocusRequesters that put D-pad focus on play/pause and back on the
 * button that opened a dialog. When isLocked is true the controls are hidden and a timed unlock
 * button appears instead. VideoSeekBar previews a local position during drags and arrow presses
 * and commits it later, using parseTimeToMillis to size its time label.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvFocusTokens
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.utils.player.PlayerUtils
import solvotor.pro.utils.player.SubtitleTrack
import solvotor.pro.essenciais.utils.DeviceUtils.isTvDevice
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Matching uses the trimmed rating, but the badge shows the string as given, so " 14 " gets the
 * orange style and keeps its spaces. Any unmatched value, such as "16+", falls to the translucent
 * white style with white text.
 */
@Composable
fun AgeRatingBadge(rating: String, modifier: Modifier = Modifier) {
    // Background and text colour by age rating
    val (backgroundColor, textColor) = when (rating.trim()) {
        "L", "Livre" -> Color(0xFF00C853) to Color.White
        "10" -> Color(0xFF2196F3) to Color.White
        "12" -> Color(0xFFFFEB3B) to Color.Black
        "14" -> Color(0xFFFF9800) to Color.White
        "16" -> Color(0xFFE91E63) to Color.White
        "18" -> Color(0xFFD50000) to Color.White
        else -> Color.White.copy(alpha = 0.15f) to Color.White
    }

    // Padding comes after the background, so the rounded fill covers the text plus its 6 dp by 2
    // dp inset.
    Box(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        Text(
            text = rating,
            color = textColor,
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Labelled button used in the transport and utility rows. isFocused is fed by onFocusChanged and
 * only restyles the icon tint and text weight, while the focus fill, border and 1.05 scale are
 * passed to TvTouchSurface. On TV the icon is 20 dp and the padding 14 by 8 dp; elsewhere they are
 * 16 dp and 10 by 6 dp.
 */
@Composable
fun BottomUtilityButton(
    iconRes: Int,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The device check is remembered, so it runs once per composition instance rather than on
    // every recomposition.
    val isTv = remember { isTvDevice(context) }
    var isFocused by remember { mutableStateOf(false) }

    TvTouchSurface(
        onClick = onClick,
        modifier = modifier
            .onFocusChanged { isFocused = it.isFocused }
            .padding(if (isTv) 2.dp else 0.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.Transparent,
        focusedBackgroundColor = Color.White.copy(alpha = 0.08f),
        focusBorderColor = TvFocusTokens.focusBorderColor,
        focusBorderWidth = TvFocusTokens.FocusedBorderWidth,
        unfocusedScale = 1f,
        focusedScale = 1.05f
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = if (isTv) 14.dp else 10.dp,
                vertical = if (isTv) 8.dp else 6.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = label,
                tint = if (isFocused) Color.White else Color.White.copy(alpha = 0.85f),
                modifier = Modifier.size(if (isTv) 20.dp else 16.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = label,
                color = if (isFocused) Color.White else Color.White.copy(alpha = 0.85f),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = if (isFocused) FontWeight.Bold else FontWeight.Medium
            )
        }
    }
}

/**
 * Icon-only circular variant. minimumInteractiveComponentSize comes before size(36.dp), so the
 * Material minimum touch size is reserved around a drawn circle that stays 36 dp. Focus lifts the
 * fill from 5% to 15% white and brightens the icon.
 */
@Composable
fun BottomUtilityIconButton(
    iconRes: Int,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    var isFocused by remember { mutableStateOf(false) }

    TvTouchSurface(
        onClick = onClick,
        modifier = modifier
            .minimumInteractiveComponentSize()
            .size(36.dp)
            .onFocusChanged { isFocused = it.isFocused },
        shape = CircleShape,
        backgroundColor = Color.White.copy(alpha = 0.05f),
        focusedBackgroundColor = Color.White.copy(alpha = 0.15f),
        focusBorderColor = TvFocusTokens.focusBorderColor,
        focusBorderWidth = TvFocusTokens.FocusedBorderWidth,
        unfocusedScale = 1f,
        focusedScale = 1.05f
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = label,
                tint = if (isFocused) Color.White else Color.White.copy(alpha = 0.85f),
                modifier = Modifier.size(18.dp)
            )
        }
    }
}

/**
 * Draws the glyph on a Canvas scaled to whatever size the modifier gives it: a pause sign while
 * isPlaying is true, otherwise a play triangle.
 */
@Composable
fun PlayPauseGlyph(isPlaying: Boolean, color: Color, modifier: Modifier) {
    Canvas(modifier = modifier) {
        if (isPlaying) {
            // Two vertical bars
            val barWidth = size.width * 0.28f
            // Each bar is 28% of the width, one starting at 12% and one at 60%. On a 24 px canvas
            // they span about 2.9 to 9.6 px and 14.4 to 21.1 px, leaving equal 12% margins and a
            // 20% gap between them.
            drawRect(color, topLeft = Offset(size.width * 0.12f, 0f), size = Size(barWidth, size.height))
            drawRect(color, topLeft = Offset(size.width * 0.60f, 0f), size = Size(barWidth, size.height))
        } else {
            // Right-pointing triangle
            val path = Path().apply {
                // The triangle spans x from 15% to 90% with its tip at mid-height; on a 20 px
                // canvas that is 3 px to 18 px, full height.
                moveTo(size.width * 0.15f, 0f)
                lineTo(size.width * 0.9f, size.height / 2f)
                lineTo(size.width * 0.15f, size.height)
                close()
            }
            drawPath(path, color)
        }
    }
}

/**
 * Two-word badge: a black rounded box with a faint 1 dp border, "Dolby" in the theme onSurface
 * colour and "Atmos" in a fixed accent colour.
 */
@Composable
fun DolbyAtmosBadge(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .border(1.dp, Color.White.copy(alpha = 0.3f), RoundedCornerShape(4.dp))
            .background(Color.Black, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "Dolby",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = "Atmos",
                color = Color(0xFFFFD54F),
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Same layout as DolbyAtmosBadge; only the second word and its accent colour differ.
 */
@Composable
fun DolbyVisionBadge(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .border(1.dp, Color.White.copy(alpha = 0.3f), RoundedCornerShape(4.dp))
            .background(Color.Black, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "Dolby",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = "Vision",
                color = Color(0xFF00D4FF),
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Every value shown comes in as a parameter and every action leaves through a callback. The
 * exception is audio, subtitle and quality choice, which first open local dialogs built from the
 * passed lists. The root Box stacks the locked-mode unlock layer, then the animated control layer,
 * then any open dialog on top.
 */
@Composable
fun FilmesPlayerOverlay(
    title: String,
    duration: String,
    subtitle: String,
    isPlaying: Boolean,
    onPlayPauseToggle: () -> Unit,
    onRewind10s: () -> Unit,
    onForward10s: () -> Unit,
    onSkipPrevious: () -> Unit,
    onSkipNext: () -> Unit,
    progress: Float,
    elapsedTimeStr: String,
    remainingTimeStr: String,
    onSeekProgress: (Float) -> Unit,
    brightness: Float,
    onBrightnessChange: (Float) -> Unit,
    volume: Float,
    onVolumeChange: (Float) -> Unit,
    showControls: Boolean,
    isLocked: Boolean,
    onLockToggle: () -> Unit,
    onBackClick: () -> Unit,
    onCastClick: () -> Unit,
    onSubtitlesClick: () -> Unit,
    onMenuOptionsClick: () -> Unit,
    onChaptersClick: () -> Unit,
    onAudioLanguageClick: () -> Unit,
    onSpeedClick: () -> Unit,
    onNextItemClick: () -> Unit,
    onTopAction: () -> Unit,
    audioTracks: List<PlayerUtils.AudioTrack>,
    onAudioSelected: (PlayerUtils.AudioTrack) -> Unit,
    qualities: List<PlayerUtils.VideoQuality>,
    onQualitySelected: (PlayerUtils.VideoQuality) -> Unit,
    subtitles: List<SubtitleTrack>,
    onSubtitleSelected: (SubtitleTrack) -> Unit,
    onDisableSubtitles: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Remembered once, like in the button composables, and used for TV-specific spacing and sizes.
    val isTv = remember { isTvDevice(context) }

    var showAudioDialog by remember { mutableStateOf(false) }
    var showSubtitleDialog by remember { mutableStateOf(false) }
    var showQualityDialog by remember { mutableStateOf(false) }
    var showUnlockDialog by remember { mutableStateOf(false) }
    // Shared by the three dialog effects below. It becomes true the first time any dialog opens
    // and is only ever set to true. On the first composition every flag starts false, so none of
    // the effects requests focus before a dialog has been opened.
    var dialogOpened by remember { mutableStateOf(false) }

    // Each requester is tied to a control through Modifier.focusRequester. Calling requestFocus on
    // one whose control is not in composition, as while the control layer is hidden, can throw;
    // that is why every request below goes through runCatching.
    val playPauseFocus = remember { FocusRequester() }
    val brightnessFocus = remember { FocusRequester() }
    val volumeFocus = remember { FocusRequester() }
    val skipPreviousFocus = remember { FocusRequester() }
    val skipNextFocus = remember { FocusRequester() }
    val audioFocus = remember { FocusRequester() }
    val subtitleFocus = remember { FocusRequester() }
    val qualityFocus = remember { FocusRequester() }

    // Runs whenever showControls changes. isLocked is read as it is at that moment and is not a
    // key, so unlocking while the controls stay shown does not refocus play/pause. The 150 ms wait
    // gives the control layer time to compose and attach playPauseFocus before the request.
    LaunchedEffect(showControls) {
        if (showControls && !isLocked) {
            delay(150)
            runCatching { playPauseFocus.requestFocus() }
        }
    }

    // Give focus back to the button that opened a dialog once it closes
    LaunchedEffect(showAudioDialog) {
        // This effect is keyed on the dialog flag. It acts only when the dialog is closed after a
        // dialog has been opened, and the controls are visible and unlocked.
        if (showAudioDialog) dialogOpened = true
        if (!showAudioDialog && dialogOpened && showControls && !isLocked) {
            delay(150)
            runCatching { audioFocus.requestFocus() }
        }
    }

    // Same pattern as the audio effect, returning focus to the Legendas header button after the
    // subtitle dialog closes.
    LaunchedEffect(showSubtitleDialog) {
        if (showSubtitleDialog) dialogOpened = true
        if (!showSubtitleDialog && dialogOpened && showControls && !isLocked) {
            delay(150)
            runCatching { subtitleFocus.requestFocus() }
        }
    }

    // Same pattern again, returning focus to the Qualidade header button after the quality dialog
    // closes.
    LaunchedEffect(showQualityDialog) {
        if (showQualityDialog) dialogOpened = true
        if (!showQualityDialog && dialogOpened && showControls && !isLocked) {
            delay(150)
            runCatching { qualityFocus.requestFocus() }
        }
    }

    Box(modifier = modifier.fillMaxSize().background(Color.Transparent)) {
        // This branch sits outside any AnimatedVisibility, so it appears and disappears at once
        // with isLocked. Its remembered showLockButton is dropped when the branch leaves
        // composition, so each new lock starts with the button visible.
        if (isLocked) {
            var showLockButton by remember { mutableStateOf(true) }

            // Hides the unlock button 3 s after it becomes visible. The effect is keyed on the
            // flag itself, so setting the flag to true while it is already true does not restart
            // the timer. For example, a tap 2 s into the countdown still lets the button vanish
            // about 1 s later.
            LaunchedEffect(showLockButton) {
                if (showLockButton) {
                    delay(3000)
                    showLockButton = false
                }
            }

            // Entering the locked branch, and every later change of showControls while locked,
            // brings the button back. If it had been hidden, this starts a fresh 3 s countdown.
            LaunchedEffect(showControls) {
                showLockButton = true
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .pointerInput(Unit) {
                        // A tap anywhere on this full-screen layer re-shows the unlock button
                        // after it has faded.
                        detectTapGestures { showLockButton = true }
                    }
            ) {
                AnimatedVisibility(
                    visible = showLockButton,
                    modifier = Modifier.align(Alignment.Center),
                    enter = fadeIn(tween(300)),
                    exit = fadeOut(tween(300))
                ) {
                    HeaderActionButton(
                        iconRes = R.drawable.ic_lock,
                        label = "Desbloquear",
                        onClick = {
                            showLockButton = true
                            if (isTvDevice(context)) {
                                // On TV the unlock goes through UnlockConfirmDialog first.
                                // Elsewhere the tap calls onLockToggle directly. The device check
                                // here runs at click time instead of reading the remembered isTv.
                                showUnlockDialog = true
                            } else {
                                onLockToggle()
                            }
                        }
                    )
                }
            }
        }

        // Both conditions are needed: locking hides the controls even while the caller still
        // reports showControls as true.
        AnimatedVisibility(
            visible = showControls && !isLocked,
            enter = fadeIn(tween(300)),
            exit = fadeOut(tween(300))
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // Brightness sits on the left edge and volume on the right. Both read their value
                // from the caller and only report new values, so a bar moves once the caller feeds
                // the change back in.
                VerticalControlSlider(
                    brightness,
                    onBrightnessChange,
                    R.drawable.ic_brightness,
                    "Brilho",
                    Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = if (isTv) 32.dp else 16.dp)
                        .focusRequester(brightnessFocus)
                )

                VerticalControlSlider(
                    volume,
                    onVolumeChange,
                    R.drawable.ic_volume,
                    "Volume",
                    Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = if (isTv) 32.dp else 16.dp)
                        .focusRequester(volumeFocus)
                )

                // The title column takes the remaining width through weight, so a long title
                // ellipsizes instead of pushing the Legendas and Qualidade buttons off screen.
                Row(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    HeaderActionButton(R.drawable.ic_arrow_back, "Voltar", onBackClick)
                    Spacer(modifier = Modifier.width(12.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = title,
                            color = Color.White,
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            OutlinedInfoBadge(duration)
                            // When the subtitle is blank, it and its 8 dp gap are left out and
                            // only the duration badge remains.
                            if (subtitle.isNotBlank()) {
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = subtitle,
                                    color = Color.White.copy(alpha = 0.7f),
                                    style = MaterialTheme.typography.bodySmall,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                    // These header buttons only open local dialogs. The actual choice reaches the
                    // caller later through onSubtitleSelected, onDisableSubtitles or
                    // onQualitySelected.
                    HeaderActionButton(
                        R.drawable.ic_subtitles,
                        "Legendas",
                        { showSubtitleDialog = true },
                        Modifier.focusRequester(subtitleFocus)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    HeaderActionButton(
                        R.drawable.ic_hd,
                        "Qualidade",
                        { showQualityDialog = true },
                        Modifier.focusRequester(qualityFocus)
                    )
                }

                // Centre transport row, spaced 28 dp on TV and 20 dp elsewhere. The round skip
                // buttons sit at the ends, with rewind and forward beside the larger play/pause
                // circle that owns playPauseFocus.
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(if (isTv) 28.dp else 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    HeaderActionButton(
                        R.drawable.ic_skip_previous,
                        "Anterior",
                        onSkipPrevious,
                        Modifier.focusRequester(skipPreviousFocus)
                    )
                    // Rewind and forward use the labelled utility style, so they show text beside
                    // the icon, unlike the round skip buttons.
                    BottomUtilityButton(R.drawable.ic_nav_rewind, "Rebobinar", onRewind10s)
                    // Built directly on TvTouchSurface: a 64 dp circle on TV or 56 dp elsewhere,
                    // scaled 1.1 on focus, holding the canvas glyph instead of a drawable icon.
                    TvTouchSurface(
                        onClick = onPlayPauseToggle,
                        modifier = Modifier
                            .focusRequester(playPauseFocus)
                            .size(if (isTv) 64.dp else 56.dp),
                        shape = CircleShape,
                        backgroundColor = Color.White.copy(alpha = 0.12f),
                        focusedBackgroundColor = Color.White.copy(alpha = 0.25f),
                        focusBorderColor = TvFocusTokens.focusBorderColor,
                        focusBorderWidth = TvFocusTokens.FocusedBorderWidth,
                        unfocusedScale = 1f,
                        focusedScale = 1.1f
                    ) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            PlayPauseGlyph(
                                isPlaying,
                                Color.White,
                                Modifier.size(if (isTv) 24.dp else 20.dp)
                            )
                        }
                    }
                    BottomUtilityButton(R.drawable.ic_nav_forward, "Avançar", onForward10s)
                    HeaderActionButton(
                        R.drawable.ic_skip_next,
                        "Próximo",
                        onSkipNext,
                        Modifier.focusRequester(skipNextFocus)
                    )
                }

                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    // The seek bar reports a 0 to 1 fraction through onSeekProgress. The two time
                    // strings passed here feed its preview bubble, and the row below prints the
                    // same strings under the bar.
                    VideoSeekBar(
                        progress = progress,
                        onProgressChange = onSeekProgress,
                        modifier = Modifier.fillMaxWidth(),
                        elapsedTimeStr = elapsedTimeStr,
                        remainingTimeStr = remainingTimeStr
                    )

                    // Elapsed time sits on the left and remaining time on the right, pushed apart
                    // by the weighted spacer.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = elapsedTimeStr,
                            color = Color.White,
                            style = MaterialTheme.typography.labelMedium
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = remainingTimeStr,
                            color = Color.White,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Most of these buttons forward straight to caller callbacks. Áudio
                        // instead opens the local audio dialog and holds audioFocus, so focus can
                        // return to it afterwards. The weighted spacer pushes the Mais icon button
                        // to the right edge.
                        BottomUtilityButton(R.drawable.ic_next_episode, "Próximo item", onNextItemClick)
                        BottomUtilityButton(R.drawable.ic_chapters, "Capítulos", onChaptersClick)
                        BottomUtilityButton(
                            R.drawable.ic_audio,
                            "Áudio",
                            { showAudioDialog = true },
                            Modifier.focusRequester(audioFocus)
                        )
                        BottomUtilityButton(R.drawable.ic_speed, "Velocidade", onSpeedClick)
                        // Bloquear calls onLockToggle directly on every device; only unlocking on
                        // TV asks for confirmation.
                        BottomUtilityButton(R.drawable.ic_lock, "Bloquear", onLockToggle)
                        Spacer(modifier = Modifier.weight(1f))
                        BottomUtilityIconButton(R.drawable.ic_more, "Mais", onTopAction)
                    }
                }
            }
        }

        // Dialogs are composed after the control layer in the same Box, so they draw on top of it.
        // Each one forwards the choice and then clears its own flag.
        if (showAudioDialog) {
            // Each option id joins language and name: language "pt" with name "Stereo" gives
            // "pt_Stereo", and a null language gives "_Stereo". The track itself travels along as
            // the payload.
            val audioOptions = audioTracks.map { track ->
                PlayerTrackOption(
                    "${track.language ?: ""}_${track.name}",
                    track.name,
                    track.language,
                    track.isSelected,
                    track
                )
            }
            // In the selection callback, the as? cast means onAudioSelected runs only when the
            // payload is an AudioTrack; the dialog closes in either case.
            TrackSelectionDialog(
                "Idioma do Áudio",
                audioOptions,
                { option ->
                    (option.payload as? PlayerUtils.AudioTrack)?.let(onAudioSelected)
                    showAudioDialog = false
                },
                { showAudioDialog = false }
            )
        }

        if (showSubtitleDialog) {
            val subtitleOptions = subtitles.map { track ->
                PlayerTrackOption(track.id, track.label, track.language, track.isSelected, track)
            }
            // none is also true for an empty list, so with no subtitle tracks the disable entry is
            // the one marked selected.
            val noneSelected = subtitles.none { it.isSelected }
            // The disable entry always comes first and carries the plain string "disable" as its
            // payload.
            val options = listOf(
                PlayerTrackOption("disable_subs", "Desativar Legendas", null, noneSelected, "disable")
            ) + subtitleOptions
            TrackSelectionDialog(
                "Legendas",
                options,
                { option ->
                    val track = option.payload
                    // Any payload that is not a SubtitleTrack, which among these options means
                    // only the disable entry, is taken as a request to turn subtitles off.
                    if (track is SubtitleTrack) {
                        onSubtitleSelected(track)
                    } else {
                        onDisableSubtitles()
                    }
                    showSubtitleDialog = false
                },
                { showSubtitleDialog = false }
            )
        }

        if (showQualityDialog) {
            // Qualities go to their own dialog as the raw list. The chosen quality is forwarded
            // before the flag is cleared.
            QualitySelectionDialog(
                qualities,
                { quality ->
                    onQualitySelected(quality)
                    showQualityDialog = false
                },
                { showQualityDialog = false }
            )
        }

        // Reached only from the TV unlock tap. The first callback toggles the lock through
        // onLockToggle; the second clears showUnlockDialog.
        if (showUnlockDialog) {
            UnlockConfirmDialog(
                { onLockToggle() },
                { showUnlockDialog = false }
            )
        }
    }
}

/**
 * Circular icon button used in the header, the centre row and locked mode. On focus it inverts,
 * with a solid white fill, a black icon and a 1.1 scale. The circle is 40 dp on TV and 32 dp
 * elsewhere, with the Material minimum touch size reserved around it.
 */
@Composable
fun HeaderActionButton(
    iconRes: Int,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val isTv = remember { isTvDevice(context) }
    var isFocused by remember { mutableStateOf(false) }

    TvTouchSurface(
        onClick = onClick,
        modifier = modifier
            .minimumInteractiveComponentSize()
            .size(if (isTv) 40.dp else 32.dp)
            .onFocusChanged { isFocused = it.isFocused },
        shape = CircleShape,
        backgroundColor = Color.White.copy(alpha = 0.08f),
        focusedBackgroundColor = Color.White,
        focusBorderColor = TvFocusTokens.focusBorderColor,
        focusBorderWidth = TvFocusTokens.FocusedBorderWidth,
        unfocusedScale = 1f,
        focusedScale = 1.1f
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = label,
                tint = if (isFocused) Color.Black else Color.White,
                modifier = Modifier.size(if (isTv) 22.dp else 18.dp)
            )
        }
    }
}

/**
 * Outlined label used here for the duration. Its colours default to a transparent fill, a 40%
 * white border and white text, and each can be overridden per call.
 */
@Composable
fun OutlinedInfoBadge(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = Color.White.copy(alpha = 0.4f),
    textColor: Color = Color.White
) {
    Box(
        modifier = modifier
            .border(1.dp, borderColor, RoundedCornerShape(4.dp))
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        Text(
            text = text,
            color = textColor,
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Vertical 0 to 1 slider that keeps no value of its own. D-pad up and down add or subtract 0.05,
 * and dragging on the track maps the finger position. Both results are clamped and sent to
 * onValueChange, and the fill is drawn from whatever value comes back in. Its onClick is empty, so
 * the centre key does nothing here.
 */
@Composable
fun VerticalControlSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    iconRes: Int,
    label: String,
    modifier: Modifier
) {
    val context = LocalContext.current
    val isTv = remember { isTvDevice(context) }
    var isFocused by remember { mutableStateOf(false) }

    TvTouchSurface(
        onClick = {},
        modifier = modifier
            .width(if (isTv) 44.dp else 32.dp)
            .height(if (isTv) 180.dp else 120.dp)
            .onFocusChanged { isFocused = it.isFocused }
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
                // Only KeyDown gets this far, so each press moves the value once rather than once
                // on down and again on up.
                when (event.key) {
                    // Example: 0.98 plus 0.05 gives 1.03, clamped to 1.0. Returning true consumes
                    // up and down, so they adjust the value instead of moving focus. Other keys
                    // return false and keep normal navigation.
                    Key.DirectionUp -> {
                        onValueChange((value + 0.05f).coerceIn(0f, 1f))
                        true
                    }
                    Key.DirectionDown -> {
                        onValueChange((value - 0.05f).coerceIn(0f, 1f))
                        true
                    }
                    else -> false
                }
            },
        shape = RoundedCornerShape(20.dp),
        backgroundColor = Color.Black.copy(alpha = 0.35f),
        focusedBackgroundColor = Color.Black.copy(alpha = 0.7f),
        focusBorderColor = TvFocusTokens.focusBorderColor,
        focusBorderWidth = TvFocusTokens.FocusedBorderWidth,
        unfocusedScale = 1f,
        focusedScale = 1.05f
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = label,
                tint = if (isFocused) Color.White else Color.White.copy(alpha = 0.8f),
                modifier = Modifier.size(if (isTv) 20.dp else 16.dp)
            )
            Spacer(modifier = Modifier.height(6.dp))
            // The track fills the height left under the icon through weight(1f). Because
            // pointerInput sits here, drags count only on this narrow bar, not on the whole 32 or
            // 44 dp surface.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .width(if (isTv) 6.dp else 4.dp)
                    .clip(RoundedCornerShape(50))
                    .background(Color.White.copy(alpha = 0.25f))
                    .pointerInput(Unit) {
                        detectVerticalDragGestures { change, _ ->
                            change.consume()
                            // y is measured from the top of the track, so it is inverted. On a 120
                            // px track, a finger at y = 30 gives 1 - 0.25 = 0.75, and positions
                            // above or below the track clamp to 1 or 0.
                            onValueChange((1f - change.position.y / size.height).coerceIn(0f, 1f))
                        }
                    },
                contentAlignment = Alignment.BottomCenter
            ) {
                // The fill grows up from the bottom because the parent aligns its content
                // BottomCenter; a value of 0.4 fills 40% of the track height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(value.coerceIn(0f, 1f))
                        .background(Color.White)
                )
            }
        }
    }
}

/**
 * The shown position is dragProgress while the user is seeking and the caller's progress
 * otherwise. The caller's value changes only through onProgressChange, once a drag ends or arrow
 * presses pause. The time strings are used only to work out the total duration for the preview
 * bubble.
 */
@Composable
fun VideoSeekBar(
    progress: Float,
    onProgressChange: (Float) -> Unit,
    modifier: Modifier,
    elapsedTimeStr: String = "0:00",
    remainingTimeStr: String = "0:00"
) {
    var isFocused by remember { mutableStateOf(false) }
    // null means no seek is in progress. A non-null value both overrides the displayed position
    // and makes the preview bubble visible.
    var dragProgress by remember { mutableStateOf<Float?>(null) }
    val displayProgress = dragProgress ?: progress
    val scope = rememberCoroutineScope()
    // Holds the pending commit, so a new key press or drag can cancel it before it fires.
    var seekJob by remember { mutableStateOf<Job?>(null) }

    // Total length is recovered from the two labels. For example, "10:00" elapsed and "-50:00"
    // remaining give 600000 + 3000000 = 3600000 ms. The sum is recomputed only when either string
    // changes.
    val totalMs = remember(elapsedTimeStr, remainingTimeStr) {
        parseTimeToMillis(elapsedTimeStr) + parseTimeToMillis(remainingTimeStr)
    }

    Box(
        modifier = modifier.fillMaxWidth().height(56.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Preview time is the total times the shown fraction: 3600000 ms at 0.25 gives 900000 ms.
        val previewMs = (totalMs * displayProgress).toLong()

        // onFocusChanged comes before focusable, so it observes the focus of this focusable node.
        // That focus drives the thicker track and larger thumb.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
                .onFocusChanged { isFocused = it.isFocused }
                .focusable()
                .onKeyEvent { event ->
                    if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
                    // Left and right move the position by 1% per press; any other key returns
                    // false unhandled.
                    val step = when (event.key) {
                        Key.DirectionLeft -> -0.01f
                        Key.DirectionRight -> 0.01f
                        else -> return@onKeyEvent false
                    }
                    // Steps start from displayProgress, so repeated presses build on the preview,
                    // not on the player's reported position. From 0.30, three quick presses show
                    // 0.31, 0.32 and 0.33. At 0.995 a right press gives 1.005, clamped to 1.0.
                    val target = (displayProgress + step).coerceIn(0f, 1f)
                    dragProgress = target
                    // Commit the seek once the key presses settle
                    seekJob?.cancel()
                    // Each press cancels the previous job, so only the last target is sent, 500 ms
                    // after the final press. Clearing dragProgress afterwards returns the bar to
                    // the caller's progress.
                    seekJob = scope.launch {
                        delay(500)
                        onProgressChange(target)
                        dragProgress = null
                    }
                    true
                }
                .pointerInput(Unit) {
                    // On drag start the bar jumps to the touched x and cancels any pending key
                    // commit, then it follows the finger. The fraction is x over the bar width, so
                    // x = 150 on a 300 px bar gives 0.5.
                    detectHorizontalDragGestures(
                        onDragStart = { offset ->
                            seekJob?.cancel()
                            dragProgress = (offset.x / size.width).coerceIn(0f, 1f)
                        },
                        onDragEnd = {
                            val target = dragProgress ?: progress
                            seekJob = scope.launch {
                                // The drag-end commit runs without the 500 ms wait used for keys.
                                // A cancelled drag only clears the preview and sends nothing.
                                onProgressChange(target)
                                dragProgress = null
                            }
                        },
                        onDragCancel = { dragProgress = null }
                    ) { change, _ ->
                        change.consume()
                        dragProgress = (change.position.x / size.width).coerceIn(0f, 1f)
                    }
                }
        ) {
            // Focus thickens the track from 4 to 6 dp and grows the thumb from 12 to 16 dp.
            val trackHeight = if (isFocused) 6.dp else 4.dp
            val thumbSize = if (isFocused) 16.dp else 12.dp
            val fraction = displayProgress.coerceIn(0f, 1f)

            // Three layers share CenterStart alignment: the grey full-width track, the red filled
            // part sized by fraction, and the white thumb.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth()
                    .height(trackHeight)
                    .clip(RoundedCornerShape(50))
                    .background(Color.White.copy(alpha = 0.3f))
            )
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth(fraction)
                    .height(trackHeight)
                    .clip(RoundedCornerShape(50))
                    .background(Color.Red)
            )
            // The thumb shifts left by half its size, so its centre sits on the progress point. On
            // a 300 dp bar at 0.5 with a 12 dp thumb the offset is 144 dp, centring the thumb at
            // 150 dp. At 0 it overhangs the start by 6 dp.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .offset(x = maxWidth * fraction - thumbSize / 2)
                    .size(thumbSize)
                    .clip(CircleShape)
                    .background(Color.White)
            )
        }

        // The bubble shows only while dragProgress is set and slides up from half its height. It
        // stays centred above the bar instead of following the thumb.
        AnimatedVisibility(
            visible = dragProgress != null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = (-4).dp),
            enter = fadeIn(tween(200)) + slideInVertically { it / 2 },
            exit = fadeOut(tween(200))
        ) {
            // Formats the preview as h:mm:ss or m:ss. 3723000 ms is 3723 s, or 1 h, 2 min, 3 s,
            // shown as "1:02:03". 900000 ms shows as "15:00" because hours is 0.
            val totalSeconds = previewMs / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            val previewLabel = if (hours > 0) {
                "%d:%02d:%02d".format(hours, minutes, seconds)
            } else {
                "%d:%02d".format(minutes, seconds)
            }
            Box(
                modifier = Modifier
                    .background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Text(
                    text = previewLabel,
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Parses m:ss or h:mm:ss into milliseconds, ignoring a leading minus, so a remaining-time label
 * like "-1:02:03" gives 3723000 ms and "12:34" gives 754000. Any other count of colon parts gives
 * 0, as in "5". Text that Long parsing rejects, such as "ab:cd", also gives 0, because every
 * exception is caught.
 */
fun parseTimeToMillis(time: String): Long {
    return try {
        // The second trim removes spaces left between the minus and the digits, so "- 1:30" still
        // becomes "1:30".
        val cleanTime = time.trim().removePrefix("-").trim()
        val parts = cleanTime.split(":")
        val ms = if (parts.size == 2) {
            val min = parts[0].toLong()
            val sec = parts[1].toLong()
            ((min * 60) + sec) * 1000L
        } else if (parts.size == 3) {
            val hr = parts[0].toLong()
            val min = parts[1].toLong()
            val sec = parts[2].toLong()
            ((hr * 3600) + (min * 60) + sec) * 1000L
        } else {
            0L
        }
        ms
    } catch (e: Exception) {
        0L
    }
}
