/*
 * Click action that calls the captured onClick callback with the captured movie item.
 */
package solvotor.pro.activity.ui.screens

import solvotor.pro.item.ItemMovies

internal class RecommendationClick(
    private val onClick: Function1<ItemMovies, Unit>,
    private val item: ItemMovies
) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke(item)
    }
}
