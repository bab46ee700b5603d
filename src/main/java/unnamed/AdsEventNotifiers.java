/*
 * Static notification hooks for an ads loader's event listener, covering a click, a load error
 * with its data spec, a new ad playback state and a tap. Every body is empty, so a call leaves the
 * listener untouched and returns at once.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

public abstract class AdsEventNotifiers {
    public static void notifyAdClicked(AdsLoader.EventListener eventListener) {
    }

    public static void notifyAdLoadError(AdsLoader.EventListener eventListener, AdsMediaSource.AdLoadException adLoadException, DataSpec dataSpec) {
    }

    public static void notifyAdPlaybackState(AdsLoader.EventListener eventListener, AdPlaybackState adPlaybackState) {
    }

    public static void notifyAdTapped(AdsLoader.EventListener eventListener) {
    }
}
