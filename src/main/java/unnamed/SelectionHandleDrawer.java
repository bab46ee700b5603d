/*
 * Holds a long and an index as a one-argument function. Index 0 treats its argument as a
 * CacheDrawScope and returns the result of cache.d. Any other index treats it as a semantics
 * receiver and returns Unit.
 */
package unnamed;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandleInfo;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// index=0: draws the cursor handle in the given color
// index=1: sets the semantics info of the cursor handle at the given position
public final class SelectionHandleDrawer implements Function1 { public final long color; public final int index;
public SelectionHandleDrawer(long a, int b) { this.index = b; this.color = a; }
@Override
public final Object invoke(Object obj) { if (index == 0) { CacheDrawScope cache = (CacheDrawScope) obj; float handleReferenceDepth = AndroidCursorHandle_androidKt.a;
                // The width is the upper 32 bits of cache.s.b() read as a float, and the radius is
                // half of it, so a width of 48 gives a radius of 24.
                float width = Float.intBitsToFloat((int) (cache.s.b() >> 32)); float radius = width / 2.0F;
                ImageBitmap imageBitmap = AndroidSelectionHandles_androidKt.d(cache, radius); BlendModeColorFilter colorFilter = ColorFilter.Companion.a(this.color);
                return cache.d(new AnimationStepFunction(radius, imageBitmap, colorFilter, 0)); } SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj; SemanticsPropertyKey key = SelectionHandlesKt.c;
         // The stored long is the second argument of SelectionHandleInfo, after Handle.Cursor and
         // ahead of the Middle anchor and true. The result is set under the key
         // SelectionHandlesKt.c.
         Handle handle = Handle.Cursor; SelectionHandleInfo info = new SelectionHandleInfo(handle, this.color, SelectionHandleAnchor.Middle, true); receiver.set(key, info); return Unit.INSTANCE; } }
