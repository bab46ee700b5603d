/*
 * Rx callbacks around one CampaignCacheClient. As a Consumer, variant 0 stores an incoming
 * response in the client's d field; any other variant receives a Throwable and clears d to null.
 * As a Predicate, test ignores variant and reports whether a response is still fresh. It compares
 * c.a() against either the response's own G() value or the cache file's modification time plus one
 * day.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class CampaignCacheCallback implements Consumer, Predicate {

    public final int variant;
    public final CampaignCacheClient client;

    public CampaignCacheCallback(CampaignCacheClient campaignCacheClient, int i) {
        this.variant = i;
        this.client = campaignCacheClient;
    }

    @Override
    public void accept(Object obj) {
        // Variant 0 expects a FetchEligibleCampaignsResponse; any other variant expects a
        // Throwable, and a wrong type throws ClassCastException.
        switch (this.variant) {
            case 0:
                this.client.d = (FetchEligibleCampaignsResponse) obj;
                return;
            default:
                Throwable throwable = (Throwable) obj;
                this.client.d = null;
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        long limit;
        FetchEligibleCampaignsResponse fetchEligibleCampaignsResponse = (FetchEligibleCampaignsResponse) obj;
        CampaignCacheClient campaignCacheClient = this.client;
        // Throws NullPointerException if the callback was built with a null client.
        campaignCacheClient.getClass();
        long expiration = fetchEligibleCampaignsResponse.G();
        long now = campaignCacheClient.c.a();
        File file = new File(campaignCacheClient.b.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
        // A G() value of 0 is treated as absent; any other value is used directly as the limit, so
        // with 5000 and c.a() at 4000 the test passes.
        if (expiration != 0) {
            limit = expiration;
        } else {
            // With no expiration and no cache file there is nothing to age, so the response is
            // accepted.
            if (!file.exists()) {
                return true;
            }
            // Without an expiration, the cache file stays valid for one day after it was written
            limit = file.lastModified() + TimeUnit.DAYS.toMillis(1L);
        }
        // Strict comparison: when c.a() equals the limit exactly, the response counts as stale.
        return now < limit;
    }
}
