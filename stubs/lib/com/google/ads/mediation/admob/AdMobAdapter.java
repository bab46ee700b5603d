/*
 * Stand-in for com.google.android.gms:play-services-ads (not served by the registry). It never has
 * an ad: every load reports onAdFailedToLoad with a "no fill" error and initialization completes.
 */
package com.google.ads.mediation.admob;

/** Names the AdMob network in AdRequest.Builder.addNetworkExtrasBundle. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
