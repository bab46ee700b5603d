/*
 * A Function2 whose invoke takes a Compose composer and calls OpenVPNActivity.OpenVPNScreen with
 * twenty-six values captured at construction. These are seven strings, three booleans, five
 * Function1 callbacks, a BrowseStatus, eight FocusRequesters and two Function0 actions. All are
 * held in final fields, so running this object again draws the screen with exactly the values it
 * was built with. Showing new values needs a new instance.
 */
package solvotor.pro.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes the screen content of {@link OpenVPNActivity} with the captured arguments. */
public final class OpenVPNComposeContent implements Function2 {
    /** The enclosing Activity reference */
    public final OpenVPNActivity activity;
    public final String label;
    public final Function1 onChange;
    public final String hint;
    public final String placeholder;
    public final Function1 onInput;
    public final String error;
    public final boolean enabled;
    public final Function1 onFocus;
    public final boolean readOnly;
    public final Function1 onAction;
    public final String value;
    public final Function1 onSelect;
    public final String actionText;
    public final OpenVPNActivity.BrowseStatus browseStatus;
    public final String path;
    public final boolean expanded;
    /**
     * The eight focus requesters are passed on in declaration order, first to eighth.
     */
    public final FocusRequester firstFocus;
    public final FocusRequester secondFocus;
    public final FocusRequester thirdFocus;
    public final FocusRequester fourthFocus;
    public final FocusRequester fifthFocus;
    public final FocusRequester sixthFocus;
    public final FocusRequester seventhFocus;
    public final FocusRequester eighthFocus;
    /**
     * onDone and onCancel are the last two screen arguments, just before the composer.
     */
    public final Function0 onDone;
    public final Function0 onCancel;

    public OpenVPNComposeContent(
            OpenVPNActivity activityRef,
            String label,
            Function1 onChange,
            String hint,
            String placeholder,
            Function1 onInput,
            String error,
            boolean enabled,
            Function1 onFocus,
            boolean readOnly,
            Function1 onAction,
            String value,
            Function1 onSelect,
            String actionText,
            OpenVPNActivity.BrowseStatus browseStatus,
            String path,
            boolean expanded,
            FocusRequester firstFocus,
            FocusRequester secondFocus,
            FocusRequester thirdFocus,
            FocusRequester fourthFocus,
            FocusRequester fifthFocus,
            FocusRequester sixthFocus,
            FocusRequester seventhFocus,
            FocusRequester eighthFocus,
            Function0 onDone,
            Function0 onCancel,
            int carry) {

        // Every stored value is a reference or primitive taken as given. Later writes to the
        // caller's own variables do not reach this object.
        this.activity = activityRef;
        this.label = label;
        this.onChange = onChange;
        this.hint = hint;
        this.placeholder = placeholder;
        this.onInput = onInput;
        this.error = error;
        this.enabled = enabled;
        this.onFocus = onFocus;
        this.readOnly = readOnly;
        this.onAction = onAction;
        this.value = value;
        this.onSelect = onSelect;
        this.actionText = actionText;
        this.browseStatus = browseStatus;
        this.path = path;
        this.expanded = expanded;
        this.firstFocus = firstFocus;
        this.secondFocus = secondFocus;
        this.thirdFocus = thirdFocus;
        this.fourthFocus = fourthFocus;
        this.fifthFocus = fifthFocus;
        this.sixthFocus = sixthFocus;
        this.seventhFocus = seventhFocus;
        this.eighthFocus = eighthFocus;
        this.onDone = onDone;
        this.onCancel = onCancel;
    }

    @Override
    public Object invoke(Object composer, Object changedBit) {
        // The first argument must be a Composer, or this cast throws ClassCastException.
        Composer cmp = (Composer) composer;
        int stability = OpenVPNActivity.stability;
        // The flags value comes from a fixed constant, so every call hands OpenVPNScreen the same
        // final argument.
        int replaceable = RecomposeScopeImplKt.updateChangedFlags(817913905);
        // The order matches the constructor. Many neighbouring parameters share a type (String,
        // Function1, FocusRequester), so swapping two fields here would still compile but would
        // feed the wrong value to the screen.
        activity.OpenVPNScreen(
                label,
                onChange,
                hint,
                placeholder,
                onInput,
                error,
                enabled,
                onFocus,
                readOnly,
                onAction,
                value,
                onSelect,
                actionText,
                browseStatus,
                path,
                expanded,
                firstFocus,
                secondFocus,
                thirdFocus,
                fourthFocus,
                fifthFocus,
                sixthFocus,
                seventhFocus,
                eighthFocus,
                onDone,
                onCancel,
                cmp,
                replaceable
        );
        // The result is always Unit.INSTANCE, whatever the screen call did.
        return Unit.INSTANCE;
    }
}
