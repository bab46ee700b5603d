/*
 * Stand-in for com.google.android.gms:play-services-ads (not served by the registry). It never has
 * an ad: every load reports onAdFailedToLoad with a "no fill" error and initialization completes.
 */
package com.google.android.gms.ads;

/** Why an ad failed to load or show. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
