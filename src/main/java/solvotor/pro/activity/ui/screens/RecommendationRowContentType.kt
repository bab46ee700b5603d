/*
 * Content-type callback for the recommendations row; it reads the item at the index and returns
 * null.
 */
package solvotor.pro.activity.ui.screens

import solvotor.pro.item.ItemMovies

class RecommendationRowContentType(
    private val items: List<ItemMovies>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
