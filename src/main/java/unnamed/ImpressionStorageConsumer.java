/*
 * Rx consumer that replaces field b of an ImpressionStorageClient. Action 0 takes a loaded
 * CampaignImpressionList and stores it wrapped in Maybe.just. Any other action takes an error and
 * stores an empty Maybe instead. Both paths write the same field, so the callback that runs last
 * decides its value.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.ImpressionStorageClient;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.maybe.MaybeEmpty;

public final class ImpressionStorageConsumer implements Consumer {
    public final int action;
    public final ImpressionStorageClient client;

    public ImpressionStorageConsumer(ImpressionStorageClient impressionStorageClient, int i) {
        this.action = i;
        this.client = impressionStorageClient;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.action;
        ImpressionStorageClient impressionStorageClient = this.client;
        switch (i) {
            case 0:
                CampaignImpressionList campaignImpressionList = (CampaignImpressionList) obj;
                CampaignImpressionList impressionsConstant = ImpressionStorageClient.c;
                impressionStorageClient.b = Maybe.just(campaignImpressionList);
                return;
            default:
                Throwable error = (Throwable) obj;
                // The error itself is discarded; only the empty result is kept.
                impressionStorageClient.b = MaybeEmpty.INSTANCE;
                return;
        }
    }
}
