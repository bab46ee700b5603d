/*
 * Builds one context menu item as a Compose lambda taking the menu colors: it gets the label text
 * by invoking the label composable, checks it for blankness, and passes text, colors, leading icon
 * and click action to a shared ComposableSingletons renderer, or takes the else path when p
 * returns false.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class ContextMenuItemComposable implements Function3 {
    public final Function2 label;
    public final ContextMenuScope scope;
    public final Function3 leadingIcon;
    public final Function0 onClick;

    public ContextMenuItemComposable(final Function2 function2, final ContextMenuScope contextMenuScope, final Function3 function3, final Function0 function4) {
        this.label = function2;
        this.scope = contextMenuScope;
        this.leadingIcon = function3;
        this.onClick = function4;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        ContextMenuColors colors = (ContextMenuColors) o;
        Composer composer = (Composer) o2;
        int changed = (Integer) o3;
        // Compose change-tracking bits for the colors argument
        if ((changed & 6) == 0) {
            // Only when the caller left bits 2 and 4 (mask 6) clear is composer.L asked about
            // colors: true sets bit 4, false sets bit 2.
            changed |= composer.L(colors) ? 4 : 2;
        }
        // The second argument is false only when the bits under mask 0x13 equal exactly 18; for
        // example changed 18 gives false, while changed 20 gives true because 20 & 0x13 is 16.
        if (composer.p(changed & 1, (changed & 0x13) != 18)) {
            String text = (String) this.label.invoke(composer, 0);
            if (StringsKt.u(text)) {
                InlineClassHelperKt.c("Label must not be blank");
            }
            // Shifts the flags left by 9 and keeps mask 0x1c00, so changed 4 becomes 2048 and
            // changed 2 becomes 1024.
            Integer itemChanged = changed << 9 & 0x1c00;
            ComposableSingletons$ContextMenuUiKt.a.d(text, Boolean.TRUE, colors, this.leadingIcon, this.onClick, composer, itemChanged);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
