/*
 * Captures every argument of a selection handle composable so Compose can rerun it: invoke passes
 * the stored offset provider, both flags, the text direction, the long, the float and the modifier
 * to AndroidSelectionHandles_androidKt.b with the current composer.
 */
package unnamed;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionHandlesComposable implements Function2 {
    public final OffsetProvider offsetProvider;
    public final boolean primaryFlag;
    public final ResolvedTextDirection textDirection;
    public final boolean secondaryFlag;
    /**
     * Passed through as is; nothing here splits or reads the packed value.
     */
    public final long packedSize;
    public final float dimension;
    public final Modifier modifier;
    /**
     * Flags from the first call; each invoke sets their lowest bit before updateChangedFlags
     * adjusts them.
     */
    public final int changedFlags;

    public SelectionHandlesComposable(final OffsetProvider offsetProvider, final boolean b, final ResolvedTextDirection resolvedTextDirection, final boolean b2, final long n, final float n2, final Modifier modifier, final int n3) {
        this.offsetProvider = offsetProvider;
        this.primaryFlag = b;
        this.textDirection = resolvedTextDirection;
        this.secondaryFlag = b2;
        this.packedSize = n;
        this.dimension = n2;
        this.modifier = modifier;
        this.changedFlags = n3;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        Composer composer = (Composer) o;
        // The second lambda argument is ignored, so every rerun draws with exactly the values
        // captured at construction.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AndroidSelectionHandles_androidKt.b(this.offsetProvider, this.primaryFlag, this.textDirection, this.secondaryFlag, this.packedSize, this.dimension, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
