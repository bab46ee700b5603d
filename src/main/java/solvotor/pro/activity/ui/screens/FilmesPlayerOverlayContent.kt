/*
 * Draws the playback controls over the video, as an extension on AnimatedVisibilityScope, and
 * picks one of two layouts from isTv. The caller owns all state: playback values and labels come
 * in as parameters, and every tap goes back out. Most taps go through a callback. Three taps
 * instead set one of the passed MutableState flags (subtitles menu, options menu, audio and
 * subtitles dialog) to true, and the caller reads that flag to open its dialog. The caller's
 * FocusRequesters are attached to chosen controls so the caller can move D-pad focus to them, and
 * in the TV layout focusProperties chain the side sliders to the transport row. Local remembered
 * focus flags only change tints, borders and the halo animation. The TV branch returns early, so
 * the phone layout is composed only when isTv is false.
 */
package solvotor.pro.activity.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory

import solvotor.pro.activity.ui.components.TvFocusTokens
import solvotor.pro.activity.ui.components.TvTouchSurfaceWithColors

// Overlay shown while the player controls are visible: a large layout for TV and a compact one for phones.
@Composable
internal fun AnimatedVisibilityScope.FilmesPlayerOverlayContent(
    isTv: Boolean,
    brightness: Float,
    onBrightnessChange: (Float) -> Unit,
    brightnessFocusRequester: FocusRequester,
    volume: Float,
    onVolumeChange: (Float) -> Unit,
    volumeFocusRequester: FocusRequester,
    onBack: () -> Unit,
    title: String,
    genreLabel: String,
    audioLabel: String,
    context: Context,
    subtitlesToggleFocusRequester: FocusRequester,
    menuFocusRequester: FocusRequester,
    subtitlesMenuVisible: MutableState<Boolean>,
    optionsMenuVisible: MutableState<Boolean>,
    previousFocusRequester: FocusRequester,
    onPrevious: () -> Unit,
    onSeekBack: () -> Unit,
    onSeekForward: () -> Unit,
    nextFocusRequester: FocusRequester,
    onNext: () -> Unit,
    playFocusRequester: FocusRequester,
    onPlayPause: () -> Unit,
    isPlaying: Boolean,
    progress: Float,
    onSeek: (Float) -> Unit,
    positionLabel: String,
    durationLabel: String,
    onChaptersClick: () -> Unit,
    audioFocusRequester: FocusRequester,
    onSpeedClick: () -> Unit,
    onLockClick: () -> Unit,
    audioSubtitlesDialogVisible: MutableState<Boolean>,
    onPictureInPictureClick: () -> Unit,
) {
    // The TV layout stacks its layers in one full-screen Box: the gradient scrim, the top bar, the
    // centred transport row, the two side sliders and the bottom column. Each is placed with
    // align, and children declared later draw above earlier ones, so the scrim stays beneath every
    // control.
    if (isTv) {
        Box(Modifier.fillMaxSize().background(Color.Transparent)) {
            // The scrim is dark at the top (alpha 0.85) and at the bottom (alpha 0.9), with a
            // lighter band from 35% to 65% of the height at alpha 0.25. The top and bottom
            // controls sit on dark shading while the middle of the picture stays visible.
            Box(
                Modifier.fillMaxSize().background(
                    Brush.verticalGradient(
                        0f to Color.Black.copy(alpha = 0.85f),
                        0.35f to Color.Black.copy(alpha = 0.25f),
                        0.65f to Color.Black.copy(alpha = 0.25f),
                        1f to Color.Black.copy(alpha = 0.9f),
                    )
                )
            )
            // The top bar is pinned to the top centre, and statusBarsPadding pushes it below the
            // system status bar. SpaceBetween places the title column on the left and the action
            // icons on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .padding(
                        horizontal = if (isTv) 24.dp else 16.dp,
                        vertical = if (isTv) 20.dp else 8.dp,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) measures the right-hand icon row first and gives this column only the
                // width that is left, so a long title is ellipsized instead of pushing the cast
                // and menu buttons off screen.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(if (isTv) 8.dp else 4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // backFocused is set from onFocusChanged and only switches the arrow tint
                        // to the focus colour. The focused border and the 1.1 scale are passed to
                        // TvTouchSurfaceWithColors as separate parameters.
                        var backFocused by remember { mutableStateOf(false) }
                        TvTouchSurfaceWithColors(
                            onClick = onBack,
                            modifier = Modifier
                                .minimumInteractiveComponentSize()
                                .size(if (isTv) 44.dp else 32.dp)
                                .onFocusChanged { backFocused = it.isFocused },
                            shape = CircleShape,
                            containerColor = Color.White.copy(alpha = 0.08f),
                            contentColor = Color.White,
                            focusedBorderColor = TvFocusTokens.focusColor,
                            focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                            scale = 1f,
                            focusedScale = 1.1f,
                        ) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                                tint = if (backFocused) TvFocusTokens.focusColor else Color.White,
                                modifier = Modifier.size(if (isTv) 24.dp else 18.dp),
                            )
                        }
                        // maxLines = 1 with Ellipsis keeps the title to a single line, so the
                        // metadata and badge rows below never shift down for long titles.
                        Text(
                            text = title,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = if (isTv) 32.sp else 18.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // The metadata row alternates labels at alpha 0.7 with bullet separators at
                    // alpha 0.5, so the separators appear dimmer than the text around them.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "2024",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            fontSize = if (isTv) 14.sp else 12.sp,
                        )
                        Text(
                            text = "\u2022",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                            fontSize = if (isTv) 14.sp else 12.sp,
                        )
                        // genreLabel is the only value in this row that comes from the caller.
                        Text(
                            text = genreLabel,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            fontSize = if (isTv) 14.sp else 12.sp,
                        )
                        Text(
                            text = "\u2022",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                            fontSize = if (isTv) 14.sp else 12.sp,
                        )
                        Text(
                            text = "Filme",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            fontSize = if (isTv) 14.sp else 12.sp,
                        )
                    }
                    // The badge row sits 4dp below the metadata row, with 8dp between badges.
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        QualityBadge("4K")
                        if ("Dolby Vision".contains("Dolby Vision")) {
                            DolbyVisionBadge()
                        } else {
                            QualityBadge("Dolby Vision")
                        }
                        if ("Dolby Atmos".contains("Dolby Atmos")) {
                            DolbyAtmosBadge()
                        } else {
                            QualityBadge("Dolby Atmos")
                        }
                        // audioLabel is passed straight through, which makes this the only badge
                        // in the row driven by a parameter.
                        AudioFormatBadge(audioLabel)
                        QualityBadge("CC")
                    }
                    // The description is shown only on TV. fillMaxWidth(0.55f) caps it at 55% of
                    // the column width, and maxLines = 3 with Ellipsis bounds its height.
                    if (isTv) {
                        Text(
                            text = "Aproveite a experi\u00eancia de cinema em casa com ultra defini\u00e7\u00e3o e qualidade de som espacial.",
                            modifier = Modifier.padding(top = 6.dp).fillMaxWidth(0.55f),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                // The right-hand actions hold the cast button followed by two icon buttons, spaced
                // 12dp apart.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // AndroidView hosts the classic MediaRouteButton View. Its factory runs only
                    // when the node is first created, so the button is built and wired to Cast
                    // once rather than on every recomposition. It uses the context parameter, not
                    // the lambda's own argument.
                    AndroidView(
                        factory = {
                            MediaRouteButton(context).apply {
                                // CastButtonFactory attaches the Cast framework's route selector
                                // to this button, so tapping it lists the available cast devices.
                                CastButtonFactory.setUpMediaRouteButton(context, this)
                            }
                        },
                        modifier = Modifier.minimumInteractiveComponentSize().size(40.dp),
                    )
                    // The click does not call a callback. It sets subtitlesMenuVisible to true,
                    // and the caller, which owns the flag, opens the menu and must set it back to
                    // false. Attaching subtitlesToggleFocusRequester lets the caller move focus
                    // here, for example after that menu closes.
                    OverlayIconButton(
                        2131231115,
                        "Subtitles Quick Toggle",
                        { subtitlesMenuVisible.value = true },
                        Modifier.focusRequester(subtitlesToggleFocusRequester),
                    )
                    // This works like the subtitles toggle, but for the options menu.
                    // menuFocusRequester is attached in both layouts, so the caller may request
                    // focus on it whichever branch is active.
                    OverlayIconButton(
                        2131231348,
                        "Menu Options",
                        { optionsMenuVisible.value = true },
                        Modifier.focusRequester(menuFocusRequester),
                    )
                }
            }
            // The transport row is centred in the Box, with the order previous, seek back,
            // play/pause, seek forward, next.
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(if (isTv) 24.dp else 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Pressing D-pad left from the previous button jumps to the brightness slider
                // through focusProperties. The slider sets right back to previousFocusRequester,
                // which makes the link work in both directions however far apart the two sit on
                // screen.
                var previousFocused by remember { mutableStateOf(false) }
                TvTouchSurfaceWithColors(
                    onClick = onPrevious,
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .size(if (isTv) 48.dp else 36.dp)
                        .focusRequester(previousFocusRequester)
                        .focusProperties { left = brightnessFocusRequester }
                        .onFocusChanged { previousFocused = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusColor,
                    focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                    scale = 1f,
                    focusedScale = 1.1f,
                ) {
                    Icon(
                        Icons.Filled.SkipPrevious,
                        contentDescription = null,
                        tint = if (previousFocused) TvFocusTokens.focusColor else Color.White,
                        modifier = Modifier.size(if (isTv) 24.dp else 18.dp),
                    )
                }
                // The seek buttons take no FocusRequester, so they are reached only by normal
                // directional focus search from their neighbours in the row.
                var seekBackFocused by remember { mutableStateOf(false) }
                TvTouchSurfaceWithColors(
                    onClick = onSeekBack,
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .size(if (isTv) 52.dp else 38.dp)
                        .onFocusChanged { seekBackFocused = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusColor,
                    focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                    scale = 1f,
                    focusedScale = 1.1f,
                ) {
                    Icon(
                        Icons.Filled.Replay10,
                        contentDescription = null,
                        tint = if (seekBackFocused) TvFocusTokens.focusColor else Color.White,
                        modifier = Modifier.size(if (isTv) 26.dp else 20.dp),
                    )
                }
                // playFocused drives three visuals: the halo scale animation, the colours of the
                // ring behind the button, and the button's own fill and icon tint.
                var playFocused by remember { mutableStateOf(false) }
                // When play gains focus the halo animates from 1 to 1.15 over 200 ms with tween,
                // and it animates back to 1 when focus leaves. The label only names the animation
                // for tooling.
                val haloScale by animateFloatAsState(
                    targetValue = if (playFocused) 1.15f else 1f,
                    animationSpec = tween(200),
                    label = "haloScale",
                )
                // scale is a drawing transform, so it changes how the Box looks without changing
                // its 110dp layout size, and neighbouring buttons do not move. Because the scale
                // applies to the whole Box, the button inside grows too. For example, the 72dp
                // button is drawn at about 82.8dp by the halo (72 × 1.15), and about 86.9dp once
                // the surface's own focusedScale of 1.05 is added.
                Box(
                    modifier = Modifier.size(if (isTv) 110.dp else 70.dp).scale(haloScale),
                    contentAlignment = Alignment.Center,
                ) {
                    // The ring is 96dp, between the 110dp halo box and the 72dp button. When play
                    // is focused its border uses the focus colour and its fill is the focus colour
                    // at alpha 0.08. Otherwise the border is white at 0.15 and the fill is white
                    // at 0.03. The expression chooses the base colour first and then applies the
                    // matching alpha with copy.
                    Box(
                        Modifier
                            .size(if (isTv) 96.dp else 60.dp)
                            .border(
                                1.5.dp,
                                if (playFocused) TvFocusTokens.focusColor else Color.White.copy(alpha = 0.15f),
                                CircleShape,
                            )
                            .background(
                                (if (playFocused) TvFocusTokens.focusColor else Color.White)
                                    .copy(alpha = if (playFocused) 0.08f else 0.03f),
                                CircleShape,
                            )
                    )
                    // This button skips minimumInteractiveComponentSize because its 72dp size
                    // already exceeds the 48dp minimum touch target. When focused, its container
                    // turns opaque white and the icon below turns black, so the icon stays
                    // readable.
                    TvTouchSurfaceWithColors(
                        onClick = onPlayPause,
                        modifier = Modifier
                            .size(if (isTv) 72.dp else 48.dp)
                            .focusRequester(playFocusRequester)
                            .onFocusChanged { playFocused = it.isFocused },
                        shape = CircleShape,
                        containerColor = if (!playFocused) Color.White.copy(alpha = 0.12f) else Color.White,
                        contentColor = Color.White,
                        focusedBorderColor = TvFocusTokens.focusColor,
                        focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                        scale = 1f,
                        focusedScale = 1.05f,
                    ) {
                        // The icon shows Pause while isPlaying is true and PlayArrow otherwise.
                        // The click always calls onPlayPause, and the caller decides which way to
                        // toggle and passes the new isPlaying back in.
                        Icon(
                            if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                            contentDescription = null,
                            tint = if (playFocused) Color.Black else Color.White,
                            modifier = Modifier.size(if (isTv) 36.dp else 26.dp),
                        )
                    }
                }
                // The seek forward button mirrors seek back: same size, colours and focus tint,
                // with no FocusRequester.
                var seekForwardFocused by remember { mutableStateOf(false) }
                TvTouchSurfaceWithColors(
                    onClick = onSeekForward,
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .size(if (isTv) 52.dp else 38.dp)
                        .onFocusChanged { seekForwardFocused = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusColor,
                    focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                    scale = 1f,
                    focusedScale = 1.1f,
                ) {
                    Icon(
                        Icons.Filled.Forward10,
                        contentDescription = null,
                        tint = if (seekForwardFocused) TvFocusTokens.focusColor else Color.White,
                        modifier = Modifier.size(if (isTv) 26.dp else 20.dp),
                    )
                }
                // Pressing D-pad right from next jumps to the volume slider, and the slider's left
                // property points back here, mirroring the link between brightness and previous.
                var nextFocused by remember { mutableStateOf(false) }
                TvTouchSurfaceWithColors(
                    onClick = onNext,
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .size(if (isTv) 48.dp else 36.dp)
                        .focusRequester(nextFocusRequester)
                        .focusProperties { right = volumeFocusRequester }
                        .onFocusChanged { nextFocused = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusColor,
                    focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                    scale = 1f,
                    focusedScale = 1.1f,
                ) {
                    Icon(
                        Icons.Filled.SkipNext,
                        contentDescription = null,
                        tint = if (nextFocused) TvFocusTokens.focusColor else Color.White,
                        modifier = Modifier.size(if (isTv) 24.dp else 18.dp),
                    )
                }
            }
            // The brightness slider receives the current value, the change callback, a drawable
            // resource number, a label and its modifier. It is anchored to the left edge with 24dp
            // padding. Its focusRequester must be attached before the caller can call requestFocus
            // on brightnessFocusRequester, and it is attached only in this TV branch.
            VerticalLevelSlider(
                brightness,
                onBrightnessChange,
                2131231368,
                "Brightness Slider",
                Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 24.dp)
                    .focusRequester(brightnessFocusRequester)
                    .focusProperties { right = previousFocusRequester },
            )
            // The volume slider sits at the right edge and closes the focus chain from the right.
            // As with brightness, volumeFocusRequester is attached only in this TV branch, so the
            // caller should request focus on it only when isTv is true.
            VerticalLevelSlider(
                volume,
                onVolumeChange,
                2131231389,
                "Volume Slider",
                Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 24.dp)
                    .focusRequester(volumeFocusRequester)
                    .focusProperties { left = nextFocusRequester },
            )
            // The bottom column is pinned to the bottom centre, and navigationBarsPadding keeps it
            // above the system navigation bar. It stacks the seek bar, the time labels and the
            // action buttons.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(
                        horizontal = if (isTv) 24.dp else 16.dp,
                        vertical = if (isTv) 16.dp else 8.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(if (isTv) 8.dp else 4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The seek bar spans the full width and receives progress, onSeek and both time
                // labels.
                PlayerSeekBar(progress, onSeek, Modifier.fillMaxWidth(), positionLabel, durationLabel)
                // SpaceBetween puts the position label at the left edge and the duration label at
                // the right edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = positionLabel,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        fontSize = if (isTv) 12.sp else 10.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Text(
                        text = durationLabel,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        fontSize = if (isTv) 12.sp else 10.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                // This Row has a single child, so with SpaceBetween that child sits at the start
                // and the action buttons line up on the left.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Chapters, speed and lock each call a caller callback directly. Each
                        // button receives a drawable resource number and its visible label.
                        OverlayActionButton(2131231349, "Cap\u00edtulos", onChaptersClick)
                        // The audio and subtitles button sets audioSubtitlesDialogVisible to true
                        // rather than calling a callback. It is the only action button with a
                        // FocusRequester, which lets the caller return focus here, for example
                        // after the dialog closes.
                        OverlayActionButton(
                            2131231087,
                            "\u00c1udio e Legendas",
                            { audioSubtitlesDialogVisible.value = true },
                            Modifier.focusRequester(audioFocusRequester),
                        )
                        OverlayActionButton(2131231365, "Velocidade", onSpeedClick)
                        OverlayActionButton(2131231347, "Bloquear", onLockClick)
                    }
                }
            }
        }
        // The early return ends the composable after the TV Box, so the phone Column below is
        // never composed in the same pass. Compose allows an early return from a composable
        // function.
        return
    }
    // The phone layout is a single Column that runs from the top bar through a weighted middle
    // area to the bottom controls. Here the gradient, with the same stops as the TV scrim, is the
    // Column's own background rather than a separate layer.
    Column(
        modifier = Modifier.fillMaxSize().background(
            Brush.verticalGradient(
                0f to Color.Black.copy(alpha = 0.85f),
                0.35f to Color.Black.copy(alpha = 0.25f),
                0.65f to Color.Black.copy(alpha = 0.25f),
                1f to Color.Black.copy(alpha = 0.9f),
            )
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The phone top bar uses 16dp horizontal and 6dp vertical padding below the status bar,
        // with the back button and title on the left and the actions on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the back button and title the width left after the action icons are
            // measured, so the title ellipsizes before the icons are squeezed.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // minimumInteractiveComponentSize comes before size(32.dp). The 32dp button is
                // therefore drawn centred inside an area of at least 48dp that still receives
                // touches.
                var backFocused by remember { mutableStateOf(false) }
                TvTouchSurfaceWithColors(
                    onClick = onBack,
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .size(32.dp)
                        .onFocusChanged { backFocused = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.08f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusColor,
                    focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                    scale = 1f,
                    focusedScale = 1.1f,
                ) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = if (backFocused) TvFocusTokens.focusColor else Color.White,
                        modifier = Modifier.size(18.dp),
                    )
                }
                // On phones the title size comes from the titleMedium typography style, not a
                // fixed sp value.
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // These are the same cast and icon buttons as on TV, 10dp apart. The subtitles and
            // menu FocusRequesters are attached here too, so they are usable in both layouts.
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AndroidView(
                    factory = {
                        MediaRouteButton(context).apply {
                            CastButtonFactory.setUpMediaRouteButton(context, this)
                        }
                    },
                    modifier = Modifier.minimumInteractiveComponentSize().size(40.dp),
                )
                OverlayIconButton(
                    2131231115,
                    "Subtitles Quick Toggle",
                    { subtitlesMenuVisible.value = true },
                    Modifier.focusRequester(subtitlesToggleFocusRequester),
                )
                OverlayIconButton(
                    2131231348,
                    "Menu Options",
                    { optionsMenuVisible.value = true },
                    Modifier.focusRequester(menuFocusRequester),
                )
            }
        }
        // weight(1f) gives this Box all the height left after the top bar and the bottom column
        // are measured. The sliders sit at its sides and the transport row in its centre.
        Box(Modifier.fillMaxWidth().weight(1f)) {
            // On phones the sliders have no FocusRequester and no focusProperties.
            // brightnessFocusRequester and volumeFocusRequester are therefore not attached in this
            // layout.
            VerticalLevelSlider(
                brightness,
                onBrightnessChange,
                2131231368,
                "Brightness Slider",
                Modifier.align(Alignment.CenterStart).padding(start = 16.dp),
            )
            // The phone transport row has only seek back, play/pause and seek forward, 24dp apart.
            // previousFocusRequester and nextFocusRequester are not attached while this layout is
            // shown.
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The seek back button uses the same colours and focus tint as on TV, at a fixed
                // 46dp with a 22dp icon.
                var seekBackFocused by remember { mutableStateOf(false) }
                TvTouchSurfaceWithColors(
                    onClick = onSeekBack,
                    modifier = Modifier
                        .size(46.dp)
                        .onFocusChanged { seekBackFocused = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusColor,
                    focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                    scale = 1f,
                    focusedScale = 1.1f,
                ) {
                    Icon(
                        Icons.Filled.Replay10,
                        contentDescription = null,
                        tint = if (seekBackFocused) TvFocusTokens.focusColor else Color.White,
                        modifier = Modifier.size(22.dp),
                    )
                }
                // On phones playFocused changes only colours, with no halo animation. The outer
                // box stays a fixed 80dp around a 70dp ring and a 54dp button.
                var playFocused by remember { mutableStateOf(false) }
                Box(
                    modifier = Modifier.size(80.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // This gives the same ring result as on TV: when focused, a focus-colour
                    // border and the focus colour at alpha 0.08; otherwise a white border at 0.15
                    // and white at 0.03. Here alpha is applied inside each branch instead of after
                    // the choice.
                    Box(
                        Modifier
                            .size(70.dp)
                            .border(
                                1.5.dp,
                                if (playFocused) TvFocusTokens.focusColor else Color.White.copy(alpha = 0.15f),
                                CircleShape,
                            )
                            .background(
                                if (playFocused) TvFocusTokens.focusColor.copy(alpha = 0.08f)
                                else Color.White.copy(alpha = 0.03f),
                                CircleShape,
                            )
                    )
                    // playFocusRequester is attached in both layouts, so the caller can focus
                    // play/pause on either device. As on TV, focus makes the container opaque
                    // white with a 1.05 scale.
                    TvTouchSurfaceWithColors(
                        onClick = onPlayPause,
                        modifier = Modifier
                            .size(54.dp)
                            .focusRequester(playFocusRequester)
                            .onFocusChanged { playFocused = it.isFocused },
                        shape = CircleShape,
                        containerColor = if (!playFocused) Color.White.copy(alpha = 0.12f) else Color.White,
                        contentColor = Color.White,
                        focusedBorderColor = TvFocusTokens.focusColor,
                        focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                        scale = 1f,
                        focusedScale = 1.05f,
                    ) {
                        // The icon follows isPlaying exactly as on TV, scaled down to 28dp, and
                        // turns black when focused against the white container.
                        Icon(
                            if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                            contentDescription = null,
                            tint = if (playFocused) Color.Black else Color.White,
                            modifier = Modifier.size(28.dp),
                        )
                    }
                }
                // The seek forward button mirrors seek back at 46dp and has no FocusRequester.
                var seekForwardFocused by remember { mutableStateOf(false) }
                TvTouchSurfaceWithColors(
                    onClick = onSeekForward,
                    modifier = Modifier
                        .size(46.dp)
                        .onFocusChanged { seekForwardFocused = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusColor,
                    focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                    scale = 1f,
                    focusedScale = 1.1f,
                ) {
                    Icon(
                        Icons.Filled.Forward10,
                        contentDescription = null,
                        tint = if (seekForwardFocused) TvFocusTokens.focusColor else Color.White,
                        modifier = Modifier.size(22.dp),
                    )
                }
            }
            // The volume slider is anchored to the right edge of the middle Box with 16dp padding
            // and has no focus links in this layout.
            VerticalLevelSlider(
                volume,
                onVolumeChange,
                2131231389,
                "Volume Slider",
                Modifier.align(Alignment.CenterEnd).padding(end = 16.dp),
            )
        }
        // The bottom column sits above the navigation bar and stacks the seek row and the action
        // chips 6dp apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The position label, seek bar and duration label share one row. weight(1f) lets the
            // seek bar fill whatever width the two labels leave, and here it receives no labels.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = positionLabel,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium,
                )
                PlayerSeekBar(progress, onSeek, Modifier.weight(1f))
                Text(
                    text = durationLabel,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Arrangement.Center centres the chip group horizontally, unlike the start-aligned TV
            // button bar.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Chips, speed and lock call their callbacks directly, matching the TV action
                    // buttons.
                    OverlayActionChip(2131231349, "Cap\u00edtulos", onChaptersClick)
                    // On phones the audio and subtitles chip still sets the dialog flag, but
                    // audioFocusRequester is not attached, so the caller should request focus on
                    // it only in the TV layout.
                    OverlayActionChip(
                        2131231087,
                        "\u00c1udio e Legendas",
                        { audioSubtitlesDialogVisible.value = true },
                    )
                    OverlayActionChip(2131231365, "Velocidade", onSpeedClick)
                    OverlayActionChip(2131231347, "Bloquear", onLockClick)
                    // Picture-in-Picture appears only in the phone chip row, making it the fifth
                    // action there; the TV bar has four.
                    OverlayActionChip(2131231341, "Picture-in-Picture", onPictureInPictureClick)
                }
            }
        }
    }
}
