/*
 * Provides a composable body that binds the given ViewConfiguration to LocalViewConfiguration and
 * then composes SelectionHandleContent with the stored anchor, enabled flag, modifier and offset
 * provider. The Compose runtime calls invoke with the Composer and an Integer of flags.
 */
package unnamed;

import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewConfigurationContent implements Function2 {
    public final ViewConfiguration viewConfiguration;
    public final long anchor;
    public final boolean enabled;
    public final Modifier modifier;
    public final OffsetProvider offsetProvider;

    public ViewConfigurationContent(ViewConfiguration viewConfiguration, long j, boolean z, Modifier modifier, OffsetProvider offsetProvider) {
        this.viewConfiguration = viewConfiguration;
        this.anchor = j;
        this.enabled = z;
        this.modifier = modifier;
        this.offsetProvider = offsetProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Composition runs when composer.p, given flags & 1 and whether flags & 3 differs from 2,
        // returns true; otherwise E is called instead. For flags 2, the second argument is false;
        // for flags 3 or 1, it is true.
        if (composer.p(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
            CompositionLocalKt.a(CompositionLocalsKt.getLocalViewConfiguration().b(this.viewConfiguration), ComposableLambdaKt.c(1260045569, new SelectionHandleContent(this.anchor, this.enabled, this.modifier, this.offsetProvider), composer), composer, 56);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
