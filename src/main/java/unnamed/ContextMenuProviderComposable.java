/*
 * Wraps a call to BasicTextContextMenuProvider.b as a Compose (Composer, Int) lambda; invoke
 * passes the stored action and the composer along with change flags derived from a constant.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContextMenuProviderComposable implements Function2 {

    public final int kind;
    public final BasicTextContextMenuProvider provider;
    public final Function0 action;

    public ContextMenuProviderComposable(BasicTextContextMenuProvider provider, Function0 action, int changed, int kind) {
        this.kind = kind;
        this.provider = provider;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0: {
                // Flags come from the fixed value 7, so every rerun passes the same value whatever
                // the original flags were; both branches make the identical call.
                int changed = RecomposeScopeImplKt.updateChangedFlags(7);
                provider.b(action, composer, changed);
                break;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(7);
                provider.b(action, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
