/*
 * Loads one AdMob rewarded ad into a static field shared across instances, using Callback.theme as
 * the ad unit id.
 */
package solvotor.pro.utils.advertising;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import solvotor.pro.callback.Callback;

public class RewardAdAdmob {
    public final Context context;
    public static RewardedAd rewardedAd;

    public RewardAdAdmob(Context context) {
        this.context = context;
    }

    public final void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, Callback.theme, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Clearing the field on failure means a stale ad is not kept after a
                        // failed load, so callers can test for null to see whether an ad is ready.
                        rewardedAd = null;
                    }
                });
    }
}
