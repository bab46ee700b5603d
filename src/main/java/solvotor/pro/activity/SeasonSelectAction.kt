/*
 * Click action that stores this season's number as the activity's selected season and then calls
 * filterEpisodesBySeason.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemSeasons

internal class SeasonSelectAction(
    private val activity: DetailsSeriesActivity,
    private val season: ItemSeasons
) : () -> Unit {

    override fun invoke() {
        activity.setSelectedSeason(season.seasonNumber)
        activity.filterEpisodesBySeason()
    }
}
