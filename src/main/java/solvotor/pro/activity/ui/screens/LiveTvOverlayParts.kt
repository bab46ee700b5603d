package solvotor.pro.activity.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

// Parts of the live player's overlay (LiveTvPlayerOverlay / LiveTvPlayerOverlayContent).

/** The short-EPG entries of the overlay are its EpgProgram items. */
typealias LiveTvEpgEntry = EpgProgram

/** The overlay body for LiveTvPlayerOverlay's argument list; the three menu callbacks open its dialogs. */
@Composable
internal fun AnimatedVisibilityScope.renderOverlay(
    isTv: Boolean, volumeLevel: Float, onVolumeChange: (Float) -> Unit, volumeFocus: FocusRequester,
    brightnessLevel: Float, onBrightnessChange: (Float) -> Unit, brightnessFocus: FocusRequester, pulseAlpha: Float,
    onBackClick: () -> Unit, programTitle: String, programTimeRange: String, context: Context,
    isFavorite: Boolean, onFavoriteClick: () -> Unit, onSubtitlesClick: () -> Unit, onMenuOptionsClick: () -> Unit,
    menuFocus: FocusRequester, onPreviousChannel: () -> Unit, onRewind10s: () -> Unit, onForward10s: () -> Unit,
    rightFocus: FocusRequester, onNextChannel: () -> Unit, playPauseFocus: FocusRequester, onPlayPauseToggle: () -> Unit,
    isLive: Boolean, channelId: String, channelName: String, logoUrl: String, epgPrograms: List<EpgProgram>,
    onEpgItemClick: (EpgProgram) -> Unit, progress: Float, onSeekProgress: (Float) -> Unit,
    elapsedTimeStr: String, remainingTimeStr: String, onTvGuideClick: () -> Unit, onChannelsListClick: () -> Unit,
    onRecordClick: () -> Unit, onSubtitlesMenu: () -> Unit, onAudioMenu: () -> Unit, onQualityMenu: () -> Unit,
) {
    val alpha = rememberUpdatedState(pulseAlpha)
    val subtitles = remember { mutableStateOf(false) }
    val audio = remember { mutableStateOf(false) }
    val more = remember { mutableStateOf(false) }
    LaunchedEffect(subtitles.value) { if (subtitles.value) { subtitles.value = false; onSubtitlesMenu() } }
    LaunchedEffect(audio.value) { if (audio.value) { audio.value = false; onAudioMenu() } }
    LaunchedEffect(more.value) { if (more.value) { more.value = false; onQualityMenu() } }
    LiveTvPlayerOverlayContent(
        isTv, volumeLevel, onVolumeChange, volumeFocus, brightnessLevel, onBrightnessChange, brightnessFocus, alpha,
        onBackClick, channelName, programTitle, context, isFavorite, onFavoriteClick, onSubtitlesClick, onMenuOptionsClick,
        menuFocus, onPreviousChannel, onRewind10s, onForward10s, rightFocus, onNextChannel, playPauseFocus, onPlayPauseToggle,
        isLive, programTitle, elapsedTimeStr, remainingTimeStr, epgPrograms, onEpgItemClick, progress, onSeekProgress,
        elapsedTimeStr, remainingTimeStr, onTvGuideClick, onChannelsListClick, onRecordClick, subtitles, audio, more,
    )
}

/** The lock icon over a locked player: asks for the PIN before unlocking. */
@Composable
internal fun LiveTvOverlayControls(context: Context, onLockToggle: () -> Unit, showLockIcon: MutableState<Boolean>, onAskPin: () -> Unit) {
    IconButton(onClick = { showLockIcon.value = true; onAskPin() }, modifier = Modifier.size(64.dp).background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(32.dp))) {
        Icon(Icons.Default.Lock, contentDescription = "Desbloquear", tint = Color.White)
    }
}

@Composable
private fun FocusIcon(icon: ImageVector, focused: MutableState<Boolean>, isLargeScreen: Boolean) {
    Icon(icon, contentDescription = null, modifier = Modifier.size(if (isLargeScreen) 28.dp else 20.dp), tint = if (focused.value) Color(0xFF00E5FF) else Color.White)
}

@Composable
internal fun ChannelFavoriteContent(focused: MutableState<Boolean>, isLargeScreen: Boolean) {
    Icon(painterResource(R.drawable.ic_back_arrow), contentDescription = null, modifier = Modifier.size(if (isLargeScreen) 24.dp else 18.dp), tint = if (focused.value) Color(0xFF00E5FF) else Color.White)
}

@Composable
internal fun BoxScope.SubtitlesButtonContent(focused: MutableState<Boolean>, isLargeScreen: Boolean) = PreviousChannelIcon(isLargeScreen, focused).invoke(this)

@Composable
internal fun ActionTwoButtonContent(focused: MutableState<Boolean>, isLargeScreen: Boolean) = FocusIcon(Icons.Default.Replay10, focused, isLargeScreen)

@Composable
internal fun ActionThreeButtonContent(focused: MutableState<Boolean>, isLargeScreen: Boolean) = FocusIcon(Icons.Default.Forward10, focused, isLargeScreen)

@Composable
internal fun BoxScope.ActionFourButtonContent(focused: MutableState<Boolean>, isLargeScreen: Boolean) = NextChannelIcon(isLargeScreen, focused).invoke(this)

@Composable
internal fun PlayPauseButtonContent(isPlaying: Boolean, isLargeScreen: Boolean, focused: MutableState<Boolean>) =
    FocusIcon(if (isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow, focused, isLargeScreen)

@Composable
internal fun ageRatingBadge(text: String) {
    Text(text, Modifier.border(1.dp, Color.White.copy(alpha = 0.6f), RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 1.dp),
        color = Color.White, style = MaterialTheme.typography.labelSmall)
}

@Composable
internal fun OverlayIconButton(iconRes: Int, contentDescription: String, onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(painterResource(iconRes), contentDescription, tint = Color.White) }
}

@Composable
internal fun OverlayActionButton(iconRes: Int, label: String, onClick: () -> Unit) {
    Column(Modifier.clickable(onClick = onClick).padding(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(painterResource(iconRes), contentDescription = label, tint = Color.White)
        Text(label, color = Color.White, style = MaterialTheme.typography.labelSmall)
    }
}

/** The current programme (title, start - end) and the short EPG as a row of cards. */
@Composable
internal fun LiveTvEpgRow(title: String, start: String, end: String, entries: List<LiveTvEpgEntry>, onSelect: (LiveTvEpgEntry) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, color = Color.White, style = MaterialTheme.typography.titleMedium)
        Text("$start - $end", color = Color(0xFF00C853), style = MaterialTheme.typography.bodySmall)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(entries.size, contentType = EpgTimelineContentTypeDefault(entries)) { EpgTimelineItemContent(entries, onSelect, it) }
        }
    }
}

@Composable
internal fun PlayerProgressBar(progress: Float, onSeek: (Float) -> Unit, modifier: Modifier, elapsed: String, remaining: String) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(elapsed, color = Color.White, style = MaterialTheme.typography.labelSmall)
        Slider(value = progress, onValueChange = onSeek, modifier = Modifier.weight(1f))
        Text(remaining, color = Color.White, style = MaterialTheme.typography.labelSmall)
    }
}

/** The video qualities of the player in VideoQualityDialog. */
@Composable
fun QualitySelectionDialog(qualities: List<solvotor.pro.utils.player.PlayerUtils.VideoQuality>, onSelect: (solvotor.pro.utils.player.PlayerUtils.VideoQuality) -> Unit, onDismiss: () -> Unit) {
    VideoQualityDialog(qualities.map { PlayerTrackOption(it.label, it.label, null, it.selected, it) },
        { onSelect(it.payload as solvotor.pro.utils.player.PlayerUtils.VideoQuality) }, onDismiss)
}
