/*
 * Builds an inner composable lambda from a text field's state, style, line limits, modifiers,
 * selection manager and input settings, and passes it to a caller-supplied content function.
 * invoke first asks the Composer, through p, whether to go on given the changed mask. If p agrees,
 * invoke wraps eighteen captured values in a new androidx.compose.foundation.text.c, turns that
 * into a ComposableLambdaImpl with ComposableLambdaKt.c and a fixed key, and calls content with
 * it. Otherwise it calls E on the Composer and never touches content.
 */
package unnamed;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LegacyTextFieldLambda implements Function2 {
    /**
     * Receives the inner lambda, the Composer and the fixed value 6, in that order. It is the only
     * captured value not copied into the inner lambda.
     */
    public final Function3 content;
    public final LegacyTextFieldState state;
    public final TextStyle textStyle;
    /**
     * minLines and maxLines are forwarded as given; nothing here checks how they relate to each
     * other.
     */
    public final int minLines;
    public final int maxLines;
    public final TextFieldScrollerPosition scrollerPosition;
    public final TextFieldValue value;
    public final VisualTransformation visualTransformation;
    public final Modifier outerModifier;
    public final Modifier textModifier;
    public final Modifier labelModifier;
    public final Modifier placeholderModifier;
    public final BringIntoViewRequester bringIntoViewRequester;
    public final TextFieldSelectionManager selectionManager;
    public final boolean singleLine;
    public final boolean enabled;
    public final Function1 onTextChanged;
    public final OffsetMapping offsetMapping;
    public final Density density;

    public LegacyTextFieldLambda(Function3 function3, LegacyTextFieldState legacyTextFieldState, TextStyle textStyle, int minLines, int maxLines,
            TextFieldScrollerPosition scrollerPosition, TextFieldValue value, VisualTransformation visualTransformation,
            Modifier outerModifier, Modifier textModifier, Modifier labelModifier, Modifier placeholderModifier,
            BringIntoViewRequester bringIntoViewRequester, TextFieldSelectionManager selectionManager,
            boolean singleLine, boolean enabled, Function1 onTextChanged,
            OffsetMapping offsetMapping, Density density) {
        this.content = function3;
        this.state = legacyTextFieldState;
        this.textStyle = textStyle;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.scrollerPosition = scrollerPosition;
        this.value = value;
        this.visualTransformation = visualTransformation;
        this.outerModifier = outerModifier;
        this.textModifier = textModifier;
        this.labelModifier = labelModifier;
        this.placeholderModifier = placeholderModifier;
        this.bringIntoViewRequester = bringIntoViewRequester;
        this.selectionManager = selectionManager;
        this.singleLine = singleLine;
        this.enabled = enabled;
        this.onTextChanged = onTextChanged;
        this.offsetMapping = offsetMapping;
        this.density = density;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        Composer c = (Composer) composer;
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Integer one.
        int changed = (Integer) intValue;
        // Worked values: changed 2 gives p(0, false), changed 3 gives p(1, true), and changed 0
        // gives p(0, true). Only bits 0 and 1 of the mask affect this call.
        if (c.p(changed & 1, (changed & 3) != 2)) {
            // The key -44346382 is a literal, so every invocation asks ComposableLambdaKt.c for
            // the same key with the current Composer. The eighteen constructor arguments follow
            // the field order and skip content.
            ComposableLambdaImpl lambda = ComposableLambdaKt.c(-44346382,
                    new androidx.compose.foundation.text.c(this.state, this.textStyle,
                            this.minLines, this.maxLines, this.scrollerPosition,
                            this.value, this.visualTransformation,
                            this.outerModifier, this.textModifier, this.labelModifier, this.placeholderModifier,
                            this.bringIntoViewRequester, this.selectionManager,
                            this.singleLine, this.enabled, this.onTextChanged,
                            this.offsetMapping, this.density), c);
            // The literal 6 is passed as content's third argument whatever the incoming mask was.
            Integer num = 6;
            this.content.invoke(lambda, c, num);
        } else {
            // Taken when p returns false. On this path no inner lambda is built and content is not
            // invoked.
            c.E();
        }
        return Unit.INSTANCE;
    }
}
