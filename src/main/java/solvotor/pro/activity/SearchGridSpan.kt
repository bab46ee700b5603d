/*
 * Span lambda for the lazy search grid, mapping an item index within LazyGridItemSpanScope to a
 * GridItemSpan.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class SearchGridSpan : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan = null!!
}
