/*
 * Reacts to FirebaseApp background-state changes. Moving to the background reads FirebaseApp.k and
 * returns without further action. Returning to the foreground gets the DefaultHeartBeatController
 * from the app's h field via get() and calls its c method.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

public final class HeartBeatStateListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public HeartBeatStateListener(FirebaseApp firebaseApp) {
        this.app = firebaseApp;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        if (background) {
            Object lock = FirebaseApp.k;
            return;
        }
        FirebaseApp firebaseApp = this.app;
        ((DefaultHeartBeatController) firebaseApp.h.get()).c();
    }
}
