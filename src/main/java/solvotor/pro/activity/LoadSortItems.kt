/*
 * Builds, on the IO dispatcher, the movie list for the sort dialog: playlist pages filter the
 * playlist by category, other pages pick a source by categoryType.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemMovies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MovieActivity.loadSortItems(): ArrayList<ItemMovies> = withContext(Dispatchers.IO) {
        // Reads the selected category once so every branch uses the same value.
        val openCategoryId = selectedCategoryId
        val items = arrayListOf<ItemMovies>()

        try {
            if (pageType == "playlist") {
                // A playlist entry matches when its catName equals the category value.
                jsHelper.playlistMovies.forEach { playlist ->
                    if (playlist.catName == openCategoryId.orEmpty()) {
                        items.add(playlist)
                    }
                }
            } else {
                // Types 1 and 2 read database tables ordered by the movie_order preference; 3 and
                // 4 both take the non-adult list; any other value loads the selected category.
                when (categoryType) {
                    1 -> {
                        items.addAll(
                            dbHelper.getMovies(
                                "fav_movie",
                                jsHelper.getBooleanPref("movie_order")
                            )
                        )
                    }

                    2 -> {
                        items.addAll(
                            dbHelper.getMovies(
                                "recent_movie",
                                jsHelper.getBooleanPref("movie_order")
                            )
                        )
                    }

                    3 -> {
                        items.addAll(jsHelper.nonAdultMovies)
                    }

                    4 -> {
                        items.addAll(jsHelper.nonAdultMovies)
                    }

                    else -> {
                        items.addAll(jsHelper.getMoviesByCategory(openCategoryId))
                    }
                }
            }
        } catch (e: Exception) {
            // The exception is only printed, so the caller gets whatever was added before the
            // failure, possibly an empty list.
            e.printStackTrace()
        }

        items
    }
