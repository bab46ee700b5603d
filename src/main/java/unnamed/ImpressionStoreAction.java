/*
 * RxJava Action that sets the ImpressionStorageClient field b to the Maybe that Maybe.d returns
 * for the given CampaignImpressionList.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.ImpressionStorageClient;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.Maybe;
import io.reactivex.functions.Action;

public final class ImpressionStoreAction implements Action {

    public final int mode;
    public final ImpressionStorageClient client;
    public final CampaignImpressionList impressions;

    public ImpressionStoreAction(
            ImpressionStorageClient impressionStorageClient, CampaignImpressionList campaignImpressionList, int i) {
        // Both mode values lead to the same assignment.
        this.mode = i;
        this.client = impressionStorageClient;
        this.impressions = campaignImpressionList;
    }

    @Override
    public final void run() {
        int i = this.mode;
        CampaignImpressionList campaignImpressionList = this.impressions;
        ImpressionStorageClient impressionStorageClient = this.client;
        switch (i) {
            case 0:
                CampaignImpressionList campaignImpressionList2 = ImpressionStorageClient.c;
                // getClass() throws NullPointerException on a null client before the field is
                // written.
                impressionStorageClient.getClass();
                // The field is replaced, not merged, so after several runs it holds the list from
                // the last run.
                impressionStorageClient.b = Maybe.d(campaignImpressionList);
                break;
            default:
                CampaignImpressionList campaignImpressionList3 = ImpressionStorageClient.c;
                impressionStorageClient.getClass();
                impressionStorageClient.b = Maybe.d(campaignImpressionList);
                break;
        }
    }
}
