/*
 * Shows one series' details and lets the user page through other series, keeping all screen data
 * in Compose state that DetailsScreen reads. onCreate reads the series extras, seeds seriesList
 * with that series at index 0, then calls loadDetails(0) and starts loadMasterSeriesList on the IO
 * dispatcher. loadDetails replays a LoadedSeriesData cached under the series id through
 * SeriesCastApplier, or else sends get_series_info through LoadSeriesID. selectSeries changes
 * seriesId, seriesName, seriesCover and the rating before it calls loadDetails, because
 * loadDetails builds its request and cache key from those fields. Playing an episode copies the
 * whole episode list into Callback before ExoPlayerActivity starts.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import solvotor.pro.R
import solvotor.pro.callback.Callback
import solvotor.pro.item.ItemCast
import solvotor.pro.item.ItemEpisodes
import solvotor.pro.item.ItemInfoSeasons
import solvotor.pro.item.ItemSeasons
import solvotor.pro.item.ItemSeries
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.DetailsCacheManager
import solvotor.pro.utils.NotificationUsageExamples
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.legacy.LoadSeriesID
import unnamed.SeriesDetailsActions

/**
 * Series details: get_series_info (info, seasons, episodes) for the series of the extras
 * series_id / series_name / series_cover / series_rating, TMDB cast and series of the same
 * category, favourite, trailer, continue watching (epi_seek), and episodes played by
 * ExoPlayerActivity as player_type "episodes". The other series of the filtered categories can be
 * paged through (selectSeries).
 */
class DetailsSeriesActivity : AppCompatActivity() {
    /**
     * One loaded series as it is kept in cacheManager.pendingRequests under its series id.
     * loadDetails casts an entry back to this type and passes every field to SeriesCastApplier.
     * The watched ids and the continue-watching list default to empty when no value is given.
     */
    class LoadedSeriesData(
        val infoSeasons: ItemInfoSeasons,
        val seasonsList: ArrayList<ItemSeasons>,
        val episodesList: ArrayList<ItemEpisodes>,
        val watchedEpisodeIds: ArrayList<ItemCast> = ArrayList(),
        val continueWatchingList: ArrayList<ItemSeries> = ArrayList()
    )

    /**
     * These helpers are created in onCreate, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var spHelper: SPHelper
    lateinit var dbHelper: DBHelper
    lateinit var jsHelper: JSHelper
    lateinit var notificationExamples: NotificationUsageExamples
    /**
     * loadDetails and prefetchSeries look up its pendingRequests map by series id.
     */
    val cacheManager: DetailsCacheManager = DetailsCacheManager.getInstance()

    /**
     * The renamed JVM getter keeps this property from clashing with the explicit getSeriesId()
     * below, which would otherwise compile to the same JVM signature; the same holds for the next
     * two properties.
     */
    @get:JvmName("seriesIdValue") var seriesId = ""
    @get:JvmName("seriesNameValue") var seriesName = ""
    @get:JvmName("seriesCoverValue") var seriesCover = ""
    var pendingIndex = 1
    /**
     * Private, so it is read and written only through getSelectedSeason and setSelectedSeason.
     * filterEpisodesBySeason matches it against episode.season as an exact string, so "1" and "01"
     * count as different seasons.
     */
    private var selectedSeason = ""

    val seriesRatingState = mutableStateOf("")
    val seasonInfoState: MutableState<ItemInfoSeasons?> = mutableStateOf(null)
    /**
     * Reads go through the state object, so a composable that reads this value is redrawn when
     * seasonInfoState changes.
     */
    @get:JvmName("seasonInfoValue") val seasonInfo: ItemInfoSeasons? get() = seasonInfoState.value
    val loadingState = mutableStateOf(true)
    /**
     * Returns the same MutableState object as loadingState, not a snapshot of its value.
     */
    val isLoading get() = loadingState
    val favoriteState = mutableStateOf(false)
    val pageIndexState = mutableStateOf(0)
    val selectedTitleState: MutableState<String?> = mutableStateOf(null)
    val dragOffsetState = mutableStateOf(0f)
    @JvmField val continueEpisodeState: MutableState<ItemEpisodes?> = mutableStateOf(null)
    @JvmField val youtubeIdState = mutableStateOf("")
    val busyState = mutableStateOf(false)

    /**
     * episodes holds every season of the series. seasonEpisodes is the part of it that belongs to
     * selectedSeason, and it is the list the screen shows and that playEpisode indexes into.
     */
    val seasons = mutableStateListOf<ItemSeasons>()
    val episodes = mutableStateListOf<ItemEpisodes>()
    @JvmField val seasonEpisodes = mutableStateListOf<ItemEpisodes>()
    val queuedItems = mutableStateListOf<ItemCast>()
    val pendingItems = mutableStateListOf<ItemSeries>()
    /**
     * The pages for selectSeries. onCreate puts the opened series at index 0 before anything else
     * runs.
     */
    @JvmField val seriesList = mutableStateListOf<ItemSeries>()
    /**
     * A plain HashMap, so changes to it do not redraw the screen.
     */
    val seriesLabels = HashMap<String, String>()

    fun getSeriesId() = seriesId
    fun getSeriesName() = seriesName
    fun getSeriesCover() = seriesCover
    fun getSeasonInfo() = seasonInfo
    fun getSelectedSeason() = selectedSeason
    fun setSelectedSeason(season: String) { selectedSeason = season }

    override fun attachBaseContext(newBase: Context) {
        // The locale is applied to the base context before super runs, so this activity's
        // resources resolve in that locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spHelper = SPHelper(this)
        dbHelper = DBHelper(this)
        jsHelper = JSHelper(this)
        notificationExamples = NotificationUsageExamples(this)
        // A missing extra becomes "", and the get_series_info request then carries an empty
        // series_id.
        seriesId = intent.getStringExtra("series_id") ?: ""
        seriesName = intent.getStringExtra("series_name") ?: ""
        seriesCover = intent.getStringExtra("series_cover") ?: ""
        seriesRatingState.value = intent.getStringExtra("series_rating") ?: ""
        // This runs after seriesId is read, because the favourite lookup is keyed by it.
        loadFavoriteState()
        // The list is seeded before loadDetails(0), so page 0 is always the series that was
        // opened.
        seriesList.add(ItemSeries(seriesName, seriesId, seriesCover, seriesRatingState.value))
        loadDetails(0)
        lifecycleScope.launch(Dispatchers.IO) { loadMasterSeriesList() }
        setContent { MaterialTheme { DetailsScreen() } }
    }

    fun loadFavoriteState() {
        // Any database error shows the series as not favourite.
        favoriteState.value = try { dbHelper.isSeriesFav("fav_series", seriesId) } catch (e: Exception) { false }
    }

    fun toggleFavorite() {
        // The icon flips at once. saveFavorite gets the old value on the IO dispatcher, so a
        // failed write leaves the icon out of step with the table until loadFavoriteState runs
        // again.
        val wasFavorite = favoriteState.value
        favoriteState.value = !wasFavorite
        lifecycleScope.launch(Dispatchers.IO) { saveFavorite(this@DetailsSeriesActivity, wasFavorite) }
    }

    /** Shows the series at [index] of seriesList, from the cache or from get_series_info. */
    fun selectSeries(index: Int) {
        // An index outside seriesList is ignored, and the page does not change.
        val series = seriesList.getOrNull(index) ?: return
        pageIndexState.value = index
        // The identity fields and the favourite are reloaded only for a different series.
        // Selecting the same series again only reruns loadDetails, which may be served from the
        // cache.
        if (series.seriesID != seriesId) {
            seriesId = series.seriesID
            seriesName = series.name
            seriesCover = series.cover
            seriesRatingState.value = series.rating
            loadFavoriteState()
        }
        loadDetails(index)
    }

    private fun loadDetails(index: Int) {
        val series = ItemSeries(seriesName, seriesId, seriesCover, seriesRatingState.value)
        // The as? cast treats any entry that is not a LoadedSeriesData as a miss, so that series
        // is requested from the network again.
        val cached = cacheManager.pendingRequests[seriesId] as? LoadedSeriesData
        if (cached != null) {
            // invokeSuspend(null) runs the applier directly on the calling (main) thread, so the
            // data is in place before loading is switched off.
            SeriesCastApplier(seriesId, this, cached.infoSeasons, cached.seasonsList, cached.episodesList,
                cached.watchedEpisodeIds, cached.continueWatchingList, index).invokeSuspend(null)
            loadingState.value = false
            return
        }
        // The spinner stays up until a later step sets loadingState back to false;
        // filterEpisodesBySeason does so.
        loadingState.value = true
        LoadSeriesID(this, SeriesIdCallback(this, series, seriesId, index),
            ApplicationUtil.buildAuthBodyWithExtra("get_series_info", "series_id", seriesId, spHelper.getUsername(), spHelper.getPassword())
        ).execute()
    }

    /** Loads series [index] of the list in the background, so paging to it shows at once. */
    fun prefetchSeries(index: Int) {
        val series = seriesList.getOrNull(index) ?: return
        // Skips the background load when the cache already has any entry for this id.
        if (cacheManager.pendingRequests.containsKey(series.seriesID)) return
        lifecycleScope.launch(Dispatchers.IO) { prefetchSeriesDetailsLoad(series.seriesID, this@DetailsSeriesActivity, series) }
    }

    fun filterEpisodesBySeason() {
        // The list is rebuilt from the full episodes list, so it must run again after
        // selectedSeason or episodes change.
        seasonEpisodes.clear()
        seasonEpisodes.addAll(episodes.filter { it.season == selectedSeason })
        // The trailer button appears only once seasonInfo is set and its trailer id is not empty.
        seasonInfo?.let { youtubeIdState.value = it.youtubeTrailer }
        loadingState.value = false
    }

    fun checkContinueWatching() {
        lifecycleScope.launch(Dispatchers.IO) { ContinueWatchingLoader(this@DetailsSeriesActivity).invokeSuspend(null) }
    }

    fun selectContinueEpisode() {
        // Does nothing when ContinueWatchingLoader has found no episode to resume.
        val episode = continueEpisodeState.value ?: return
        startEpisode(episode)
    }

    fun playEpisode(position: Int) {
        // A position outside seasonEpisodes is ignored.
        startEpisode(seasonEpisodes.getOrNull(position) ?: return)
    }

    /** Hands the whole series to the player, which moves on to the next episodes itself. */
    private fun startEpisode(episode: ItemEpisodes) {
        // The player reads the shared Callback list, which is cleared and refilled with every
        // season so that it can move across seasons. For example, with episodes [S1E1, S1E2,
        // S2E1], picking S2E1 gives episodePosition 2. If the id is not found, coerceAtLeast(0)
        // starts from the first episode.
        Callback.episodeList.clear()
        Callback.episodeList.addAll(episodes)
        Callback.episodePosition = episodes.indexOfFirst { it.id == episode.id }.coerceAtLeast(0)
        val intent = Intent(this, ExoPlayerActivity::class.java)
        intent.putExtra("player_type", "episodes")
        intent.putExtra("series_id", seriesId)
        intent.putExtra("movie_title", seriesName)
        intent.putExtra("movie_poster", seriesCover)
        intent.putExtra("movie_rating", seriesRatingState.value)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the details are not loaded yet, so the check is skipped. When the
        // user returns from the player, the resume point is looked up again.
        if (episodes.isNotEmpty()) checkContinueWatching()
    }

    @Composable
    fun SeasonChip(season: ItemSeasons, selected: Boolean, onClick: () -> Unit) {
        FilterChip(selected = selected, onClick = onClick, label = { Text(season.name) })
    }

    @Composable
    private fun DetailsScreen() {
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            AsyncImage(model = seriesCover, contentDescription = null, contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(), alpha = 0.25f)
            // While loading, only the faded cover and the spinner are drawn; return@Box skips the
            // rest of the layout.
            if (loadingState.value) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
                return@Box
            }
            val info = seasonInfo
            Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(info?.name ?: seriesName, style = MaterialTheme.typography.headlineMedium, color = Color.White)
                // Missing parts are left out and an empty rating is turned into null, so a series
                // with only a genre and rating "8.1" shows "Drama  •  8.1".
                Text(listOfNotNull(info?.releaseDate, info?.genre, seriesRatingState.value.ifEmpty { null }).joinToString("  •  "), color = Color.LightGray)
                Text(info?.plot ?: "", color = Color.White, maxLines = 4)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = SeriesDetailsActions(this@DetailsSeriesActivity, 4)::invoke) {
                        // Shows selectedTitleState when it is set; otherwise the Watch now label.
                        Text(selectedTitleState.value ?: getString(R.string.watch_now))
                    }
                    if (youtubeIdState.value.isNotEmpty()) OutlinedButton(onClick = SeriesDetailsActions(this@DetailsSeriesActivity, 0)::invoke) { Text(getString(R.string.trailer)) }
                    OutlinedButton(onClick = SeriesDetailsActions(this@DetailsSeriesActivity, 2)::invoke) {
                        Text((if (favoriteState.value) "★ " else "☆ ") + getString(R.string.favourite))
                    }
                }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    itemsIndexed(seasons) { index, _ -> SeasonItemContent(seasons, this@DetailsSeriesActivity).invoke(this, index) }
                }
                SeriesCastSection(this@DetailsSeriesActivity)
                SeriesRecommendationsSection(this@DetailsSeriesActivity)
                LazyColumn(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The index is a position in seasonEpisodes, which is the list playEpisode
                    // reads.
                    itemsIndexed(seasonEpisodes) { index, episode ->
                        Text(episode.title, color = Color.White, modifier = Modifier.fillMaxWidth()
                            .clickable { playEpisode(index) }.padding(vertical = 8.dp))
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * A mutable static shared by every instance of this activity.
         */
        @JvmField var stable = 0

        /**
         * A static entry point so Java callers can page a given activity.
         */
        @JvmStatic fun selectSeries(activity: DetailsSeriesActivity, index: Int) = activity.selectSeries(index)
    }
}
