/*
 * Stand-in for com.google.android.ump:user-messaging-platform (not served by the registry). It
 * answers "consent not required": the status is NOT_REQUIRED and no consent form is available.
 */
package com.google.android.ump;

import android.app.Activity;

/** A consent form; never loaded here, as none is available. */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
