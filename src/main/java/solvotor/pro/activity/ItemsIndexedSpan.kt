/*
 * Span callback for lazy-grid items; each call, with any scope and index, throws
 * NullPointerException rather than returning a GridItemSpan.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

public class ItemsIndexedSpan : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = throw NullPointerException()
}
