/*
 * A Runnable that writes a formatted speed into one of two Compose state holders on a
 * NetworkSpeedActivity. kind 0 updates the upload text and any other kind the download text. Each
 * text is a string resource followed by the activity's formatting of speed, joined by
 * FormatHelper.concatTwo.
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import solvotor.pro.activity.NetworkSpeedActivity;

public final class NetworkSpeedUpdater implements Runnable {
    public final NetworkSpeedActivity activity;
    public final double speed;
    public final int kind;

    public NetworkSpeedUpdater(NetworkSpeedActivity networkSpeedActivity, double speed, int kind) {
        this.kind = kind;
        this.activity = networkSpeedActivity;
        this.speed = speed;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The state field is cast to SnapshotMutableStateImpl to call setValue; snapshot
                // state writes make composables that read it recompose.
                NetworkSpeedActivity networkSpeedActivity = this.activity;
                ((SnapshotMutableStateImpl) networkSpeedActivity.uploadSpeedText).setValue(FormatHelper.concatTwo(networkSpeedActivity.getString(2131952596), NetworkSpeedActivity.formatSpeed(networkSpeedActivity, this.speed)));
                return;
            default:
                NetworkSpeedActivity networkSpeedActivity2 = this.activity;
                ((SnapshotMutableStateImpl) networkSpeedActivity2.downloadSpeedText).setValue(FormatHelper.concatTwo(networkSpeedActivity2.getString(2131951860), NetworkSpeedActivity.formatSpeed(networkSpeedActivity2, this.speed)));
                return;
        }
    }
}
