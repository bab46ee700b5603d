/*
 * Wraps a sign-in code request as a no-argument callback. invoke reads the code from codeState
 * when it runs rather than at construction, so the latest value is sent. It passes that code to
 * SignInCodeActivity.loadActivationCode along with two StateUpdateLambda objects built over
 * firstState and secondState. The two kinds differ only in the selector values given to
 * StateUpdateLambda: 14 and 15 for kind 0, and 16 and 17 otherwise.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import solvotor.pro.activity.SignInCodeActivity;
import solvotor.pro.data.repository.ApiRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignInCodeAction2 implements Function0 {
    public final int kind;
    public final SignInCodeActivity activity;
    public final ApiRepository repository;
    public final MutableState codeState;
    public final MutableState firstState;
    public final MutableState secondState;

    public SignInCodeAction2(SignInCodeActivity signInCodeActivity, ApiRepository apiRepository, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.activity = signInCodeActivity;
        this.repository = apiRepository;
        this.codeState = mutableState;
        this.firstState = mutableState2;
        this.secondState = mutableState3;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 takes the second pair, so kind 1 and kind 5 behave the same.
        switch (this.kind) {
            case 0:
                String str = (String) this.codeState.getValue();
                StateUpdateLambda stateUpdateLambda = new StateUpdateLambda(14, this.firstState);
                StateUpdateLambda stateUpdateLambda2 = new StateUpdateLambda(15, this.secondState);
                SignInCodeActivity.loadActivationCode(this.activity, this.repository, str, stateUpdateLambda, stateUpdateLambda2);
                break;
            default:
                String str2 = (String) this.codeState.getValue();
                StateUpdateLambda stateUpdateLambda3 = new StateUpdateLambda(16, this.firstState);
                StateUpdateLambda stateUpdateLambda4 = new StateUpdateLambda(17, this.secondState);
                SignInCodeActivity.loadActivationCode(this.activity, this.repository, str2, stateUpdateLambda3, stateUpdateLambda4);
                break;
        }
        // Always returns Unit, so the caller never sees a result from loadActivationCode.
        return Unit.INSTANCE;
    }
}
