/*
 * Stand-in for com.google.android.gms:play-services-ads (not served by the registry). It never has
 * an ad: every load reports onAdFailedToLoad with a "no fill" error and initialization completes.
 */
package com.google.android.gms.ads;

/** A banner size in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
