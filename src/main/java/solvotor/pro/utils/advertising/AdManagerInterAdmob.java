/*
 * Loads one AdMob interstitial and keeps it in a static field shared by every instance, so code
 * elsewhere can show the most recently loaded ad.
 */
package solvotor.pro.utils.advertising;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import solvotor.pro.callback.Callback;

public class AdManagerInterAdmob {

    public final Context context;
    public static InterstitialAd interstitialAd;

    public AdManagerInterAdmob(Context context) {
        this.context = context;
    }

    public final void loadInterstitialAd() {
        Bundle extras = new Bundle();
        // The npa=1 extra asks AdMob to serve non-personalized ads.
        extras.putString("npa", "1");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // Callback.country is passed as the ad unit id.
        InterstitialAd.load(context, Callback.country, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        // Only success is handled; a failed load leaves any earlier ad in the
                        // field.
                        interstitialAd = loadedAd;
                    }
                });
    }
}
