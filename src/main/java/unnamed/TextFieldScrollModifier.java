/*
 * Builds the scroll modifier for a text field during composition. It reads the orientation from
 * the scroller position's f state and the current layout direction. It remembers a
 * LambdaDispatcher2 for the position, feeds it to ScrollableStateKt.b, and wraps the result
 * together with the position. ScrollableKt.b turns that into the returned modifier. Scrolling is
 * enabled only when enabled is true and the position's float state b is not zero.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollableKt;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.gestures.ScrollableStateKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion$Empty$1;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class TextFieldScrollModifier implements Function3 {
    public final MutableInteractionSource interactionSource;
    public final TextFieldScrollerPosition scrollerPosition;
    public final boolean enabled;

    public TextFieldScrollModifier(MutableInteractionSource mutableInteractionSource, TextFieldScrollerPosition textFieldScrollerPosition, boolean enabled) {
        this.scrollerPosition = textFieldScrollerPosition;
        this.enabled = enabled;
        this.interactionSource = mutableInteractionSource;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        TextFieldScrollerPosition textFieldScrollerPosition = this.scrollerPosition;
        MutableState orientationState = textFieldScrollerPosition.f;
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        composer.M(-2137546592);
        boolean isRtl = composer.k(CompositionLocalsKt.getLocalLayoutDirection()) == LayoutDirection.Rtl;
        // reverseDirection is false only for horizontal orientation in a right-to-left layout.
        // Vertical orientation, or any left-to-right layout, gives true.
        boolean reverseDirection = ((Orientation) ((SnapshotMutableStateImpl) orientationState).getValue()) == Orientation.Vertical || !isRtl;
        boolean positionChanged = composer.L(textFieldScrollerPosition);
        Object consumeDelta = composer.x();
        Composer$Companion$Empty$1 empty = Composer.Companion.a;
        // A new LambdaDispatcher2 is made only when L reports the position changed or x returns
        // Composer.Companion.a. Otherwise the object from x is reused.
        if (positionChanged || consumeDelta == empty) {
            consumeDelta = new LambdaDispatcher2(textFieldScrollerPosition, 16);
            composer.q(consumeDelta);
        }
        ScrollableState scrollableState = ScrollableStateKt.b(composer, (Function1) consumeDelta);
        // Uses | rather than ||, so L is called for both keys every time, even when the first
        // already reports a change.
        boolean stateChanged = composer.L(scrollableState) | composer.L(textFieldScrollerPosition);
        Object wrappedState = composer.x();
        // The wrapped state is rebuilt when either key changes, or when x returns
        // Composer.Companion.a.
        if (stateChanged || wrappedState == empty) {
            wrappedState = new TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1(scrollableState, textFieldScrollerPosition);
            composer.q(wrappedState);
        }
        // With enabled true but b exactly 0.0f, scrolling is turned off. The orientation is read
        // again from the same state used for reverseDirection.
        Modifier scrollableModifier = ScrollableKt.b((TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1) wrappedState, (Orientation) ((SnapshotMutableStateImpl) orientationState).getValue(), this.enabled && ((SnapshotMutableFloatStateImpl) textFieldScrollerPosition.b).a() != 0.0f, reverseDirection, this.interactionSource);
        composer.G();
        return scrollableModifier;
    }
}
