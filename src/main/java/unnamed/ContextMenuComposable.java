/*
 * A seven-argument composable lambda that forwards one context-menu item's label, enabled flag,
 * colors, leading icon and click handler to ContextMenuUiKt.c with a plain Modifier. It first
 * completes the caller's changed mask, which gives each argument a 3-bit group. It then remaps
 * those groups to match the order of c's parameters.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function7;

public final class ContextMenuComposable implements Function7 {
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
        return d(p1, (Boolean) p2, p3, p4, p5, (Composer) p6, (Integer) p7);
    }

    public final Object d(Object labelArg, Boolean enabledArg, Object colorsArg, Object iconArg, Object onClickArg, Composer composer, Integer changedArg) {
        String str = (String) labelArg;
        boolean booleanValue = enabledArg;
        ContextMenuColors contextMenuColors = (ContextMenuColors) colorsArg;
        Function3 leadingIcon = (Function3) iconArg;
        Function0 onClick = (Function0) onClickArg;
        int intValue = changedArg;
        Modifier.Companion companion = Modifier.Companion;
        // A group left at 0 by the caller is filled from a composer check. The modifier's group
        // becomes 4 or 2, the label's 32 or 16, and so on, each group three bits higher than the
        // last.
        if ((intValue & 6) == 0) {
            intValue |= composer.L(companion) ? 4 : 2;
        }
        if ((intValue & 48) == 0) {
            intValue |= composer.L(str) ? 32 : 16;
        }
        if ((intValue & 384) == 0) {
            intValue |= composer.b(booleanValue) ? 256 : 128;
        }
        if ((intValue & 3072) == 0) {
            intValue |= composer.L(contextMenuColors) ? 2048 : 1024;
        }
        if ((intValue & 24576) == 0) {
            intValue |= composer.z(leadingIcon) ? 16384 : 8192;
        }
        if ((196608 & intValue) == 0) {
            intValue |= composer.z(onClick) ? 131072 : 65536;
        }
        int i = intValue & 1;
        // The flag passed to p is false only when bit 0 is clear and the low bit of all seven
        // groups is set. That sum is 599186 = 2+16+128+1024+8192+65536+524288. When p returns
        // false, E() runs instead of c.
        if (composer.p(i, (599187 & intValue) != 599186)) {
            // The modifier is c's fourth argument, so its group (bits 1–3) shifts left 9 into bits
            // 10–12. Label, enabled and colors shift right 3 into bits 1–9. The icon and click
            // groups keep bits 13–18.
            ContextMenuUiKt.c(str, booleanValue, contextMenuColors, companion, leadingIcon, onClick, composer, (intValue << 9) & 7168 | (intValue >> 3) & 1022 | (57344 & intValue) | (458752 & intValue));
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
