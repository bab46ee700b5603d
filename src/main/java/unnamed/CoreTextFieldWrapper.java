/*
 * Captures every argument of one CoreTextField call so that Compose can replay it. invoke receives
 * the Composer and an Integer and checks that the Integer is present. It then calls
 * CoreTextFieldKt.CoreTextField with the stored values in the order the constructor took them,
 * followed by two changed-flag words.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CoreTextFieldWrapper implements Function2 {

    public final TextFieldValue textFieldValue;

    public final Function1 onValueChange;

    public final Modifier modifier;

    public final TextStyle textStyle;

    public final VisualTransformation visualTransformation;

    public final Function1 onTextLayout;

    public final MutableInteractionSource interactionSource;

    public final Brush cursorBrush;

    public final boolean softWrap;

    public final int maxLines;

    public final int minLines;

    public final ImeOptions imeOptions;

    public final KeyboardActions keyboardActions;

    public final boolean enabled;

    /**
     * First changed-flags word. invoke sets its low bit before passing it through
     * updateChangedFlags.
     */
    public final int changed;

    /**
     * Second flags word, passed through updateChangedFlags without setting any bit.
     */
    public final int changedDefault;

    public final Function3 decorationBox;

    public final boolean readOnly;

    /**
     * The booleans z2 and z3 become enabled and readOnly, and i3 and i4 become changed and
     * changedDefault. Keep this mapping when adding parameters, since invoke relies on each field
     * holding the value CoreTextField expects at that position.
     */
    public CoreTextFieldWrapper(TextFieldValue textFieldValue, Function1 function1, Modifier modifier, TextStyle textStyle, VisualTransformation visualTransformation, Function1 function12, MutableInteractionSource mutableInteractionSource, Brush brush, boolean z, int i, int i2, ImeOptions imeOptions, KeyboardActions keyboardActions, boolean z2, boolean z3, Function3 function3, int i3, int i4) {
        this.textFieldValue = textFieldValue;
        this.onValueChange = function1;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = function12;
        this.interactionSource = mutableInteractionSource;
        this.cursorBrush = brush;
        this.softWrap = z;
        this.maxLines = i;
        this.minLines = i2;
        this.imeOptions = imeOptions;
        this.keyboardActions = keyboardActions;
        this.enabled = z2;
        this.readOnly = z3;
        this.decorationBox = function3;
        this.changed = i3;
        this.changedDefault = i4;
    }
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        int i = this.changed;
        // Example: changed 4 becomes 5 before updateChangedFlags, and changed 5 stays 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        CoreTextFieldKt.CoreTextField(this.textFieldValue, this.onValueChange, this.modifier, this.textStyle, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, this.softWrap, this.maxLines, this.minLines, this.imeOptions, this.keyboardActions, this.enabled, this.readOnly, this.decorationBox, (Composer) composerObj, flags, RecomposeScopeImplKt.updateChangedFlags(this.changedDefault));
        return Unit.INSTANCE;
    }
}
