/*
 * Shows a movie browser: a row of category tabs above a grid of movie cards, fed either by an
 * online source or by a playlist, as chosen by the pageType intent extra. Categories come from the
 * view model's cached list when it has one; otherwise GetCategory fetches them with type 5 for
 * playlists and 2 for anything else. Picking a tab runs selectCategory, which clears the grid,
 * derives categoryType and calls checkCategoryAndLoad. That shows a password dialog for protected
 * categories and otherwise calls setupClickListeners, which routes to the playlist loader, the AI
 * fetch or the category loader, and the loaders fill the grid through showMovies. Clicking a card
 * opens the player for playlists, or else the details screen, whose RESULT_OK reloads the
 * category.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent

import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision

import dagger.hilt.android.AndroidEntryPoint

import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.material.ProgressDialog
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemCat
import solvotor.pro.item.ItemMovies
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.utils.legacy.GetCategory
import solvotor.pro.viewmodel.AiRecommendViewModel
import solvotor.pro.viewmodel.MovieViewModel

import kotlinx.coroutines.launch


@AndroidEntryPoint
class MovieActivity : Hilt_MovieActivity() {
    // Helpers
    internal lateinit var helper: Helper
    internal lateinit var progressDialog: ProgressDialog
    internal lateinit var jsHelper: JSHelper
    internal lateinit var dbHelper: DBHelper
    internal lateinit var spHelper: SPHelper

    /**
     * Derived from the selected category's id by setCategoryType; stays 0 until a known id is
     * selected, and is never updated on the playlist path.
     */
    internal var categoryType: Int = 0

    // ViewModels
    internal val aiRecommendViewModel: AiRecommendViewModel by this@MovieActivity.viewModels()

    private val movieViewModel: MovieViewModel by this@MovieActivity.viewModels()

    // State
    internal var pageType: String = "online"

    /**
     * Snapshot lists, so adding or clearing entries recomposes the tab row and the grid without
     * any extra notify call.
     */
    internal val categories: SnapshotStateList<ItemCat> = mutableStateListOf()
    internal val movies: SnapshotStateList<MovieEntity> = mutableStateListOf()

    private var isGridFocus by mutableStateOf(false)
    internal var selectedItem by mutableStateOf<Any?>(null)
    /**
     * -1 means no card has had focus yet, so no title is highlighted.
     */
    internal var lastSelectedIndex by mutableStateOf(-1)
    private var focusedMovie by mutableStateOf<MovieEntity?>(null)
    /**
     * The tab drawn as selected and the index both loaders read; a new activity instance starts at
     * 0, so the cached path in onCreate selects the first category.
     */
    internal var categoryPosition by mutableStateOf(0)
    private var isEndReached by mutableStateOf(false)

    // Loading States
    private var isLoading by mutableStateOf(false)
    private var isRefreshing by mutableStateOf(false)
    /**
     * Starts at 1, goes up by one on each showMovies call and goes back to 1 in selectCategory.
     */
    private var currentPage = 1

    // Category State
    internal var selectedCategoryId by mutableStateOf<String?>("0")
    /**
     * checkCategoryAndLoad reads this index, not categoryPosition. Both start at 0, and
     * only selectCategory sets the two equal.
     */
    internal var selectedCategoryPosition = 0

    // Column Sizes
    private var tvColumns by mutableStateOf(0)
    /**
     * Filled once in initializeViews; the grid uses tvColumns on TV boxes and phoneColumns
     * elsewhere.
     */
    private var phoneColumns by mutableStateOf(0)
    private var tabletColumns by mutableStateOf(0)

    /**
     * Registered as a field initializer because the launcher has to be registered before the
     * activity is started.
     */
    private val detailsMovieActivityResult =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A details screen that returns RESULT_OK triggers a reload of the current
                // category, including the password check.
                checkCategoryAndLoad()
            }
        }

    override fun attachBaseContext(newBase: Context) {
        // Resources, and so every getString here, resolve through the context that
        // LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Decides the orientation lock, the grid's column count and whether card titles are shown.
        val isTvBox = DeviceUtils.isTvBox(this)
        requestedOrientation = if (isTvBox) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        IfSupported.applyWindowSettings(this)
        if (intent.hasExtra("pageType")) {
            // A pageType extra holding null falls back to "online", the same as having no extra at
            // all.
            pageType = intent.getStringExtra("pageType") ?: "online"
        }
        IfSupported.applyScreenSettings(this)
        IfSupported.applyDisplaySettings(this)
        initializeViews()
        // The AI category (type 4) shows what the recommendation model answers.
        observeAiRecommendations()

        // The view model outlives the activity on configuration changes, so a recreated activity
        // reuses the loaded categories instead of fetching them again.
        if (movieViewModel.categoryIds.value == null) {
            // Playlist categories use type 5, online categories type 2
            val type = if (pageType == "playlist") 5 else 2
            GetCategory(this, type, CategoryLoadCallback(this)).execute()
        } else {
            val cachedCategories = movieViewModel.categoryIds.value!!
            categories.clear()
            categories.addAll(cachedCategories)
            // Uses the same "0" fallback as the field default when the cached list has no entry at
            // categoryPosition.
            selectedCategoryId = cachedCategories.getOrNull(categoryPosition)?.id ?: "0"
            // Playlist categories keep categoryType at its default, so the AI branch in
            // setupClickListeners is reached only on the online path.
            if (pageType != "playlist") setCategoryType(categoryPosition)
        }

        // Categories are already filled here only on the cached path; when they are still empty,
        // nothing loads from this block.
        lifecycleScope.launch {
            if (categories.isNotEmpty()) {
                checkCategoryAndLoad()
            }
        }

        setContent {
            Column(modifier = Modifier.fillMaxSize()) {
                LazyRow {
                    // The top-rated list of the open category.
                    item { CategoryTabButton(title = getString(R.string.top_rated_movies), isSelected = false, onClick = SortDialogAction(this@MovieActivity, 0)) }
                    // The index here matches the categories index used by selectCategory and
                    // categoryPosition, since the top-rated tab is added as a separate item.
                    itemsIndexed(categories) { index, category ->
                        CategoryTabButton(
                            title = category.name.orEmpty(),
                            isSelected = index == categoryPosition,
                            onClick = { selectCategory(index) }
                        )
                    }
                }
                // coerceAtLeast(1) keeps GridCells.Fixed valid, because it requires a positive
                // count. For example, tvColumns of 0 becomes a single column instead of a crash.
                LazyVerticalGrid(
                    columns = GridCells.Fixed((if (isTvBox) tvColumns else phoneColumns).coerceAtLeast(1))
                ) {
                    // Each card is drawn as selected when its index equals lastSelectedIndex,
                    // which onFocused updates, so focus movement moves the highlight.
                    itemsIndexed(movies) { index, movie ->
                        MovieCard(
                            movie = movie,
                            isSelected = index == lastSelectedIndex,
                            onFocused = {
                                focusedMovie = it
                                lastSelectedIndex = index
                            },
                            showTitle = !isTvBox,
                            onClick = {
                                openMovie(
                                    ItemMovies(
                                        streamID = movie.streamId,
                                        name = movie.name,
                                        streamIcon = movie.streamIcon,
                                        rating = movie.rating,
                                        isProtected = "0",
                                        streamType = null,
                                        url = null,
                                        containerExtension = null,
                                        year = null
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Must run before anything reads progressDialog or the helpers, because they are lateinit;
     * onCreate calls it before any loading starts and before onDestroy can run.
     */
    private fun initializeViews() {
        progressDialog = ProgressDialog(this)
        // setupClickListeners is passed as a callback, so Helper can start the same load routing
        // this activity uses.
        helper = Helper(this) { setupClickListeners() }
        jsHelper = JSHelper(this)
        dbHelper = DBHelper(this)
        spHelper = SPHelper(this)
        tvColumns = jsHelper.liveSizeAll
        phoneColumns = jsHelper.movieSizeAll
        tabletColumns = jsHelper.seriesSizeAll
        // A toast appears if any of the three counts is 0; the grid still renders, using at least
        // one column.
        if (tvColumns == 0 || phoneColumns == 0 || tabletColumns == 0) Toasty.error(this, getString(R.string.download_faild))
    }

    @Composable
    private fun CategoryTabButton(title: String, isSelected: Boolean, onClick: () -> Unit) {
        // Local focus state used only for the text color.
        var isFocused by remember { mutableStateOf(false) }
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier.onFocusChanged { isFocused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (isSelected) MaterialTheme.colorScheme.primary else Color.White.copy(alpha = 0.1f),
                focusedContainerColor = Color.White
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.15f))),
                focusedBorder = Border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary))
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f)
        ) {
            // Black text on a focused tab keeps it readable against the white focused container;
            // the selected tab is marked by primary color and bold text.
            Text(
                text = title,
                color = if (isFocused) Color.Black else Color.White,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
    }

    @Composable
    private fun MovieCard(
        movie: MovieEntity,
        isSelected: Boolean,
        onFocused: (MovieEntity) -> Unit,
        showTitle: Boolean,
        onClick: () -> Unit
    ) {
        var isFocused by remember { mutableStateOf(false) }
        val context = LocalContext.current
        // Keyed on streamIcon, so the request is rebuilt only when the card's image URL changes,
        // not on every focus change.
        val imageRequest = remember(movie.streamIcon) {
            ImageRequest.Builder(context)
                .data(movie.streamIcon)
                .size(180, 240)
                .precision(Precision.EXACT)
                .crossfade(true)
                .placeholder(2131231633)
                .error(2131231633)
                .build()
        }
        // An icon that is null or empty skips the network request and draws the resource image
        // directly.
        val painter: Painter = if (!movie.streamIcon.isNullOrEmpty()) {
            rememberAsyncImagePainter(imageRequest)
        } else {
            painterResource(2131231633)
        }
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    isFocused = it.isFocused
                    // The parent is told only when focus is gained; losing focus updates only this
                    // card's own state.
                    if (it.isFocused) onFocused(movie)
                },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color.White.copy(alpha = 0.06f),
                focusedContainerColor = Color.White.copy(alpha = 0.14f)
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.08f))),
                focusedBorder = Border(BorderStroke(2.dp, Color(0xFF00E5FF)))
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.04f)
        ) {
            Column {
                Image(
                    painter = painter,
                    contentDescription = movie.name,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth()
                )
                if (showTitle) {
                    Text(
                        text = movie.name.orEmpty(),
                        maxLines = 1,
                        color = if (isSelected) MaterialTheme.colorScheme.primary else Color.White,
                        modifier = Modifier.padding(8.dp)
                    )
                }
            }
        }
    }

    /**
     * Order matters: the playlist check comes first, so categoryType 4 is acted on only for the
     * online path. The AI branch does not set isLoading.
     */
    private fun setupClickListeners() {
        if (pageType == "playlist") {
            // This is the PLAYLIST path
            isLoading = true
            // Call the function that actually fetches data in the background
            lifecycleScope.launch {
                // The result lands in showMovies, which recomposes the grid.
                loadDataPlaylist(this@MovieActivity)
            }
            return
        }

        if (categoryType == 4) {
            aiRecommendViewModel.fetchMovieRecommendations()
            return
        }

        // This is the ONLINE path
        isLoading = true // Show the spinner for the online path too
        // Call the function that actually fetches data in the background
        lifecycleScope.launch {
            loadDataCategory(this@MovieActivity)
        }
    }

    private fun loadDataPlaylist(context: Context) {
        // Playlists are looked up by category name; when categoryPosition is out of range, the
        // lookup key is the empty string.
        val movies = context.getMoviesByPlaylistId(
            categories.getOrNull(categoryPosition)?.name ?: ""
        )
        // An empty result skips showMovies, so isLoading stays true and the grid keeps what it
        // held; after selectCategory that grid is empty.
        if (movies.isNotEmpty()) {
            showMovies(movies)
        }
    }

    private fun loadDataCategory(context: Context) {
        // The lookup uses the category's id, with "0" when categoryPosition is out of range,
        // together with the current categoryType.
        val movies = context.getMoviesByCategoryId(
            categories.getOrNull(categoryPosition)?.id ?: "0",
            categoryType
        )
        if (movies.isNotEmpty()) {
            showMovies(movies)
        }
    }

    internal fun checkCategoryAndLoad() {
        // Reads selectedCategoryPosition; when it is outside the list, as with an empty category
        // list, nothing loads.
        if (selectedCategoryPosition in categories.indices) {
            val category = categories[selectedCategoryPosition]

            // Protected categories ask for the password before loading
            if (ApplicationUtil.isProtectedCategory(category.name)) {
                // The dialog receives the position and setupClickListeners as its callback;
                // returning here means the load happens only through that callback.
                DialogUtil.showPasswordDialog(
                    this@MovieActivity,
                    selectedCategoryPosition
                ) { setupClickListeners() }
                return
            }
            setupClickListeners()
        }
    }

    private fun showMovies(movies: List<MovieEntity>) {
        // Guards against a load that completes after the activity has started finishing, so a
        // closing screen is not updated.
        if (isFinishing || isDestroyed) return

        // Replaces the list instead of appending to it, so every call shows a single result set.
        this.movies.clear()
        this.movies.addAll(movies)

        isLoading = false
        isRefreshing = false
        currentPage++
    }

    internal fun selectCategory(position: Int) {
        // Out-of-range positions are ignored, leaving both position fields and the grid unchanged.
        if (position !in categories.indices) return

        // Both positions are set together, because checkCategoryAndLoad reads one and the loaders
        // read the other.
        selectedCategoryPosition = position
        categoryPosition = position

        val categoryId = if (pageType == "playlist") {
            // Playlists key categories by name, online categories by id, matching what each loader
            // queries.
            categories[position].name
        } else {
            categories[position].id
        }

        selectedCategoryId = categoryId

        isRefreshing = true
        // Clearing first keeps the old category's movies from showing while the new one loads.
        movies.clear()

        if (pageType != "playlist") setCategoryType(position)

        isRefreshing = false
        isLoading = false
        // Resets the counter that showMovies increments.
        currentPage = 1
        checkCategoryAndLoad()
    }

    /**
     * The JvmName sets this function's JVM name to updateCategoryType. For example, id "03" gives
     * type 3, while "3" or "05" gives 0.
     */
    @JvmName("updateCategoryType") internal fun setCategoryType(position: Int) {
        if (position in categories.indices) {
            val categoryId = categories[position].id
            // Category ids "01".."04" map to types 1..4; type 4 loads AI recommendations
            categoryType = when (categoryId) {
                "01" -> 1
                "02" -> 2
                "03" -> 3
                "04" -> 4
                else -> 0
            }
        }
    }

    internal fun openMovie(movie: ItemMovies) {
        // On the playlist path, streamID is sent as the video URL and the player opens directly,
        // with no details screen.
        val intent = if (pageType == "playlist") {
            Intent(this, ExoPlayerActivity::class.java).apply {
                putExtra("player_type", "single")
                putExtra("video_name", movie.name)
                putExtra("video_url", movie.streamID)
            }
        } else {
            Intent(this, DetailsMovieActivity::class.java).apply {
                putExtra("stream_id", movie.streamID)
                putExtra("stream_name", movie.name)
                putExtra("stream_icon", movie.streamIcon)
                putExtra("stream_rating", movie.rating)
            }
        }
        // Only the details screen is launched for a result, so only returning from it can trigger
        // the reload in detailsMovieActivityResult.
        if (pageType == "playlist") startActivity(intent) else detailsMovieActivityResult.launch(intent)
    }


    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // destroyed activity.
        if (progressDialog.isShowing) progressDialog.dismiss()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_HOME -> {
                    // Consumes HOME and hands it to ThemeHelper.goHome instead of the default
                    // handling.
                    ThemeHelper.goHome(this)
                    return true
                }

                KeyEvent.KEYCODE_BACK -> {
                    // BACK closes this screen directly and reports the key as handled, so the
                    // default back handling does not run.
                    finish()
                    return true
                }

                else -> {}
            }
        }
        // Every other key keeps the default behavior.
        return super.onKeyDown(keyCode, event)
    }

    /** The category fetch's retry state, and the loading flags the category and AI callbacks set. */
    internal val isRetrying = mutableStateOf(false)
    /**
     * Let callbacks outside the class change the private loading flags that showMovies otherwise
     * clears.
     */
    internal fun setLoading(value: Boolean) { isLoading = value }
    internal fun setRefreshing(value: Boolean) { isRefreshing = value }
    /**
     * Exposes the private view model, whose categoryIds decides in onCreate whether categories are
     * fetched or reused.
     */
    internal fun getMovieViewModel() = movieViewModel

    /** The child-count (password) dialog reloads the current category. */
    internal fun loadData() = checkCategoryAndLoad()

    /** Ad events forwarded by MovieActivityListener; no interstitial is wired, so it stays null. */
    internal var interAdHandler: ((Int) -> Unit)? = null

    companion object {
        /** Read by the category focus callback. */
        const val INITIAL_PAGE = 0
    }
}
