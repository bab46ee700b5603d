/*
 * Captures every value and callback of the sign-in form so the form card can be composed later as
 * a Function2. invoke takes a Composer as its first argument and passes all twenty-four captured
 * fields, unchanged and in declaration order, to SignInActivity.loginFormCard. The incoming
 * changed-flags Integer is only null-checked. Instead, a fixed flags value goes through
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import solvotor.pro.activity.SignInActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SignInFieldsLambda implements Function2 {
    /**
     * The field order mirrors loginFormCard's parameter list, which invoke relies on.
     */
    public final SignInActivity activity;
    /**
     * Eight of the fields are Strings, so swapping two of them, such as emailError and emailHint,
     * would still compile but would put the text in the wrong place on the form.
     */
    public final String email;
    public final Function1 onEmailChange;
    public final String emailError;
    public final String emailHint;
    public final Function1 onEmailImeAction;
    public final String passwordValue;
    public final String passwordHint;
    public final Function1 onPasswordChange;
    public final String passwordError;
    public final String passwordLabel;
    /**
     * Six Function1 callbacks share one type, so the same ordering risk applies to them as to the
     * Strings.
     */
    public final Function1 onPasswordDone;
    public final String submitLabel;
    public final boolean passwordVisible;
    public final Function1 onToggleVisibility;
    public final List fieldOrder;
    public final int focusIndex;
    public final Function1 onSubmit;
    public final boolean loading;
    /**
     * The five FocusRequesters are passed as a group in the order email, password, name, confirm,
     * submit. Reordering them would move focus targets without any compile error.
     */
    public final FocusRequester emailFocus;
    public final FocusRequester passwordFocus;
    public final FocusRequester nameFocus;
    public final FocusRequester confirmFocus;
    public final FocusRequester submitFocus;
    public final Function0 onBack;

    /**
     * Each argument is stored in the field with the same name. Callers must supply the values in
     * exactly this order, because same-typed neighbours cannot be told apart.
     */
    public SignInFieldsLambda(SignInActivity activity, String email, Function1 onEmailChange, String emailError, String emailHint, Function1 onEmailImeAction, String passwordValue, String passwordHint, Function1 onPasswordChange, String passwordError, String passwordLabel, Function1 onPasswordDone, String submitLabel, boolean passwordVisible, Function1 onToggleVisibility, List fieldOrder, int focusIndex, Function1 onSubmit, boolean loading, FocusRequester emailFocus, FocusRequester passwordFocus, FocusRequester nameFocus, FocusRequester confirmFocus, FocusRequester submitFocus, Function0 onBack, int changed) {
        this.activity = activity;
        this.email = email;
        this.onEmailChange = onEmailChange;
        this.emailError = emailError;
        this.emailHint = emailHint;
        this.onEmailImeAction = onEmailImeAction;
        this.passwordValue = passwordValue;
        this.passwordHint = passwordHint;
        this.onPasswordChange = onPasswordChange;
        this.passwordError = passwordError;
        this.passwordLabel = passwordLabel;
        this.onPasswordDone = onPasswordDone;
        this.submitLabel = submitLabel;
        this.passwordVisible = passwordVisible;
        this.onToggleVisibility = onToggleVisibility;
        this.fieldOrder = fieldOrder;
        this.focusIndex = focusIndex;
        this.onSubmit = onSubmit;
        this.loading = loading;
        this.emailFocus = emailFocus;
        this.passwordFocus = passwordFocus;
        this.nameFocus = nameFocus;
        this.confirmFocus = confirmFocus;
        this.submitFocus = submitFocus;
        this.onBack = onBack;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int d = SignInActivity.DEFAULT_INDEX;
        // Nothing is computed here: the captured values pass straight through, and the call
        // returns Unit.
        this.activity.loginFormCard(this.email, this.onEmailChange, this.emailError, this.emailHint, this.onEmailImeAction, this.passwordValue, this.passwordHint, this.onPasswordChange, this.passwordError, this.passwordLabel, this.onPasswordDone, this.submitLabel, this.passwordVisible, this.onToggleVisibility, this.fieldOrder, this.focusIndex, this.onSubmit, this.loading, this.emailFocus, this.passwordFocus, this.nameFocus, this.confirmFocus, this.submitFocus, this.onBack, composer, RecomposeScopeImplKt.updateChangedFlags(12607537));
        return Unit.INSTANCE;
    }
}
