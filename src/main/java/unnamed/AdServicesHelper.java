/*
 * Static one-call wrappers over Android ad-services, text-segmentation and AdSelectionConfig
 * builder APIs. They keep no state and no call depends on another, so they can be used in any
 * order. Values come either from fixed arguments written in the code or straight from the caller.
 */
package unnamed;

import android.adservices.adid.AdIdManager;
import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.AdSelectionManager;
import android.adservices.appsetid.AppSetIdManager;
import android.adservices.common.AdSelectionSignals;
import android.adservices.common.AdTechIdentifier;
import android.net.Uri;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public abstract class AdServicesHelper {

    /**
     * The cast is the whole job: a non-SegmentFinder argument throws ClassCastException here, at
     * the call site, rather than later.
     */
    public static SegmentFinder castToSegmentFinder(Object object) {
        return (SegmentFinder) object;
    }

    public static AdSelectionSignals emptyAdSelectionSignals() {
        return AdSelectionSignals.fromString("");
    }

    public static AdTechIdentifier emptyAdTechIdentifier() {
        return AdTechIdentifier.fromString("");
    }

    public static void noOp() {
    }

    public static AdSelectionConfig.Builder newAdSelectionConfigBuilder() {
        return new AdSelectionConfig.Builder();
    }

    /**
     * Returns what setDecisionLogicUri returns, so it can be chained with
     * withEmptyTrustedScoringUri on the same builder.
     */
    public static AdSelectionConfig.Builder withEmptyDecisionLogicUri(AdSelectionConfig.Builder builder) {
        return builder.setDecisionLogicUri(Uri.EMPTY);
    }

    public static AdSelectionConfig.Builder withEmptyTrustedScoringUri(AdSelectionConfig.Builder builder) {
        return builder.setTrustedScoringSignalsUri(Uri.EMPTY);
    }

    /**
     * All three manager getters pass a null context instead of taking one from the caller.
     */
    public static AdIdManager getAdIdManager() {
        return AdIdManager.get(/* context= */ null);
    }

    public static AdSelectionManager getAdSelectionManager() {
        return AdSelectionManager.get(/* context= */ null);
    }

    public static AppSetIdManager getAppSetIdManager() {
        return AppSetIdManager.get(/* context= */ null);
    }

    /**
     * The cast result is discarded, so the only effect is a ClassCastException when the object is
     * not an AdSelectionManager.
     */
    public static void checkAdSelectionManager(Object object) {
        AdSelectionManager manager = (AdSelectionManager) object;
    }

    public static GraphemeClusterSegmentFinder newGraphemeClusterSegmentFinder(CharSequence text, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }
}
