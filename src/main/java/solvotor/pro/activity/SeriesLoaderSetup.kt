package solvotor.pro.activity

import androidx.paging.compose.LazyPagingItems
import solvotor.pro.data.entity.SeriesEntity
import unnamed.SeriesLoaderAction

/**
 * Assigne à l'activité l'action de chargement liée aux éléments pagés.
 */
class SeriesLoaderSetup(
    private val activity: SeriesActivity,
    private val seriesItems: LazyPagingItems<SeriesEntity>
) {
    suspend fun run() {
        // Each run replaces the previous loader, so the action always wraps the current paging
        // items.
        activity.seriesLoader = SeriesLoaderAction(
            seriesItems,
            activity,
            5
        )
    }
}
