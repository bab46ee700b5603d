/*
 * Two ExoPlayerActivity extensions each build an explicit Intent that carries the item's id, name,
 * image and rating as string-keyed extras, start the details activity with it, then finish the
 * player.
 */
package solvotor.pro.activity

import android.content.Intent
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemSeries

// The end screen of ExoPlayerActivity opens a recommended movie or series and closes the player.

fun ExoPlayerActivity.openMovie(movie: ItemMovies) {
    startActivity(Intent(this, DetailsMovieActivity::class.java).putExtra("stream_id", movie.streamID)
        .putExtra("stream_name", movie.name).putExtra("stream_icon", movie.streamIcon).putExtra("stream_rating", movie.rating))
    // Finishing after the start leaves the details screen on top, so going back from it does not
    // return to the player.
    finish()
}

fun ExoPlayerActivity.openSeries(series: ItemSeries) {
    startActivity(Intent(this, DetailsSeriesActivity::class.java).putExtra("series_id", series.seriesID)
        .putExtra("series_name", series.name).putExtra("series_cover", series.cover).putExtra("series_rating", series.rating))
    finish()
}
