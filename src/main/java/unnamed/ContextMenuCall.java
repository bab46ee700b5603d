/*
 * Restart lambda for one context-menu composable: it keeps the label, enabled state, colors,
 * modifier, content and click action given at construction and, on each invoke with a Composer,
 * calls ContextMenuUiKt.c with them unchanged.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContextMenuCall implements Function2 {
    public final String label;
    public final boolean enabled;
    public final ContextMenuColors colors;
    public final Modifier modifier;
    public final Function3 content;
    public final Function0 onClick;
    public final int changedFlags;

    public ContextMenuCall(String str, boolean z, ContextMenuColors contextMenuColors, Modifier modifier, Function3 function3, Function0 function0, int i) {
        this.label = str;
        this.enabled = z;
        this.colors = contextMenuColors;
        this.modifier = modifier;
        this.content = function3;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer second argument is only type-checked; the flags come from the stored bitmask
        // with its lowest bit set, so a stored 0 is sent as updateChangedFlags(1), and the return
        // value is Unit.
        ContextMenuUiKt.c(this.label, this.enabled, this.colors, this.modifier, this.content, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
