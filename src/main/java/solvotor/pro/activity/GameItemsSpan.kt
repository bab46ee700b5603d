/*
 * Maps a LazyGridItemSpanScope and an item index to a GridItemSpan; every call throws
 * NullPointerException.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GameItemsSpan : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(span: LazyGridItemSpanScope, index: Int): GridItemSpan = throw NullPointerException()
}
