package solvotor.pro.interfaces

import solvotor.pro.activity.DetailsMovieActivity
import solvotor.pro.item.ItemCast
import solvotor.pro.item.ItemInfoMovies
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemMoviesData
import solvotor.pro.utils.DetailsCacheManager
import java.util.concurrent.ConcurrentHashMap

/** What the movie details screen receives for one get_vod_info request. */
interface LoadMovieIDListener {
    fun onStart()

    fun onEnd(success: String?, infoMovies: ItemInfoMovies?, moviesData: ItemMoviesData?, cast: ArrayList<ItemCast>, related: ArrayList<ItemMovies>)
}

/** The shared details cache, keyed by stream id. */
@Suppress("UNCHECKED_CAST")
val DetailsCacheManager.cache: ConcurrentHashMap<String, DetailsMovieActivity.LoadedVodData>
    get() = detailsByKey as ConcurrentHashMap<String, DetailsMovieActivity.LoadedVodData>
