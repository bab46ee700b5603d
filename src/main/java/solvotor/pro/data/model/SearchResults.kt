package solvotor.pro.data.model

import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.SeriesEntity

/**
 * One emission of the global search: the movie, series and live channel matches.
 */
data class SearchResults(
    val movies: List<MovieEntity>,
    val series: List<SeriesEntity>,
    val channels: List<LiveChannelEntity>
) {
    fun isEmpty(): Boolean = movies.isEmpty() && series.isEmpty() && channels.isEmpty()
}
