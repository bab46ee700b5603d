/*
 * Picks one movie DAO query: kind 0 gives favourites, kind 1 gives a category or full paging, and
 * any other value gives recently watched. The two-argument constructor fixes kind at 1.
 */
package unnamed

import solvotor.pro.data.repository.MovieRepository

// Builds a movie query from the repository; kind selects the query.
class MovieQueryProvider(
    @JvmField val repository: MovieRepository,
    @JvmField val categoryId: String,
    @JvmField val kind: Int
) : () -> Any? {

    constructor(categoryId: String, repository: MovieRepository) : this(repository, categoryId, 1)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> repository.movieDao.getFavoriteMovies(categoryId)
            // Only the exact id "all" takes the paged query over every movie.
            1 -> if (categoryId == "all") repository.movieDao.getAllMoviesPaged() else repository.movieDao.getMoviesByCategory(categoryId)
            else -> repository.movieDao.getRecentlyWatchedMovies(categoryId)
        }
    }
}
