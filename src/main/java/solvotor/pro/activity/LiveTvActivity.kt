/*
 * Runs the live TV catalog screen: it gets the category list, keeps one category selected, loads
 * that category's channels and draws them as a grid of cards under a row of category tabs.
 * Categories come from GetCategory, or from the view model when it already holds them. In online
 * mode three pinned entries with ids "01", "02" and "03" are put before the loaded ones. Picking a
 * category runs selectCategory, then checkParentalAndLoad, then loadData, which reads channels off
 * the main thread and appends pages to channels. The Compose tree turns either channels or a
 * view-model paging flow into LazyPagingItems. reloadToken, pageNumber, isLoading and isEndReached
 * are shared between loadData and the grid's load-more effect, and onCreate must set up the
 * helpers before any load runs.
 */
package solvotor.pro.activity

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision
import dagger.hilt.android.AndroidEntryPoint
import solvotor.pro.activity.ui.components.CatalogSkeletonLayout
import solvotor.pro.activity.ui.components.DualPaneContentLayout
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.screens.ParentalControlDialog
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.material.ProgressDialog
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemCat
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.PaginationHelper
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.utils.legacy.GetCategory
import solvotor.pro.utils.legacy.GetCategoryListener
import solvotor.pro.viewmodel.LiveTvViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ContentSelectAction
import unnamed.LiveTvActions
import unnamed.LiveTvCallback
import unnamed.PagingItemsAction

/**
 * Hilt entry point whose state lives in Compose snapshot fields, so setting a field from a
 * callback or a coroutine recomposes the screen.
 */
@AndroidEntryPoint
class LiveTvActivity : Hilt_LiveTvActivity() {
    /**
     * Built in init with ViewModelLazy and resolved on the first getViewModel call. The view model
     * keeps the category list across activity recreation, which is what lets onCreate skip
     * GetCategory when that list is already filled.
     */
    val viewModelDelegate: Lazy<LiveTvViewModel>
    /**
     * Defaults to "online" and may be replaced by the intent extra. "playlist" uses category names
     * instead of ids, adds no pinned categories, reads from jsHelper.getPlaylistChannels and pages
     * 10 at a time instead of 15.
     */
    var pageType = "online"
    /**
     * These four helpers and progressDialog are only assigned in onCreate, so touching one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var helper: Helper
    lateinit var progressDialog: ProgressDialog
    lateinit var jsHelper: JSHelper
    lateinit var dbHelper: DBHelper
    lateinit var spHelper: SPHelper
    /**
     * In online mode indexes 0 to 2 hold the pinned "01", "02" and "03" entries, so the first
     * loaded category sits at index 3.
     */
    val categories: SnapshotStateList<ItemCat> = mutableStateListOf<ItemCat>()
    /**
     * Grows by one page per accepted loadData result and is emptied by selectCategory. The grid
     * shows it directly only in playlist mode and for category types 2 and 3.
     */
    val channels: SnapshotStateList<ItemChannel> = mutableStateListOf<ItemChannel>()
    /**
     * Replaced from a LaunchedEffect whenever a new LazyPagingItems is built, and null until the
     * first composition runs.
     */
    var pagingRefresher: PagingItemsAction? = null
    /**
     * When true, composition shows ParentalControlDialog.
     */
    val showDialog = mutableStateOf(false)
    val selectedChannel = mutableStateOf<LiveChannelEntity?>(null)
    val focusedIndex = mutableStateOf(-1)
    /**
     * Index of the highlighted tab handed to DualPaneContentLayout. It is kept equal to
     * selectedCategoryPosition on every selection.
     */
    var selectedTabIndex by mutableStateOf(0)
    var isCategoryLoading by mutableStateOf(false)
    var isLoading by mutableStateOf(false)
    /**
     * Once true, the grid's load-more effect stops calling loadData. A page that comes back empty
     * also sets it.
     */
    var isEndReached by mutableStateOf(false)
    /**
     * 1-based page index passed to PaginationHelper. It goes up only after a page is accepted and
     * goes back to 1 on every category change.
     */
    var pageNumber = 1
    internal var reloadToken: Long = 0L
    /**
     * Holds a category id in online mode and a category name in playlist mode. It is a remember
     * key in setContent, so changing it rebuilds the paging source.
     */
    var selectedCategoryId by mutableStateOf("0")
    /**
     * 0 for a normal category, and 1, 2 or 3 for the pinned ids "01", "02" and "03". Only
     * updateCategoryType sets it, and it picks both the branch in loadData and the paging source
     * in setContent.
     */
    var categoryType = 0
    /**
     * Index into categories that checkParentalAndLoad reads. A value out of range makes that
     * method do nothing.
     */
    var selectedCategoryPosition = 1
    /**
     * These three counts decide which tab buttons are drawn, both in the skeleton and in the
     * content layout.
     */
    var favoriteCount by mutableStateOf(0)
    var recentCount by mutableStateOf(0)
    var historyCount by mutableStateOf(0)

    /**
     * registerForActivityResult has to run before the activity reaches STARTED, and doing it in
     * init meets that rule.
     */
    init {
        this.viewModelDelegate = ViewModelLazy(
            LiveTvViewModel::class,
            { this.viewModelStore },
            { this.defaultViewModelProviderFactory },
            { this.defaultViewModelCreationExtras }
        )
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LiveTvCallback(this))
    }

    /**
     * The base context is wrapped with the saved locale before anything else attaches, so every
     * resource lookup on this screen resolves against that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    /**
     * Focus is tracked locally because both the selected fill (primary) and the focused fill
     * (white) need dark text to stay readable.
     */
    @Composable
    fun CategoryTabButton(label: String, selected: Boolean, onClick: () -> Unit) {
        var isFocused by remember { mutableStateOf(false) }
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier.onFocusChanged { isFocused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (selected) MaterialTheme.colorScheme.primary else Color.White.copy(alpha = 0.1f),
                focusedContainerColor = Color.White
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.15f))),
                focusedBorder = Border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary))
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f)
        ) {
            Box(
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    color = if (selected || isFocused) Color.Black else Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }

    /**
     * The caller passes a channel's lock state as selected, so true means a blurred logo under a
     * dark overlay with a lock icon.
     */
    @Composable
    fun ChannelCard(
        entity: LiveChannelEntity,
        onItemFocus: (String) -> Unit,
        selected: Boolean,
        onClick: () -> Unit
    ) {
        var isFocused by remember { mutableStateOf(false) }
        val context = LocalContext.current
        // The request is remembered per icon URL, so a new icon rebuilds it. Exact 120 by 120
        // precision decodes every logo at that size whatever the tile measures.
        val imageRequest = remember(entity.streamIcon) {
            ImageRequest.Builder(context)
                .data(entity.streamIcon)
                .size(120, 120)
                .precision(Precision.EXACT)
                .crossfade(true)
                .placeholder(2131231632)
                .error(2131231632)
                .build()
        }
        // A null or empty icon skips Coil entirely and draws the same drawable used as the
        // placeholder and error image.
        val painter = if (!entity.streamIcon.isNullOrEmpty()) {
            rememberAsyncImagePainter(model = imageRequest)
        } else {
            painterResource(id = 2131231632)
        }
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    isFocused = it.isFocused
                    if (it.isFocused) {
                        onItemFocus(entity.name.orEmpty())
                    }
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
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A square, clipped box gives every logo the same tile size whatever its shape,
                // and ContentScale.Fit keeps the whole logo visible inside it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Black.copy(alpha = 0.3f))
                ) {
                    Image(
                        painter = painter,
                        contentDescription = entity.name,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(4.dp)
                            .then(if (selected) Modifier.blur(16.dp) else Modifier),
                        contentScale = ContentScale.Fit
                    )
                    if (selected) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Black.copy(alpha = 0.5f)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(id = 2131231347),
                                contentDescription = "Locked",
                                modifier = Modifier.size(24.dp),
                                tint = Color.White
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = entity.name ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }

    /**
     * Maps the category at position to a type through its id. For example, in online mode position
     * 0 holds "01" and gives 1, while position 3 holds a loaded category and gives 0. A position
     * out of range leaves the previous type in place.
     */
    fun updateCategoryType(position: Int) {
        if (position >= 0 && position < categories.size) {
            categoryType = when (categories[position].getId()) {
                "01" -> 1
                "02" -> 2
                "03" -> 3
                else -> 0
            }
        }
    }

    /**
     * Builds the full channel list for the current selection on Dispatchers.IO, then hands it to
     * PaginationHelper along with pageNumber. Only a result whose captured token still matches is
     * appended. Each call asks for one page, so the grid calls it again as the user nears the end.
     */
    fun loadData() {
        // Captured before launching so a load that a newer selectCategory has replaced hands on nothing.
        val token = reloadToken
        // Playlist path: keep channels of the selected group, sort them by name, and reverse the
        // list when "live_order" is set, which gives descending names.
        if (pageType == "playlist") {
            isLoading = true
            lifecycleScope.launch {
                val filtered = withContext(Dispatchers.IO) {
                    val list = ArrayList<ItemChannel>()
                    // Any exception is printed, and the list built so far is still returned, which
                    // may be empty, so paging continues with that partial result.
                    try {
                        val allChannels = jsHelper.getPlaylistChannels()
                        if (allChannels.isNotEmpty()) {
                            for (channel in allChannels) {
                                // This is an exact match on the channel's catName. In playlist
                                // mode selectedCategoryId holds a category name, so only a catName
                                // equal to that text is included.
                                if (channel.catName == selectedCategoryId) {
                                    list.add(channel)
                                }
                            }
                            list.sortBy { it.name }
                            if (jsHelper.getBoolean("live_order")) {
                                list.reverse()
                            }
                        }
                        list
                    } catch (e: Exception) {
                        e.printStackTrace()
                        list
                    }
                }
                // No page is requested once the activity is finishing or destroyed, because the
                // callback would only write into a screen that is going away.
                if (!isFinishing && !isDestroyed) {
                    PaginationHelper.loadNextPage<ItemChannel>(
                        this@LiveTvActivity.lifecycleScope,
                        filtered,
                        pageNumber,
                        10,
                        object : PaginationHelper.PaginationCallback<ItemChannel> {
                            override fun onResult(items: List<ItemChannel>, isLast: Boolean) {
                                if (isFinishing || isDestroyed || token != reloadToken) {
                                    return
                                }
                                channels.addAll(items)
                                // Counting only accepted pages means a dropped stale result
                                // doesn't skip a page of the next category.
                                pageNumber++
                                isEndReached = isLast || items.isEmpty()
                                isLoading = false
                            }
                        }
                    )
                }
            }
            return
        }
        // Online path. isLoading stays true until onResult accepts a page, which keeps the grid
        // from starting a second load meanwhile.
        isLoading = true
        lifecycleScope.launch {
            val loaded = withContext(Dispatchers.IO) {
                val list = ArrayList<ItemChannel>()
                try {
                    // Type 1 and type 2 read from the DB tables "fav_live" and "recent_live" and
                    // pass the order flag into the DB query. Type 3 and normal categories read
                    // through jsHelper.
                    when (categoryType) {
                        1 -> list.addAll(dbHelper.getChannelList(
                            "fav_live",
                            jsHelper.getBoolean("live_order")
                        ))
                        2 -> list.addAll(dbHelper.getChannelList(
                            "recent_live",
                            jsHelper.getBoolean("live_order")
                        ))
                        3 -> {
                            val expiring = jsHelper.getLiveChannels()
                            val sortedList = ArrayList(expiring)
                            if (sortedList.isNotEmpty()) {
                                sortedList.sortBy { it.name }
                                // Type 3 keeps at most 50 channels after sorting by name. For
                                // example, 120 channels sort to A first and Z last, the first 50
                                // are kept, and with "live_order" set the 50th of those is shown
                                // first.
                                val limit = minOf(50, sortedList.size)
                                for (i in 0 until limit) {
                                    list.add(sortedList[i])
                                }
                                if (jsHelper.getBoolean("live_order") && list.isNotEmpty()) {
                                    list.reverse()
                                }
                            }
                        }
                        else -> {
                            // A normal category is either reversed from its stored order or sorted
                            // by name, never both.
                            list.addAll(jsHelper.getLiveChannelsByCategory(selectedCategoryId))
                            if (jsHelper.getBoolean("live_order")) {
                                list.reverse()
                            } else {
                                list.sortBy { it.name }
                            }
                        }
                    }
                    list
                } catch (e: Exception) {
                    e.printStackTrace()
                    list
                }
            }
            if (!isFinishing && !isDestroyed) {
                PaginationHelper.loadNextPage<ItemChannel>(
                    this@LiveTvActivity.lifecycleScope,
                    loaded,
                    pageNumber,
                    15,
                    object : PaginationHelper.PaginationCallback<ItemChannel> {
                        override fun onResult(items: List<ItemChannel>, isLast: Boolean) {
                            if (isFinishing || isDestroyed || token != reloadToken) {
                                return
                            }
                            channels.addAll(items)
                            pageNumber++
                            isEndReached = isLast || items.isEmpty()
                            isLoading = false
                        }
                    }
                )
            }
        }
    }

    /**
     * The first call creates the view model through ViewModelLazy, and every later call returns
     * that same instance.
     */
    fun getViewModel(): LiveTvViewModel {
        return viewModelDelegate.value
    }

    /**
     * If the selected category's name counts as adult content, a dialog opens with a
     * LiveTvCallback and nothing loads here. Otherwise the first page loads at once.
     */
    fun checkParentalAndLoad() {
        if (selectedCategoryPosition >= 0 && selectedCategoryPosition < categories.size) {
            if (ApplicationUtil.isAdultContent(categories[selectedCategoryPosition].name)) {
                DialogUtil.showChildCountDialog(this, selectedCategoryPosition, LiveTvCallback(this))
                return
            }
            loadData()
        }
    }

    /**
     * Resets all paging state for the new category, then loads. updateCategoryType must run before
     * checkParentalAndLoad because loadData branches on categoryType. In playlist mode
     * categoryType is never changed here, so it stays 0.
     */
    fun selectCategory(index: Int) {
        if (index >= 0 && index < categories.size) {
            selectedCategoryPosition = index
            selectedTabIndex = index
            selectedCategoryId = if (pageType == "playlist") categories[index].name else categories[index].id
            isEndReached = true
            // Bump the token first so a load still under way for the previous category adds nothing.
            reloadToken += 1
            // Clearing after the token bump means no late result from the old category can land in
            // the emptied list.
            channels.clear()
            if (pageType != "playlist") {
                updateCategoryType(index)
            }
            isEndReached = false
            isLoading = false
            pageNumber = 1
            checkParentalAndLoad()
        }
    }

    /**
     * The helpers are built before categories are requested because the category callback reaches
     * loadData, which uses jsHelper and dbHelper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept for setContent as well, where a TV device always gets six grid columns.
        val isTvDevice = DeviceUtils.isTv(this)
        requestedOrientation = if (isTvDevice) 0 else -1
        IfSupported.keepScreenOn(this)
        // A null extra falls back to "online".
        if (getIntent().hasExtra("pageType")) {
            pageType = getIntent().getStringExtra("pageType") ?: "online"
        }
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)
        progressDialog = ProgressDialog(this)
        helper = Helper(this, LiveTvCallback(this))
        jsHelper = JSHelper(this)
        dbHelper = DBHelper(this)
        spHelper = SPHelper(this)
        favoriteCount = jsHelper.getFavoriteCount()
        recentCount = jsHelper.getRecentCount()
        historyCount = jsHelper.getHistoryCount()
        // The toast appears if any one of the three counts is zero.
        if (favoriteCount == 0 || recentCount == 0 || historyCount == 0) {
            Toasty.show(this, getString(2131951700))
        }
        // A null list means categories were never fetched for this view model. GetCategory
        // receives 4 in playlist mode and 1 otherwise.
        if (getViewModel().categories.value == null) {
            val menuId = if (pageType == "playlist") 4 else 1
            GetCategory(this, menuId, object : GetCategoryListener {
                override fun onStart() {
                    isCategoryLoading = true
                }

                override fun onCategoriesLoaded(success: String, categories: ArrayList<ItemCat>?) {
                    isCategoryLoading = false
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    // Any failure stores an empty, non-null list, so the Crossfade leaves the
                    // skeleton for a content layout with no tabs, and isEndReached blocks further
                    // loads.
                    if (success != "1" || categories == null || categories.isEmpty()) {
                        isEndReached = true
                        getViewModel().mutableCategories.value = emptyList()
                        return
                    }
                    this@LiveTvActivity.categories.clear()
                    if (pageType == "playlist") {
                        selectedCategoryId = categories[0].name
                    } else {
                        selectedCategoryId = categories[0].id
                        // Pinned categories shown ahead of the loaded ones
                        this@LiveTvActivity.categories.add(ItemCat("01", getString(2131951997), ""))
                        this@LiveTvActivity.categories.add(ItemCat("02", getString(2131952450), ""))
                        this@LiveTvActivity.categories.add(ItemCat("03", getString(2131952451), ""))
                    }
                    this@LiveTvActivity.categories.addAll(categories)
                    getViewModel().mutableCategories.value = this@LiveTvActivity.categories.toList()
                    // In online mode 3 is the first loaded category after the three pinned ones,
                    // and a "recently_add" start picks 2, the pinned "03". In playlist mode 0 is
                    // the first group.
                    var resolvedIndex = if (pageType == "playlist") 0 else 3
                    if (pageType != "playlist" && intent.hasExtra("start_category")) {
                        if ("recently_add" == intent.getStringExtra("start_category")) {
                            resolvedIndex = 2
                        }
                    }
                    selectedTabIndex = resolvedIndex
                    selectedCategoryPosition = resolvedIndex
                    if (pageType != "playlist") {
                        updateCategoryType(selectedCategoryPosition)
                    }
                    checkParentalAndLoad()
                }
            }).execute()
        } else {
            // On a fresh instance selectedTabIndex is still 0 here. In online mode that restores
            // the pinned "01" id, so the favorites paging source is shown and no loadData runs.
            // Playlist mode reselects group 0, which loads its channels.
            val cached = getViewModel().categories.value!!
            categories.clear()
            categories.addAll(cached)
            val cachedCategory = cached.getOrNull(selectedTabIndex)
            selectedCategoryId = cachedCategory?.id ?: "0"
            if (pageType == "playlist") {
                selectCategory(selectedTabIndex)
            }
        }
        setContent {
            AppTheme(false) {
                // Collected as state so a change in locked categories makes every visible card
                // recompute its lock.
                val lockedCategoryIds = getViewModel().lockedCategoryIds.collectAsStateWithLifecycle()
                if (showDialog.value) {
                    ParentalControlDialog(
                        remember(this@LiveTvActivity) { LiveTvActions(this@LiveTvActivity, 0) },
                        remember(this@LiveTvActivity) { LiveTvActions(this@LiveTvActivity, 1) }
                    )
                }
                val isLandscape = LocalConfiguration.current.orientation == 2
                // A TV device gets 6 columns, a landscape phone 5 and a portrait phone 3.
                val columns = if (isTvDevice) 6 else if (isLandscape) 5 else 3
                val searchQuery = remember { mutableStateOf("") }
                // A new paging flow is created only when selectedCategoryId changes. "01" pages
                // favorites for the stored user id, or for "0" when there is none. Every other id
                // pages channels of that category. Playlist mode shows the group's loaded
                // channels, keyed by their index in the list; the pinned "02" and "03" show the
                // channels loadData reads for them.
                val loadedList = pageType == "playlist" || categoryType > 1
                // The second key is channels.size only for lists loaded in memory, so each
                // appended page rebuilds PagingData.from with the whole list. For example, a
                // playlist group going from 10 to 20 channels gives a new flow of 20. View-model
                // flows use 0, so they are never rebuilt by list growth.
                val pagingData = remember(selectedCategoryId, if (loadedList) channels.size else 0) {
                    if (pageType == "playlist") {
                        flowOf(PagingData.from(channels.mapIndexed { i, c -> LiveChannelEntity(i, c.name, c.streamIcon, c.catName, null) }))
                    } else if (categoryType > 1) {
                        flowOf(PagingData.from(channels.map { LiveChannelEntity(it.streamID.toInt(), it.name, it.streamIcon, it.catName, null) }))
                    } else if (selectedCategoryId == "01") {
                        getViewModel().getFavoritePagedChannels(spHelper.getUserId() ?: "0")
                    } else {
                        getViewModel().getPagedChannels(selectedCategoryId)
                    }
                }
                val lazyItems = pagingData.collectAsLazyPagingItems()
                // Keyed on lazyItems, so each rebuilt paging source gets a fresh
                // PagingItemsAction, constructed with 27.
                LaunchedEffect(lazyItems) {
                    pagingRefresher = PagingItemsAction(lazyItems, this@LiveTvActivity, 27)
                }
                // A null category list shows the skeleton and any non-null list, even an empty
                // one, shows the content layout. The skeleton's tab buttons have no-op clicks.
                Crossfade(
                    targetState = getViewModel().categories.collectAsStateWithLifecycle().value,
                    label = "catalog_transition"
                ) { cats ->
                    if (cats == null) {
                        CatalogSkeletonLayout(
                            getString(2131952109),
                            columns,
                            "live",
                            remember(this@LiveTvActivity) { LiveTvActions(this@LiveTvActivity, 2) }
                        ) {
                            if (favoriteCount > 0) {
                                CategoryTabButton(getString(2131952109), true, {})
                            }
                            if (recentCount > 0) {
                                CategoryTabButton(getString(2131952252), false, {})
                            }
                            if (historyCount > 0) {
                                CategoryTabButton(getString(2131952494), false, {})
                            }
                        }
                    } else {
                        // Tab clicks are routed to selectCategory, and the last lambda draws each
                        // grid item from lazyItems.
                        DualPaneContentLayout(
                            getString(2131952109),
                            cats,
                            selectedTabIndex,
                            { selectCategory(it) },
                            isCategoryLoading,
                            isLoading,
                            lazyItems,
                            columns,
                            searchQuery.value,
                            { searchQuery.value = it },
                            remember(this@LiveTvActivity) { LiveTvActions(this@LiveTvActivity, 3) },
                            remember(this@LiveTvActivity) { LiveTvActions(this@LiveTvActivity, 4) },
                            remember(this@LiveTvActivity) { LiveTvActions(this@LiveTvActivity, 5) },
                            {},
                            remember(this@LiveTvActivity) { LiveTvActions(this@LiveTvActivity, 6) },
                            false,
                            false,
                            false,
                            "live",
                            favoriteCount,
                            recentCount,
                            historyCount,
                            {
                                // The favorites button is always drawn as selected with a no-op
                                // click, while the recent and history buttons get LiveTvActions 7
                                // and 8.
                                if (favoriteCount > 0) {
                                    CategoryTabButton(getString(2131952109), true, {})
                                }
                                if (recentCount > 0) {
                                    CategoryTabButton(
                                        getString(2131952252),
                                        false,
                                        remember(this@LiveTvActivity) { LiveTvActions(this@LiveTvActivity, 7) }
                                    )
                                }
                                if (historyCount > 0) {
                                    CategoryTabButton(
                                        getString(2131952494),
                                        false,
                                        remember(this@LiveTvActivity) { LiveTvActions(this@LiveTvActivity, 8) }
                                    )
                                }
                            },
                            { entity, index, onItemFocus ->
                                if (entity != null) {
                                    // Playlist and pinned pages come 10 and 15 at a time: nearing the end of the loaded ones loads the next
                                    if (loadedList) LaunchedEffect(index) { if (index >= channels.size - 4 && !isEndReached && !isLoading) loadData() }
                                    // Read here so the remember below uses it as a key, which
                                    // makes it recompute when the locked set changes.
                                    val lockedIds = lockedCategoryIds.value
                                    // Locked when adult or in a blocked category, and only once a parental PIN is set
                                    val locked = remember(lockedIds, entity) {
                                        val blockedIds = getViewModel().lockedCategoryIds.value
                                        // For example, categoryId "12, 7," against blocked {"7"}
                                        // splits into "12" and "7" after trimming and dropping
                                        // blanks, so "7" matches and the channel is restricted.
                                        val restricted = ApplicationUtil.isAdultContent(entity.name) ||
                                            (blockedIds.isNotEmpty() && entity.categoryId.split(",")
                                                .map { it.trim() }
                                                .filter { it.isNotEmpty() }
                                                .any { blockedIds.contains(it) })
                                        restricted && spHelper.getParentalPin().length > 0
                                    }
                                    // Remembered per lock state, entity and index so a card's
                                    // click handler is rebuilt only when one of them changes.
                                    val onClick = remember(locked, this@LiveTvActivity, entity, index) {
                                        ContentSelectAction(locked, this@LiveTvActivity, entity, index, 0)
                                    }
                                    // The lock state goes into ChannelCard's selected parameter,
                                    // which is what blurs the logo and draws the lock icon.
                                    ChannelCard(entity, onItemFocus, locked, onClick)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * The dialog is dismissed before super.onDestroy because a dialog still showing when its
     * activity is destroyed leaks its window.
     */
    override fun onDestroy() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onDestroy()
    }

    /**
     * On action 0, key code 3 opens the start screen through ThemeHelper and key code 4 finishes
     * this activity, both consuming the event. Every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.getAction() == 0) {
            if (keyCode == 3) {
                ThemeHelper.launchStartScreen(this)
                return true
            }
            if (keyCode == 4) {
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val ZERO = 0
    }
}
