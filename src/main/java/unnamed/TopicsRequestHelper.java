/*
 * Builds topics API requests. One method returns an empty GetTopicsRequest builder, and the other
 * sets a fixed SDK name on a given builder and returns it for chaining.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;

public abstract class TopicsRequestHelper {
  public static GetTopicsRequest.Builder createTopicsRequestBuilder() {
    return new GetTopicsRequest.Builder();
  }

  public static GetTopicsRequest.Builder withAdsSdkName(GetTopicsRequest.Builder requestBuilder) {
    return requestBuilder.setAdsSdkName("com.google.android.gms.ads");
  }
}
