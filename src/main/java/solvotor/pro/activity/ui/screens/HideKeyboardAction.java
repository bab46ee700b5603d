/*
 * Runs when the subtitle panel's input is confirmed, in a fixed order on every call. It hides the
 * soft keyboard, marks the overlay visible and clears the text state. It then builds a coroutine
 * block holding the submit callback and the focus, error, text and visibility states, and passes
 * it with the stored scope to BuildersKt.c. The block gets the same state objects, so changes it
 * makes show up in the caller's states.
 */
package solvotor.pro.activity.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class HideKeyboardAction implements Function0 {
    public final SoftwareKeyboardController keyboardController;
    public final CoroutineScope scope;
    public final MutableState visibleState;
    public final MutableState textState;
    public final Function2 onSubmit;
    public final MutableState focusState;
    public final MutableState errorState;

    public HideKeyboardAction(SoftwareKeyboardController softwareKeyboardController, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, Function2 function2, MutableState mutableState3, MutableState mutableState4) {
        this.keyboardController = softwareKeyboardController;
        this.scope = coroutineScope;
        this.visibleState = mutableState;
        this.textState = mutableState2;
        this.onSubmit = function2;
        this.focusState = mutableState3;
        this.errorState = mutableState4;
    }

    @Override
    public final Object invoke() {
        SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
        // A null controller is allowed: hiding is skipped and the remaining steps still run.
        if (softwareKeyboardController != null) {
            softwareKeyboardController.hide();
        }
        MutableState mutableState = this.visibleState;
        SubtitlesPanelOverlayKt.setOverlayVisible(mutableState, true);
        MutableState mutableState2 = this.textState;
        // Cleared before the block is created, so the block receives a text state that already
        // holds null.
        mutableState2.setValue(null);
        SubtitlesPanelOverlayKt$SubtitlesPanelOverlay$4$3$2$1$4$1$4$1$1 subtitlesPanelOverlayKt$SubtitlesPanelOverlay$4$3$2$1$4$1$4$1$1 = new SubtitlesPanelOverlayKt$SubtitlesPanelOverlay$4$3$2$1$4$1$4$1$1(this.onSubmit, this.focusState, this.errorState, mutableState2, mutableState, null);
        BuildersKt.c(this.scope, null, null, subtitlesPanelOverlayKt$SubtitlesPanelOverlay$4$3$2$1$4$1$4$1$1, 3);
        return Unit.INSTANCE;
    }
}
