/*
 * Builds the whole Compose UI of the video player screen, with an ExoPlayerActivity supplying all
 * state and actions. Every visible flag, such as controls, lock, buffering, panels, binge
 * countdown and end screen, is a state holder owned by the activity. The composable reads them
 * through delegates and writes them back to open or close overlays. Playback itself stays in the
 * activity: this code embeds its player view, binds the player while it is composed, and polls
 * position and duration every 500 ms to drive the seek bar. Other actions go to activity methods.
 * Episode and season data come from the Callback object.
 */
package solvotor.pro.activity

import android.media.AudioManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.screens.AudioTracksPanelOverlay
import solvotor.pro.activity.ui.screens.EpisodesPanelOverlay
import solvotor.pro.activity.ui.screens.FilmesPlayerOverlay
import solvotor.pro.activity.ui.screens.SeasonTab
import solvotor.pro.activity.ui.screens.SeriesPlayerOverlay
import solvotor.pro.activity.ui.screens.SpeedPanelOverlay
import solvotor.pro.activity.ui.screens.SubtitlesPanelOverlay
import solvotor.pro.activity.ui.screens.VideoQualityPanelOverlay
import solvotor.pro.callback.Callback
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.player.PlayerUtils
import solvotor.pro.utils.player.TrackSelectorManager
import java.util.Locale

/**
 * Holds no state of its own apart from the activity reference. Everything it shows is derived from
 * that activity's state holders, or from state remembered inside the composition.
 */
internal class ExoPlayerActivityContent(
    private val activity: ExoPlayerActivity
) {

    /**
     * Draws the player Box first: the video, a key and tap catcher, a movie or series control
     * overlay and a buffering cover. It then emits the side panels, the track info dialog, the
     * binge countdown and the end screen after that Box. Nothing except the video is drawn while
     * picture-in-picture is active.
     */
    @Composable
    fun renderContent() {
        val ctx = LocalContext.current
        // Delegated reads subscribe this composable to the activity's state, so any change there
        // triggers recomposition.
        val isLoading by activity.isLoading

        // Read once per composition and passed to setVolume so the activity can scale the volume
        // against the stream maximum. Falls back to 15 when the activity has no audio manager.
        val maxVolume = remember {
            activity.audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 15
        }

        // A negative window screenBrightness means no override is set. In that case the start
        // value comes from the stored percentage: 40 gives 0.4, a missing key gives 100 and so
        // 1.0, and 150 is clamped to 1.0. Being remembered, this is read only once, and later
        // changes come from the slider callbacks.
        var brightness by remember {
            val lp = activity.window.attributes.screenBrightness
            mutableStateOf(
                if (lp >= 0) lp
                else (activity.spHelper.prefs.getInt(
                    "default_brightness",
                    100
                ) / 100f).coerceIn(0f, 1f)
            )
        }

        val volume by activity.volumeState
        val isLocked by activity.isLockedState
        val isBuffering by activity.isBufferingState
        // Declared var, so the assignments below write straight into the activity's state holder
        // and every other reader sees the change.
        var isControlsVisible by activity.isControlsVisibleState
        val isTrackDialogOpen by activity.isTrackDialogState
        val isEpisodesOpen by activity.isEpisodesOpenState
        val isSpeedOpen by activity.isSpeedOpenState
        val isAudioOpen by activity.isAudioOpenState
        val isQualityOpen by activity.isQualityOpenState
        val isSubtitlesOpen by activity.isSubtitlesOpenState
        val currentSpeed by activity.playbackSpeedState
        val movieTitle by activity.titleState
        val posterUrl by activity.posterState
        val isInPip by activity.isInPipState
        val isEndScreenVisible by activity.isEndScreenVisibleState
        // Read as plain values rather than delegated state. The end screen iterates whatever these
        // lists hold when it recomposes.
        val recommendedMovies = activity.recommendedMovies
        val recommendedSeries = activity.recommendedSeries
        val isSeries by activity.isSeriesState
        val endMessage by activity.endMessageState
        val isBingeVisible by activity.isBingeVisibleState
        val bingeCountdown by activity.bingeCountdownState
        val currentTapCount by activity.tapCountState

        // Auto-hides the controls 10 seconds after they appear. Because the tap count is a key,
        // every new tap cancels the running delay and starts a fresh 10 second wait. While locked
        // the effect does nothing, so the controls stay as they are.
        LaunchedEffect(isControlsVisible, currentTapCount) {
            if (isControlsVisible && !isLocked) {
                kotlinx.coroutines.delay(10000)
                isControlsVisible = false
            }
        }

        BackHandler(enabled = false) {
            activity.handleBackPress()
        }

        // On non-TV devices a tap anywhere on the black background toggles the controls, with no
        // ripple since indication is null. On TV this modifier is skipped and input arrives as key
        // events.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .then(
                    if (!activity.isTv) Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { isControlsVisible = !isControlsVisible }
                    else Modifier
                )
        ) {
            // The factory runs once to create the player view. update runs on later recompositions
            // so the activity can re-apply its current settings to that view.
            AndroidView(
                factory = { c -> activity.createPlayerView(c) },
                modifier = Modifier.fillMaxSize(),
                update = { playerView ->
                    activity.updatePlayerView(playerView)
                }
            )

            val player = activity.player
            // Keyed on the player instance. When the activity swaps players, the old effect's
            // onDispose unbinds first and then bindPlayer runs for the new one. Leaving the
            // composition also unbinds.
            DisposableEffect(player) {
                activity.bindPlayer()
                onDispose { activity.unbindPlayer() }
            }

            // In picture-in-picture only the video above is drawn. The progress state below also
            // leaves the composition, so it restarts from its initial values on return.
            if (!isInPip) {
                // Present only while controls are hidden and the screen is unlocked. Making it
                // focusable on TV lets D-pad keys reach activity.onKey, and the first tap on touch
                // devices just reveals the controls.
                if (!isControlsVisible && !isLocked) {
                    // Invisible layer that catches keys and taps while the controls are hidden
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .then(if (activity.isTv) Modifier.focusable() else Modifier)
                            .onKeyEvent { keyEvent -> activity.onKey(keyEvent) }
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { activity.isControlsVisibleState.value = true }
                    )
                }

                // Converts milliseconds to h:mm:ss, or to m:ss under one hour. For example,
                // 3725000 ms is 3725 s, or 1 h 2 min 5 s, giving "1:02:05", while 65000 ms gives
                // "1:05". Locale.US keeps the digits ASCII whatever the device locale is.
                // Remembering it keeps one lambda instance across recompositions.
                val formatTime = remember<(Long) -> String> {
                    { ms ->
                        val totalSeconds = ms / 1000
                        val hours = totalSeconds / 3600
                        val minutes = (totalSeconds % 3600) / 60
                        val seconds = totalSeconds % 60
                        if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                        else String.format(Locale.US, "%d:%02d", minutes, seconds)
                    }
                }
                // Local mirrors of player state, refreshed by the polling loop below and handed to
                // the overlays as plain values.
                var isPlaying by remember { mutableStateOf(false) }
                var progress by remember { mutableStateOf(0f) }
                var positionText by remember { mutableStateOf("0:00") }
                var remainingText by remember { mutableStateOf("0:00") }
                var durationMs by remember { mutableStateOf(0L) }

                // Polls the player every 500 ms instead of listening to events. Changing the
                // player or the controls visibility cancels the loop and starts a new one. When
                // player is null nothing runs, and the values keep their defaults.
                LaunchedEffect(activity.player, isControlsVisible) {
                    activity.player?.let { p ->

                        while (true) {
                            isPlaying = p.isPlaying
                            // An unknown duration is reported as a negative value, so clamping to
                            // 0 keeps the time texts and the progress ratio sane.
                            val dur = p.duration.coerceAtLeast(0L)
                            durationMs = dur
                            val pos = p.currentPosition.coerceAtLeast(0L)
                            // The divisor is at least 1 to avoid dividing by zero. For example,
                            // pos 30000 with dur 120000 gives 0.25. When the duration is still 0,
                            // any position above zero clamps to 1.
                            progress = (pos.toFloat() / dur.coerceAtLeast(1L).toFloat()).coerceIn(0f, 1f)
                            positionText = formatTime(pos)
                            // With dur 120000 and pos 30000 the remaining time is 90000 ms, shown
                            // as "-1:30". A position past the end is clamped to "-0:00".
                            val remaining = (dur - pos).coerceAtLeast(0L)
                            remainingText = "-" + formatTime(remaining)
                            kotlinx.coroutines.delay(500)
                        }
                    }
                }

                // "episodes" selects the series overlay. "movie", "local", "download" and "single"
                // select the movie overlay. Any other player type matches neither branch of the
                // when, so no control overlay is drawn.
                val isEpisodes = activity.playerType == "episodes"
                val isMovie =
                    !isEpisodes && (activity.playerType == "movie" || activity.playerType == "local" || activity.playerType == "download" || activity.playerType == "single")

                @Suppress("KotlinConstantConditions")
                when {
                    isMovie -> {
                        // The arguments are positional and their order must match the overlay's
                        // parameter list. Controls and the lock indicator are only shown when
                        // loading has finished, and an empty rating falls back to "12". The empty
                        // lambdas fill slots that do nothing for movies. The track lists are
                        // queried again from the player captured above on every recomposition.
                        FilmesPlayerOverlay(
                            movieTitle,
                            formatTime(durationMs),
                            if (activity.movieRating.isNotEmpty()) activity.movieRating else "12",
                            isPlaying,
                            { activity.togglePlayPause() },
                            { activity.seekBy(-10000L) },
                            { activity.seekBy(10000L) },
                            { activity.playPreviousEpisode() },
                            { activity.playNextEpisodeFromPlayer() },
                            progress,
                            positionText,
                            remainingText,
                            { fraction -> activity.seekToFraction(fraction) },
                            brightness,
                            { value ->
                                brightness = value
                                // Local state is set first so the slider moves right away, and
                                // then the activity applies the value to the window.
                                activity.setBrightness(value)
                            },
                            volume,
                            { value -> activity.setVolume(value, maxVolume) },
                            isControlsVisible && !isLoading,
                            isLocked && !isLoading,
                            { activity.toggleLock() },
                            { activity.finish() },
                            {},
                            { activity.isSubtitlesOpenState.value = true },
                            { activity.isQualityOpenState.value = true },
                            {},
                            { activity.isAudioOpenState.value = true },
                            { activity.isSpeedOpenState.value = true },
                            { activity.playNextEpisodeFromPlayer() },
                            { activity.isTrackDialogState.value = true },
                            player?.let { PlayerUtils.getAudioTracks(it) } ?: emptyList(),
                            { track -> activity.selectAudioTrack(track) },
                            player?.let { PlayerUtils.getVideoQualities(it) } ?: emptyList(),
                            { quality -> activity.selectVideoQuality(quality) },
                            player?.let { TrackSelectorManager.getSubtitleTracks(it) } ?: emptyList(),
                            { track -> activity.selectSubtitleTrack(track) },
                            { activity.resetToAutoSubtitles() }
                        )
                    }

                    isEpisodes -> {
                        // These Callback values are snapshotted and taken again only when
                        // movieTitle changes. Changes to Callback between title changes do not
                        // appear in this overlay.
                        val episodes = remember(movieTitle) { Callback.episodesList }
                        val season = remember(movieTitle) { Callback.seasonNumber }
                        val position = remember(movieTitle) { Callback.episodePosition }
                        // getOrNull gives null when the position is outside the list, and the
                        // labels below then use their fallbacks.
                        val currentEpisode = episodes?.getOrNull(position)
                        // Prefers the episode's own season number and falls back to
                        // Callback.seasonNumber.
                        val seasonLabel = currentEpisode?.season ?: season
                        val nextIndex = position + 1
                        val nextEpisode =
                            if (episodes != null && nextIndex < episodes.size) episodes[nextIndex] else null
                        // position is zero-based, so the next episode's number is position + 2.
                        // With season 2 and position 3 the result is "T2:E5 - <next title>". The
                        // label stays empty on the last episode.
                        val nextLabel =
                            if (nextEpisode != null) "T" + seasonLabel + ":E" + (position + 2) + " - " + nextEpisode.title
                            else ""
                        val nextCover = nextEpisode?.coverBig ?: ""
                        val currentTitle = currentEpisode?.title ?: "Episódio"
                        // nextIndex also equals the current episode's one-based number. Position 3
                        // in season 2 gives "T2:E4 - <title>", and "Episódio" stands in when no
                        // current episode is found.
                        val episodeLabel = "T" + seasonLabel + ":E" + nextIndex + " - " + currentTitle
                        // Same playback and slider wiring as the movie overlay, plus an episode
                        // label, an episodes panel opener and the next-up label and cover. The
                        // callback slots are in a different positional order from
                        // FilmesPlayerOverlay.
                        SeriesPlayerOverlay(
                            movieTitle,
                            episodeLabel,
                            if (activity.movieRating.isNotEmpty()) activity.movieRating else "12",
                            isPlaying,
                            { activity.togglePlayPause() },
                            { activity.seekBy(-10000L) },
                            { activity.seekBy(10000L) },
                            { activity.playPreviousEpisode() },
                            { activity.playNextEpisodeFromPlayer() },
                            progress,
                            positionText,
                            remainingText,
                            { fraction -> activity.seekToFraction(fraction) },
                            brightness,
                            { value ->
                                brightness = value
                                activity.setBrightness(value)
                            },
                            volume,
                            { value -> activity.setVolume(value, maxVolume) },
                            isControlsVisible && !isLoading,
                            isLocked && !isLoading,
                            { activity.toggleLock() },
                            { activity.finish() },
                            {},
                            { activity.isSubtitlesOpenState.value = true },
                            { activity.isTrackDialogState.value = true },
                            { activity.isEpisodesOpenState.value = true },
                            { activity.isAudioOpenState.value = true },
                            { activity.isSpeedOpenState.value = true },
                            nextLabel,
                            nextCover,
                            { activity.playNextEpisodeFromPlayer() },
                            { activity.isQualityOpenState.value = true },
                            player?.let { PlayerUtils.getAudioTracks(it) } ?: emptyList(),
                            { track -> activity.selectAudioTrack(track) },
                            player?.let { PlayerUtils.getVideoQualities(it) } ?: emptyList(),
                            { quality -> activity.selectVideoQuality(quality) },
                            player?.let { TrackSelectorManager.getSubtitleTracks(it) } ?: emptyList(),
                            { track -> activity.selectSubtitleTrack(track) },
                            { activity.resetToAutoSubtitles() }
                        )
                    }
                }


                // Fades over 400 ms both ways, covering the video with the full-screen poster and
                // the title while buffering lasts.
                AnimatedVisibility(
                    visible = isBuffering,
                    enter = fadeIn(tween(400)),
                    exit = fadeOut(tween(400))
                ) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        ThumbnailImage(posterUrl, Modifier.fillMaxSize())
                        Text(movieTitle, color = Color.White)
                    }
                }
            }
        }

        // These overlays are emitted after the player Box and outside it, and each one is composed
        // only while its flag is set. Closing one sets its flag to false, which removes it from
        // the composition.
        if (!isInPip) {
            if (isEpisodesOpen) {
                // The panel's own episode list is preferred. When it is null it becomes empty, and
                // the call below then falls back to Callback.episodesList.
                val panelEpisodes = remember(movieTitle) { Callback.getEpisodesForPanel() ?: emptyList() }
                // Uses the stored season list when it is non-empty. Otherwise seasons are taken
                // from the episodes, so seasons [2, 1, 2] become tabs 1 and 2 labelled "Temporada
                // 1" and "Temporada 2". Only the numbers are passed on to the panel.
                val seasonTabs = remember(movieTitle) {
                    val seasons = Callback.getSeasonsList()
                    if (seasons != null && seasons.isNotEmpty()) {
                        seasons.map { item -> SeasonTab(item.seasonNumber, item.name) }
                    } else {
                        (Callback.episodesList ?: emptyList())
                            .mapNotNull { episode -> episode.season }
                            .distinct()
                            .sorted()
                            .map { number -> SeasonTab(number, "Temporada $number") }
                    }
                }
                val currentSeason = remember(movieTitle) { Callback.seasonNumber }
                // An empty id when the position matches no episode, so no episode is treated as
                // current.
                val currentEpisodeId = remember(movieTitle) {
                    Callback.episodesList?.getOrNull(Callback.episodePosition)?.id ?: ""
                }
                // Picking an episode hands panelEpisodes with the chosen episode, index and season
                // to the activity. Closing only clears the flag.
                EpisodesPanelOverlay(
                    if (panelEpisodes.isNotEmpty()) panelEpisodes else Callback.episodesList ?: emptyList(),
                    seasonTabs.map { it.seasonNumber },
                    currentSeason,
                    currentEpisodeId,
                    { episode, index, seasonNumber ->
                        activity.playEpisodeFromPanel(panelEpisodes, episode, index, seasonNumber)
                    },
                    { activity.isEpisodesOpenState.value = false }
                )
            }
            if (isSpeedOpen) {
                SpeedPanelOverlay(
                    currentSpeed,
                    { speed -> activity.setPlaybackSpeed(speed) },
                    { activity.isSpeedOpenState.value = false }
                )
            }
            if (isAudioOpen) {
                // The key is always true inside this branch, so the list is computed once each
                // time the panel opens. Closing removes it from the composition, and reopening
                // queries the player again.
                val audioTracks = remember(isAudioOpen) {
                    activity.player?.let { PlayerUtils.getAudioTracks(it) } ?: emptyList()
                }
                AudioTracksPanelOverlay(
                    audioTracks,
                    { track -> activity.selectAudioTrack(track) },
                    { activity.isAudioOpenState.value = false }
                )
            }
            if (isQualityOpen) {
                // Same per-opening snapshot as the audio tracks, here for video qualities.
                val qualities = remember(isQualityOpen) {
                    activity.player?.let { PlayerUtils.getVideoQualities(it) } ?: emptyList()
                }
                VideoQualityPanelOverlay(
                    qualities,
                    { quality -> activity.selectVideoQuality(quality) },
                    { activity.isQualityOpenState.value = false }
                )
            }
            if (isSubtitlesOpen) {
                val subtitleTracks = remember(isSubtitlesOpen) {
                    activity.player?.let { TrackSelectorManager.getSubtitleTracks(it) } ?: emptyList()
                }
                // Besides choosing embedded tracks, the panel can search for subtitles through the
                // activity, which reports back through onResult, and load one it found. The
                // trailing lambda opens the subtitle settings.
                SubtitlesPanelOverlay(
                    subtitleTracks,
                    { track -> activity.selectSubtitleTrack(track) },
                    { activity.resetToAutoSubtitles() },
                    { query, onResult -> activity.searchSubtitles(query, onResult) },
                    { subtitle -> activity.loadExternalSubtitle(subtitle) },
                    { activity.isSubtitlesOpenState.value = false },
                    activity.subtitleLabel
                ) {
                    activity.openSubtitleSettings()
                }
            }

            // Clicking the dimmed backdrop closes the dialog. The inner panel has an empty
            // clickable so that taps inside it are consumed and do not fall through to the
            // backdrop.
            if (isTrackDialogOpen) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .clickable { activity.isTrackDialogState.value = false }
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(320.dp)
                            .align(Alignment.CenterEnd)
                            .background(Color(0xFF0A1024))
                            .clickable {}
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(16.dp)
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                DPadIconButton(
                                    { activity.isTrackDialogState.value = false },
                                    painterResource(2131231114),
                                    "Close Dialog"
                                )
                                Spacer(modifier = Modifier.width(16.dp))
                                Text(
                                    "Info",
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.titleLarge
                                )
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                activity.getString(2131952645),
                                color = Color(0xFF00E5FF),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            // Remembered without keys, so the text is computed once per opening of
                            // the dialog and does not follow track changes while it stays open. A
                            // null result is shown as an empty string.
                            val videoInfo = remember {
                                ApplicationUtil.getVideoTrackInfo(activity.player, false) ?: ""
                            }
                            Text(
                                videoInfo,
                                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Text(
                                activity.getString(2131951676),
                                color = Color(0xFF00E5FF),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            // Same one-time snapshot as the video info, here for the audio track.
                            val audioInfo = remember {
                                ApplicationUtil.getAudioTrackInfo(activity.player) ?: ""
                            }
                            Text(
                                audioInfo,
                                modifier = Modifier.padding(top = 8.dp),
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            }

            // Covers the screen while the activity counts down to the next episode. bingeCountdown
            // is shown as "N segundos" and updates as the activity changes it.
            if (isBingeVisible) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.85f)),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            "O próximo episódio começará em",
                            color = Color.White.copy(alpha = 0.7f),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.titleLarge
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            "$bingeCountdown segundos",
                            color = Color(0xFF00E5FF),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineMedium
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // Unlike the series overlay, this reads Callback on every recomposition
                        // without remember, and takes the season from Callback.seasonNumber
                        // instead of from the episode.
                        val episodes = Callback.episodesList
                        val position = Callback.episodePosition
                        val nextIndex = position + 1
                        val nextEpisode =
                            if (episodes != null && nextIndex < episodes.size) episodes[nextIndex] else null
                        val season = Callback.seasonNumber
                        val nextLabel =
                            if (nextEpisode != null) "T" + season + ":E" + (position + 2) + " - " + nextEpisode.title
                            else ""
                        val nextCover = nextEpisode?.coverBig ?: ""
                        // On the last episode neither the label nor the cover is shown. The cover
                        // also needs a non-empty URL.
                        if (nextEpisode != null) {
                            Text(
                                nextLabel,
                                modifier = Modifier.padding(bottom = 16.dp),
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium
                            )
                            if (nextCover.isNotEmpty()) {
                                ThumbnailImage(
                                    nextCover,
                                    Modifier
                                        .size(160.dp, 90.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // These focus flags only drive the 1.05 scale on the focused button.
                            var isWatchFocused by remember { mutableStateOf(false) }
                            var isCancelFocused by remember { mutableStateOf(false) }
                            val watchFocusRequester = remember { FocusRequester() }
                            // This Row exists only while the overlay is visible, so the key is
                            // always true and focus moves to "Assistir agora" once each time the
                            // overlay appears. This gives the D-pad a starting target.
                            LaunchedEffect(isBingeVisible) {
                                if (isBingeVisible) {
                                    watchFocusRequester.requestFocus()
                                }
                            }
                            TvTouchSurface(
                                onClick = { activity.playNextEpisodeFromPlayer() },
                                modifier = Modifier
                                    .focusRequester(watchFocusRequester)
                                    .onFocusChanged { isWatchFocused = it.isFocused }
                                    .scale(if (isWatchFocused) 1.05f else 1.0f),
                                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                                colors = ClickableSurfaceDefaults.colors(
                                    containerColor = Color(0xFF00E5FF),
                                    focusedContainerColor = Color.White
                                )
                            ) {
                                Text(
                                    "Assistir agora",
                                    modifier = Modifier.padding(horizontal = 18.dp, vertical = 12.dp)
                                )
                            }
                            // Cancels the pending autoplay through the activity. Hiding the
                            // overlay is left to the activity clearing isBingeVisibleState.
                            TvTouchSurface(
                                onClick = { activity.cancelNextEpisode() },
                                modifier = Modifier
                                    .onFocusChanged { isCancelFocused = it.isFocused }
                                    .scale(if (isCancelFocused) 1.05f else 1.0f),
                                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                                colors = ClickableSurfaceDefaults.colors(
                                    containerColor = Color.White.copy(alpha = 0.1f),
                                    focusedContainerColor = Color.White.copy(alpha = 0.25f)
                                )
                            ) {
                                Text(
                                    "Cancelar",
                                    modifier = Modifier.padding(horizontal = 18.dp, vertical = 12.dp)
                                )
                            }
                        }
                    }
                }
            }

            // Shown when playback ends. Its title, its recommendations and the argument passed to
            // closeEndScreen all depend on isSeries.
            if (isEndScreenVisible) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.85f))
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            if (isSeries)
                                activity.getString(2131952007)
                            else
                                "Fim do Filme",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineSmall
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        if (endMessage.isNotEmpty()) {
                            Text(
                                endMessage,
                                color = Color(0xFF00E5FF),
                                fontWeight = FontWeight.Medium,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            if (isSeries) {
                                // Each card's remembered focus flag belongs to its position in the
                                // loop. The card opens its item through the activity, with a 2 dp
                                // accent border and a 1.04 scale while focused.
                                for (series in recommendedSeries) {
                                    var isFocused by remember { mutableStateOf(false) }
                                    TvTouchSurface(
                                        onClick = { activity.openSeries(series) },
                                        modifier = Modifier
                                            .size(120.dp, 200.dp)
                                            .onFocusChanged { isFocused = it.isFocused }
                                            .scale(if (isFocused) 1.04f else 1.0f),
                                        colors = ClickableSurfaceDefaults.colors(
                                            containerColor = Color.White.copy(alpha = 0.08f),
                                            focusedContainerColor = Color.White.copy(alpha = 0.15f)
                                        ),
                                        border = ClickableSurfaceDefaults.border(
                                            border = Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.05f))),
                                            focusedBorder = Border(BorderStroke(2.dp, Color(0xFF00E5FF)))
                                        )
                                    ) {
                                        Text(series.name, color = Color.White)
                                    }
                                }
                            } else {
                                // Same card layout as the series recommendations, but it takes
                                // movies and calls openMovie.
                                for (movie in recommendedMovies) {
                                    var isFocused by remember { mutableStateOf(false) }
                                    TvTouchSurface(
                                        onClick = { activity.openMovie(movie) },
                                        modifier = Modifier
                                            .size(120.dp, 200.dp)
                                            .onFocusChanged { isFocused = it.isFocused }
                                            .scale(if (isFocused) 1.04f else 1.0f),
                                        colors = ClickableSurfaceDefaults.colors(
                                            containerColor = Color.White.copy(alpha = 0.08f),
                                            focusedContainerColor = Color.White.copy(alpha = 0.15f)
                                        ),
                                        border = ClickableSurfaceDefaults.border(
                                            border = Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.05f))),
                                            focusedBorder = Border(BorderStroke(2.dp, Color(0xFF00E5FF)))
                                        )
                                    ) {
                                        Text(movie.name, color = Color.White)
                                    }
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                        var isBackFocused by remember { mutableStateOf(false) }
                        // Labelled with the platform cancel string. It passes isSeries so the
                        // activity knows which kind of end screen is being closed.
                        TvTouchSurface(
                            onClick = { activity.closeEndScreen(isSeries) },
                            modifier = Modifier
                                .onFocusChanged { isBackFocused = it.isFocused }
                                .scale(if (isBackFocused) 1.05f else 1.0f),
                            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                            colors = ClickableSurfaceDefaults.colors(
                                containerColor = Color.White.copy(alpha = 0.15f),
                                focusedContainerColor = Color(0xFF00E5FF)
                            ),
                            border = ClickableSurfaceDefaults.border(
                                focusedBorder = Border(BorderStroke(2.dp, Color.White))
                            )
                        ) {
                            Text(
                                text = activity.getString(android.R.string.cancel),
                                modifier = Modifier.padding(horizontal = 18.dp, vertical = 12.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
