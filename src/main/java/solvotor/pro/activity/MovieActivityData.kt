package solvotor.pro.activity

import android.content.Context
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.item.ItemMovies
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.JSHelper

// The lists MovieActivity shows: a playlist group, or an online category from the JSON cache and
// the favourite / recent tables, in the order the movie_order setting asks for.

internal fun ItemMovies.toEntity(categoryId: String) = MovieEntity(streamID, name, streamIcon, categoryId, added, rating)

/** Movies of one playlist group, the category name. */
fun Context.getMoviesByPlaylistId(categoryName: String): List<MovieEntity> =
    JSHelper(this).getPlaylistMovies().filter { it.catName == categoryName }.map { it.toEntity(categoryName) }

/**
 * Category type 1 is the favourites, 2 the recently watched, 3 fifty movies by added date; other
 * types list the category: by num, or reversed when movie_order is set.
 */
fun Context.getMoviesByCategoryId(categoryId: String, categoryType: Int): List<MovieEntity> {
    val jsHelper = JSHelper(this)
    val reversed = jsHelper.getBooleanPref("movie_order") == true
    val movies: List<ItemMovies> = when (categoryType) {
        1 -> DBHelper(this).getMovies("fav_movie", reversed)
        2 -> DBHelper(this).getMovies("recent_movie", reversed)
        3 -> jsHelper.nonAdultMovies.sortedByDescending { it.added }.take(50).let { if (reversed) it.reversed() else it }
        else -> jsHelper.getMoviesByCategory(categoryId).let { if (reversed) it.reversed() else it.sortedBy { m -> m.num } }
    }
    return movies.map { it.toEntity(categoryId) }
}
