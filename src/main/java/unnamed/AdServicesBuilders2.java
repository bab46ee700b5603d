/*
 * Wraps single calls on Android ad services request builders and on View content sensitivity in
 * static methods. Each builder helper applies one setter with null or zero and returns what that
 * setter returns, so the result can feed further builder calls. The two create methods construct a
 * builder and return nothing.
 */
package unnamed;

import android.adservices.adselection.AdSelectionFromOutcomesConfig;
import android.adservices.adselection.GetAdSelectionDataRequest;
import android.adservices.adselection.PersistAdSelectionResultRequest;
import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.view.View;

/**
 * Static helpers around the ad services request builders and view content sensitivity.
 */
public abstract class AdServicesBuilders2 {

    /**
     * Marks the view's content sensitivity as automatic.
     */
    public static void setContentSensitivityAuto(View view) {
        view.setContentSensitivity(0);
    }

    /**
     * Passing null through the setter replaces any expiration time set earlier on this builder.
     */
    public static FetchAndJoinCustomAudienceRequest.Builder clearExpirationTime(FetchAndJoinCustomAudienceRequest.Builder builder) {
        return builder.setExpirationTime(null);
    }

    public static FetchAndJoinCustomAudienceRequest.Builder clearUserBiddingSignals(FetchAndJoinCustomAudienceRequest.Builder builder) {
        return builder.setUserBiddingSignals(null);
    }

    /**
     * The id goes back to 0 and overwrites any id set before on this builder.
     */
    public static PersistAdSelectionResultRequest.Builder resetAdSelectionId(PersistAdSelectionResultRequest.Builder builder) {
        return builder.setAdSelectionId(0L);
    }

    public static FetchAndJoinCustomAudienceRequest.Builder newFetchAndJoinCustomAudienceBuilder() {
        // Unlike the other helpers, this one takes no builder and starts a new one, with null as
        // the constructor's only argument.
        return new FetchAndJoinCustomAudienceRequest.Builder(null);
    }

    public static FetchAndJoinCustomAudienceRequest.Builder clearName(FetchAndJoinCustomAudienceRequest.Builder builder) {
        return builder.setName(null);
    }

    public static void createAdSelectionFromOutcomesConfigBuilder() {
        new AdSelectionFromOutcomesConfig.Builder();
    }

    /**
     * Marks the view's content as sensitive.
     */
    public static void setContentSensitive(View view) {
        view.setContentSensitivity(1);
    }

    public static FetchAndJoinCustomAudienceRequest.Builder clearActivationTime(FetchAndJoinCustomAudienceRequest.Builder builder) {
        return builder.setActivationTime(null);
    }

    public static void createGetAdSelectionDataRequestBuilder() {
        new GetAdSelectionDataRequest.Builder();
    }
}
