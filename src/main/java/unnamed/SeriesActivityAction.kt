/*
 * Acts as a one-argument callback for DetailsSeriesActivity whose behaviour is fixed by id: id 1
 * fills a lazy list with season rows, id 0 changes the selected season and refilters episodes, and
 * any other id opens the details screen for another series. The argument must match the id's case
 * (LazyListScope, ItemSeasons or ItemSeries), or the cast throws ClassCastException.
 */
package unnamed

import android.content.Intent

import androidx.compose.foundation.lazy.LazyListScope

import solvotor.pro.activity.DetailsSeriesActivity
import solvotor.pro.activity.SeasonItemContent
import solvotor.pro.activity.SeasonItemIndexer
import solvotor.pro.item.ItemSeasons
import solvotor.pro.item.ItemSeries

import kotlin.Unit
import kotlin.jvm.functions.Function1

class SeriesActivityAction(
    @JvmField val context: DetailsSeriesActivity,
    @JvmField val id: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val switchingFun: Any? = when (id) {
            1 -> (p1 as LazyListScope).run {
                // One row is added per entry of context.seasons; with no seasons the list gets no
                // rows.
                context.seasons.let { seasons ->
                    seasons.size.also { size ->
                        items(
                            size,
                            null,
                            SeasonItemIndexer(seasons),
                        ) { SeasonItemContent(seasons, context)(this, it) }
                    }
                }
                Unit
            }
            0 -> with(p1 as ItemSeasons) {
                // The season is stored before filterEpisodesBySeason runs, and that call's result
                // becomes this case's return value.
                context.setSelectedSeason(seasonNumber)
                context.filterEpisodesBySeason()
            }
            else -> (p1 as ItemSeries).let { series ->
                with(context) {
                    startActivity(
                        Intent(this, DetailsSeriesActivity::class.java)
                            .putExtra("series_id", series.seriesID)
                            .putExtra("series_name", series.name)
                            .putExtra("series_rating", series.rating)
                            .putExtra("series_cover", series.cover),
                    )
                    // finish() closes the current screen after the new one is started, so going
                    // back does not return to the previous series.
                    finish()
                }
            }
        }
        return switchingFun
    }
}
