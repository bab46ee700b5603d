/*
 * Draws the translucent control layer over live TV playback: a gradient scrim, a top bar with
 * channel details and quick actions, a centred row of round transport buttons, volume and
 * brightness sliders on the two sides, and a bottom block with the guide row, progress bar and
 * action bar. All data arrives as parameters, and every user action leaves through a callback or
 * by setting one of three MutableState flags, so the caller owns playback and menu state. Each
 * round button keeps its own remembered focus flag, which onFocusChanged writes and its content
 * composable reads. FocusRequesters passed in link the sliders to the outer centre buttons for
 * D-pad movement.
 */
package solvotor.pro.activity.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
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
import solvotor.pro.activity.ui.components.TvTouchSurface

/**
 * Being an extension on AnimatedVisibilityScope, this can only be called from inside an
 * AnimatedVisibility content lambda. The four FocusRequesters must be the same instances the
 * caller uses to move focus, because the modifiers below both attach them and point to them from
 * neighbouring controls. An unattached requester would make those directional overrides target
 * nothing. The three MutableState menu flags are only ever set to true here; nothing in this
 * function sets them back to false.
 */
@Composable
internal fun AnimatedVisibilityScope.LiveTvPlayerOverlayContent(
    isLargeScreen: Boolean,
    volume: Float,
    onVolumeChange: (Float) -> Unit,
    volumeFocusRequester: FocusRequester,
    brightness: Float,
    onBrightnessChange: (Float) -> Unit,
    brightnessFocusRequester: FocusRequester,
    liveDotAlpha: State<Float>,
    onPrimaryClick: () -> Unit,
    channelName: String,
    programName: String,
    context: Context,
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit,
    onSubtitlesClick: () -> Unit,
    onMoreOptionsClick: () -> Unit,
    favoriteFocusRequester: FocusRequester,
    onActionOne: () -> Unit,
    onActionTwo: () -> Unit,
    onActionThree: () -> Unit,
    actionThreeFocusRequester: FocusRequester,
    onActionFour: () -> Unit,
    recordFocusRequester: FocusRequester,
    onCenterClick: () -> Unit,
    isPlaying: Boolean,
    epgTitle: String,
    epgStartTime: String,
    epgEndTime: String,
    epgEntries: List<LiveTvEpgEntry>,
    onEpgSelect: (LiveTvEpgEntry) -> Unit,
    progress: Float,
    onSeek: (Float) -> Unit,
    elapsedLabel: String,
    remainingLabel: String,
    onGuideClick: () -> Unit,
    onChannelsClick: () -> Unit,
    onRecordClick: () -> Unit,
    subtitlesMenuOpen: MutableState<Boolean>,
    audioMenuOpen: MutableState<Boolean>,
    moreMenuOpen: MutableState<Boolean>,
) {
    // The root Box fills the whole player area with a transparent background, so the video stays
    // visible. Every group below is placed with BoxScope.align at top, centre, start, end or
    // bottom, and later children draw over earlier ones.
    androidx.compose.foundation.layout.Box(
        modifier = androidx.compose.ui.Modifier.fillMaxSize().background(Color.Transparent),
    ) {
        // The scrim is declared first so it draws beneath all controls. The vertical gradient sits
        // at alpha 0.85 at the top edge, eases to 0.25 by 35% of the height, holds 0.25 until 65%,
        // then rises to 0.92 at the bottom. The video stays brightest in the middle while the top
        // and bottom text bands sit on dark backgrounds.
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0.0f to Color.Black.copy(alpha = 0.85f),
                        0.35f to Color.Black.copy(alpha = 0.25f),
                        0.65f to Color.Black.copy(alpha = 0.25f),
                        1.0f to Color.Black.copy(alpha = 0.92f),
                    ),
                ),
        )

        // Top bar: channel info on the left, quick actions on the right
        androidx.compose.foundation.layout.Row(
            modifier =
                androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .padding(
                        horizontal = if (isLargeScreen) 24.dp else 16.dp,
                        vertical = if (isLargeScreen) 20.dp else 8.dp,
                    ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives this column all the width the right-hand action row leaves over, so
            // a long channel name is ellipsized instead of pushing the cast and icon buttons off
            // screen.
            androidx.compose.foundation.layout.Column(
                modifier = androidx.compose.ui.Modifier.weight(1.0f),
                verticalArrangement = Arrangement.spacedBy(if (isLargeScreen) 6.dp else 4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The red dot's opacity comes from liveDotAlpha.value, which is read during
                // composition, so each change in that State recomposes and redraws the dot; the
                // caller decides whether and how it animates.
                androidx.compose.foundation.layout.Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Modifier order matters here: size first, then alpha, then a circular red
                    // background, so the fade applies to the whole 8dp dot.
                    androidx.compose.foundation.layout.Box(
                        modifier =
                            androidx.compose.ui.Modifier
                                .size(8.dp)
                                .alpha(liveDotAlpha.value)
                                .background(Color.Red, CircleShape),
                    )
                    // This is one of three separate "AO VIVO" labels in the overlay; each has its
                    // own size and colour.
                    androidx.compose.material3.Text(
                        text = "AO VIVO",
                        color = Color.Red,
                        fontSize = if (isLargeScreen) 11.sp else 9.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }

                // The channel row pairs a round button with the channel name, 16dp apart.
                androidx.compose.foundation.layout.Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Focus flag for the round button next to the channel name. It is remembered
                    // per composition, so it starts false each time the overlay enters
                    // composition, and is handed to ChannelFavoriteContent so the content can
                    // react to focus.
                    val focused = remember { mutableStateOf(false) }
                    // The button asks for 44dp on large screens and 32dp otherwise, and
                    // minimumInteractiveComponentSize can enlarge its touch area beyond the 32dp
                    // case. It grows to 1.1x when focused. A click goes to onPrimaryClick, not to
                    // onFavoriteClick.
                    TvTouchSurface(
                        onClick = onPrimaryClick,
                        modifier =
                            androidx.compose.ui.Modifier
                                .minimumInteractiveComponentSize()
                                .size(if (isLargeScreen) 44.dp else 32.dp)
                                .onFocusChanged { focused.value = it.isFocused },
                        shape = CircleShape,
                        containerColor = Color.White.copy(alpha = 0.08f),
                        contentColor = Color.White,
                        focusedBorderColor = TvFocusTokens.focusedBorderColor,
                        focusScale = TvFocusTokens.focusScaleSmall,
                        scale = 1.0f,
                        focusedScale = 1.1f,
                    ) {
                        ChannelFavoriteContent(focused = focused, isLargeScreen = isLargeScreen)
                    }
                    // maxLines = 1 with Ellipsis keeps the name on one line however long
                    // channelName is.
                    androidx.compose.material3.Text(
                        text = channelName,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = if (isLargeScreen) 30.sp else 18.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                // On large screens the 60dp start padding equals the 44dp button plus the 16dp gap
                // above, so the programme line starts under the channel name rather than under the
                // button.
                androidx.compose.foundation.layout.Row(
                    modifier = androidx.compose.ui.Modifier.padding(start = if (isLargeScreen) 60.dp else 44.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // programName is shown as given; unlike the channel name it has no maxLines or
                    // overflow limit, so long text can wrap.
                    androidx.compose.material3.Text(
                        text = programName,
                        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                        fontSize = if (isLargeScreen) 14.sp else 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                    // The bullet and the fixed "Ao Vivo" text always follow programName, even when
                    // programName is empty.
                    androidx.compose.material3.Text(
                        text = "•",
                        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.4f),
                        fontSize = if (isLargeScreen) 14.sp else 12.sp,
                    )
                    androidx.compose.material3.Text(
                        text = "Ao Vivo",
                        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.7f),
                        fontSize = if (isLargeScreen) 14.sp else 12.sp,
                    )
                }

                // The badge row uses the same start inset as the programme line plus 4dp on top,
                // so both stay in one column.
                androidx.compose.foundation.layout.Row(
                    modifier =
                        androidx.compose.ui.Modifier.padding(
                            start = if (isLargeScreen) 60.dp else 44.dp,
                            top = 4.dp,
                        ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The two badge labels are fixed strings; they do not depend on any parameter.
                    ageRatingBadge("HD")
                    ageRatingBadge("16:9")
                }

                // The description is shown only on large screens. It is capped at 55% of the
                // column width and two lines, then ellipsized.
                if (isLargeScreen) {
                    androidx.compose.material3.Text(
                        text =
                            "Assista a programação ao vivo e acompanhe a grade completa do canal.",
                        modifier =
                            androidx.compose.ui.Modifier
                                .padding(start = 60.dp, top = 4.dp)
                                .fillMaxWidth(0.55f),
                        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.75f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // This right-hand group keeps its natural width, and SpaceBetween on the parent row
            // pushes it to the far edge.
            androidx.compose.foundation.layout.Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The factory runs when the view is created, not on every recomposition. It
                // ignores the Context the lambda receives and uses the context parameter.
                // CastButtonFactory.setUpMediaRouteButton wires the MediaRouteButton to the Cast
                // framework's route selector, which is what lets the button find and connect to
                // cast devices.
                AndroidView(
                    factory = { _ ->
                        MediaRouteButton(context).also { CastButtonFactory.setUpMediaRouteButton(context, it) }
                    },
                    modifier = androidx.compose.ui.Modifier.minimumInteractiveComponentSize().size(40.dp),
                )
                // The first argument switches between two values on isFavorite, so this button
                // changes with the favourite state. The same onFavoriteClick is also bound to the
                // "Favoritos" button in the bottom bar.
                OverlayIconButton(if (isFavorite) 2131231366 else 2131231367, "Favoritar Canal", onFavoriteClick)
                // This subtitles icon calls onSubtitlesClick, while the bottom-bar "Legendas"
                // button sets subtitlesMenuOpen instead; the two entries go different ways.
                OverlayIconButton(2131231115, "Legendas", onSubtitlesClick)
                OverlayIconButton(2131231348, "Mais opções", onMoreOptionsClick)
            }
        }

        // Center playback controls
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(if (isLargeScreen) 8.dp else 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The five centre buttons are laid out in this order: action one, action two, the
            // large centre button, action three, action four. Gaps are 20dp on large screens and
            // 12dp otherwise.
            androidx.compose.foundation.layout.Row(
                horizontalArrangement = Arrangement.spacedBy(if (isLargeScreen) 20.dp else 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This flag belongs to the leftmost centre button, which runs onActionOne and
                // renders SubtitlesButtonContent.
                val favoriteFocused = remember { mutableStateOf(false) }
                // favoriteFocusRequester is attached here, and focusProperties sends a left D-pad
                // press to the volume slider. Together with the slider's right =
                // favoriteFocusRequester further down, this makes a two-way left/right link
                // between the slider and this button.
                TvTouchSurface(
                    onClick = onActionOne,
                    modifier =
                        androidx.compose.ui.Modifier
                            .minimumInteractiveComponentSize()
                            .size(if (isLargeScreen) 48.dp else 36.dp)
                            .focusRequester(favoriteFocusRequester)
                            .focusProperties { left = volumeFocusRequester }
                            .onFocusChanged { favoriteFocused.value = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusedBorderColor,
                    focusScale = TvFocusTokens.focusScaleSmall,
                    scale = 1.0f,
                    focusedScale = 1.1f,
                ) {
                    SubtitlesButtonContent(focused = favoriteFocused, isLargeScreen = isLargeScreen)
                }

                // The second button is 52dp or 38dp, 4dp or 2dp larger than the outermost pair,
                // and has no explicit focus links, so moves into and out of it use the default
                // focus search.
                val actionTwoFocused = remember { mutableStateOf(false) }
                TvTouchSurface(
                    onClick = onActionTwo,
                    modifier =
                        androidx.compose.ui.Modifier
                            .minimumInteractiveComponentSize()
                            .size(if (isLargeScreen) 52.dp else 38.dp)
                            .onFocusChanged { actionTwoFocused.value = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusedBorderColor,
                    focusScale = TvFocusTokens.focusScaleSmall,
                    scale = 1.0f,
                    focusedScale = 1.1f,
                ) {
                    ActionTwoButtonContent(focused = actionTwoFocused, isLargeScreen = isLargeScreen)
                }

                // centerFocused drives three things: the halo's animated scale, the ring's
                // colours, and the centre button's container colour.
                val centerFocused = remember { mutableStateOf(false) }
                // When focus changes, animateFloatAsState moves toward the new target over 200ms,
                // 1.0 to 1.15 on focus and back on blur. If focus flips mid-animation it continues
                // from the current value instead of jumping.
                val haloScale by animateFloatAsState(
                    targetValue = if (centerFocused.value) 1.15f else 1.0f,
                    animationSpec = tween(durationMillis = 200),
                    label = "haloScale",
                )
                // The scale modifier enlarges only the drawing, not the measured size. On a large
                // screen the 110dp box draws at about 126.5dp when focused, while its neighbours
                // keep the same positions.
                androidx.compose.foundation.layout.Box(
                    modifier =
                        androidx.compose.ui.Modifier
                            .size(if (isLargeScreen) 110.dp else 70.dp)
                            .scale(haloScale),
                    contentAlignment = Alignment.Center,
                ) {
                    // Halo ring behind the main button, highlighted while it has focus
                    androidx.compose.foundation.layout.Box(
                        modifier =
                            androidx.compose.ui.Modifier
                                .size(if (isLargeScreen) 96.dp else 60.dp)
                                .border(
                                    1.5.dp,
                                    if (centerFocused.value) {
                                        // A focused ring borrows the shared focus border colour,
                                        // matching the other buttons' focus outlines.
                                        TvFocusTokens.focusedBorderColor
                                    } else {
                                        Color.White.copy(alpha = 0.15f)
                                    },
                                    CircleShape,
                                )
                                .background(
                                    if (centerFocused.value) {
                                        // The focused fill is the same focus colour at 8% alpha,
                                        // so the ring tints without hiding the video.
                                        TvFocusTokens.focusedBorderColor.copy(alpha = 0.08f)
                                    } else {
                                        Color.White.copy(alpha = 0.03f)
                                    },
                                    CircleShape,
                                ),
                    )
                    // recordFocusRequester is attached to this centre play/pause button, so a
                    // caller requesting that requester moves focus here. It asks for no minimum
                    // interactive size, and its focused scale is 1.05, smaller than the other
                    // buttons' 1.1.
                    TvTouchSurface(
                        onClick = onCenterClick,
                        modifier =
                            androidx.compose.ui.Modifier
                                .size(if (isLargeScreen) 72.dp else 48.dp)
                                .focusRequester(recordFocusRequester)
                                .onFocusChanged { centerFocused.value = it.isFocused },
                        shape = CircleShape,
                        containerColor = if (centerFocused.value) Color.White else Color.White.copy(alpha = 0.12f),
                        contentColor = Color.White,
                        focusedBorderColor = TvFocusTokens.focusedBorderColor,
                        focusScale = TvFocusTokens.focusScaleSmall,
                        scale = 1.0f,
                        focusedScale = 1.05f,
                    ) {
                        PlayPauseButtonContent(
                            isPlaying = isPlaying,
                            isLargeScreen = isLargeScreen,
                            focused = centerFocused,
                        )
                    }
                }

                // This button is symmetric with action two: same sizes, colours and default focus
                // movement.
                val actionThreeFocused = remember { mutableStateOf(false) }
                TvTouchSurface(
                    onClick = onActionThree,
                    modifier =
                        androidx.compose.ui.Modifier
                            .minimumInteractiveComponentSize()
                            .size(if (isLargeScreen) 52.dp else 38.dp)
                            .onFocusChanged { actionThreeFocused.value = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusedBorderColor,
                    focusScale = TvFocusTokens.focusScaleSmall,
                    scale = 1.0f,
                    focusedScale = 1.1f,
                ) {
                    ActionThreeButtonContent(focused = actionThreeFocused, isLargeScreen = isLargeScreen)
                }

                // actionThreeFocusRequester is attached to this rightmost button, which runs
                // onActionFour. A right D-pad press goes to the brightness slider, and the
                // slider's left link points back here.
                val actionFourFocused = remember { mutableStateOf(false) }
                TvTouchSurface(
                    onClick = onActionFour,
                    modifier =
                        androidx.compose.ui.Modifier
                            .minimumInteractiveComponentSize()
                            .size(if (isLargeScreen) 48.dp else 36.dp)
                            .focusRequester(actionThreeFocusRequester)
                            .focusProperties { right = brightnessFocusRequester }
                            .onFocusChanged { actionFourFocused.value = it.isFocused },
                    shape = CircleShape,
                    containerColor = Color.White.copy(alpha = 0.05f),
                    contentColor = Color.White,
                    focusedBorderColor = TvFocusTokens.focusedBorderColor,
                    focusScale = TvFocusTokens.focusScaleSmall,
                    scale = 1.0f,
                    focusedScale = 1.1f,
                ) {
                    ActionFourButtonContent(focused = actionFourFocused, isLargeScreen = isLargeScreen)
                }
            }

            // The pill clips to a 12dp rounded shape before filling red, so the fill follows the
            // corners. The padding comes after the background, so it is inner spacing inside the
            // red area.
            androidx.compose.foundation.layout.Box(
                modifier =
                    androidx.compose.ui.Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.Red)
                        .padding(
                            horizontal = if (isLargeScreen) 8.dp else 6.dp,
                            vertical = if (isLargeScreen) 3.dp else 2.dp,
                        ),
            ) {
                androidx.compose.foundation.layout.Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The 5dp white dot needs no clipping because its background already uses
                    // CircleShape.
                    androidx.compose.foundation.layout.Box(
                        modifier = androidx.compose.ui.Modifier.size(5.dp).background(Color.White, CircleShape),
                    )
                    androidx.compose.material3.Text(
                        text = "AO VIVO",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = if (isLargeScreen) 8.sp else 7.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }

        // The arguments are positional: value, change callback, a numeric first visual argument,
        // label, and modifier. The slider sits vertically centred on the start edge, 24dp in. Its
        // right D-pad move goes to the leftmost centre button.
        VerticalControlSlider(
            volume,
            onVolumeChange,
            2131231389,
            "Volume",
            androidx.compose.ui.Modifier
                .align(Alignment.CenterStart)
                .padding(start = 24.dp)
                .focusRequester(volumeFocusRequester)
                .focusProperties { right = favoriteFocusRequester },
        )

        // This is the mirror of the volume slider on the end edge. Its left D-pad move goes to the
        // rightmost centre button, so focus can cross the screen in both directions.
        VerticalControlSlider(
            brightness,
            onBrightnessChange,
            2131231368,
            "Brightness",
            androidx.compose.ui.Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 24.dp)
                .focusRequester(brightnessFocusRequester)
                .focusProperties { left = actionThreeFocusRequester },
        )

        // Bottom area: program guide, progress and action bar
        androidx.compose.foundation.layout.Column(
            modifier =
                androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(
                        horizontal = if (isLargeScreen) 24.dp else 16.dp,
                        vertical = if (isLargeScreen) 12.dp else 6.dp,
                    ),
            verticalArrangement = Arrangement.spacedBy(if (isLargeScreen) 12.dp else 4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The guide row gets the current title, its start and end strings, the entry list and
            // the selection callback. Picking an entry is reported through onEpgSelect; this
            // function does not change any of these values.
            LiveTvEpgRow(epgTitle, epgStartTime, epgEndTime, epgEntries, onEpgSelect)

            // The Box gives the label-and-bar column full width so its children can fill it.
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            ) {
                androidx.compose.foundation.layout.Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This wrapper right-aligns the "AO VIVO" label above the end of the progress
                    // bar, with a 4dp end inset.
                    androidx.compose.foundation.layout.Box(
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(end = 4.dp),
                        contentAlignment = Alignment.CenterEnd,
                    ) {
                        androidx.compose.material3.Text(
                            text = "AO VIVO",
                            color = Color.Red,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // progress and onSeek pass straight through; the bar reports seek positions
                    // and the caller decides what to do with them. The same elapsed and remaining
                    // labels are also passed to the row just below.
                    PlayerProgressBar(
                        progress,
                        onSeek,
                        androidx.compose.ui.Modifier.fillMaxWidth(),
                        elapsedLabel,
                        remainingLabel,
                    )
                }
            }

            // With SpaceBetween, elapsed text sits at the left edge and remaining text at the
            // right edge, whatever their lengths.
            androidx.compose.foundation.layout.Row(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                androidx.compose.material3.Text(
                    text = elapsedLabel,
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.7f),
                    fontSize = if (isLargeScreen) 12.sp else 10.sp,
                    fontWeight = FontWeight.Normal,
                )
                androidx.compose.material3.Text(
                    text = remainingLabel,
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.7f),
                    fontSize = if (isLargeScreen) 12.sp else 10.sp,
                    fontWeight = FontWeight.Normal,
                )
            }

            // The seven buttons are spread across the width with SpaceBetween, so the gaps shrink
            // or grow with screen width rather than using a fixed spacing.
            androidx.compose.foundation.layout.Row(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OverlayActionButton(2131231373, "Guia de TV", onGuideClick)
                OverlayActionButton(2131231178, "Canais", onChannelsClick)
                // As in the top bar, the first argument switches on isFavorite, and the click
                // reuses onFavoriteClick.
                OverlayActionButton(if (isFavorite) 2131231126 else 2131231127, "Favoritos", onFavoriteClick)
                OverlayActionButton(2131231377, "Gravar", onRecordClick)
                // These last three buttons only set their menu flag to true. The composable that
                // reads the flag has to reset it, or later clicks change nothing because the value
                // is already true.
                OverlayActionButton(2131231115, "Legendas", { subtitlesMenuOpen.value = true })
                OverlayActionButton(2131231087, "Áudio", { audioMenuOpen.value = true })
                OverlayActionButton(2131231348, "Mais opções", { moreMenuOpen.value = true })
            }
        }
    }
}
