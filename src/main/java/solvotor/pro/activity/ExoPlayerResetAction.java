/*
 * Shows or hides on-screen controls for one of two player activities. The variant passed to the
 * constructor picks the target. Values 0 and 1 treat the activity as ExoPlayerLiveActivity and
 * test the state through ExoPlayerLiveActivity$onCreate$2$1. Any other value treats it as
 * ExoPlayerActivity and reads the state through ExoPlayerActivity$onCreate$3$1. Hiding writes
 * false into the activity's own visibility state and clears two of its flags, while showing is
 * left to the activity's show method.
 */
package solvotor.pro.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExoPlayerResetAction implements Function0 {
    /**
     * Chosen by the caller. The activity must be an ExoPlayerLiveActivity for 0 or 1 and an
     * ExoPlayerActivity for any other value, or the cast in invoke throws ClassCastException.
     */
    public final int variant;
    public final AppCompatActivity activity;
    /**
     * Only read, to choose between hiding and showing; invoke never writes it.
     */
    public final MutableState state;

    public ExoPlayerResetAction(AppCompatActivity appCompatActivity, MutableState mutableState, int i) {
        this.variant = i;
        this.activity = appCompatActivity;
        this.state = mutableState;
    }

    // Hides the overlay when it is showing, otherwise shows it.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean isControlsVisible;
        switch (this.variant) {
            case 0:
                ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) this.activity;
                if (ExoPlayerLiveActivity$onCreate$2$1.isControlsVisible(this.state)) {
                    ((SnapshotMutableStateImpl) exoPlayerLiveActivity.isSeekOverlayShown).setValue(Boolean.FALSE);
                    // Hiding resets isKeyRepeating and hasShownControls to false; the show branch
                    // leaves both flags to showSeekOverlay.
                    exoPlayerLiveActivity.isKeyRepeating = false;
                    exoPlayerLiveActivity.hasShownControls = false;
                } else {
                    exoPlayerLiveActivity.showSeekOverlay();
                }
                return Unit.INSTANCE;
            case 1:
                ExoPlayerLiveActivity exoPlayerLiveActivity2 = (ExoPlayerLiveActivity) this.activity;
                if (ExoPlayerLiveActivity$onCreate$2$1.isControlsVisible(this.state)) {
                    ((SnapshotMutableStateImpl) exoPlayerLiveActivity2.isSeekOverlayShown).setValue(Boolean.FALSE);
                    exoPlayerLiveActivity2.isKeyRepeating = false;
                    exoPlayerLiveActivity2.hasShownControls = false;
                } else {
                    exoPlayerLiveActivity2.showSeekOverlay();
                }
                return Unit.INSTANCE;
            default:
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.activity;
                // The decision reads this.state, while the hide below writes the activity's
                // isControlsVisible field.
                isControlsVisible = ExoPlayerActivity$onCreate$3$1.readBooleanState(this.state);
                if (isControlsVisible) {
                    ((SnapshotMutableStateImpl) exoPlayerActivity.isControlsVisible).setValue(Boolean.FALSE);
                    exoPlayerActivity.isControllerPending = false;
                    exoPlayerActivity.isSeekBlocked = false;
                } else {
                    exoPlayerActivity.showControls();
                }
                return Unit.INSTANCE;
        }
    }
}
