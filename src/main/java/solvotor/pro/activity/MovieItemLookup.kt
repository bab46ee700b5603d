/*
 * Indexes the movie list, so an out-of-range index throws, then returns null.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemMovies

private class MovieItemLookup(
    private val items: List<ItemMovies>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
