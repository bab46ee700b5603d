/*
 * Runnable that calls b() on the held FirebaseInstallations instance.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsRunnable implements Runnable {

    public final int action;
    public final FirebaseInstallations installations;

    public InstallationsRunnable(FirebaseInstallations installations, int action) {
        this.action = action;
        this.installations = installations;
    }

    @Override
    public final void run() {
        int action = this.action;
        FirebaseInstallations firebaseInstallations = this.installations;
        // Both branches do the same thing: the static field m is read into a local and b() is
        // called, so action does not change behaviour.
        switch (action) {
            case 0: {
                Object ignored = FirebaseInstallations.m;
                firebaseInstallations.b();
                return;
            }
            default: {
                Object ignored = FirebaseInstallations.m;
                firebaseInstallations.b();
                return;
            }
        }
    }
}
