/*
 * Chooses a seriesDao query by kind: favorites, one category or all series paged, or recently
 * watched, each for id.
 */
package unnamed

import solvotor.pro.data.repository.SeriesRepository

class SeriesSupplier(val repository: SeriesRepository, val id: String, val kind: Int) : () -> Any? {
    /**
     * Takes id first and always uses kind 1, the category query.
     */
    constructor( id : String, repository: SeriesRepository) : this( repository,  id, 1)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> repository.seriesDao.getFavoriteSeries(id)
            // "all" selects every series instead of one category
            1 -> if (id == "all") repository.seriesDao.getAllSeriesPaged() else repository.seriesDao.getSeriesByCategory(id)
            else -> repository.seriesDao.getRecentlyWatchedSeries(id)
        }
    }
}
