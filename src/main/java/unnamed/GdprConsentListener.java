/*
 * Listener for the User Messaging Platform consent flow, bound to a GDPRChecker: a successful info
 * update loads the form only when one is available, a loaded form is shown only when the consent
 * status is 0 or 2, and a failed form load asks the checker to load it again.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import solvotor.pro.utils.advertising.GDPRChecker;

public final class GdprConsentListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final GDPRChecker checker;

    public GdprConsentListener(GDPRChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        // Each failure starts another load through the checker, which can report back to this same
        // listener.
        this.checker.loadConsentForm();
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        GDPRChecker gdprChecker = this.checker;
        ConsentInformation info = gdprChecker.consentInformation;
        // Any other status leaves the loaded form unshown; the dismiss listener receives the same
        // checker so it can continue the flow.
        if (info.getConsentStatus() == 2 || info.getConsentStatus() == 0) {
            consentForm.show(gdprChecker.activity, new GdprConsentDismissListener(gdprChecker));
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        GDPRChecker gdprChecker = this.checker;
        if (gdprChecker.consentInformation.isConsentFormAvailable()) {
            gdprChecker.loadConsentForm();
        }
    }
}
