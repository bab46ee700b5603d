/*
 * An RxJava Action that, when run, writes a captured protobuf message into one of two client
 * objects chosen by kind. Nothing is read or returned; the only effect is the field assignment on
 * the target.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;
import com.google.protobuf.GeneratedMessageLite;

import io.reactivex.Maybe;
import io.reactivex.functions.Action;

/**
 * Stores a captured message in the in-memory cache of the target client; {@code kind} selects
 * the campaign cache (0) or the rate limiter (any other value).
 */
final public class CacheUpdateAction implements Action {
  /**
   * 0 selects the campaign client, and every other value, negative ones included, takes the
   * rate-limiter branch.
   */
  public final int kind;
  public final Object target;
  public final GeneratedMessageLite message;

  public CacheUpdateAction(Object target, GeneratedMessageLite message, int kind) {
    this.kind = kind;
    this.target = target;
    this.message = message;
  }

  @Override public final void run() {
    
      int kind = this.kind;
      GeneratedMessageLite message = this.message;
      Object target = this.target;
    
      switch (kind) {
      case 0: {
        // Both branches cast on the assumption that the constructor got a matching target and
        // message, so a mismatch throws ClassCastException when run, not when built.
        CampaignCacheClient campaignCacheClient = (CampaignCacheClient) target;
         campaignCacheClient.d = (FetchEligibleCampaignsResponse) message;
         return;
      }
      default: {
        RateLimiterClient rateLimiterClient = (RateLimiterClient) target;
         RateLimitProto.RateLimit rateLimit = (RateLimitProto.RateLimit) message;
         RateLimitProto.RateLimit defaultLimit = RateLimiterClient.d;
         // Maybe.just rejects null, so a null rate limit makes run throw NullPointerException.
         rateLimiterClient.c = Maybe.just(rateLimit);
         return;
      }
        
      }
    
  }
}
