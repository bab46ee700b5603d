/*
 * Draws the control overlay shown over series playback and picks one of two layouts from
 * isLandscape: a layered full-size Box in landscape, or a stacked Column in portrait. An early
 * return ensures only one layout is composed. The overlay holds no playback state of its own.
 * Every value it shows comes from parameters, and every tap either calls a callback or sets one of
 * the passed MutableState flags to true, which leaves showing and dismissing the matching menu to
 * the caller. Each focusable button keeps a remembered focus flag that recolours it, and in
 * landscape four FocusRequesters link the side sliders to the skip buttons for D-pad movement.
 */
package solvotor.pro.activity.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import solvotor.pro.activity.ui.components.TvFocusTokens
import solvotor.pro.activity.ui.components.TvTouchSurfaceWithColors

/**
 * Because this is an extension on AnimatedVisibilityScope, it can only be called inside
 * AnimatedVisibility content. The caller owns the FocusRequesters. Landscape attaches volume,
 * brightness, previous, next and play/pause to their controls, while portrait attaches only
 * playPauseFocusRequester. onNavigatePrevious, onNavigateNext and nextFocusRequester are used only
 * in landscape, and onPip only in portrait. The three MutableState parameters are only ever set to
 * true here.
 */
@Composable
internal fun AnimatedVisibilityScope.SeriesPlayerOverlayContent(

    isLandscape: Boolean,

    volumeLevel: Float,

    onVolumeChange: (Float) -> Unit,

    volumeFocusRequester: FocusRequester,

    brightnessLevel: Float,

    onBrightnessChange: (Float) -> Unit,

    brightnessFocusRequester: FocusRequester,

    episodeTitle: String,

    onBack: () -> Unit,

    seriesTitle: String,

    audioLabel: String,

    context: Context,

    showSubtitlesMenu: MutableState<Boolean>,

    showSettings: MutableState<Boolean>,

    previousFocusRequester: FocusRequester,

    onNavigatePrevious: () -> Unit,

    onRewind: () -> Unit,

    onFastForward: () -> Unit,

    nextFocusRequester: FocusRequester,

    onNavigateNext: () -> Unit,

    playPauseFocusRequester: FocusRequester,

    onPlayPause: () -> Unit,

    isPlaying: Boolean,

    progress: Float,

    onSeek: (Float) -> Unit,

    currentTime: String,

    totalTime: String,

    nextEpisodeLabel: String,

    nextEpisodeSubtitle: String,

    onNextEpisode: () -> Unit,

    onShowEpisodes: () -> Unit,

    onSpeed: () -> Unit,

    onLock: () -> Unit,

    showAudioAndSubtitles: MutableState<Boolean>,

    onPip: () -> Unit

) {

    // The landscape controls overlap inside one Box and are placed with align rather than stacked.
    // Inside this branch isLandscape is always true, so every later if (isLandscape) choice takes
    // its first value, for example 24dp rather than 16dp padding.
    if (isLandscape) {

        // The outer Box draws nothing visible. Its transparent background leaves the video showing
        // everywhere the scrim below does not darken it.
        Box(

            modifier = Modifier.fillMaxSize().background(Color.Transparent)

        ) {

            // The scrim is 0.85 alpha black at the top, eases to 0.25 between 35% and 65% of the
            // height, then rises to 0.9 at the bottom. The middle of the picture stays lighter,
            // while the bands behind the title bar and bottom controls are darker. It is declared
            // first so that it is drawn under every later child.
            Box(

                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Black.copy(alpha = 0.85f),
                            0.35f to Color.Black.copy(alpha = 0.25f),
                            0.65f to Color.Black.copy(alpha = 0.25f),
                            1f to Color.Black.copy(alpha = 0.9f)
                        )
                    )

            )



            // The top bar is aligned to the top and padded below the status bar, so its titles and
            // buttons do not sit under the system bar. SpaceBetween pushes the text column to the
            // left and the icon group to the right.
            Row(

                modifier = Modifier

                    .fillMaxWidth()

                    .align(Alignment.TopCenter)

                    .statusBarsPadding()

                    .padding(
                        horizontal = if (isLandscape) 24.dp else 16.dp,
                        vertical = if (isLandscape) 20.dp else 8.dp
                    ),

                horizontalArrangement = Arrangement.SpaceBetween,

                verticalAlignment = Alignment.Top

            ) {

                // weight(1f) gives this column whatever width the right-hand icon group leaves
                // free. A long series title is then ellipsized instead of pushing the icons off
                // screen.
                Column(

                    modifier = Modifier.weight(1f),

                    verticalArrangement = Arrangement.spacedBy(if (isLandscape) 6.dp else 4.dp)

                ) {

                    // This small header row is built from fixed text only and does not change with
                    // the episode.
                    Row(

                        horizontalArrangement = Arrangement.spacedBy(6.dp),

                        verticalAlignment = Alignment.CenterVertically

                    ) {

                        // The red mark is a constant literal. Its negative letter spacing pulls
                        // the glyph tighter, and its size here is always 16sp.
                        Text(
                            text = "X",
                            color = Color(0xFFE50914),
                            fontSize = if (isLandscape) 16.sp else 12.sp,
                            fontWeight = FontWeight.Black,
                            letterSpacing = (-1).sp
                        )

                        // The label uses the theme's onSurface colour at 80% alpha, so it follows
                        // the colour scheme rather than a fixed white.
                        Text(
                            text = "SÉRIE",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                            fontSize = if (isLandscape) 10.sp else 8.sp,
                            fontWeight = FontWeight.Bold
                        )

                    }



                    // The back button sits on the same row as the series title, separated by a
                    // 16dp gap.
                    Row(

                        horizontalArrangement = Arrangement.spacedBy(16.dp),

                        verticalAlignment = Alignment.CenterVertically

                    ) {

                        // This flag is remembered at this call site and updated from
                        // onFocusChanged. It is only used to tint the arrow, because the surface
                        // is separately given the focus border colour and width.
                        val backFocused = remember { mutableStateOf(false) }

                        // Back uses the secondary-button settings shared with the other small
                        // circular controls: 8% white fill, focus border tokens and a 1.1 focused
                        // scale. Only play/pause differs, using 1.05.
                        TvTouchSurfaceWithColors(
                            onClick = onBack,
                            modifier = Modifier
                                .minimumInteractiveComponentSize()
                                .size(if (isLandscape) 44.dp else 32.dp)
                                .onFocusChanged { backFocused.value = it.isFocused },
                            shape = CircleShape,
                            containerColor = Color.White.copy(alpha = 0.08f),
                            contentColor = Color.White,
                            focusedBorderColor = TvFocusTokens.focusBorderColor,
                            focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                            scale = 1f,
                            focusedScale = 1.1f
                        ) {
                            // When focused, the arrow takes the focus border colour, so its tint
                            // and the surface border highlight together.
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = null,
                                tint = if (backFocused.value) TvFocusTokens.focusBorderColor else Color.White,
                                modifier = Modifier.size(if (isLandscape) 24.dp else 18.dp)
                            )
                        }

                        // The series title is limited to one line with an ellipsis, so an
                        // over-long title cannot grow the top bar's height.
                        Text(
                            text = seriesTitle,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = if (isLandscape) 32.sp else 18.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                    }



                    // The start padding indents the episode title past the back button and its
                    // 16dp gap, so it starts roughly under the series title. The chip row below
                    // uses the same indent.
                    Text(
                        text = episodeTitle,
                        modifier = Modifier.padding(start = if (isLandscape) 60.dp else 44.dp),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
                        fontSize = if (isLandscape) 16.sp else 13.sp,
                        fontWeight = FontWeight.Medium
                    )



                    // The badge row shares the episode title's indent and adds 4dp on top. Its
                    // chips are spaced 8dp apart.
                    Row(

                        modifier = Modifier.padding(start = if (isLandscape) 60.dp else 44.dp, top = 4.dp),

                        horizontalArrangement = Arrangement.spacedBy(8.dp),

                        verticalAlignment = Alignment.CenterVertically

                    ) {

                        // Every badge in this row except the one built from audioLabel is made
                        // from fixed literals, so the row reads the same for any episode.
                        labelChip("4K", null, 0L, 0L, 0L)
                        if ("Dolby Vision".contains("Dolby Vision", ignoreCase = true)) {
                            dolbyVisionBadge(null)
                        } else {
                            labelChip("Dolby Vision", null, 0L, 0L, 0L)
                        }
                        if ("Dolby Atmos".contains("Dolby Atmos", ignoreCase = true)) {
                            dolbyAtmosBadge(null)
                        } else {
                            labelChip("Dolby Atmos", null, 0L, 0L, 0L)
                        }
                        // audioLabel is the only caller-supplied value in the badge row, and it is
                        // handed to ageRatingBadge.
                        ageRatingBadge(audioLabel, null)
                        labelChip("CC", null, 0L, 0L, 0L)
                    }

                }



                // The right-hand icon group keeps its natural width because the text column to its
                // left takes the weight. Its order is the cast button, then subtitles, then
                // settings, 12dp apart.
                Row(

                    horizontalArrangement = Arrangement.spacedBy(12.dp),

                    verticalAlignment = Alignment.CenterVertically

                ) {

                    // Media route (cast) button
                    AndroidView(
                        factory = { MediaRouteButton(context) },
                        modifier = Modifier.minimumInteractiveComponentSize().size(40.dp)
                    )

                    // A click only sets showSubtitlesMenu to true. Nothing here sets it back to
                    // false, so the caller must observe the flag, show the menu and reset it when
                    // the menu closes.
                    TopBarIconButton(
                        iconRes = 2131231115,
                        contentDescription = "Subtitles Menu",
                        onClick = { showSubtitlesMenu.value = true }
                    )

                    // Settings follows the same one-way pattern: this sets showSettings to true
                    // and leaves closing to the caller.
                    TopBarIconButton(
                        iconRes = 2131231348,
                        contentDescription = "Settings Options",
                        onClick = { showSettings.value = true }
                    )

                }

            }



            // The transport row is centred in the full overlay, independent of the top and bottom
            // bars. Its order is previous, rewind, play/pause, fast-forward, next.
            Row(

                modifier = Modifier.align(Alignment.Center),

                horizontalArrangement = Arrangement.spacedBy(if (isLandscape) 20.dp else 12.dp),

                verticalAlignment = Alignment.CenterVertically

            ) {

                // Each button keeps its own remembered focus flag, so only the focused button's
                // icon is recoloured.
                val previousFocused = remember { mutableStateOf(false) }

                // Pressing D-pad left here jumps to the volume slider at the left edge. The
                // slider's own right = previousFocusRequester sends focus back, making a two-way
                // link between controls that sit far apart on screen.
                TvTouchSurfaceWithColors(
                    onClick = onNavigatePrevious,
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .size(if (isLandscape) 48.dp else 36.dp)
                        .focusRequester(previousFocusRequester)
                        .focusProperties { left = volumeFocusRequester }
                        .onFocusChanged { previousFocused.value = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusBorderColor,
                    focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                    scale = 1f,
                    focusedScale = 1.1f
                ) {
                    Icon(
                        imageVector = Icons.Filled.SkipPrevious,
                        contentDescription = null,
                        tint = if (previousFocused.value) TvFocusTokens.focusBorderColor else Color.White,
                        modifier = Modifier.size(if (isLandscape) 24.dp else 18.dp)
                    )
                }



                // Rewind has no FocusRequester of its own and is reached through default focus
                // traversal between its neighbours.
                val rewindFocused = remember { mutableStateOf(false) }

                TvTouchSurfaceWithColors(
                    onClick = onRewind,
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .size(if (isLandscape) 52.dp else 38.dp)
                        .onFocusChanged { rewindFocused.value = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusBorderColor,
                    focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                    scale = 1f,
                    focusedScale = 1.1f
                ) {
                    Icon(
                        imageVector = Icons.Filled.Replay10,
                        contentDescription = null,
                        tint = if (rewindFocused.value) TvFocusTokens.focusBorderColor else Color.White,
                        modifier = Modifier.size(if (isLandscape) 28.dp else 20.dp)
                    )
                }



                // playFocused drives four things: the halo animation, the ring's border and fill,
                // the button's container colour, and the icon tint.
                val playFocused = remember { mutableStateOf(false) }

                // When playFocused changes, the halo scale animates over 200ms between 1 and 1.15.
                // Losing focus animates it back down rather than snapping.
                val haloScale by animateFloatAsState(
                    targetValue = if (playFocused.value) 1.15f else 1f,
                    animationSpec = tween(200),
                    label = "haloScale"
                )

                // At 1.15 the 110dp halo box is drawn at about 126.5dp. Because scale changes only
                // drawing, not layout size, neighbouring buttons do not move while it animates.
                Box(

                    modifier = Modifier.size(if (isLandscape) 110.dp else 70.dp).scale(haloScale),

                    contentAlignment = Alignment.Center

                ) {

                    // The decorative 96dp ring sits behind the button with no click handling. Its
                    // border switches from 15% white to the focus colour, and its fill to a faint
                    // tint of that colour.
                    Box(
                        modifier = Modifier
                            .size(if (isLandscape) 96.dp else 60.dp)
                            .border(
                                1.5.dp,
                                if (playFocused.value) TvFocusTokens.focusBorderColor else Color.White.copy(alpha = 0.15f),
                                CircleShape
                            )
                            .background(
                                if (playFocused.value) TvFocusTokens.focusBorderColor.copy(alpha = 0.08f)
                                else Color.White.copy(alpha = 0.03f),
                                CircleShape
                            )
                    )

                    // At 72dp the play button is already above the 48dp minimum touch target, so
                    // unlike its neighbours it does not add minimumInteractiveComponentSize.
                    // playPauseFocusRequester lets the caller move focus straight to it.
                    TvTouchSurfaceWithColors(
                        onClick = onPlayPause,
                        modifier = Modifier
                            .size(if (isLandscape) 72.dp else 48.dp)
                            .focusRequester(playPauseFocusRequester)
                            .onFocusChanged { playFocused.value = it.isFocused },
                        shape = CircleShape,
                        containerColor = if (playFocused.value) Color.White else Color.White.copy(alpha = 0.12f),
                        contentColor = Color.White,
                        focusedBorderColor = TvFocusTokens.focusBorderColor,
                        focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                        scale = 1f,
                        focusedScale = 1.05f
                    ) {
                        // The icon shows Pause while isPlaying is true and PlayArrow otherwise.
                        // When focused, the container turns solid white, so the icon switches to
                        // black to stay visible.
                        Icon(
                            imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                            contentDescription = null,
                            tint = if (playFocused.value) Color.Black else Color.White,
                            modifier = Modifier.size(if (isLandscape) 36.dp else 26.dp)
                        )
                    }

                }



                // Fast-forward mirrors rewind: 52dp, with no FocusRequester, and it is reached by
                // default traversal.
                val forwardFocused = remember { mutableStateOf(false) }

                TvTouchSurfaceWithColors(
                    onClick = onFastForward,
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .size(if (isLandscape) 52.dp else 38.dp)
                        .onFocusChanged { forwardFocused.value = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusBorderColor,
                    focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                    scale = 1f,
                    focusedScale = 1.1f
                ) {
                    Icon(
                        imageVector = Icons.Filled.Forward10,
                        contentDescription = null,
                        tint = if (forwardFocused.value) TvFocusTokens.focusBorderColor else Color.White,
                        modifier = Modifier.size(if (isLandscape) 28.dp else 20.dp)
                    )
                }



                // Next is the right-hand end of the focus loop, matching previous on the left.
                val nextFocused = remember { mutableStateOf(false) }

                // Pressing D-pad right here jumps to the brightness slider at the right edge. That
                // slider's left = nextFocusRequester returns focus here.
                TvTouchSurfaceWithColors(
                    onClick = onNavigateNext,
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .size(if (isLandscape) 48.dp else 36.dp)
                        .focusRequester(nextFocusRequester)
                        .focusProperties { right = brightnessFocusRequester }
                        .onFocusChanged { nextFocused.value = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusBorderColor,
                    focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                    scale = 1f,
                    focusedScale = 1.1f
                ) {
                    Icon(
                        imageVector = Icons.Filled.SkipNext,
                        contentDescription = null,
                        tint = if (nextFocused.value) TvFocusTokens.focusBorderColor else Color.White,
                        modifier = Modifier.size(if (isLandscape) 24.dp else 18.dp)
                    )
                }

            }



            // In landscape, volume is on the left edge. Its focusRequester is the target of the
            // previous button's left link, and its right link closes that pair.
            VerticalLevelSlider(
                value = volumeLevel,
                onValueChange = onVolumeChange,
                iconRes = 2131231389,
                contentDescription = "Volume Slider",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 24.dp)
                    .focusRequester(volumeFocusRequester)
                    .focusProperties { right = previousFocusRequester }
            )

            // In landscape, brightness is on the right edge, mirroring volume. Its left link
            // returns to the next button.
            VerticalLevelSlider(
                value = brightnessLevel,
                onValueChange = onBrightnessChange,
                iconRes = 2131231368,
                contentDescription = "Brightness Slider",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 24.dp)
                    .focusRequester(brightnessFocusRequester)
                    .focusProperties { left = nextFocusRequester }
            )



            // The bottom panel is aligned to the bottom and padded above the navigation bar, so
            // the seek bar and actions stay clear of system gestures.
            Column(

                modifier = Modifier

                    .fillMaxWidth()

                    .align(Alignment.BottomCenter)

                    .navigationBarsPadding()

                    .padding(
                        horizontal = if (isLandscape) 24.dp else 16.dp,
                        vertical = if (isLandscape) 16.dp else 8.dp
                    ),

                verticalArrangement = Arrangement.spacedBy(if (isLandscape) 8.dp else 4.dp)

            ) {

                // The seek bar spans the full width and receives both time strings, which are also
                // shown as text in the row right below it.
                PlaybackSeekBar(
                    progress = progress,
                    onSeek = onSeek,
                    modifier = Modifier.fillMaxWidth(),
                    currentTime = currentTime,
                    totalTime = totalTime
                )



                // SpaceBetween places the current time at the left end and the total time at the
                // right end, under the two ends of the seek bar.
                Row(

                    modifier = Modifier.fillMaxWidth(),

                    horizontalArrangement = Arrangement.SpaceBetween,

                    verticalAlignment = Alignment.CenterVertically

                ) {

                    Text(
                        text = currentTime,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        fontSize = if (isLandscape) 12.sp else 10.sp,
                        fontWeight = FontWeight.Medium
                    )

                    Text(
                        text = totalTime,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        fontSize = if (isLandscape) 12.sp else 10.sp,
                        fontWeight = FontWeight.Medium
                    )

                }



                // This row has the action buttons on the left and, when present, the next-episode
                // card on the right.
                Row(

                    modifier = Modifier.fillMaxWidth(),

                    horizontalArrangement = Arrangement.SpaceBetween,

                    verticalAlignment = Alignment.CenterVertically

                ) {

                    // Landscape offers four actions here. Picture-in-picture appears only in the
                    // portrait layout.
                    Row(

                        horizontalArrangement = Arrangement.spacedBy(8.dp),

                        verticalAlignment = Alignment.CenterVertically

                    ) {

                        // Episodes, speed and lock call their callbacks directly.
                        OverlayActionButton(iconRes = 2131231349, label = "Episódios", onClick = onShowEpisodes)

                        // Audio and Subtitles does not call a callback. It sets
                        // showAudioAndSubtitles to true, and the caller must show and later
                        // dismiss that panel.
                        OverlayActionButton(
                            iconRes = 2131231087,
                            label = "Áudio e Legendas",
                            onClick = { showAudioAndSubtitles.value = true }
                        )

                        OverlayActionButton(iconRes = 2131231365, label = "Velocidade", onClick = onSpeed)

                        OverlayActionButton(iconRes = 2131231347, label = "Bloquear", onClick = onLock)

                    }

                    // In landscape the card depends only on a non-empty nextEpisodeLabel, so it
                    // shows for the whole episode. The portrait pill also requires progress above
                    // 0.9.
                    if (nextEpisodeLabel.isNotEmpty()) {

                        NextEpisodeCard(
                            title = nextEpisodeLabel,
                            subtitle = nextEpisodeSubtitle,
                            onClick = onNextEpisode
                        )

                    }

                }

            }

        }

        // The early return stops the portrait layout below from also being composed in landscape.
        return

    }



    // In portrait, the controls are stacked top to bottom in one Column. The same four-stop
    // gradient is applied to the Column itself, not to a separate layer.
    Column(

        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    0f to Color.Black.copy(alpha = 0.85f),
                    0.35f to Color.Black.copy(alpha = 0.25f),
                    0.65f to Color.Black.copy(alpha = 0.25f),
                    1f to Color.Black.copy(alpha = 0.9f)
                )
            ),

        verticalArrangement = Arrangement.Top

    ) {

        // The portrait top bar uses fixed, smaller padding (16dp by 6dp) and centres its children
        // vertically, whereas landscape aligns them to the top.
        Row(

            modifier = Modifier

                .fillMaxWidth()

                .statusBarsPadding()

                .padding(horizontal = 16.dp, vertical = 6.dp),

            horizontalArrangement = Arrangement.SpaceBetween,

            verticalAlignment = Alignment.CenterVertically

        ) {

            // weight(1f) again lets the titles take the free width and ellipsize before the icon
            // group is squeezed.
            Column(

                modifier = Modifier.weight(1f),

                verticalArrangement = Arrangement.spacedBy(2.dp)

            ) {

                Row(

                    horizontalArrangement = Arrangement.spacedBy(8.dp),

                    verticalAlignment = Alignment.CenterVertically

                ) {

                    // This back-button flag belongs to a different call site from the landscape
                    // one. When the layout switches, the old flag leaves composition and this one
                    // starts at false.
                    val backFocused = remember { mutableStateOf(false) }

                    // Back is a fixed 32dp here, with no landscape sizing choices, and
                    // minimumInteractiveComponentSize keeps its touch target usable.
                    TvTouchSurfaceWithColors(
                        onClick = onBack,
                        modifier = Modifier
                            .minimumInteractiveComponentSize()
                            .size(32.dp)
                            .onFocusChanged { backFocused.value = it.isFocused },
                        shape = CircleShape,
                        containerColor = Color.White.copy(alpha = 0.08f),
                        contentColor = Color.White,
                        focusedBorderColor = TvFocusTokens.focusBorderColor,
                        focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                        scale = 1f,
                        focusedScale = 1.1f
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = null,
                            tint = if (backFocused.value) TvFocusTokens.focusBorderColor else Color.White,
                            modifier = Modifier.size(18.dp)
                        )
                    }



                    // In portrait the two titles are stacked beside the back button, not indented
                    // underneath it, and there is no badge row.
                    Column(

                        verticalArrangement = Arrangement.spacedBy(1.dp)

                    ) {

                        // The series title uses the theme's titleMedium style, not a fixed size,
                        // and is ellipsized to one line.
                        Text(
                            text = seriesTitle,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium
                        )

                        // The episode title is also limited to one line here, unlike in landscape,
                        // where it has no maxLines.
                        Text(
                            text = episodeTitle,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )

                    }

                }

            }



            // The icon group matches landscape except for a tighter 10dp spacing.
            Row(

                horizontalArrangement = Arrangement.spacedBy(10.dp),

                verticalAlignment = Alignment.CenterVertically

            ) {

                // Media route (cast) button
                AndroidView(
                    factory = { MediaRouteButton(context) },
                    modifier = Modifier.minimumInteractiveComponentSize().size(40.dp)
                )

                // As in landscape, this only sets showSubtitlesMenu to true and relies on the
                // caller to reset it.
                TopBarIconButton(
                    iconRes = 2131231115,
                    contentDescription = "Subtitles Menu",
                    onClick = { showSubtitlesMenu.value = true }
                )

                // This only sets showSettings to true. Closing the settings is handled elsewhere.
                TopBarIconButton(
                    iconRes = 2131231348,
                    contentDescription = "Settings Options",
                    onClick = { showSettings.value = true }
                )

            }

        }



        // weight(1f) gives this Box every pixel of height left after the top bar and bottom panel.
        // The transport row and sliders are centred in that space, not in the whole screen.
        Box(

            modifier = Modifier.fillMaxWidth().weight(1f)

        ) {

            // The portrait sliders are mirrored from landscape: brightness on the left, volume on
            // the right. Neither has a FocusRequester or focusProperties here.
            VerticalLevelSlider(
                value = brightnessLevel,
                onValueChange = onBrightnessChange,
                iconRes = 2131231368,
                contentDescription = "Brightness Slider",
                modifier = Modifier.align(Alignment.CenterStart).padding(start = 16.dp)
            )



            // The portrait transport row has only rewind, play/pause and fast-forward. Previous
            // and next are not shown, so their callbacks go unused in this layout.
            Row(

                modifier = Modifier.align(Alignment.Center),

                horizontalArrangement = Arrangement.spacedBy(24.dp),

                verticalAlignment = Alignment.CenterVertically

            ) {

                // This is a separate rewind focus flag for the portrait call site.
                val rewindFocused = remember { mutableStateOf(false) }

                // Rewind is a fixed 46dp with no minimumInteractiveComponentSize, which is not
                // needed at this size.
                TvTouchSurfaceWithColors(
                    onClick = onRewind,
                    modifier = Modifier
                        .size(46.dp)
                        .onFocusChanged { rewindFocused.value = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusBorderColor,
                    focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                    scale = 1f,
                    focusedScale = 1.1f
                ) {
                    Icon(
                        imageVector = Icons.Filled.Replay10,
                        contentDescription = null,
                        tint = if (rewindFocused.value) TvFocusTokens.focusBorderColor else Color.White,
                        modifier = Modifier.size(22.dp)
                    )
                }



                // In portrait, playFocused recolours the ring, container and icon, but there is no
                // haloScale animation.
                val playFocused = remember { mutableStateOf(false) }

                // The 80dp box only centres the 70dp ring and the 54dp button on top of each
                // other.
                Box(

                    modifier = Modifier.size(80.dp),

                    contentAlignment = Alignment.Center

                ) {

                    // The ring uses the same border and fill colours as landscape at a fixed 70dp.
                    Box(
                        modifier = Modifier
                            .size(70.dp)
                            .border(
                                1.5.dp,
                                if (playFocused.value) TvFocusTokens.focusBorderColor else Color.White.copy(alpha = 0.15f),
                                CircleShape
                            )
                            .background(
                                if (playFocused.value) TvFocusTokens.focusBorderColor.copy(alpha = 0.08f)
                                else Color.White.copy(alpha = 0.03f),
                                CircleShape
                            )
                    )

                    // playPauseFocusRequester is attached here as well, so the caller's focus
                    // requests work in both orientations.
                    TvTouchSurfaceWithColors(
                        onClick = onPlayPause,
                        modifier = Modifier
                            .size(54.dp)
                            .focusRequester(playPauseFocusRequester)
                            .onFocusChanged { playFocused.value = it.isFocused },
                        shape = CircleShape,
                        containerColor = if (playFocused.value) Color.White else Color.White.copy(alpha = 0.12f),
                        contentColor = Color.White,
                        focusedBorderColor = TvFocusTokens.focusBorderColor,
                        focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                        scale = 1f,
                        focusedScale = 1.05f
                    ) {
                        // As in landscape, the icon switches to black when focused, because the
                        // container turns white.
                        Icon(
                            imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                            contentDescription = null,
                            tint = if (playFocused.value) Color.Black else Color.White,
                            modifier = Modifier.size(28.dp)
                        )
                    }

                }



                // This is a separate fast-forward focus flag for the portrait call site.
                val forwardFocused = remember { mutableStateOf(false) }

                // Fast-forward mirrors rewind at a fixed 46dp, with no FocusRequester.
                TvTouchSurfaceWithColors(
                    onClick = onFastForward,
                    modifier = Modifier
                        .size(46.dp)
                        .onFocusChanged { forwardFocused.value = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusBorderColor,
                    focusedBorderWidth = TvFocusTokens.focusBorderWidth,
                    scale = 1f,
                    focusedScale = 1.1f
                ) {
                    Icon(
                        imageVector = Icons.Filled.Forward10,
                        contentDescription = null,
                        tint = if (forwardFocused.value) TvFocusTokens.focusBorderColor else Color.White,
                        modifier = Modifier.size(22.dp)
                    )
                }

            }



            // Volume sits on the right edge in portrait, the opposite side from landscape.
            VerticalLevelSlider(
                value = volumeLevel,
                onValueChange = onVolumeChange,
                iconRes = 2131231389,
                contentDescription = "Volume Slider",
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp)
            )

        }



        // The bottom panel stacks, in order, the optional next-episode pill, the time and seek
        // row, and the centred action row.
        Column(

            modifier = Modifier

                .fillMaxWidth()

                .navigationBarsPadding()

                .padding(horizontal = 16.dp, vertical = 6.dp),

            verticalArrangement = Arrangement.spacedBy(6.dp)

        ) {

            // The next-episode shortcut only appears near the end of the episode
            if (nextEpisodeLabel.isNotEmpty() && progress > 0.9f) {

                // The test is strict: progress 0.95 with a non-empty label shows the pill, while
                // progress of exactly 0.9 does not. The whole rounded pill is clickable and calls
                // onNextEpisode.
                Row(

                    modifier = Modifier

                        .align(Alignment.End)

                        .background(Color.Black.copy(alpha = 0.75f), RoundedCornerShape(20.dp))

                        .border(1.dp, Color.White.copy(alpha = 0.15f), RoundedCornerShape(20.dp))

                        .clickable { onNextEpisode() }

                        .padding(horizontal = 14.dp, vertical = 6.dp),

                    horizontalArrangement = Arrangement.spacedBy(6.dp),

                    verticalAlignment = Alignment.CenterVertically

                ) {

                    // The icon is tinted a fixed cyan through ColorFilter, so the drawable's own
                    // colours are ignored.
                    Image(
                        painter = painterResource(2131231362),
                        contentDescription = "Próximo Episódio",
                        modifier = Modifier.size(14.dp),
                        colorFilter = ColorFilter.tint(Color(0xFF00D4FF))
                    )

                    // The pill text is the fixed prefix followed by nextEpisodeLabel.
                    // nextEpisodeSubtitle is not shown in portrait.
                    Text(
                        text = "Próximo: " + nextEpisodeLabel,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodySmall
                    )

                }

            }



            // In portrait the times sit on either side of the seek bar, not on a row below it.
            Row(

                modifier = Modifier.fillMaxWidth(),

                horizontalArrangement = Arrangement.spacedBy(8.dp),

                verticalAlignment = Alignment.CenterVertically

            ) {

                Text(
                    text = currentTime,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodySmall
                )

                // weight(1f) lets the seek bar take whatever width the two time texts leave.
                PlaybackSeekBar(
                    progress = progress,
                    onSeek = onSeek,
                    modifier = Modifier.weight(1f),
                    currentTime = currentTime,
                    totalTime = totalTime
                )

                // The total time sits at the right end, after the seek bar has taken the middle.
                Text(
                    text = totalTime,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodySmall
                )

            }



            // The outer row only centres the group of action buttons horizontally.
            Row(

                modifier = Modifier.fillMaxWidth(),

                horizontalArrangement = Arrangement.Center,

                verticalAlignment = Alignment.CenterVertically

            ) {

                // Portrait uses CompactActionButton instead of OverlayActionButton, with 16dp
                // spacing.
                Row(

                    horizontalArrangement = Arrangement.spacedBy(16.dp),

                    verticalAlignment = Alignment.CenterVertically

                ) {

                    CompactActionButton(iconRes = 2131231349, label = "Episódios", onClick = onShowEpisodes)

                    // Like landscape, this sets showAudioAndSubtitles to true and leaves dismissal
                    // to the caller.
                    CompactActionButton(
                        iconRes = 2131231087,
                        label = "Áudio e Legendas",
                        onClick = { showAudioAndSubtitles.value = true }
                    )

                    CompactActionButton(iconRes = 2131231365, label = "Velocidade", onClick = onSpeed)

                    CompactActionButton(iconRes = 2131231347, label = "Bloquear", onClick = onLock)

                    // Picture-in-picture appears only here, so onPip is never called from the
                    // landscape layout.
                    CompactActionButton(iconRes = 2131231341, label = "Picture-in-Picture", onClick = onPip)

                }

            }

        }

    }

}
