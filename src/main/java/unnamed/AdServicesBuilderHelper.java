/*
 * Static wrappers, each making one platform call: measurement deletion requests, custom audiences,
 * upload data sinks, cursor anchor info and stylus handwriting delegation. The methods share no
 * state and never read or keep anything between calls. The DeletionRequest.Builder methods return
 * the builder they receive, so a caller can chain newDeletionRequestBuilder with the with and
 * setNull methods and then build.
 */
package unnamed;

import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.CustomAudienceManager;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.LeaveCustomAudienceRequest;
import android.adservices.measurement.DeletionRequest;
import android.net.http.UploadDataSink;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Abstract with only static members, so it is used through the class and never instantiated.
 */
public abstract class AdServicesBuilderHelper {
    /**
     * Passes null as the domain URI list and returns whatever builder the platform setter returns,
     * so the call can be chained.
     */
    public static DeletionRequest.Builder setNullDomainUris(DeletionRequest.Builder builder) {
        return builder.setDomainUris(null);
    }

    /**
     * Same pattern as setNullDomainUris, applied to the origin URI list.
     */
    public static DeletionRequest.Builder setNullOriginUris(DeletionRequest.Builder builder) {
        return builder.setOriginUris(null);
    }

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static CustomAudienceManager getCustomAudienceManager() {
        return CustomAudienceManager.get(null);
    }

    public static DeletionRequest.Builder newDeletionRequestBuilder() {
        return new DeletionRequest.Builder();
    }

    /**
     * Sets the deletion mode to the literal 0 and hands back the builder for chaining.
     */
    public static DeletionRequest.Builder withDeletionMode(DeletionRequest.Builder builder) {
        return builder.setDeletionMode(0);
    }

    public static void newLeaveCustomAudienceRequestBuilder() {
        new LeaveCustomAudienceRequest.Builder();
    }

    /**
     * Reports a completed read with false as the final-chunk flag, so the sink treats the data as
     * a non-final chunk.
     */
    public static void notifyReadSucceeded(UploadDataSink uploadDataSink) {
        uploadDataSink.onReadSucceeded(false);
    }

    /**
     * Adds the bounds of one visible line; the four floats are passed through in left, top, right,
     * bottom order.
     */
    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static void acceptStylusDelegation(InputMethodManager inputMethodManager, View view) {
        inputMethodManager.acceptStylusHandwritingDelegation(view);
    }

    /**
     * Sets the match behavior to the literal 0 and returns the builder, like withDeletionMode.
     */
    public static DeletionRequest.Builder withMatchBehavior(DeletionRequest.Builder builder) {
        return builder.setMatchBehavior(0);
    }

    public static void newJoinCustomAudienceRequestBuilder() {
        new JoinCustomAudienceRequest.Builder();
    }

    /**
     * Passes null as the start bound; withNullEnd does the same for the end bound, and both return
     * the builder.
     */
    public static DeletionRequest.Builder withNullStart(DeletionRequest.Builder builder) {
        return builder.setStart(null);
    }

    public static DeletionRequest.Builder withNullEnd(DeletionRequest.Builder builder) {
        return builder.setEnd(null);
    }
}
