/*
 * Captures every argument of SeriesPlayerOverlayKt.SeriesPlayerOverlay except the trailing changed
 * int, so the overlay call can be replayed later with a Compose composer. The constructor copies
 * the values into final fields. invoke hands them back in constructor order, together with the
 * composer and a fixed flags value. Nothing changes between construction and invocation, so each
 * replay uses the same text, callbacks, lists and numbers.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.SeriesPlayerOverlayKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SeriesPlayerOverlayContent implements Function2 {
   /**
    * The sixteen Function0 callbacks are passed through untouched and none is called here. The
    * overlay receives them in constructor order, which differs from the order the fields are
    * declared in.
    */
   public final Function0 onAudio;
   public final Function0 onBack;
   public final Function0 onCast;
   public final Function0 onClose;
   public final Function0 onDismiss;
   public final Function0 onFullscreen;
   public final Function0 onLock;
   public final Function0 onNext;
   public final Function0 onPlayPause;
   public final Function0 onPrevious;
   public final Function0 onQuality;
   public final Function0 onRefresh;
   public final Function0 onRetry;
   public final Function0 onSettings;
   public final Function0 onShare;
   public final Function0 onSubtitleSelect;
   /**
    * Six one-argument callbacks, stored and forwarded without being invoked in this class.
    */
   public final Function1 onEntrySelected;
   public final Function1 onItemSelected;
   public final Function1 onOptionSelected;
   public final Function1 onSeek;
   public final Function1 onSpeedChange;
   public final Function1 onVolumeChange;
   public final String badgeText;
   public final String caption;
   public final String description;
   /**
    * items, entries and options are typed Object here, but the constructor only accepts List. So
    * the List casts in invoke hold for any stored value, null included.
    */
   public final Object entries;
   public final boolean isLoading;
   public final Object items;
   public final String label;
   public final Modifier modifier;
   public final Object options;
   /**
    * progress, seekPosition and volume are forwarded as given; no range or NaN check happens in
    * this class.
    */
   public final float progress;
   public final float seekPosition;
   public final boolean showControls;
   public final boolean showSubtitles;
   public final String subtitle;
   public final String thumbnailUrl;
   public final String title;
   public final float volume;


   /**
    * The trailing changed argument is dropped; invoke supplies its own flags.
    */
   public SeriesPlayerOverlayContent(String title, String subtitle, String description, boolean isLoading, Function0 onBack, Function0 onPrevious, Function0 onNext, Function0 onPlayPause, Function0 onClose, float progress, String badgeText, String thumbnailUrl, Function1 onSeek, float seekPosition, Function1 onVolumeChange, float volume, Function1 onSpeedChange, boolean showControls, boolean showSubtitles, Function0 onSettings, Function0 onQuality, Function0 onFullscreen, Function0 onAudio, Function0 onSubtitleSelect, Function0 onCast, Function0 onShare, Function0 onLock, String label, String caption, Function0 onRetry, Function0 onDismiss, List items, Function1 onItemSelected, List entries, Function1 onEntrySelected, List options, Function1 onOptionSelected, Function0 onRefresh, Modifier modifier, int changed) {
      this.title = title;
      this.subtitle = subtitle;
      this.description = description;
      this.isLoading = isLoading;
      this.onBack = onBack;
      this.onPrevious = onPrevious;
      this.onNext = onNext;
      this.onPlayPause = onPlayPause;
      this.onClose = onClose;
      this.progress = progress;
      this.badgeText = badgeText;
      this.thumbnailUrl = thumbnailUrl;
      this.onSeek = onSeek;
      this.seekPosition = seekPosition;
      this.onVolumeChange = onVolumeChange;
      this.volume = volume;
      this.onSpeedChange = onSpeedChange;
      this.showControls = showControls;
      this.showSubtitles = showSubtitles;
      this.onSettings = onSettings;
      this.onQuality = onQuality;
      this.onFullscreen = onFullscreen;
      this.onAudio = onAudio;
      this.onSubtitleSelect = onSubtitleSelect;
      this.onCast = onCast;
      this.onShare = onShare;
      this.onLock = onLock;
      this.label = label;
      this.caption = caption;
      this.onRetry = onRetry;
      this.onDismiss = onDismiss;
      this.items = items;
      this.onItemSelected = onItemSelected;
      this.entries = entries;
      this.onEntrySelected = onEntrySelected;
      this.options = options;
      this.onOptionSelected = onOptionSelected;
      this.onRefresh = onRefresh;
      this.modifier = modifier;
   }

   /**
    * Both arguments are cast, so a non-Composer first argument or a non-Number second one throws
    * ClassCastException before the overlay is called.
    */
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      changedArg = ((Number)changedArg).intValue();
      // Position matters because many neighbouring parameters share a type, such as the Function0
      // run from onSettings to onLock and the Strings label and caption. Swapping two would still
      // compile but wire the wrong handler. A new overlay parameter needs a field, a constructor
      // parameter and a slot here, all at the same position.
      SeriesPlayerOverlayKt.SeriesPlayerOverlay(this.title, this.subtitle, this.description, this.isLoading, this.onBack, this.onPrevious, this.onNext, this.onPlayPause, this.onClose, this.progress, this.badgeText, this.thumbnailUrl, this.onSeek, this.seekPosition, this.onVolumeChange, this.volume, this.onSpeedChange, this.showControls, this.showSubtitles, this.onSettings, this.onQuality, this.onFullscreen, this.onAudio, this.onSubtitleSelect, this.onCast, this.onShare, this.onLock, this.label, this.caption, this.onRetry, this.onDismiss, (List)this.items, this.onItemSelected, (List)this.entries, this.onEntrySelected, (List)this.options, this.onOptionSelected, this.onRefresh, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1600897));
      return Unit.INSTANCE;
   }
}
