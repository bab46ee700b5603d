/*
 * Adapts a text-field context menu area into a Compose (Composer, Int) lambda so it can be rerun
 * later; each invoke recomputes the change flags and calls either the common or the Android
 * context menu area with the stored selection manager and content.
 */
package unnamed;

import androidx.compose.foundation.text.CommonContextMenuAreaKt;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContextMenuAreaComposable implements Function2 {

    public final int kind;
    public final TextFieldSelectionManager manager;
    public final ComposableLambdaImpl content;
    /**
     * Flags from the original call; invoke sets their lowest bit before passing them through
     * updateChangedFlags.
     */
    public final int changedFlags;

    public ContextMenuAreaComposable(TextFieldSelectionManager manager, ComposableLambdaImpl content, int changedFlags, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Kind 0 renders through CommonContextMenuAreaKt.a and any other kind through
        // ContextMenu_androidKt.a; the second lambda argument is ignored.
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CommonContextMenuAreaKt.a(manager, content, composer, changed);
                break;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ContextMenu_androidKt.a(manager, content, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
