/*
 * Binds one season to a click callback, so invoking this passes that season on.
 */
package solvotor.pro.activity.ui.screens

import solvotor.pro.item.ItemSeasons

internal class SeriesSeasonClickAction(val onClick: (ItemSeasons)->Unit, val season: ItemSeasons) :
    ()->Unit {
    override fun invoke() {
        onClick(season)
    }
}
