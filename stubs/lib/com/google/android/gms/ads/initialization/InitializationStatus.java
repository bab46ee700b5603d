/*
 * Stand-in for com.google.android.gms:play-services-ads (not served by the registry). It never has
 * an ad: every load reports onAdFailedToLoad with a "no fill" error and initialization completes.
 */
package com.google.android.gms.ads.initialization;

/** The outcome of MobileAds.initialize; carries no adapter states. */
public class InitializationStatus {
}
