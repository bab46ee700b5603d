/*
 * Actions for the network speed screen, chosen by a selector: start a test, reset the screen
 * state, or close the activity. The start and reset branches cast the activity's state holders to
 * SnapshotMutableStateImpl before reading or writing them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import solvotor.pro.activity.NetworkSpeedActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NetworkSpeedAction implements Function0 {
    public final NetworkSpeedActivity activity;
    public final int kind;

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        NetworkSpeedActivity networkSpeedActivity = this.activity;
        switch (i) {
            case 0: {
                int stableVersion = NetworkSpeedActivity.STABLE_VERSION;
                // Guards against double starts: while isLoading is true, a second call does
                // nothing, so only one delayed task is queued per loading period.
                if (!((Boolean) ((SnapshotMutableStateImpl) networkSpeedActivity.isLoading).getValue()).booleanValue()) {
                    ((SnapshotMutableStateImpl) networkSpeedActivity.isLoading).setValue(Boolean.TRUE);
                    // Loading is set first, then TaskRunnable with selector 23 is posted to the
                    // main looper after 500 ms, so it runs on the main thread whichever thread
                    // called invoke.
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(networkSpeedActivity, 23), 500L);
                    break;
                }
                break;
            }
            case 1: {
                // Reset clears the testing, loading and result flags and puts the gauge back to 0,
                // so a later start passes the isLoading guard again.
                int stableVersion = NetworkSpeedActivity.STABLE_VERSION;
                ((SnapshotMutableStateImpl) networkSpeedActivity.isTesting).setValue(Boolean.FALSE);
                ((SnapshotMutableStateImpl) networkSpeedActivity.isLoading).setValue(Boolean.FALSE);
                ((SnapshotMutableStateImpl) networkSpeedActivity.hasResult).setValue(Boolean.FALSE);
                ((SnapshotMutableStateImpl) networkSpeedActivity.gaugeValue).setValue(Float.valueOf(0.0f));
                break;
            }
            // Any selector other than 0 or 1 closes the activity.
            default:
                networkSpeedActivity.finish();
                break;
        }
        return unit;
    }

    public NetworkSpeedAction(NetworkSpeedActivity networkSpeedActivity, int i) {
        this.kind = i;
        this.activity = networkSpeedActivity;
    }
}
