/*
 * Binds one movie to a click callback so that invoking it passes that movie.
 */
package solvotor.pro.dialog

import solvotor.pro.item.ItemMovies

internal class TopRatedMoviesItemClick(
    private val onClick: (ItemMovies) -> Unit,
    private val movie: ItemMovies
) : Function0<Unit> {
    override fun invoke() = onClick(movie)
}
