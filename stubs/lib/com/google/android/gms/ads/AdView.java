/*
 * Stand-in for com.google.android.gms:play-services-ads (not served by the registry). It never has
 * an ad: every load reports onAdFailedToLoad with a "no fill" error and initialization completes.
 * A banner view stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad is filled, so the view shows nothing. */
    public void loadAd(AdRequest adRequest) {
    }
}
