package solvotor.pro.interfaces

import solvotor.pro.activity.DetailsMovieActivity
import solvotor.pro.item.ItemCast
import solvotor.pro.item.ItemInfoMovies
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemMoviesData
import solvotor.pro.utils.DetailsCacheManager
import solvotor.pro.utils.legacy.MovieIDListener
import java.util.concurrent.ConcurrentHashMap

/** What the movie details screen receives for one get_vod_info request. */
interface LoadMovieIDListener {
    fun onStart()

    fun onEnd(success: String?, infoMovies: ItemInfoMovies?, moviesData: ItemMoviesData?, cast: ArrayList<ItemCast>, related: ArrayList<ItemMovies>)
}

/** LoadMovieID reports through MovieIDListener: its info and data lists hold at most one item each. */
fun LoadMovieIDListener.asMovieIDListener(): MovieIDListener = object : MovieIDListener {
    override fun onStart() = this@asMovieIDListener.onStart()

    override fun onMovieIdLoaded(success: String, items: java.util.ArrayList<*>?, itemData: java.util.ArrayList<*>?) =
        onEnd(success, items?.firstOrNull() as? ItemInfoMovies, itemData?.firstOrNull() as? ItemMoviesData, ArrayList(), ArrayList())
}

/** The shared details cache, keyed by stream id. */
@Suppress("UNCHECKED_CAST")
val DetailsCacheManager.cache: ConcurrentHashMap<String, DetailsMovieActivity.LoadedVodData>
    get() = detailsByKey as ConcurrentHashMap<String, DetailsMovieActivity.LoadedVodData>
