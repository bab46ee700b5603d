/*
 * Holds every argument of the activity's form-card composable so that Compose can call it again
 * when it recomposes. The constructor stores the activity, the URL and title texts with their
 * change callbacks, the hint, the label, the enabled flag, three focus requesters and the submit
 * callback. invoke passes these in the same order to drawFormCard, with the composer it receives
 * and with changed flags that updateChangedFlags derives from a fixed constant.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import solvotor.pro.activity.AddSingleURLActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddSingleUrlContent implements Function2 {
    public final AddSingleURLActivity activity;
    public final String url;
    public final Function1 onUrlChange;
    public final String title;
    public final String hint;
    public final Function1 onTitleChange;
    public final String label;
    public final boolean enabled;
    /**
     * These three focus requesters come from the caller and are passed through untouched; this
     * class never requests focus itself.
     */
    public final FocusRequester urlFocusRequester;
    public final FocusRequester titleFocusRequester;
    public final FocusRequester submitFocusRequester;
    public final Function0 onSubmit;

    /**
     * Every field is final, so changing any value means building a new instance.
     */
    public AddSingleUrlContent(AddSingleURLActivity activity, String url, Function1 onUrlChange, String title, String hint, Function1 onTitleChange, String label, boolean enabled, FocusRequester urlFocusRequester, FocusRequester titleFocusRequester, FocusRequester submitFocusRequester, Function0 onSubmit, int flags) {
        this.activity = activity;
        this.url = url;
        this.onUrlChange = onUrlChange;
        this.title = title;
        this.hint = hint;
        this.onTitleChange = onTitleChange;
        this.label = label;
        this.enabled = enabled;
        this.urlFocusRequester = urlFocusRequester;
        this.titleFocusRequester = titleFocusRequester;
        this.submitFocusRequester = submitFocusRequester;
        this.onSubmit = onSubmit;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // The argument order must match drawFormCard's parameter list exactly. Several parameters
        // share the types String and Function1, so swapping two of them would still compile.
        this.activity.drawFormCard(this.url, this.onUrlChange, this.title, this.hint, this.onTitleChange, this.label, this.enabled, this.urlFocusRequester, this.titleFocusRequester, this.submitFocusRequester, this.onSubmit, composer, RecomposeScopeImplKt.updateChangedFlags(918577201));
        return Unit.INSTANCE;
    }
}
