/*
 * A Compose restart lambda that stores every argument of one BasicTextField call. When invoked
 * with a Composer, it calls BasicTextField again with those same arguments. The variant field
 * chooses the overload. Variant 0 treats value as a TextFieldValue and decorationBox as a
 * ComposableLambdaImpl. Any other variant treats value as a String and cursorBrush as a
 * SolidColor. Both branches rebuild the two changed-flag words the same way before the call.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BasicTextFieldLambda implements Function2 {

    /**
     * 0 selects the TextFieldValue overload; every other value, including negatives, selects the
     * String overload.
     */
    public final int variant;
    /**
     * Typed Object because it holds either a TextFieldValue or a String, depending on variant; the
     * branch casts it.
     */
    public final Object value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final VisualTransformation visualTransformation;
    public final Function1 onTextLayout;
    public final MutableInteractionSource interactionSource;
    public final Brush cursorBrush;
    public final Function3 decorationBox;
    /**
     * changed, changed1 and defaults are bit masks handed back to BasicTextField; only changed is
     * altered before the call.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public BasicTextFieldLambda(Object value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource, Brush cursorBrush, Function3 decorationBox, int changed, int changed1, int defaults, int variant) {
        this.variant = variant;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.decorationBox = decorationBox;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.variant) {
            case 0: {
                // Throws ClassCastException if variant is 0 but value was stored as a String.
                TextFieldValue textFieldValue = (TextFieldValue) this.value;
                ComposableLambdaImpl decoration = (ComposableLambdaImpl) this.decorationBox;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                // Only the first flag word gets bit 0 set before updateChangedFlags; for example,
                // changed 6 becomes 7, while changed1 is passed through unchanged.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // In this branch decorationBox is passed as the cast ComposableLambdaImpl and
                // cursorBrush is passed uncast.
                BasicTextFieldKt.BasicTextField(textFieldValue, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, decoration, composer, changedFlags, changedFlags1, this.defaults);
                break;
            }
            default: {
                String text = (String) this.value;
                // Mirrors case 0: here cursorBrush is cast to SolidColor and decorationBox is
                // passed uncast, so a non-solid brush throws ClassCastException.
                SolidColor solidColor = (SolidColor) this.cursorBrush;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                BasicTextFieldKt.BasicTextField(text, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.visualTransformation, this.onTextLayout, this.interactionSource, solidColor, this.decorationBox, composer, changedFlags, changedFlags1, this.defaults);
                break;
            }
        }
        // Returns Unit because Function2 must return an object, whichever branch ran.
        return Unit.INSTANCE;
    }
}
