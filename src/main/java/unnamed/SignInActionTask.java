/*
 * Packs the sign-in screen's current form state into one call to SignInActivity.performLogin when
 * invoked as a no-argument Kotlin function. The first four states are read as strings. The fifth
 * is read as a number, which gives both an int argument and a flag that is true only when the
 * number is zero. Writers for the first and the sixth to tenth states are wrapped in small updater
 * objects. The focus requesters and the item list pass through unchanged, so performLogin can both
 * read and write the screen's state. The two types differ only in which updater classes and codes
 * they build.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.focus.FocusRequester;

import solvotor.pro.activity.SignInActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignInActionTask implements Function0 {
    /**
     * 0 selects StateUpdater2 writers for three of the states. Any other value, negatives
     * included, selects StateUpdateLambda writers throughout.
     */
    public final int type;
    public final SignInActivity activity;
    public final SnapshotStateList items;
    public final FocusRequester firstFocus;
    public final FocusRequester secondFocus;
    public final FocusRequester thirdFocus;
    public final FocusRequester fourthFocus;
    /**
     * The states are read or wrapped at invoke time, not at construction, so each call sees the
     * latest values.
     */
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final MutableState seventhState;
    public final MutableState eighthState;
    public final MutableState ninthState;
    public final MutableState tenthState;

    public SignInActionTask(SignInActivity signInActivity, SnapshotStateList snapshotStateList, FocusRequester focusRequester, FocusRequester focusRequester2, FocusRequester focusRequester3, FocusRequester focusRequester4, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, int i) {
        this.type = i;
        this.activity = signInActivity;
        this.items = snapshotStateList;
        this.firstFocus = focusRequester;
        this.secondFocus = focusRequester2;
        this.thirdFocus = focusRequester3;
        this.fourthFocus = focusRequester4;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
        this.sixthState = mutableState6;
        this.seventhState = mutableState7;
        this.eighthState = mutableState8;
        this.ninthState = mutableState9;
        this.tenthState = mutableState10;
    }

    @Override
    public final Object invoke() {
        String bPassword;
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        SignInActivity activity = this.activity;
        switch (i) {
            case 0:
                // These values are snapshots taken now, so later changes to the states do not
                // reach the strings passed on. Each value must be a String or null, or the cast
                // throws ClassCastException.
                bPassword = (String) this.firstState.getValue();
                String strA = (String) this.secondState.getValue();
                String strA2 = (String) this.thirdState.getValue();
                String strA3 = (String) this.fourthState.getValue();
                State state = this.fifthState;
                // fifthState is read twice. A value of 0 gives iIntValue 0 and z true, while 3
                // gives 3 and false. A null value throws on intValue.
                int iIntValue = ((Number) state.getValue()).intValue();
                int iIntValue2 = ((Number) state.getValue()).intValue();
                boolean z = iIntValue2 == 0;
                MutableState mutableState = this.firstState;
                // firstState is read above and also wrapped here, so performLogin gets both its
                // current value and a way to replace it. Codes 27 to 29 go with the writers for
                // the first, sixth and seventh states.
                StateUpdater2 stateUpdater2 = new StateUpdater2(27, mutableState);
                MutableState mutableState2 = this.sixthState;
                StateUpdater2 stateUpdater22 = new StateUpdater2(28, mutableState2);
                MutableState mutableState3 = this.seventhState;
                StateUpdater2 stateUpdater23 = new StateUpdater2(29, mutableState3);
                // Argument order matters. It runs: the four strings, the number, the list and the
                // zero flag, five writers (first, sixth, seventh, eighth, ninth), the four focus
                // requesters, and the tenth state's writer last.
                SignInActivity.performLogin(activity, bPassword, strA, strA2, strA3, iIntValue, this.items, z, stateUpdater2, stateUpdater22, stateUpdater23, new StateUpdateLambda(0, this.eighthState), new StateUpdateLambda(1, this.ninthState), this.firstFocus, this.secondFocus, this.thirdFocus, this.fourthFocus, new StateUpdateLambda(2, this.tenthState));
                return unit;
            default:
                MutableState mutableState4 = this.firstState;
                bPassword = (String) mutableState4.getValue();
                String strA4 = (String) this.secondState.getValue();
                String strA5 = (String) this.thirdState.getValue();
                String strA6 = (String) this.fourthState.getValue();
                State state2 = this.fifthState;
                int iIntValue3 = ((Number) state2.getValue()).intValue();
                int iIntValue4 = ((Number) state2.getValue()).intValue();
                boolean z2 = iIntValue4 == 0;
                // This branch builds StateUpdateLambda writers with codes 3 to 8 for the same six
                // states. Type 0 used StateUpdater2 with 27 to 29 and StateUpdateLambda with 0 to
                // 2.
                StateUpdateLambda stateUpdateLambda = new StateUpdateLambda(3, mutableState4);
                MutableState mutableState5 = this.sixthState;
                StateUpdateLambda stateUpdateLambda2 = new StateUpdateLambda(4, mutableState5);
                MutableState mutableState6 = this.seventhState;
                StateUpdateLambda stateUpdateLambda3 = new StateUpdateLambda(5, mutableState6);
                // Same performLogin call and argument order as type 0; only the writer objects
                // differ.
                SignInActivity.performLogin(activity, bPassword, strA4, strA5, strA6, iIntValue3, this.items, z2, stateUpdateLambda, stateUpdateLambda2, stateUpdateLambda3, new StateUpdateLambda(6, this.eighthState), new StateUpdateLambda(7, this.ninthState), this.firstFocus, this.secondFocus, this.thirdFocus, this.fourthFocus, new StateUpdateLambda(8, this.tenthState));
                return unit;
        }
    }
}
