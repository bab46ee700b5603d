/*
 * Submit action for the form on OpenVPNActivity. When invoked it reads the current values of three
 * String states and a toggle, wraps each of three result states in a StateUpdateLambda2, and
 * passes everything, with the three focus requesters, to submitVpnForm. The two variants differ
 * only in the selector numbers given to those wrappers.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import solvotor.pro.activity.OpenVPNActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenVpnStateAction implements Function0 {
    /**
     * 0 selects wrapper numbers 17, 18 and 19; any other value selects 14, 15 and 16.
     */
    public final int variant;
    public final OpenVPNActivity activity;
    public final FocusRequester firstFocusRequester;
    public final FocusRequester secondFocusRequester;
    public final FocusRequester thirdFocusRequester;
    /**
     * firstField to thirdField must hold Strings; a null is passed on as null, but any other type
     * throws ClassCastException in invoke.
     */
    public final MutableState firstField;
    public final MutableState secondField;
    public final MutableState thirdField;
    /**
     * Must hold a non-null Boolean, since invoke unboxes it and a null would throw
     * NullPointerException.
     */
    public final MutableState toggleState;
    /**
     * Each result state goes to its own StateUpdateLambda2, pairing the first result with the
     * lowest number of the variant.
     */
    public final MutableState firstResult;
    public final MutableState secondResult;
    public final MutableState thirdResult;

    public OpenVpnStateAction(OpenVPNActivity activity, FocusRequester firstFocusRequester, FocusRequester secondFocusRequester,
            FocusRequester thirdFocusRequester, MutableState firstField, MutableState secondField, MutableState thirdField,
            MutableState toggleState, MutableState firstResult, MutableState secondResult, MutableState thirdResult,
            int variant) {
        this.variant = variant;
        this.activity = activity;
        this.firstFocusRequester = firstFocusRequester;
        this.secondFocusRequester = secondFocusRequester;
        this.thirdFocusRequester = thirdFocusRequester;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.toggleState = toggleState;
        this.firstResult = firstResult;
        this.secondResult = secondResult;
        this.thirdResult = thirdResult;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // Values are read at call time, not at construction, so the latest field contents
                // are submitted.
                String first = (String) firstField.getValue();
                String second = (String) secondField.getValue();
                String third = (String) thirdField.getValue();
                boolean checked = (Boolean) toggleState.getValue();
                StateUpdateLambda2 firstUpdate = new StateUpdateLambda2(17, firstResult);
                StateUpdateLambda2 secondUpdate = new StateUpdateLambda2(18, secondResult);
                StateUpdateLambda2 thirdUpdate = new StateUpdateLambda2(19, thirdResult);
                // Order matters: the three updates and the three focus requesters follow the field
                // order first, second, third.
                OpenVPNActivity.submitVpnForm(activity, first, second, third, checked, firstUpdate, secondUpdate, thirdUpdate,
                        firstFocusRequester, secondFocusRequester, thirdFocusRequester);
                break;
            }
            default: {
                String first = (String) firstField.getValue();
                String second = (String) secondField.getValue();
                String third = (String) thirdField.getValue();
                boolean checked = (Boolean) toggleState.getValue();
                StateUpdateLambda2 firstUpdate = new StateUpdateLambda2(14, firstResult);
                StateUpdateLambda2 secondUpdate = new StateUpdateLambda2(15, secondResult);
                StateUpdateLambda2 thirdUpdate = new StateUpdateLambda2(16, thirdResult);
                OpenVPNActivity.submitVpnForm(activity, first, second, third, checked, firstUpdate, secondUpdate, thirdUpdate,
                        firstFocusRequester, secondFocusRequester, thirdFocusRequester);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
