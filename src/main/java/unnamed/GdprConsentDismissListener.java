/*
 * When a consent form is dismissed, reads the GDPR checker's consent status and loads the form
 * again unless the status equals 3.
 */
package unnamed;

import com.google.android.ump.ConsentForm;

import solvotor.pro.utils.advertising.GDPRChecker;

public final class GdprConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final GDPRChecker checker;

    public GdprConsentDismissListener(GDPRChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void onConsentFormDismissed(com.google.android.ump.FormError formError) {
        GDPRChecker checker = this.checker;
        // The FormError argument is not inspected; only the stored status decides whether to
        // reload.
        if (checker.consentInformation.getConsentStatus() != 3) {
            checker.loadConsentForm();
        }
    }
}
