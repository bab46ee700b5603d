/*
 * Handles a tap on an expandable action button by reading a shared expanded flag from Compose
 * state. When the flag is false, it sets the flag to true, runs the caller's callback, and passes
 * a coroutine block that holds the same state to BuildersKt.c with the stored scope. When the flag
 * is already true, it only runs the callback.
 */
package solvotor.pro.activity.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ExpandToggleAction implements Function0 {
    public final Function0 onToggle;
    public final CoroutineScope scope;
    public final MutableState expandedState;

    public ExpandToggleAction(Function0 function0, CoroutineScope scope, MutableState mutableState) {
        this.onToggle = function0;
        this.scope = scope;
        this.expandedState = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.expandedState;
        boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
        Function0 function0 = this.onToggle;
        // The flag is set before onToggle runs, so the callback already reads true.
        if (!booleanValue) {
            mutableState.setValue(Boolean.TRUE);
            function0.invoke();
            MovieDetailsLandscapeScreenKt$ExpandableActionButton$2$1$1 movieDetailsLandscapeScreenKt$ExpandableActionButton$2$1$1 = new MovieDetailsLandscapeScreenKt$ExpandableActionButton$2$1$1(mutableState, null);
            BuildersKt.c(this.scope, null, null, movieDetailsLandscapeScreenKt$ExpandableActionButton$2$1$1, 3);
        } else {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
