/*
 * Runs one of two button actions, picked by the variant field that each constructor sets. Variant
 * 0 checks two text inputs of AddSingleURLActivity and writes an error message into a matching
 * state for each empty one. Only when both inputs are non-empty does it pass the cleaned values
 * and a fifth state to BuildersKt.c inside a performAddURL object. Variant 1 sets a flag state to
 * true, then passes its scope, context and six states to BuildersKt.c inside a
 * SettingAutomationActivity object. Both variants return Unit.
 */
package solvotor.pro.activity;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class AddUrlLambda implements Function0 {
    /**
     * Fixed by the constructor used: 0 by the AddSingleURLActivity one and 1 by the
     * SettingAutomationActivity one. invoke casts activity, firstArgument and secondArgument to
     * the types that constructor stored.
     */
    public final int variant;
    public final AppCompatActivity activity;
    /**
     * Holds the first FocusRequester in variant 0 and the Context in variant 1.
     */
    public final Object firstArgument;
    /**
     * Holds the second FocusRequester in variant 0 and an extra MutableState in variant 1.
     */
    public final Object secondArgument;
    public final CoroutineScope scope;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;

    /**
     * Variant 0. The five states are, in order: the first input's error message, the second
     * input's error message, the first input's String text, the second input's String text, and a
     * state handed on to the add step.
     */
    public AddUrlLambda(AddSingleURLActivity addSingleURLActivity, FocusRequester focusRequester, FocusRequester focusRequester2, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.variant = 0;
        this.activity = addSingleURLActivity;
        this.firstArgument = focusRequester;
        this.secondArgument = focusRequester2;
        this.scope = coroutineScope;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = this.scope;
        Object firstArgument = this.firstArgument;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                AddSingleURLActivity addSingleURLActivity = (AddSingleURLActivity) appCompatActivity;
                FocusRequester focusRequester = (FocusRequester) firstArgument;
                FocusRequester focusRequester2 = (FocusRequester) this.secondArgument;
                MutableState mutableState = this.firstState;
                boolean hasError = false;
                // Both error states are cleared first, so an input that is now filled does not
                // keep a message from an earlier press.
                mutableState.setValue(null);
                MutableState mutableState2 = this.secondState;
                mutableState2.setValue(null);
                // Each raw text goes through StringsKt.Q and toString before the emptiness check.
                // These results, not the raw state values, are what the add step receives.
                String firstValue = StringsKt.Q((String) this.thirdState.getValue()).toString();
                String secondValue = StringsKt.Q((String) this.fourthState.getValue()).toString();
                // Both inputs are required; the first empty one receives focus.
                if (TextUtils.isEmpty(firstValue)) {
                    mutableState.setValue(addSingleURLActivity.getString(R.string.invalid_format));
                    focusRequester.a();
                    hasError = true;
                }
                if (TextUtils.isEmpty(secondValue)) {
                    mutableState2.setValue(addSingleURLActivity.getString(R.string.invalid_format));
                    // hasError is true here only when the first input was empty. With both inputs
                    // empty, both messages are set but only focusRequester.a() runs.
                    if (!hasError) {
                        focusRequester2.a();
                    }
                    hasError = true;
                }
                // When either input is empty, nothing happens after the messages are set.
                if (!hasError) {
                    BuildersKt.c(coroutineScope, null, null, new AddSingleURLActivity$onCreate$1$1$performAddURL$1$1$1(addSingleURLActivity, this.fifthState, firstValue, secondValue, null), 3);
                }
                return unit;
            default:
                SettingAutomationActivity settingAutomationActivity = (SettingAutomationActivity) appCompatActivity;
                Context context = (Context) firstArgument;
                MutableState mutableState3 = (MutableState) this.secondArgument;
                Boolean bool = Boolean.TRUE;
                MutableState mutableState4 = this.firstState;
                // firstState is set to true before the hand-off, and the same state object is also
                // passed to the task as its eighth argument.
                mutableState4.setValue(bool);
                BuildersKt.c(coroutineScope, null, null, new SettingAutomationActivity$onCreate$1$1$1$1$1$2$1$1(settingAutomationActivity, context, this.secondState, this.thirdState, this.fourthState, this.fifthState, mutableState3, mutableState4, null), 3);
                return unit;
        }
    }

    /**
     * Variant 1. The parameter order differs from the field order, so the context lands in
     * firstArgument and the last state lands in secondArgument.
     */
    public AddUrlLambda(CoroutineScope coroutineScope, MutableState mutableState, SettingAutomationActivity settingAutomationActivity, Context context, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.variant = 1;
        this.scope = coroutineScope;
        this.firstState = mutableState;
        this.activity = settingAutomationActivity;
        this.firstArgument = context;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
        this.secondArgument = mutableState6;
    }
}
