/*
 * Replays a call to DefaultTextContextMenuDropdownProvider_androidKt.b with stored flags and key
 * when invoked as a two-argument function with a Composer. Both kind branches make the same call,
 * and the changed argument given to invoke is ignored.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContextMenuComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int flags;
    public final long key;
    public final int changedFlags;

    public TextContextMenuComposable(int flagsRef, long keyRef, int changedFlagsRef, int kindRef) {
        this.kind = kindRef;
        this.flags = flagsRef;
        this.key = keyRef;
        this.changedFlags = changedFlagsRef;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object composer, java.lang.Object changedRef) {
        if (this.kind != 0) {
            // The saved changed flags get their lowest bit set before updateChangedFlags, so 0
            // becomes 1 and 3 stays 3.
            int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            DefaultTextContextMenuDropdownProvider_androidKt.b(this.flags, this.key, (Composer) composer, changed2);
        } else {
            int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            DefaultTextContextMenuDropdownProvider_androidKt.b(this.flags, this.key, (Composer) composer, changed3);
        }
        return Unit.INSTANCE;
    }
}
