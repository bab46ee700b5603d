/*
 * Wraps the User Messaging Platform consent flow for an activity. requestConsent asks for an
 * updated consent status, and loadConsentForm loads the form; both hand their results to a
 * GdprConsentListener built around this checker. isConsentStatusValid reads the status through the
 * context field, which the Context constructor sets.
 */
package solvotor.pro.utils.advertising;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import solvotor.pro.callback.Callback;

import unnamed.GdprConsentListener;

public class GDPRChecker {

    public Context context;
    public Activity activity;

    public ConsentInformation consentInformation;

    public GDPRChecker(Activity activity) {
        this.activity = activity;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }
    

    public final boolean isConsentStatusValid() {
        int consentStatus = UserMessagingPlatform.getConsentInformation(context).getConsentStatus();
        // UNKNOWN counts as valid, so a status that has not been fetched yet does not block
        // callers.
        return consentStatus == ConsentInformation.ConsentStatus.OBTAINED
                || consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED
                || consentStatus == ConsentInformation.ConsentStatus.UNKNOWN;
    }

    public final void requestConsent() {
        // Boolean.TRUE.equals keeps a null flag from throwing on unboxing; a null or false flag
        // skips the update entirely.
        if (Boolean.TRUE.equals(Callback.premiumFlag)) {
            // GDPRChecker is OK whan need to ask the Consent Form to user
            ConsentRequestParameters params = new ConsentRequestParameters();

            consentInformation.requestConsentInfoUpdate(activity, params, new GdprConsentListener(this), formError -> formError.getMessage());
        }
    }

    public final void loadConsentForm() {
        // Two separate GdprConsentListener instances receive the loaded callback and the failure
        // callback.
        UserMessagingPlatform.loadConsentForm(activity, new GdprConsentListener(this), new GdprConsentListener(this));
    }

    public GDPRChecker(Context context) {
        this.context = context;
    }
}
