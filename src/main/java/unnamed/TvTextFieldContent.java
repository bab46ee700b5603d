/*
 * Captures every argument of one TvTextField call, plus its change and default masks, and replays
 * them each time the Compose runtime invokes it with a Composer and an Integer. All fields are set
 * once in the constructor, and invoke reads them without changing any.
 */
package unnamed;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.input.VisualTransformation;

import solvotor.pro.activity.ui.components.TvTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that calls TvTextField again with the captured arguments.
public final class TvTextFieldContent implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final String hint;
    public final String label;
    public final boolean singleLine;
    public final String placeholder;
    public final VisualTransformation visualTransformation;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final Modifier modifier;
    public final FocusRequester focusRequester;
    public final String tag;
    public final boolean enabled;
    public final boolean readOnly;
    public final int changedBits;
    public final int changedBits1;
    public final int defaultBits;

    /**
     * The parameter order matches both the field order and TvTextField's argument order. A new
     * parameter must go in the same place in all three.
     */
    public TvTextFieldContent(String value, Function1 onValueChange, String hint, String label, boolean singleLine,
                              String placeholder, VisualTransformation visualTransformation,
                              Function2 leadingContent, Function2 trailingContent,
                              KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, Modifier modifier,
                              FocusRequester focusRequester, String tag, boolean enabled, boolean readOnly,
                              int changedBits, int changedBits1, int defaultBits) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.hint = hint;
        this.label = label;
        this.singleLine = singleLine;
        this.placeholder = placeholder;
        this.visualTransformation = visualTransformation;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.tag = tag;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.changedBits = changedBits;
        this.changedBits1 = changedBits1;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The runtime's Integer is only null-checked; its value does not affect the flags.
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // Bit 0 is forced on in the first mask only. The second mask goes through
        // RecomposeScopeImplKt.updateChangedFlags unchanged, and defaultBits is passed as captured.
        int changed$iv = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        int changed1$iv = RecomposeScopeImplKt.updateChangedFlags(changedBits1);
        // The composer comes after readOnly and before the three int arguments, which keep the
        // order changed, changed1, defaults.
        TvTextFieldKt.TvTextField(value, onValueChange, hint, label, singleLine, placeholder,
                visualTransformation, leadingContent, trailingContent, keyboardOptions,
                keyboardActions, modifier, focusRequester, tag, enabled, readOnly, composer2, changed$iv,
                changed1$iv, defaultBits);
        return Unit.INSTANCE;
    }
}
