/*
 * Stand-in for com.google.android.gms:play-services-ads (not served by the registry). It never has
 * an ad: every load reports onAdFailedToLoad with a "no fill" error and initialization completes.
 */
package com.google.android.gms.ads.rewarded;

/** The reward of a watched rewarded ad (never granted here). */
public interface RewardItem {
}
