/*
 * Stores the full argument list of LiveTvPlayerOverlayKt.LiveTvPlayerOverlay so the Compose
 * runtime can run that call again with a fresh Composer. The constructor copies each value into a
 * final field, and invoke passes the values back in the same order, followed by the Composer and a
 * changed mask. The trailing int constructor parameter is not stored; the mask comes from a
 * constant instead. Nothing changes after construction, so every replay passes the same values.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.LiveTvPlayerOverlayKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveTvOverlayLambda2 implements Function2 {
    public final String channelName;
    public final String channelLogo;
    public final String channelId;
    public final String programTitle;
    public final String programSubtitle;
    /**
     * The lambda keeps the caller's List reference and hands that same reference to the overlay.
     */
    public final List playlistItems;
    public final boolean isFavorite;
    public final Function0 onBackClick;
    public final Function0 onSettingsClick;
    public final Function0 onAudioClick;
    public final Function0 onSubtitleClick;
    public final Function0 onRetryClick;
    /**
     * overlayAlpha, seekProgress and volumeLevel are captured floats, so every replay uses the
     * values read when this object was built, not any later ones.
     */
    public final float overlayAlpha;
    public final String epgStart;
    public final String epgEnd;
    public final Function1 onSeekChange;
    public final float seekProgress;
    public final Function1 onVolumeChange;
    public final float volumeLevel;
    public final Function1 onBrightnessChange;
    public final boolean isPlaying;
    public final boolean isLive;
    public final Function0 onPlayPauseClick;
    public final Function0 onNextClick;
    public final Function0 onPreviousClick;
    public final Function0 onFullscreenClick;
    public final boolean isBuffering;
    public final Function0 onLockClick;
    public final Function0 onAspectClick;
    public final Function0 onCastClick;
    public final Function0 onRecordClick;
    public final Function0 onMoreClick;
    public final Function0 onDismiss;
    public final Function1 onChannelSelect;
    /**
     * The three list-state fields are typed Object, but the constructor accepts only List for
     * them, so the (List) casts in invoke cannot fail.
     */
    public final Object channelListState;
    public final Function1 onPageSelect;
    public final Object programListState;
    public final Function1 onProgramSelect;
    public final Object favoriteListState;
    public final Function1 onFavoriteSelect;
    public final Function0 onReload;
    /**
     * Last forwarded value; the Composer and the mask follow it in the call.
     */
    public final Modifier modifier;

    /**
     * Parameter order is the order of the fields and of the forwarded call. Adding a value
     * therefore means a new field, parameter, assignment and argument, each at the matching
     * position.
     */
    public LiveTvOverlayLambda2(String channelName, String channelLogo, String channelId, String programTitle,
                                String programSubtitle, List playlistItems, boolean isFavorite, Function0 onBackClick,
                                Function0 onSettingsClick, Function0 onAudioClick, Function0 onSubtitleClick,
                                Function0 onRetryClick, float overlayAlpha, String epgStart, String epgEnd,
                                Function1 onSeekChange, float seekProgress, Function1 onVolumeChange, float volumeLevel,
                                Function1 onBrightnessChange, boolean isPlaying, boolean isLive, Function0 onPlayPauseClick,
                                Function0 onNextClick, Function0 onPreviousClick, Function0 onFullscreenClick,
                                boolean isBuffering, Function0 onLockClick, Function0 onAspectClick, Function0 onCastClick,
                                Function0 onRecordClick, Function0 onMoreClick, Function0 onDismiss,
                                Function1 onChannelSelect, List channelListState, Function1 onPageSelect,
                                List programListState, Function1 onProgramSelect, List favoriteListState,
                                Function1 onFavoriteSelect, Function0 onReload, Modifier modifier, int changedFlags) {
        this.channelName = channelName;
        this.channelLogo = channelLogo;
        this.channelId = channelId;
        this.programTitle = programTitle;
        this.programSubtitle = programSubtitle;
        this.playlistItems = playlistItems;
        this.isFavorite = isFavorite;
        this.onBackClick = onBackClick;
        this.onSettingsClick = onSettingsClick;
        this.onAudioClick = onAudioClick;
        this.onSubtitleClick = onSubtitleClick;
        this.onRetryClick = onRetryClick;
        this.overlayAlpha = overlayAlpha;
        this.epgStart = epgStart;
        this.epgEnd = epgEnd;
        this.onSeekChange = onSeekChange;
        this.seekProgress = seekProgress;
        this.onVolumeChange = onVolumeChange;
        this.volumeLevel = volumeLevel;
        this.onBrightnessChange = onBrightnessChange;
        this.isPlaying = isPlaying;
        this.isLive = isLive;
        this.onPlayPauseClick = onPlayPauseClick;
        this.onNextClick = onNextClick;
        this.onPreviousClick = onPreviousClick;
        this.onFullscreenClick = onFullscreenClick;
        this.isBuffering = isBuffering;
        this.onLockClick = onLockClick;
        this.onAspectClick = onAspectClick;
        this.onCastClick = onCastClick;
        this.onRecordClick = onRecordClick;
        this.onMoreClick = onMoreClick;
        this.onDismiss = onDismiss;
        this.onChannelSelect = onChannelSelect;
        this.channelListState = channelListState;
        this.onPageSelect = onPageSelect;
        this.programListState = programListState;
        this.onProgramSelect = onProgramSelect;
        this.favoriteListState = favoriteListState;
        this.onFavoriteSelect = onFavoriteSelect;
        this.onReload = onReload;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer and null-checked, so a null or non-Integer value
        // throws; its value is otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask is the fixed 1769473 on every call, passed through updateChangedFlags, so the
        // changedFlags given to the constructor plays no part.
        int a = RecomposeScopeImplKt.updateChangedFlags(1769473);
        // Arguments follow field order exactly. Swapping two values of the same type, such as two
        // Function0 callbacks, would still compile but would wire the wrong handler.
        LiveTvPlayerOverlayKt.LiveTvPlayerOverlay(channelName, channelLogo, channelId, programTitle, programSubtitle,
                playlistItems, isFavorite, onBackClick, onSettingsClick, onAudioClick, onSubtitleClick,
                onRetryClick, overlayAlpha, epgStart, epgEnd, onSeekChange, seekProgress, onVolumeChange,
                volumeLevel, onBrightnessChange, isPlaying, isLive, onPlayPauseClick, onNextClick,
                onPreviousClick, onFullscreenClick, isBuffering, onLockClick, onAspectClick, onCastClick,
                onRecordClick, onMoreClick, onDismiss, onChannelSelect, (List) channelListState,
                onPageSelect, (List) programListState, onProgramSelect, (List) favoriteListState,
                onFavoriteSelect, onReload, modifier, composer, a);
        // Unit is returned because Function2 needs a result, even though the Kotlin lambda has
        // none.
        return Unit.INSTANCE;
    }
}
