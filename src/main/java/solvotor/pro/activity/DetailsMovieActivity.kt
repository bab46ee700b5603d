/*
 * Shows one movie's details and, on phones, a horizontal swipe deck over every movie the DAO
 * returns, all drawn with Jetpack Compose from mutable state held on the activity. onCreate reads
 * the starting movie from intent extras. A background coroutine then builds the deck list and
 * calls loadVodDetails, which fills the detail state from a shared cache or starts a get_vod_info
 * request; neighbouring pages are prefetched into the same cache. Composables only read that state
 * and call back into handlers for favourites, player, trailer, gallery and downloads. Vertical
 * pulls on the deck open a category indicator above and a random picker below.
 */
package solvotor.pro.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ImageRequest
import dagger.hilt.EntryPoints
import solvotor.pro.activity.ui.components.FocusableCard
import solvotor.pro.activity.ui.components.ThemedBackground
import solvotor.pro.activity.ui.screens.movieDetailsScreen
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.essenciais.utils.FormatUtils
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.interfaces.LoadMovieIDListener
import solvotor.pro.interfaces.cache
import solvotor.pro.item.ItemCast
import solvotor.pro.item.ItemInfoMovies
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemMoviesData
import solvotor.pro.item.ItemVideoDownload
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.DetailsCacheManager
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.NotificationUsageExamples
import solvotor.pro.utils.helper.ConfigManager
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.utils.legacy.LoadMovieID
import java.util.regex.Pattern
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * Screen state lives in Compose state fields on the activity, so the member composables below read
 * it directly and recompose when loadVodDetails, the flag loaders or the action handlers write to
 * it; buildMasterMovieList switches to Dispatchers.Main before touching it.
 */
class DetailsMovieActivity : AppCompatActivity() {

    // ── Cache helper ──────────────────────────────────────────────────────────
    internal val cacheManager = DetailsCacheManager.getInstance()

    /** Category name per stream ID, shown by the pull-down category indicator */
    val categoryNames = HashMap<String, String>()

    var currentIndex: Int = 0

    // ── Core state (drives Compose recomposition) ─────────────────────────────
    /** Stream ID of the movie currently shown */
    val streamIdState    = mutableStateOf("")
    /**
     * Name and poster URL start from the intent extras and are overwritten from the deck item on
     * each loadVodDetails call; the poster URL also drives the backdrop, the player extras and the
     * download item.
     */
    val streamNameState  = mutableStateOf("")
    val streamIconState  = mutableStateOf("")
    /** Rating string */
    val ratingState      = mutableStateOf("")
    /** Full movie detail loaded from API */
    val movieInfoState   = mutableStateOf<ItemInfoMovies?>(null)
    /** Playable stream data (container, download flag) */
    val movieDataState   = mutableStateOf<ItemMoviesData?>(null)
    /** cast list shown in the cast row */
    val castList         = mutableStateListOf<ItemCast>()
    /** "You may also like" recommendations */
    val recommendedMovies = mutableStateListOf<ItemMovies>()
    /** All movies of the swipe card deck */
    val movieList        = mutableStateListOf<ItemMovies>()

    // ── UI flag state ─────────────────────────────────────────────────────────
    val loadingState     = mutableStateOf(false)
    val randomPickerState = mutableStateOf(false)
    /**
     * Page the pager should show. buildMasterMovieList sets it to the starting movie's index
     * before the deck is first composed, which seeds rememberPagerState; afterwards MovieSwipeDeck
     * copies the pager's page into it and loads details only when the two differ.
     */
    val currentPageState = mutableStateOf(0)


    /** Favourite toggle */
    val favoriteState    = mutableStateOf(false)
    /** Resume / Start-from-beginning label */
    val statusTextState  = mutableStateOf("")
    /** Watch progress percentage (0-100) */
    val resumeProgressState = mutableStateOf(0)
    /** Whether we should offer "Resume" */
    val hasResumeState   = mutableStateOf(false)
    /** Download progress percentage (0-100) */
    val downloadProgressState = mutableStateOf(0)
    /** Whether a download is in progress */
    val downloadingState = mutableStateOf(false)

    // Convenience proxies so Compose lambdas can read short names
    fun getStreamId()         = streamIdState.value
    /**
     * Each proxy reads .value, so a composable that calls it subscribes to that state and
     * recomposes when it changes, exactly as reading the field itself would.
     */
    fun getStreamName()       = streamNameState.value
    fun getStreamIcon()       = streamIconState.value
    fun getMovieInfo()        = movieInfoState.value
    fun getMovieData()        = movieDataState.value
    fun getResumeProgress()   = resumeProgressState.value
    fun isDownloading()       = downloadingState.value

    // ── Managers created in onCreate ──────────────────────────────────────────
    lateinit var helper               : Helper
    /**
     * dbHelper serves the fav_movie list, the movie_seek table read by loadResumeState and the
     * download check in startDownload; it is only assigned in onCreate, so none of those may run
     * earlier.
     */
    lateinit var dbHelper             : DBHelper
    lateinit var spHelper             : SPHelper
    lateinit var jsHelper             : JSHelper
    lateinit var notificationHelper   : NotificationUsageExamples

    /**
     * The base context is wrapped by LocaleHelper before the activity attaches it, so the
     * resources fetched later through getString come from the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    // ─────────────────────────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TV devices are pinned to landscape while others keep the system orientation; the same
        // isTv check later keeps TV on the single-movie screen and away from the swipe deck.
        requestedOrientation = if (DeviceUtils.isTv(this))
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // Layout direction, window flags and system UI are applied before any Compose content is
        // set.
        IfSupported.applyLayoutDirection(this)
        IfSupported.applyWindowFlags(this)
        IfSupported.applySystemUi(this)

        // ── Read intent extras ────────────────────────────────────────────────
        streamIdState.value = intent.getStringExtra("stream_id")    ?: ""
        // Missing extras become empty strings, so the id and name are never null; an empty id
        // still flows into the DB lookups and the deck list.
        streamNameState.value = intent.getStringExtra("stream_name")  ?: ""
        streamIconState.value = intent.getStringExtra("stream_icon")  ?: ""
        ratingState.value = intent.getStringExtra("stream_rating") ?: ""


        // ── Initialise helpers ────────────────────────────────────────────────
        helper               = Helper(this)
        // Helpers must exist before the calls just below, because loadFavoriteState and
        // loadResumeState query dbHelper straight away.
        dbHelper             = DBHelper(this)
        spHelper             = SPHelper(this)
        jsHelper             = JSHelper(this)
        notificationHelper   = NotificationUsageExamples(this)

        // ── Load immediate flag state ─────────────────────────────────────────
        loadFavoriteState()
        // Favourite and resume flags are read synchronously for the id from the intent, so the
        // first frame already shows the right favourite icon and play label.
        loadResumeState()

        // ── Register permission launcher ──────────────────────────────────────
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) startDownload()
        }

        // ── Background: build master list from DB ──────────────────────────────
        loadingState.value = true
        // loadingState was raised just before this call, so the first composition shows the
        // single-movie screen until the background list arrives; the builder then lowers it and
        // loads the first details. The permission launcher above is registered in onCreate because
        // the Activity Result API only accepts registrations before the activity is started; its
        // callback re-enters startDownload on a grant.
        buildMasterMovieList()

        // ── Launch Compose content ─────────────────────────────────────────────
        setContent {
            // Read on each composition of this content and used to choose between the two screens
            // below.
            val isTv = DeviceUtils.isTv(this)
            Box(Modifier.fillMaxSize()) {
                // Drawn first so either screen sits on top of the poster backdrop, which reloads
                // whenever the current poster URL changes.
                BackgroundBlurLayer(getStreamIcon())
                // TV always uses the single screen. Elsewhere the single screen covers only the
                // load: once buildMasterMovieList finishes, movieList holds at least the starting
                // movie, so the deck takes over.
                if (isTv || loadingState.value || movieList.isEmpty()) {
                    SingleMovieDetailScreen(isTv) { finish() }
                } else {
                    MovieSwipeDeck { finish() }
                }
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // LIFECYCLE
    // ─────────────────────────────────────────────────────────────────────────

    override fun onResume() {
        super.onResume()
        // Refresh resume + download progress whenever we re-enter
        loadResumeState()
        // Posts the progress runnable with no delay on every resume; onPause removes it again, so
        // it only runs while the activity is in the foreground. startDownload posts the same
        // runnable when a download starts.
        handler.postDelayed(downloadsProgressRunnable, 0)
    }

    override fun onPause() {
        try {
            // removeCallbacks drops every queued post of this runnable from the main-thread
            // handler.
            handler.removeCallbacks(downloadsProgressRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Removed again here so no queued post of the runnable runs after the activity is
        // destroyed.
        handler.removeCallbacks(downloadsProgressRunnable)
        super.onDestroy()
    }

    // ─────────────────────────────────────────────────────────────────────────
    // MASTER LIST BUILDER
    // Built once in a background coroutine.
    // ─────────────────────────────────────────────────────────────────────────

    private fun buildMasterMovieList() {
        // The database read runs on the IO dispatcher inside lifecycleScope, so it is cancelled
        // with the activity; any exception yields an empty list, which the block below still turns
        // into a one-item deck.
        lifecycleScope.launch(Dispatchers.IO) {
            val movies: List<ItemMovies> = try {
                // Each DAO row is mapped to an ItemMovies holding only id, name, poster and
                // rating, the same four fields the intent extras carry.
                EntryPoints.get(applicationContext, DatabaseEntryPoint::class.java).appDatabase().movieDao().getAllMovies().map { ItemMovies(it.streamId, it.name, it.streamIcon, it.rating) }
            } catch (e: Exception) {
                emptyList()
            }
            // The Compose snapshot lists and states are updated back on the main thread.
            withContext(Dispatchers.Main) {
                // clear then addAll replaces the whole deck; the pager's page-count lambda reads
                // movieList.size, so the pager follows the new list.
                movieList.clear()
                movieList.addAll(movies)
                // The deck starts at the movie the activity was opened for. When that movie is not
                // in the list, it is added at the front so its details still load.
                var index = movieList.indexOfFirst { it.streamID == getStreamId() }
                if (index < 0) {
                    movieList.add(0, ItemMovies(getStreamId(), getStreamName(), getStreamIcon(), ratingState.value))
                    index = 0
                }
                // Set before loadingState drops, because the deck reads this value as its initial
                // page when it is composed for the first time.
                currentPageState.value = if (index >= 0) index else 0
                loadingState.value = false
                // Details for the starting page are loaded here directly; the deck's page effect
                // skips that page because currentPageState already equals it.
                if (index >= 0) loadVodDetails(index)
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // DETAILS LOADING
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Shows the movie at [index] of the swipe deck. Cached details are applied
     * at once and the neighbours are prefetched; otherwise the details are
     * requested from the server.
     */
    fun loadVodDetails(index: Int) {
        // Out-of-range indexes are ignored, so a stale page number after the list changes does
        // nothing.
        if (index < 0 || index >= movieList.size) return
        val movies = movieList[index]
        val streamID = movies.streamID
        // The shown identity switches to the deck item before any details arrive, so title and
        // poster change at once and the flag loaders below read the new id.
        streamIdState.value = streamID
        streamNameState.value = movies.name
        streamIconState.value = movies.streamIcon
        ratingState.value = movies.rating
        // Favourite and resume flags are reloaded for the new id on every call, whether the
        // details are cached or not.
        loadFavoriteState()
        loadResumeState()
        // Lookups go through DetailsCacheManager's shared map keyed by stream id; a null id always
        // counts as a miss.
        val cached = streamID != null && cacheManager.cache.containsKey(streamID)
        if (cached) {
            val data = if (streamID != null) cacheManager.cache[streamID] else null
            // The stored entry is applied only when it is not null, copying info, stream data,
            // cast and related movies into the screen state.
            if (data != null) {
                movieInfoState.value = data.info
                movieDataState.value = data.data
                castList.clear()
                castList.addAll(data.cast)
                recommendedMovies.clear()
                recommendedMovies.addAll(data.related)
                loadResumeState()
            }
            // On a hit the two cards on each side are warmed up; prefetchVodDetails returns at
            // once for indexes outside the deck or already cached. Example: at index 0 of five
            // cards, only indexes 1 and 2 can start a fetch.
            prefetchVodDetails(index + 1)
            prefetchVodDetails(index + 2)
            prefetchVodDetails(index - 1)
            prefetchVodDetails(index - 2)
            return
        }
        // On a miss everything is cleared first, so the card and the single screen show their
        // spinner, which both do while movie info is null, instead of the previous movie's
        // details.
        movieInfoState.value = null
        movieDataState.value = null
        castList.clear()
        recommendedMovies.clear()
        // Without a network a toast is shown and the spinner stays; a later call for the same
        // index tries again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toasty.show(this, getString(2131951883))
            return
        }
        val loadMovieID = object : LoadMovieIDListener {
            override fun onStart() {}

            override fun onEnd(
                success: String?,
                infoMovies: ItemInfoMovies?,
                moviesData: ItemMoviesData?,
                cast: ArrayList<ItemCast>,
                related: ArrayList<ItemMovies>
            ) {
                // Results that arrive after the activity has started finishing are dropped without
                // being cached.
                if (isFinishing) return
                // The entry is cached before the staleness check below, so an answer for a movie
                // the user already swiped past still saves a request when they return to it.
                if (streamID != null) {
                    cacheManager.cache[streamID] = LoadedVodData(infoMovies, moviesData, cast, related)
                }
                // The user may have swiped on while the request was running
                if (getStreamId() != streamID) return
                movieInfoState.value = infoMovies
                movieDataState.value = moviesData
                castList.clear()
                castList.addAll(cast)
                recommendedMovies.clear()
                recommendedMovies.addAll(related)
                loadResumeState()
                // After applying a fresh result only the immediate neighbours are prefetched, one
                // on each side, while a cache hit warms two on each side.
                prefetchVodDetails(index + 1)
                prefetchVodDetails(index - 1)
            }
        }
        // The multipart body carries the get_vod_info action, the vod_id field set to this stream
        // id and the stored user name and password.
        val body: MultipartBody = ApplicationUtil.getApiRequest(
            "get_vod_info", "vod_id", streamID, spHelper.userName, spHelper.password
        )
        // LoadMovieID sends the body; its listener is built with the activity, the deck item, its
        // id and its index.
        LoadMovieID(this, LoadMovieIdListener(this, movies, streamID, index), body).execute()
    }

    // ─────────────────────────────────────────────────────────────────────────
    // SHARED COMPOSABLE WIDGETS
    // ─────────────────────────────────────────────────────────────────────────

    @Composable
    fun ActionIconButton(icon: Int, label: String, onClick: () -> Unit) {
        // A 40dp circular FocusableCard with a 20dp white icon; label becomes the icon's content
        // description only, so no text is drawn.
        var isFocused by remember { mutableStateOf(false) }
        FocusableCard(
            onClick,
            Modifier.size(40.dp).onFocusChanged { isFocused = it.isFocused },
            Color.Black.copy(alpha = 0.5f),
            Color.White.copy(alpha = 0.2f),
            Color.White.copy(alpha = 0.1f),
            Color(0xFF00E5FF),
            1.dp,
            2.dp,
            1.0f,
            1.08f,
            CircleShape
        ) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(
                    painterResource(icon),
                    contentDescription = label,
                    tint = Color.White,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }

    /**
     * One cast member as a 60dp round photo above a name of at most two lines, in an 80dp column
     * so items in the LazyRow line up.
     */
    @Composable
    fun CastItem(cast: ItemCast) {
        Column(
            Modifier.width(80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A profile that is empty or the literal text null uses a bundled drawable; any other
            // value is appended to a fixed remote image base and loaded asynchronously.
            val painter = if (cast.profile != "null" && cast.profile.isNotEmpty()) {
                rememberAsyncImagePainter("https://image.tmdb.org/t/p/w185" + cast.profile)
            } else {
                painterResource(2131231462)
            }
            Image(
                painter,
                cast.name,
                Modifier.size(60.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.1f)),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.height(4.dp))
            Text(
                cast.name ?: "",
                Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    /**
     * Backdrop behind both screens: the poster at imageUrl scaled to cover, or the themed
     * background when the URL is empty or the load fails, always under an 85 percent black layer
     * so the text on top stays readable.
     */
    @Composable
    fun BackgroundBlurLayer(imageUrl: String) {
        // The background theme is read once and kept by remember for the life of this layer.
        val backgroundTheme = remember { ThemeHelper.getBackgroundTheme(this) }
        var blurredBitmap by remember { mutableStateOf<Bitmap?>(null) }
        val context = LocalContext.current
        // Keyed on imageUrl, so each poster change cancels the previous load and starts a new one;
        // an empty URL clears the bitmap straight away.
        LaunchedEffect(imageUrl) {
            blurredBitmap = if (imageUrl.isEmpty()) null else try {
                // allowHardware(false) asks Coil for a software bitmap and size(200) keeps the
                // decode small; the result is used only when the drawable is a BitmapDrawable,
                // anything else gives null and the themed background.
                val request = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .allowHardware(false)
                    .size(200)
                    .build()
                (context.imageLoader.execute(request).drawable as? BitmapDrawable)?.bitmap
            } catch (e: Exception) {
                null
            }
        }
        Box(Modifier.fillMaxSize()) {
            if (blurredBitmap != null) {
                Image(
                    blurredBitmap!!.asImageBitmap(),
                    null,
                    Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                ThemedBackground(backgroundTheme, Modifier.fillMaxSize())
            }
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.85f)))
        }
    }

    /**
     * A 48dp action with icon and one-line label, used for play, trailer and download on the swipe
     * card; the caller's modifier sets its width or weight.
     */
    @Composable
    fun CardActionButton(
        label: String,
        icon: Int,
        isPrimary: Boolean,
        modifier: Modifier,
        onClick: () -> Unit
    ) {
        var isFocused by remember { mutableStateOf(false) }
        FocusableCard(
            onClick,
            modifier.height(48.dp).onFocusChanged { isFocused = it.isFocused },
            if (isPrimary) Color(0xFF00E5FF) else Color.White.copy(alpha = 0.08f),
            if (isPrimary) Color(0xFF00E5FF) else Color.White.copy(alpha = 0.18f),
            Color.White.copy(alpha = 0.12f),
            Color(0xFF00E5FF),
            1.dp,
            2.dp,
            1.0f,
            1.04f,
            RoundedCornerShape(8.dp)
        ) {
            // Example: the primary play button is always black on cyan, while a secondary button
            // turns its icon and text cyan while focused and white otherwise.
            val contentColor = when {
                isPrimary -> Color.Black
                isFocused -> Color(0xFF00E5FF)
                else -> Color.White
            }
            Row(
                Modifier.fillMaxSize().padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(icon),
                    contentDescription = null,
                    tint = contentColor,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    label,
                    color = contentColor,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // PULL PANELS (category above, random picker below the swipe deck)
    // ─────────────────────────────────────────────────────────────────────────

    @Composable
    fun CategoryPullIndicator(offset: Dp, threshold: Dp, label: String, modifier: Modifier) {
        // progress is the pull as a fraction of the threshold, clamped to 0..1; an offset of 50dp
        // against 100dp gives 0.5, shown as 50% with the icon scaled to 0.9. At the threshold the
        // tint turns cyan and the prompt changes.
        val progress = (offset / threshold).coerceIn(0f, 1f)
        val reached = offset >= threshold
        val tint by animateColorAsState(
            if (reached) Color(0xFF00E5FF) else Color.White.copy(alpha = 0.6f),
            spring(stiffness = 1500f)
        )
        // The panel's height equals the pull offset, so it grows from nothing as the deck is
        // dragged down.
        Box(
            modifier
                .fillMaxWidth()
                .height(offset)
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xFF090B1A), Color(0xFF0D112A).copy(alpha = 0.95f))
                    )
                )
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Below 15dp the panel is too short for its content, so it stays empty.
            if (offset > 15.dp) {
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painterResource(2131231196),
                            null,
                            Modifier.size(20.dp).graphicsLayer {
                                // Icon scale runs from 0.8 with no pull to 1.0 at the threshold.
                                scaleX = 0.8f + 0.2f * progress
                                scaleY = 0.8f + 0.2f * progress
                            },
                            colorFilter = ColorFilter.tint(tint)
                        )
                        Text(
                            if (reached) "Solte para ver Categoria! \ud83d\udd13"
                            else "Puxe para Categoria... (" + (progress * 100).toInt() + "%)",
                            color = tint,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    // The label line appears only when MovieSwipeDeck found a name for the current
                    // stream id in categoryNames.
                    if (label.isNotEmpty()) {
                        Spacer(Modifier.height(6.dp))
                        Text(
                            label,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }

    /**
     * Random picker shown when the deck is pulled up. While idle it shows pull progress; once
     * isSpinning turns true it runs a slot-machine spin over movies with a flipping poster card
     * and reports the final choice through onPicked, which the caller then passes back as
     * pickedMovie.
     */
    @Composable
    fun CacaNiqueisPanel(
        offset: Dp,
        threshold: Dp,
        isSpinning: Boolean,
        pickedMovie: Any?,
        movies: List<ItemMovies>,
        onPicked: (ItemMovies) -> Unit,
        modifier: Modifier
    ) {
        // spinIndex is the poster shown during the spin; the scale and rotation targets feed
        // spring animations, so each change eases in instead of jumping.
        var spinIndex by remember { mutableStateOf(0) }
        var scaleTarget by remember { mutableStateOf(1f) }
        var rotationTarget by remember { mutableStateOf(0f) }
        val scale by animateFloatAsState(
            scaleTarget,
            spring(dampingRatio = 0.75f, stiffness = 200f),
            label = "scale"
        )
        val rotation by animateFloatAsState(
            rotationTarget,
            spring(dampingRatio = 1f, stiffness = 1500f),
            label = "rotation"
        )
        val glowColor by animateColorAsState(
            if (pickedMovie != null) Color(0xFFFFD54F)
            else if (isSpinning) Color(0xFF00E5FF)
            else Color.White.copy(alpha = 0.3f),
            spring(stiffness = 200f)
        )
        // Keyed on isSpinning: the spin starts when it turns true and the targets reset when it
        // turns false; if it flips back mid-spin the loop is cancelled before onPicked runs.
        LaunchedEffect(isSpinning) {
            if (isSpinning && movies.isNotEmpty()) {
                scaleTarget = 1.1f
                // Twenty steps with delays growing by 10ms from 50ms, 50+60+...+240 = 2900ms in
                // all, so the spin visibly slows. Each step picks a random index and adds a full
                // turn to the target, 7200 degrees over the whole spin.
                var stepDelay = 50L
                repeat(20) {
                    spinIndex = Random.nextInt(movies.size)
                    rotationTarget += 360f
                    delay(stepDelay)
                    stepDelay += 10L
                }
                scaleTarget = 1f
                // The pick is the last random index of the loop, so it is always an element of
                // movies.
                onPicked(movies[spinIndex])
            } else {
                scaleTarget = 1f
                rotationTarget = 0f
            }
        }
        // During the spin the card shows the current random poster; once a pick exists it shows
        // the pick, otherwise it falls back to spinIndex.
        val displayed = if (isSpinning && pickedMovie == null) movies.getOrNull(spinIndex)
        else pickedMovie ?: movies.getOrNull(spinIndex)
        val screenDensity = LocalDensity.current
        Box(
            modifier
                .fillMaxWidth()
                .height(offset)
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xFF090B1A).copy(alpha = 0.95f), Color(0xFF0D112A))
                    )
                )
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (!isSpinning) {
                    // Same clamped fraction as the category indicator; the bar below fills that
                    // share of its 140dp width. Example: 70dp of a 100dp threshold shows 70% and a
                    // 98dp fill.
                    val progress = (offset / threshold).coerceIn(0f, 1f)
                    Text(
                        if (offset >= threshold) "Solte para Sortear! \ud83c\udfaf"
                        else "Puxe para Sortear... (" + (100 * progress).toInt() + "%)",
                        color = if (offset >= threshold) Color(0xFFFFD54F) else Color.White.copy(alpha = 0.7f),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Spacer(Modifier.height(8.dp))
                    Box(
                        Modifier
                            .width(140.dp)
                            .height(6.dp)
                            .background(Color.White.copy(alpha = 0.15f), RoundedCornerShape(3.dp))
                    ) {
                        Box(
                            Modifier
                                .fillMaxHeight(1f)
                                .fillMaxWidth(progress)
                                .background(
                                    Brush.horizontalGradient(listOf(Color(0xFF00E5FF), Color(0xFFFFD54F))),
                                    RoundedCornerShape(3.dp)
                                )
                        )
                    }
                } else {
                    Text(
                        if (pickedMovie == null) "Sorteando... \ud83c\udfb0" else "Filme Sorteado! \u2728",
                        color = Color(0xFFFFD54F),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(Modifier.height(10.dp))
                    Box(Modifier.padding(12.dp), contentAlignment = Alignment.Center) {
                        // A blurred, slightly larger copy behind the poster card forms the glow;
                        // its colour is gold after a pick, cyan while spinning and faint white
                        // otherwise.
                        Box(
                            Modifier
                                .size(96.dp, 142.dp)
                                .scale(scale * 1.15f)
                                .blur(12.dp)
                                .background(glowColor.copy(alpha = 0.4f), RoundedCornerShape(14.dp))
                        )
                        Box(
                            Modifier
                                .size(90.dp, 135.dp)
                                .scale(scale)
                                .graphicsLayer {
                                    rotationY = rotation
                                    // Camera distance is multiplied by the screen density so the
                                    // Y-axis flip keeps the same perspective on screens of
                                    // different density.
                                    cameraDistance = 12f * screenDensity.density
                                }
                                .clip(RoundedCornerShape(12.dp))
                                .background(Color.Black)
                                .border(2.dp, glowColor, RoundedCornerShape(12.dp))
                        ) {
                            // pickedMovie arrives as Any?, so a poster URL is taken only when the
                            // displayed value is an ItemMovies; otherwise the card stays empty.
                            val posterUrl = remember(displayed) {
                                (displayed as? ItemMovies)?.streamIcon ?: ""
                            }
                            if (posterUrl.isNotEmpty()) {
                                AsyncImage(
                                    posterUrl,
                                    null,
                                    Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // MOVIE CARD COMPOSABLES (swipe deck)
    // ─────────────────────────────────────────────────────────────────────────

    @Composable
    fun MovieCardView(
        movies: ItemMovies,
        isCurrent: Boolean,
        offset: Float,
        onBack: () -> Unit,
        onScrollChanged: (Boolean) -> Unit
    ) {
        // Renders one page of the deck. Poster, title and the double-tap target come from movies;
        // everything else reads activity-wide state, which holds the details of the current page.
        val context = LocalContext.current
        // ConfigManager is fetched once per card from the Hilt entry point; its configState flow
        // decides whether the share button appears.
        val configManager: ConfigManager = remember {
            EntryPoints.get(context.applicationContext, DatabaseEntryPoint::class.java).configManager()
        }
        val configState by configManager.configState.collectAsState()
        val castListState = rememberLazyListState()
        val relatedListState = rememberLazyListState()
        val scrollState = rememberScrollState()
        // Movement in any of the three scroll containers counts as scrolling; only the current
        // card reports it, so the pager is locked just while the visible card's content moves.
        val isScrolling = scrollState.isScrollInProgress ||
                castListState.isScrollInProgress ||
                relatedListState.isScrollInProgress
        LaunchedEffect(isScrolling) {
            if (isCurrent) onScrollChanged(isScrolling)
        }
        remember { ThemeHelper.getBackgroundTheme(this) }

        Box(
            Modifier
                .fillMaxSize()
                .padding(vertical = 16.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(Color(0xE60D112A))
                .border(1.dp, Color.White.copy(alpha = 0.08f), RoundedCornerShape(24.dp))
        ) {
            // Until movie info is loaded a spinner replaces the body, but the top button row below
            // is still drawn.
            if (getMovieInfo() == null) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.onSurface)
                }
            } else {
                Column(Modifier.fillMaxSize().verticalScroll(scrollState)) {
                    var showHeart by remember { mutableStateOf(false) }
                    var heartTrigger by remember { mutableStateOf(0) }
                    val heartScale = remember { Animatable(0f) }
                    val heartAlpha = remember { Animatable(0f) }
                    // Keyed on heartTrigger, so each double tap restarts the animation; the
                    // initial value 0 is skipped, so nothing plays on first composition. Sequence:
                    // snap visible at scale 0, spring to 1.2, settle at 1, hold 400ms, fade out,
                    // reset.
                    LaunchedEffect(heartTrigger) {
                        if (heartTrigger > 0) {
                            showHeart = true
                            heartAlpha.snapTo(1f)
                            heartScale.snapTo(0f)
                            heartScale.animateTo(1.2f, spring(dampingRatio = 0.5f))
                            heartScale.animateTo(1f)
                            delay(400)
                            heartAlpha.animateTo(0f)
                            heartScale.snapTo(0f)
                            showHeart = false
                        }
                    }
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(280.dp)
                            .pointerInput(movies.streamID) {
                                detectTapGestures(onDoubleTap = {
                                    if (!favoriteState.value) setFav()
                                    heartTrigger++
                                })
                            }
                    ) {
                        Image(
                            rememberAsyncImagePainter(movies.streamIcon),
                            movies.name,
                            Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        if (showHeart || heartScale.value > 0f) {
                            Box(
                                Modifier.fillMaxSize().graphicsLayer {
                                    scaleX = heartScale.value
                                    scaleY = heartScale.value
                                    alpha = heartAlpha.value
                                },
                                contentAlignment = Alignment.Center
                            ) {
                                Box(
                                    Modifier
                                        .size(100.dp)
                                        .blur(20.dp)
                                        .background(Color(0xFFFF2D55).copy(alpha = 0.4f), CircleShape)
                                )
                                Image(
                                    painterResource(2131231126),
                                    "Favoritado",
                                    Modifier.size(72.dp),
                                    colorFilter = ColorFilter.tint(Color(0xFFFF2D55))
                                )
                            }
                        }
                        // The thin bar at the foot of the poster shows saved progress as a share
                        // of full width; 37 percent fills 0.37 of it.
                        if (hasResumeState.value) {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .height(4.dp)
                                    .align(Alignment.BottomStart)
                                    .background(Color.White.copy(alpha = 0.2f))
                            ) {
                                Box(
                                    Modifier
                                        .fillMaxHeight()
                                        .fillMaxWidth(getResumeProgress() / 100.0f)
                                        .background(MaterialTheme.colorScheme.primary)
                                )
                            }
                        }
                        // The gradient darkens the lower 140dp of the poster so the title and meta
                        // row on it stay readable.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(140.dp)
                                .align(Alignment.BottomStart)
                                .background(
                                    Brush.verticalGradient(listOf(Color.Transparent, Color(0xE60D112A)))
                                )
                        )
                        Column(
                            Modifier
                                .align(Alignment.BottomStart)
                                .padding(horizontal = 20.dp, vertical = 16.dp)
                        ) {
                            Text(
                                movies.name ?: "",
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = MaterialTheme.typography.titleLarge
                            )
                            Spacer(Modifier.height(6.dp))
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    getMovieInfo()?.releaseDate ?: "N/A",
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.88f),
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.bodySmall
                                )
                                Text("\u2022", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
                                // Runtime goes through FormatUtils.formatDuration, with 0 passed
                                // when the info has none.
                                Text(
                                    FormatUtils.formatDuration(getMovieInfo()?.episodeRunTime ?: "0"),
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.88f),
                                    style = MaterialTheme.typography.bodySmall
                                )
                                Text("\u2022", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
                                Text(
                                    getMovieInfo()?.genre ?: "N/A",
                                    Modifier.widthIn(max = 100.dp),
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.88f),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.bodySmall
                                )
                                Text("\u2022", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
                                RatingStars(getMovieInfo()?.rating ?: "0")
                            }
                        }
                    }
                    Column(Modifier.padding(horizontal = 20.dp, vertical = 16.dp)) {
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The play label comes from loadResumeState, which picks one of two
                            // strings depending on whether a saved position exists.
                            CardActionButton(
                                statusTextState.value,
                                2131231343,
                                true,
                                Modifier.weight(1f)
                            ) { openPlayer() }
                            // The trailer button shares the row only when the info has a trailer
                            // value; otherwise play fills the row through its weight.
                            if (!getMovieInfo()?.youtubeTrailer.isNullOrEmpty()) {
                                CardActionButton(
                                    getString(2131952597),
                                    2131231364,
                                    false,
                                    Modifier.weight(1f)
                                ) { openTrailer() }
                            }
                        }
                        // The detailed progress block needs both the resume flag and a positive
                        // percent.
                        if (hasResumeState.value && getResumeProgress() > 0) {
                            Spacer(Modifier.height(12.dp))
                            Column(
                                Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                Row(
                                    Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        "Continuar assistindo",
                                        color = Color(0xFF00E5FF),
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                    Text(
                                        "${getResumeProgress()}%",
                                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                                        fontWeight = FontWeight.Medium,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .height(5.dp)
                                        .clip(RoundedCornerShape(3.dp))
                                        .background(Color.White.copy(alpha = 0.12f))
                                ) {
                                    Box(
                                        Modifier
                                            .fillMaxHeight()
                                            .fillMaxWidth(getResumeProgress() / 100.0f)
                                            .background(Color(0xFF00E5FF))
                                    )
                                }
                            }
                        }
                        // Download appears only when the download setting is on, the ui_download
                        // preference (true when unset) is on, and stream data is loaded.
                        if (spHelper.isDownloadEnabled() &&
                            spHelper.sharedPreferences.getBoolean("ui_download", true) &&
                            getMovieData() != null
                        ) {
                            Spacer(Modifier.height(12.dp))
                            Column(Modifier.fillMaxWidth()) {
                                // While a download runs, the label is the in-progress string
                                // followed by the live percent, for example (45%), and the icon
                                // changes.
                                val downloadLabel = if (isDownloading()) {
                                    getString(2131951864) + " (" + downloadProgressState.value + "%)"
                                } else {
                                    getString(2131951855)
                                }
                                val downloadIcon = if (isDownloading()) 2131231107 else 2131231396
                                CardActionButton(
                                    downloadLabel,
                                    downloadIcon,
                                    false,
                                    Modifier.fillMaxWidth()
                                ) { startDownload() }
                                // The progress bar and cancel button show only during a download;
                                // cancel goes through cancelDownload, which also resets the flags.
                                if (isDownloading()) {
                                    Spacer(Modifier.height(6.dp))
                                    Row(
                                        Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Box(
                                            Modifier
                                                .weight(1f)
                                                .height(4.dp)
                                                .clip(RoundedCornerShape(2.dp))
                                                .background(Color.White.copy(alpha = 0.15f))
                                        ) {
                                            Box(
                                                Modifier
                                                    .fillMaxHeight()
                                                    .fillMaxWidth(downloadProgressState.value / 100.0f)
                                                    .background(Color.Green)
                                            )
                                        }
                                        Spacer(Modifier.width(8.dp))
                                        IconButton(
                                            onClick = { cancelDownload() },
                                            modifier = Modifier.size(24.dp)
                                        ) {
                                            Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
                                        }
                                    }
                                }
                            }
                        }
                        Spacer(Modifier.height(18.dp))
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(16.dp))
                                .background(Color.White.copy(alpha = 0.05f))
                                .padding(16.dp)
                        ) {
                            Column {
                                Row(
                                    Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Column(Modifier.weight(1f)) {
                                        Text(
                                            "Diretor",
                                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                        Spacer(Modifier.height(2.dp))
                                        Text(
                                            getMovieInfo()?.director ?: "N/A",
                                            color = MaterialTheme.colorScheme.onSurface,
                                            fontWeight = FontWeight.Bold,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }
                                    Column(
                                        Modifier.weight(1f),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Text(
                                            "Lan\u00e7amento",
                                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                        Spacer(Modifier.height(2.dp))
                                        Text(
                                            getMovieInfo()?.releaseDate ?: "N/A",
                                            color = MaterialTheme.colorScheme.onSurface,
                                            fontWeight = FontWeight.Bold,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }
                                    Column(
                                        Modifier.weight(1f),
                                        horizontalAlignment = Alignment.End
                                    ) {
                                        Text(
                                            "Dura\u00e7\u00e3o",
                                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                        Spacer(Modifier.height(2.dp))
                                        Text(
                                            FormatUtils.formatDuration(getMovieInfo()?.episodeRunTime ?: "0"),
                                            color = MaterialTheme.colorScheme.onSurface,
                                            fontWeight = FontWeight.Bold,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }
                                }
                                Spacer(Modifier.height(14.dp))
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .height(1.dp)
                                        .background(Color.White.copy(alpha = 0.08f))
                                )
                                Spacer(Modifier.height(12.dp))
                                Text(
                                    getString(2131951845) ?: "Sinopse",
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.titleMedium
                                )
                                Spacer(Modifier.height(6.dp))
                                Text(
                                    getMovieInfo()?.plot ?: "N/A",
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                        // The cast row needs both the cast setting and at least one cast member.
                        if (spHelper.isCastEnabled() && castList.isNotEmpty()) {
                            Spacer(Modifier.height(20.dp))
                            Text(
                                getString(2131952591),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium
                            )
                            Spacer(Modifier.height(10.dp))
                            LazyRow(
                                Modifier.fillMaxWidth(),
                                state = castListState,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                items(castList) { cast -> CastItem(cast) }
                            }
                        }
                        if (recommendedMovies.isNotEmpty()) {
                            Spacer(Modifier.height(20.dp))
                            Text(
                                "Voc\u00ea tamb\u00e9m pode gostar",
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium
                            )
                            Spacer(Modifier.height(10.dp))
                            LazyRow(
                                Modifier.fillMaxWidth(),
                                state = relatedListState,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // Tapping a recommendation starts a new DetailsMovieActivity with
                                // the same four extras onCreate reads, stacked on top of this one.
                                items(recommendedMovies) { movie ->
                                    RelatedMovieCard(movie) {
                                        val intent = Intent(this@DetailsMovieActivity, DetailsMovieActivity::class.java)
                                        intent.putExtra("stream_id", movie.streamID)
                                        intent.putExtra("stream_name", movie.name)
                                        intent.putExtra("stream_icon", movie.streamIcon)
                                        intent.putExtra("stream_rating", movie.rating)
                                        startActivity(intent)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The button row is drawn after the body inside the same box, so it stays on top and
            // fixed while the content scrolls.
            Row(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onBack,
                    Modifier.size(40.dp).background(Color.Black.copy(alpha = 0.5f), CircleShape)
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Share sends the current stream name as plain text through the system
                    // chooser.
                    if (configState.isShareEnabled) {
                        ActionIconButton(2131231360, "Share") {
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.type = "text/plain"
                            shareIntent.putExtra(Intent.EXTRA_TEXT, getStreamName())
                            startActivity(Intent.createChooser(shareIntent, getStreamName()))
                        }
                    }
                    // The gallery button needs loaded info with a non-empty tmdbID, the same
                    // checks openGallery makes.
                    if (getMovieInfo() != null) {
                        val tmdbId = getMovieInfo()?.tmdbID
                        if (!tmdbId.isNullOrEmpty()) {
                            ActionIconButton(2131231172, "Gallery") { openGallery() }
                        }
                    }
                    // The icon follows favoriteState, which setFav flips before its database write
                    // finishes.
                    ActionIconButton(
                        if (favoriteState.value) 2131231126 else 2131231127,
                        "Favorite"
                    ) { setFav() }
                    ActionIconButton(2131231128, "Feedback") {}
                }
            }
            // Cards beside the current one are dimmed with a hint. offset is the page's signed
            // distance from the current page: positive means the card lies before it, so the arrow
            // turns 180 degrees and the text points back; negative points forward.
            if (!isCurrent) {
                Box(
                    Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painterResource(2131231085),
                            null,
                            Modifier.size(48.dp).graphicsLayer {
                                rotationZ = if (offset > 0f) 180f else 0f
                            }
                        )
                        Spacer(Modifier.height(10.dp))
                        Text(
                            if (offset > 0.0f) "Swipe para o anterior" else "Swipe para o pr\u00f3ximo",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }

    /**
     * Phone layout: a horizontal pager over movieList with pull panels above and below. Vertical
     * drag the card content cannot use is routed through a nested scroll connection into two
     * offsets, category above and picker below; releasing the picker past its threshold starts the
     * random pick.
     */
    @Composable
    fun MovieSwipeDeck(onBack: () -> Unit) {
        // The page-count lambda reads movieList.size, so list changes resize the pager; the
        // initial page comes from currentPageState as set by buildMasterMovieList.
        val pagerState = rememberPagerState(currentPageState.value, 0f) { movieList.size }
        // Locks paging while the card content itself is scrolling
        var isPagerLocked by remember { mutableStateOf(false) }
        // Runs whenever the pager's current page changes; the comparison skips the page already
        // loaded, otherwise it records the page and loads its details, which also covers
        // programmatic scrolls from the picker.
        LaunchedEffect(pagerState.currentPage) {
            val page = pagerState.currentPage
            if (page != currentPageState.value) {
                currentPageState.value = page
                loadVodDetails(page)
            }
        }
        val density = LocalDensity.current
        // Pull distances are handled in pixels: 100dp arms the picker and 180dp caps any pull,
        // both recomputed only when the density changes.
        val thresholdPx = remember(density) { with(density) { 100.dp.toPx() } }
        val maxPullPx = remember(density) { with(density) { 180.dp.toPx() } }
        // Animatable offsets let drags snap instantly and releases animate back.
        val pickerOffset = remember { Animatable(0f) }
        val categoryOffset = remember { Animatable(0f) }
        var isSpinning by remember { mutableStateOf(false) }
        var pickedMovie by remember { mutableStateOf<ItemMovies?>(null) }
        val scope = rememberCoroutineScope()
        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    // While the picker spins, every scroll passes through untouched.
                    if (isSpinning) return Offset.Zero
                    // Before the content scrolls, an open panel is closed first by the opposite
                    // drag. Example: category at 120px and an upward delta of -50 gives target 70
                    // and consumes -50; a delta of -200 stops at 0 and consumes only -120, leaving
                    // -80 for the content.
                    if (categoryOffset.value > 0f && available.y < 0f) {
                        val target = (categoryOffset.value + available.y).coerceAtLeast(0f)
                        val used = target - categoryOffset.value
                        // onPreScroll is not a suspend function, so snapTo is launched in the
                        // remembered scope.
                        scope.launch { categoryOffset.snapTo(target) }
                        return Offset(0f, used)
                    }
                    // Mirror case for the picker: a downward drag shrinks it, and the consumed
                    // amount is the positive distance removed.
                    if (pickerOffset.value > 0f && available.y > 0f) {
                        val target = (pickerOffset.value - available.y).coerceAtLeast(0f)
                        val used = pickerOffset.value - target
                        scope.launch { pickerOffset.snapTo(target) }
                        return Offset(0f, used)
                    }
                    return Offset.Zero
                }

                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    if (isSpinning) return Offset.Zero
                    // Only drag the content could not use reaches here. Leftover downward drag
                    // grows the category panel at half rate, capped at maxPullPx, so 40px of
                    // leftover adds 20px; the whole leftover is reported as consumed.
                    if (available.y > 0f) {
                        scope.launch {
                            categoryOffset.snapTo((categoryOffset.value + available.y * 0.5f).coerceAtMost(maxPullPx))
                        }
                        return Offset(0f, available.y)
                    }
                    // Leftover upward drag has negative y, so subtracting it grows the picker the
                    // same way.
                    if (available.y < 0f) {
                        scope.launch {
                            pickerOffset.snapTo((pickerOffset.value - available.y * 0.5f).coerceAtMost(maxPullPx))
                        }
                        return Offset(0f, available.y)
                    }
                    return Offset.Zero
                }

                override suspend fun onPreFling(available: Velocity): Velocity {
                    // On release: a picker pulled to at least 100dp with movies available starts
                    // the spin and expands to the 180dp cap; a shorter pull springs back to zero.
                    // The category panel always closes on release, however far it was pulled.
                    if (!isSpinning && pickerOffset.value >= thresholdPx && movieList.isNotEmpty()) {
                        isSpinning = true
                        pickerOffset.animateTo(maxPullPx)
                    } else if (!isSpinning && pickerOffset.value > 0f) {
                        pickerOffset.animateTo(0f)
                    }
                    if (categoryOffset.value > 0f) categoryOffset.animateTo(0f)
                    // Returns zero so the fling velocity still reaches the pager and the card
                    // content.
                    return Velocity.Zero
                }
            }
        }
        val currentMovie = movieList.getOrNull(pagerState.currentPage)
        // The category label is looked up by the current page's stream id; no entry gives an empty
        // label, which hides that line in the indicator.
        val categoryName = currentMovie?.let { categoryNames[it.streamID] } ?: ""
        Box(
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .nestedScroll(nestedScrollConnection)
        ) {
            CategoryPullIndicator(
                with(density) { categoryOffset.value.toDp() },
                100.dp,
                categoryName,
                Modifier.align(Alignment.TopCenter)
            )
            // The picker gets the whole movieList. onPicked waits 1.5s so the pick stays visible,
            // scrolls the pager to it, which loads its details through the page effect, then
            // closes the panel and clears the spin state.
            CacaNiqueisPanel(
                with(density) { pickerOffset.value.toDp() },
                100.dp,
                isSpinning,
                pickedMovie,
                movieList,
                { movie ->
                    pickedMovie = movie
                    scope.launch {
                        delay(1500)
                        // indexOf uses ItemMovies equality; when the pick is no longer in the list
                        // the pager stays where it is.
                        val index = movieList.indexOf(movie)
                        if (index >= 0) pagerState.scrollToPage(index)
                        pickerOffset.animateTo(0f)
                        isSpinning = false
                        pickedMovie = null
                    }
                },
                Modifier.align(Alignment.BottomCenter)
            )
            // The pager box moves down by the category pull and up by the picker pull, so the deck
            // slides away from whichever panel is opening.
            Box(
                Modifier
                    .fillMaxSize()
                    .offset(
                        y = with(density) { categoryOffset.value.toDp() } -
                                with(density) { pickerOffset.value.toDp() }
                    )
            ) {
                // Content padding lets neighbouring cards peek in at the sides; user paging is off
                // while the current card's content scrolls.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 24.dp),
                    pageSpacing = 16.dp,
                    userScrollEnabled = !isPagerLocked
                ) { page ->
                    val movie = movieList.getOrNull(page) ?: return@HorizontalPager
                    // Signed distance from the current page: with current page 2 and no drag, page
                    // 1 gets 1 and page 3 gets -1; the fraction adds the drag in progress.
                    val pageOffset = (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
                    MovieCardView(movie, page == pagerState.currentPage, pageOffset, onBack) { scrolling ->
                        isPagerLocked = scrolling
                    }
                }
            }
        }
    }

    /**
     * Turns a 0 to 10 rating string into five star icons.
     */
    @Composable
    fun RatingStars(rating: String, modifier: Modifier = Modifier) {
        // Example: 7.4 is clamped to 0..10 then halved to 3.7; 12 becomes 5; text that does not
        // parse leaves 0, so every star is empty.
        val stars = remember(rating) {
            var value = 0.0f
            try {
                value = rating.toFloat().coerceIn(0.0f, 10.0f) / 2.0f
            } catch (e: Exception) {
            }
            value
        }
        Row(
            modifier,
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 1 until 6 runs i from 1 to 5, one icon per star; a star is filled when the halved
            // rating reaches its number, so 3.7 fills stars 1 to 3 and halves round down.
            for (i in 1 until 6) {
                Image(
                    painterResource(if (stars >= i) 2131231366 else 2131231367),
                    null,
                    Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(Color(0xFFD4AF37))
                )
            }
        }
    }

    /**
     * A 100dp-wide card with a 140dp poster and a one-line title that turns cyan while the card
     * holds focus.
     */
    @Composable
    fun RelatedMovieCard(movies: ItemMovies, onClick: () -> Unit) {
        var isFocused by remember { mutableStateOf(false) }
        FocusableCard(
            onClick,
            Modifier.width(100.dp).onFocusChanged { isFocused = it.isFocused },
            Color.White.copy(alpha = 0.05f),
            Color.White.copy(alpha = 0.15f),
            Color.White.copy(alpha = 0.1f),
            Color(0xFF00E5FF),
            1.dp,
            2.dp,
            1.0f,
            1.04f,
            RoundedCornerShape(8.dp)
        ) {
            Column {
                AsyncImage(
                    movies.streamIcon,
                    movies.name,
                    Modifier.fillMaxWidth().height(140.dp),
                    contentScale = ContentScale.Crop
                )
                Text(
                    movies.name ?: "",
                    Modifier.padding(6.dp),
                    color = if (isFocused) Color(0xFF00E5FF) else MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // SINGLE MOVIE DETAIL SCREEN
    // Reads everything from Activity state.
    // ─────────────────────────────────────────────────────────────────────────

    @Composable
    fun SingleMovieDetailScreen(isTv: Boolean, onBack: () -> Unit) {
        // Used on TV to move focus into the detail screen once info has loaded.
        val focusRequester = remember { FocusRequester() }
        // resumeTick counts ON_RESUME events seen by the observer below; each bump reruns the
        // resume effect when the user comes back, for example from the player.
        var resumeTick by remember { mutableStateOf(0) }
        val lifecycleOwner = LocalLifecycleOwner.current
        // The observer is tied to the current lifecycle owner and removed on dispose, so it never
        // outlives this composition.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) resumeTick++
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        // Reruns when the info object changes or the activity resumes. On TV, focus is requested
        // 300ms after info appears, giving the detail layout time to attach the requester; a
        // failed request is ignored.
        LaunchedEffect(getMovieInfo(), resumeTick) {
            loadResumeState()
            if (isTv && getMovieInfo() != null) {
                delay(300)
                try {
                    focusRequester.requestFocus()
                } catch (e: Exception) {
                }
            }
        }
        // Favourite state is reloaded whenever the shown stream id changes.
        LaunchedEffect(getStreamId()) {
            loadFavoriteState()
        }
        if (getMovieInfo() == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.onSurface)
            }
        } else {
            val info = getMovieInfo()!!
            // The quality label is 4K UHD when the stream name contains 4K or UHD in any letter
            // case, otherwise HD; a name ending in [4k] gives 4K UHD.
            val quality = if (!getStreamName().contains("4K", true) && !getStreamName().contains("UHD", true)) "HD" else "4K UHD"
            // Same three download conditions as on the swipe card; when any fails, the label
            // becomes empty and onDownload is null.
            val downloadAllowed = spHelper.isDownloadEnabled() &&
                    spHelper.sharedPreferences.getBoolean("ui_download", true) &&
                    getMovieData() != null
            val downloadLabel: String? = if (downloadAllowed) {
                if (isDownloading()) {
                    getString(2131951864) + " (" + downloadProgressState.value + "%)"
                } else {
                    getString(2131951855)
                }
            } else {
                null
            }
            val onDownload: (() -> Unit)? = if (downloadAllowed) ({ startDownload() }) else null
            // Missing info fields fall back to the stream fields or N/A, and the trailer callback
            // only opens a trailer when the info has a trailer value.
            movieDetailsScreen(
                info.name ?: getStreamName(),
                info.name ?: getStreamName(),
                info.releaseDate ?: "N/A",
                FormatUtils.formatDuration(info.episodeRunTime ?: "0"),
                info.rating ?: ratingState.value,
                info.genre ?: "N/A",
                quality,
                info.plot ?: "",
                info.movieImage ?: getStreamIcon(),
                getStreamIcon(),
                favoriteState.value,
                { setFav() },
                { openGallery() },
                { openPlayer() },
                { if (!info.youtubeTrailer.isNullOrEmpty()) openTrailer() },
                downloadLabel ?: "",
                onDownload,
                isDownloading(),
                downloadProgressState.value,
                { cancelDownload() },
                onBack,
                {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(castList) { cast -> CastItem(cast) }
                    }
                },
                focusRequester,
                statusTextState.value,
                hasResumeState.value,
                getResumeProgress(),
                {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(recommendedMovies) { movie ->
                            RelatedMovieCard(movie) {
                                val intent = Intent(this@DetailsMovieActivity, DetailsMovieActivity::class.java)
                                intent.putExtra("stream_id", movie.streamID)
                                intent.putExtra("stream_name", movie.name)
                                intent.putExtra("stream_icon", movie.streamIcon)
                                intent.putExtra("stream_rating", movie.rating)
                                startActivity(intent)
                            }
                        }
                    }
                }
            )
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // ACTION HANDLERS
    // ─────────────────────────────────────────────────────────────────────────

    /** Opens the player for the loaded stream data. */
    private fun openPlayer() {
        // Without loaded stream data nothing happens, so play stays inert until details arrive.
        // The player receives the stream name under both movie_name and movie_title, plus the
        // container extension, rating and poster of the shown movie.
        val movData = movieDataState.value  ?: return
        val intent = Intent(this, ExoPlayerActivity::class.java)
        intent.putExtra("player_type",     "movie")
        intent.putExtra("movie_name",      movData.name)
        intent.putExtra("movie_id",        movData.streamID)
        intent.putExtra("movie_title",        movData.name)
        intent.putExtra("movie_container", movData.containerExtension)
        intent.putExtra("movie_rating",    ratingState.value)
        intent.putExtra("movie_poster",    getStreamIcon() )
        startActivity(intent)
    }

    /** Silently fetch + cache details for the movie at [index] without blocking the UI.
     *  Called for the cards next to the current one so data is ready by the
     *  time the user actually lands on them.
     */
    internal fun prefetchVodDetails(index: Int) {
        // Neighbour indexes such as -1 or size+1 near the ends of the deck fall outside it and are
        // dropped here.
        if (index < 0 || index >= movieList.size) return
        val movies = movieList[index]
        val streamID = movies.streamID
        val cached = streamID != null && cacheManager.cache.containsKey(streamID)
        if (cached) return  // already cached, nothing to do
        lifecycleScope.launch(Dispatchers.IO) {
            val body: MultipartBody = ApplicationUtil.getApiRequest(
                "get_vod_info", "vod_id", streamID, spHelper.userName, spHelper.password
            )
            withContext(Dispatchers.Main) {
                val listener = object : LoadMovieIDListener {
                    override fun onStart() {}

                    override fun onEnd(
                        success: String?,
                        infoMovies: ItemInfoMovies?,
                        moviesData: ItemMoviesData?,
                        cast: ArrayList<ItemCast>,
                        related: ArrayList<ItemMovies>
                    ) {
                        if (streamID != null) {
                            cacheManager.cache[streamID] = LoadedVodData(infoMovies, moviesData, cast, related)
                        }
                    }
                }
                // The fetch is handed to prefetchVodDetailsData on the IO dispatcher with the id
                // and deck item; a null id starts nothing.
                streamID?.let { lifecycleScope.launch(Dispatchers.IO) { prefetchVodDetailsData(it, movies) } }
            }
        }
    }

    // ── Download ──────────────────────────────────────────────────────────────
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * A single runnable instance is shared by onResume, startDownload and the removals, so
     * removeCallbacks finds every post of it.
     */
    private val downloadsProgressRunnable = DownloadProgressListener(this)
    /**
     * The handler runs on the main looper, so the posted runnable executes on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    private fun setDownloading(v: Boolean) {
        downloadingState.value = v
    }

    // ─────────────────────────────────────────────────────────────────────────
    // FAVOURITE
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Optimistically flip the UI, then persist to DB in the background.
     */
    private fun setFav() {
        // wasFav is captured before the flip, so the background write follows the direction of
        // this toggle even if the state changes again meanwhile.
        val wasFav = favoriteState.value
        favoriteState.value = !wasFav          // instant UI feedback

        // Removal or insertion runs on the IO dispatcher in lifecycleScope, keyed by the fav_movie
        // list name and the current stream id.
        lifecycleScope.launch(Dispatchers.IO) {
            if (wasFav) {
                dbHelper.removeFav("fav_movie", getStreamId())
            } else {
                // A movie missing from movieList is built from the state currently shown.
                val movie = movieList.firstOrNull { it.streamID == getStreamId() }
                    ?: ItemMovies(getStreamId(), getStreamName(), getStreamIcon(), ratingState.value)
                if (movie != null) dbHelper.addToFav("fav_movie", movie)
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // GALLERY
    // ─────────────────────────────────────────────────────────────────────────

    private fun openGallery() {
        // Each guard returns silently: no info, no tmdbID or an empty one means no gallery.
        val info = movieInfoState.value ?: return
        val tmdbId = info.tmdbID ?: return
        if (tmdbId.isEmpty()) return
        val intent = Intent(this, GalleryActivity::class.java)
        // GalleryActivity receives only the tmdb_id extra.
        intent.putExtra("tmdb_id", info.tmdbID)
        startActivity(intent)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // TRAILER
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Extracts the trailer key from the info response and opens
     * [YouTubePlayerActivity]. Handles both raw keys and full YouTube URLs.
     */
    private fun openTrailer() {
        val info = movieInfoState.value ?: return
        if (info.youtubeTrailer.isNullOrEmpty()) return

        // When the trailer text contains a fixed string resource, the key is pulled out with the
        // regex below; otherwise the whole value is taken as the key.
        val trailerId: String? = when {
            info.youtubeTrailer.contains(getString(2131952035), ignoreCase = false) -> {
                // The lookbehind accepts the watch?v=, youtu.be/, embed/, /v/, /e/ and /videos/
                // markers plus their URL-encoded forms, and the match runs until #, &, ? or a line
                // break. Example: text ending in watch?v=abc123&t=5 yields abc123; no marker
                // yields an empty string.
                val matcher = Pattern
                    .compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*")
                    .matcher(info.youtubeTrailer)
                if (matcher.find()) matcher.group() else ""
            }
            else -> info.youtubeTrailer
        }

        if (trailerId == null) return

        val intent = Intent(this, YouTubePlayerActivity::class.java)
        // The key travels in the stream_id extra of YouTubePlayerActivity.
        intent.putExtra("stream_id", trailerId)
        startActivity(intent)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // DOWNLOAD
    // ─────────────────────────────────────────────────────────────────────────

    private fun startDownload() {
        // The storage permission checked depends on the API level: READ_MEDIA_VIDEO from 33,
        // READ_EXTERNAL_STORAGE from 29, WRITE_EXTERNAL_STORAGE below that.
        val readPerm = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                Manifest.permission.READ_MEDIA_VIDEO
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                Manifest.permission.READ_EXTERNAL_STORAGE
            else ->
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(this, readPerm) != PackageManager.PERMISSION_GRANTED) {
            // The method returns after requesting; the launcher callback calls startDownload again
            // only on a grant, so the checks rerun from the top and a denial ends the flow.
            permissionLauncher.launch(readPerm)
            return
        }

        val movData = movieDataState.value ?: return

        // Notification permission (Android 13+, non-TV)
        if (!DeviceUtils.isTv(this) &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // Same launcher, so once notification permission is granted the whole method runs
            // again and passes both checks.
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            return
        }

        val ext = movData.containerExtension

        // isDownload on the stream data is set below when a download is queued and cleared by
        // cancelDownload; while it is set, another tap only shows a toast.
        if (movData.isDownload) {
            Toasty.show(this, getString(2131951655))
            return
        }

        val movieUrl = ApplicationUtil.containerExtension(ext)
        // checkDownload returns a nullable result; only an explicit false starts a download, so a
        // null result takes the toast branch like an existing record.
        val alreadyExists = dbHelper.checkDownload(getStreamId(), movieUrl)

        if (alreadyExists == false) {
            try {
                // The flag is set before the download is queued, so repeated taps hit the guard
                // above while the helper is still starting.
                movData.setDownload(true)

                // The source address joins the configured server URL, a fixed path resource, the
                // user name, the password, the stream id and the container extension with slashes
                // and a dot.
                val dir = spHelper.getServerUrl("") +
                        getString(2131952249) +
                        spHelper.userName + "/" +
                        spHelper.password + "/" + getStreamId() + "." + ext

                val downloadItem = ItemVideoDownload(
                    getStreamName(),
                    getStreamId(),
                    getStreamIcon(),
                    dir,
                    movieUrl
                )
                // Helper starts the transfer, then the progress runnable is posted right away.
                helper.startDownload(downloadItem)

                // Progress polling
                handler.postDelayed(downloadsProgressRunnable, 0)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Toasty.show(this, getString(2131951864))
        }
    }

    private fun cancelDownload() {
        try {
            // Cancels the unique WorkManager work named download_ followed by the stream id, then
            // resets the downloading flag, the percent and the isDownload flag on the stream data.
            WorkManager.getInstance(this)
                .cancelUniqueWork("download_" + getStreamId())
            setDownloading(false)
            downloadProgressState.value = 0
            getMovieData()?.setDownload(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // FLAG STATE
    // ─────────────────────────────────────────────────────────────────────────

    private fun loadFavoriteState() {
        // Reads membership in the fav_movie list for the current id; called from onCreate, on each
        // deck change and when the single screen's id changes.
        favoriteState.value = dbHelper.checkFav("fav_movie", getStreamId())
    }

    /**
     * Derives the play label and the resume bar for the current stream id from the movie_seek
     * table.
     */
    internal fun loadResumeState() {
        // Check if a seek record exists for this user and stream
        val movieId = getStreamId()
        var hasSeek = false
        if (movieId != null) {
            // The lookup is scoped to the user id from SPHelper and the stream id; only whether a
            // row exists matters, no column value is read here.
            val whereArgs = arrayOf(dbHelper.spHelper.userId, movieId)
            try {
                // use closes the cursor; any database error leaves hasSeek false, so the other
                // label is shown.
                dbHelper.getDatabase()
                    .query("movie_seek", dbHelper.seekColumns, "user_id=? AND stream_id=?", whereArgs, null, null, null)
                    .use { hasSeek = it.moveToFirst() }
            } catch (e: Exception) { }
        }
        if (hasSeek) {
            // With a saved row the label uses the resume string, and the bar shows only when
            // getSeekPercent returns more than 0; a result of 62 sets hasResumeState and a 62
            // percent fill.
            statusTextState.value = getString(2131952457)
            try {
                val sid = getStreamId()
                val progress = dbHelper.getSeekPercent("movie_seek", sid)
                if (progress > 0) {
                    hasResumeState.value = true
                    resumeProgressState.value = progress
                } else {
                    hasResumeState.value = false
                }
            } catch (e: Exception) {
                hasResumeState.value = false
            }
        } else {
            // No saved row selects the other label and hides the bar.
            statusTextState.value = getString(2131952427)
            hasResumeState.value = false
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // KEY HANDLING
    // ─────────────────────────────────────────────────────────────────────────

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // HOME and BACK are handled on key down and consumed: HOME goes through
        // ThemeHelper.goToHome and BACK finishes the activity; every other key keeps the default
        // handling.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_HOME -> {
                    ThemeHelper.goToHome(this)

                    return true
                }
                KeyEvent.KEYCODE_BACK -> {
                    finish()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /** Details of one movie as kept by [DetailsCacheManager]. */
    /** Retries of a failed get_vod_info, counted by LoadMovieIdListener (three at most). */
    var pendingIndex = 1

    /**
     * Cache entry written by both response listeners; info and data may be null, the lists may
     * not, and loadVodDetails copies all four into the screen state on a hit.
     */
    class LoadedVodData(
        val info: ItemInfoMovies?,
        val data: ItemMoviesData?,
        val cast: ArrayList<ItemCast>,
        val related: ArrayList<ItemMovies>
    )

    companion object {
        /** Read by the poster flip's graphics-layer callback. */
        const val DEFAULT_INDEX = 0
    }
}
