/*
 * Three Function5 lambdas chosen by variant. Variants 0 and 1 run identical code: they take a text
 * context menu session, its data provider, a no-argument callback, a composer and incoming flags.
 * They fill in the flag bits for the first three arguments and then either call
 * DefaultTextContextMenuDropdownProvider_androidKt.c or call composer.E. Any other variant sends
 * the selected part of a text to one specific activity using the PROCESS_TEXT intent action.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextRange;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class TextActionHandler implements Function5 {
    public final int variant;

    public TextActionHandler(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object g(Object obj, Object obj2, Object obj3, Object obj4, Serializable serializable) {
        switch (this.variant) {
            case 0:
                TextContextMenuSession textContextMenuSession = (TextContextMenuSession) obj;
                TextContextMenuDataProvider textContextMenuDataProvider = (TextContextMenuDataProvider) obj2;
                Function0 function0 = (Function0) obj3;
                Composer composer = (Composer) obj4;
                // The fifth argument carries the incoming flags. Each of the first three arguments
                // owns a bit field: mask 6 (bits 1 and 2) for the session, mask 48 (bits 4 and 5)
                // for the provider, mask 384 (bits 7 and 8) for the callback.
                int intValue = ((Integer) serializable).intValue();
                int flags;
                // When the session's field is zero, one of two composer checks fills it, chosen by
                // bit 3 (value 8). A true result writes 4 and a false result writes 2. For
                // example, incoming flags of 0 and a true check give 4.
                if ((intValue & 6) == 0) {
                    flags = (((intValue & 8) == 0 ? composer.L(textContextMenuSession) : composer.z(textContextMenuSession)) ? 4 : 2) | intValue;
                } else {
                    flags = intValue;
                }
                if ((intValue & 48) == 0) {
                    // Same rule for the provider field: bit 6 (value 64) chooses the check, and
                    // the result writes 32 or 16.
                    flags |= ((intValue & 64) == 0 ? composer.L(textContextMenuDataProvider) : composer.z(textContextMenuDataProvider)) ? 32 : 16;
                }
                if ((intValue & 384) == 0) {
                    // The callback field always uses composer.z, writing 256 or 128.
                    flags |= composer.z(function0) ? 256 : 128;
                }
                // The second argument to composer.p is false only when the bits under mask 1171
                // equal 1170, meaning bit 0 is clear and the values 2, 16, 128 and 1024 are all
                // set. Every other combination passes true. Bit 0 alone is the first argument.
                if (composer.p(flags & 1, (flags & 1171) != 1170)) {
                    // Mask 1022 keeps bits 1 to 9 and clears bit 0 and bit 10 and above. For
                    // example, flags of 1171 become 146.
                    DefaultTextContextMenuDropdownProvider_androidKt.c(textContextMenuSession, textContextMenuDataProvider, function0, composer, flags & 1022);
                } else {
                    composer.E();
                }
                return Unit.INSTANCE;
            // Same steps as variant 0.
            case 1:
                TextContextMenuSession textContextMenuSession2 = (TextContextMenuSession) obj;
                TextContextMenuDataProvider textContextMenuDataProvider2 = (TextContextMenuDataProvider) obj2;
                Function0 function02 = (Function0) obj3;
                Composer composer2 = (Composer) obj4;
                int intValue2 = ((Integer) serializable).intValue();
                int flags2;
                if ((intValue2 & 6) == 0) {
                    flags2 = (((intValue2 & 8) == 0 ? composer2.L(textContextMenuSession2) : composer2.z(textContextMenuSession2)) ? 4 : 2) | intValue2;
                } else {
                    flags2 = intValue2;
                }
                if ((intValue2 & 48) == 0) {
                    flags2 |= ((intValue2 & 64) == 0 ? composer2.L(textContextMenuDataProvider2) : composer2.z(textContextMenuDataProvider2)) ? 32 : 16;
                }
                if ((intValue2 & 384) == 0) {
                    flags2 |= composer2.z(function02) ? 256 : 128;
                }
                if (composer2.p(flags2 & 1, (flags2 & 1171) != 1170)) {
                    DefaultTextContextMenuDropdownProvider_androidKt.c(textContextMenuSession2, textContextMenuDataProvider2, function02, composer2, flags2 & 1022);
                } else {
                    composer2.E();
                }
                return Unit.INSTANCE;
            default:
                Context context = (Context) obj;
                ResolveInfo resolveInfo = (ResolveInfo) obj2;
                boolean booleanValue = ((Boolean) obj3).booleanValue();
                CharSequence charSequence = (CharSequence) obj4;
                // The fifth argument is a TextRange boxed as an object. TextRange.g and
                // TextRange.f derive from its long field a the two offsets passed to subSequence.
                long j = ((TextRange) (Object) serializable).a;
                String selectedText = charSequence.subSequence(TextRange.g(j), TextRange.f(j)).toString();
                // setClassName targets the exact activity described by the ResolveInfo, so no
                // chooser is involved. The boolean third argument becomes the read-only extra.
                Intent className = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", booleanValue).setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                className.putExtra("android.intent.extra.PROCESS_TEXT", selectedText);
                context.startActivity(className);
                return Unit.INSTANCE;
        }
    }
}
