package solvotor.pro.activity

import androidx.paging.compose.LazyPagingItems
import solvotor.pro.data.entity.SeriesEntity

/**
 * Lit le nombre d'éléments et l'état de rafraîchissement de [LazyPagingItems].
 */
class PagingItemsLogger(
    private val seriesItems: LazyPagingItems<SeriesEntity>
) {
    suspend fun run() {
        seriesItems.itemCount
        seriesItems.loadState.refresh.toString()
    }
}
