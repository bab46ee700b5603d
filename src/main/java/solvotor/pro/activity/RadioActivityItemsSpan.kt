package solvotor.pro.activity

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class RadioActivityItemsSpan : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    // No span selector is supplied, so this must never be reached.
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // Every call fails for any index, rather than returning some default span.
        throw NullPointerException()
    }
}
