/*
 * Shows a category list beside a grid of channels that belong to the chosen category, and loads
 * that grid one page at a time. On creation GetCategory fills the category list and selects the
 * first entry. loadChannelsIfAllowed then either shows a dialog or calls getData. getData reads
 * the whole playlist from JSHelper, keeps the channels of the selected category, sorts them and
 * hands the list to PaginationHelper, whose callback appends a page to the observable channels
 * list. The grid calls getData again as the user nears the end. A generation counter discards
 * results that belong to an earlier category selection.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import coil.compose.rememberAsyncImagePainter
import solvotor.pro.R
import solvotor.pro.activity.ui.components.DualPaneContentLayout
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.material.ProgressDialog
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemCat
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.PaginationHelper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.utils.legacy.GetCategory
import solvotor.pro.utils.legacy.GetCategoryListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOf
import unnamed.ActionTask
import unnamed.FilterPlaylistListener

class FilterPlaylistActivity : AppCompatActivity() {

    companion object {
        /**
         * Starting selection for both selectedCategoryIndex and selectedIndex, so the first
         * category counts as selected before the user picks one.
         */
        private const val DEFAULT_INDEX = 0
    }

    private lateinit var progressDialog: ProgressDialog
    private lateinit var jsHelper: JSHelper

    /**
     * Compose snapshot lists, so changes made from loader callbacks recompose the layout. channels
     * grows page by page and is emptied when the category changes.
     */
    private val categories = mutableStateListOf<ItemCat>()
    private val channels = mutableStateListOf<ItemChannel>()

    /**
     * Observable mirror of selectedIndex for the layout. Every place that changes the selection
     * sets both of them together.
     */
    private val selectedCategoryIndex = mutableStateOf(DEFAULT_INDEX)
    private val isCategoryLoading = mutableStateOf(false)
    /**
     * isLoading is true from the start of getData until an accepted page arrives. It stops the
     * near-end trigger from starting overlapping loads. isEndReached stops that trigger entirely.
     */
    private val isLoading = mutableStateOf(false)
    private val isEndReached = mutableStateOf(false)

    /**
     * Page number starts at 1 and is passed to PaginationHelper. It goes up by one after each
     * accepted result and goes back to 1 on a category change.
     */
    private var page = 1
    /**
     * Compared for exact equality with each channel's catName in getData.
     */
    private var selectedCategoryName = ""
    private var selectedIndex = DEFAULT_INDEX
    /**
     * Increased on every category change. getData captures the current value so that its callback
     * can tell whether the selection has since moved on.
     */
    private var requestGeneration = 0

    /**
     * Wraps the base context with the saved locale before any resources are resolved, so strings
     * such as the empty-state title come out in that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isTvDevice = DeviceUtils.isTvDevice(this)

        // TV devices are locked to landscape, and other devices keep the default orientation
        // behaviour.
        requestedOrientation =
            if (isTvDevice)
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        IfSupported.makeBarsTransparent(this)
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)

        // Both objects must exist before GetCategory runs, because its onStart shows the dialog
        // and getData reads jsHelper.
        progressDialog = ProgressDialog(this)
        jsHelper = JSHelper(this)

        GetCategory(
            this,
            4,
            object : GetCategoryListener {

                override fun onStart() {
                    isCategoryLoading.value = true
                    progressDialog.show()
                }

                override fun onCategoriesLoaded(
                    success: String,
                    list: ArrayList<ItemCat>?
                ) {
                    // The loading flag is cleared before the finishing check, and the dialog is
                    // touched only while the activity is still alive.
                    isCategoryLoading.value = false

                    if (isFinishing || isDestroyed) return

                    progressDialog.dismiss()

                    // A load counts as successful only when it returns "1" with a non-empty list.
                    // Otherwise the end flag is set so the grid never asks for channels, and the
                    // category list stays empty.
                    if (success == "1" && !list.isNullOrEmpty()) {
                        categories.clear()
                        categories.addAll(list)

                        // The first category is selected directly rather than through
                        // selectCategory. This is fine because page and requestGeneration still
                        // hold their starting values of 1 and 0.
                        selectedCategoryName = list[0].name
                        selectedCategoryIndex.value = 0
                        selectedIndex = 0

                        loadChannelsIfAllowed()
                    } else {
                        setEndReached(true)
                    }
                }
            }
        ).execute()

        setContent {

            AppTheme(false) {

                val configuration = LocalConfiguration.current
                val isLandscape =
                    configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

                // TV uses 6 columns in any orientation, landscape phones and tablets use 5, and
                // portrait uses 3.
                val columnsCount = when {
                    isTvDevice -> 6
                    isLandscape -> 5
                    else -> 3
                }

                // The typed query lives only in this composition and is fed back into the layout.
                val searchQuery = remember { mutableStateOf("") }

                // Keyed on channels.size, so each appended page rebuilds a single static
                // PagingData from a snapshot copy of every loaded channel. For example, after two
                // pages of 10 the size becomes 20 and a new 20-item flow is collected. Clearing
                // the list to 0 also rebuilds it.
                val pagedItems =
                    remember(channels.size) {
                        flowOf(
                            PagingData.from(
                                channels.toList()
                            )
                        )
                    }
                        .collectAsLazyPagingItems()

                val emptyTitle =
                    getString(
                        R.string.empty_data
                    )

                DualPaneContentLayout(
                    emptyTitle = emptyTitle,
                    categoryCatState = categories,
                    selectedIndex = selectedCategoryIndex.value,
                    onCategorySelect = ::selectCategory,
                    isCategoryListLoading = isCategoryLoading.value,
                    isContentLoading = isLoading.value,
                    pagedItems = pagedItems,
                    columnsCount = columnsCount,
                    searchQuery = searchQuery.value,
                    onQueryChange = { searchQuery.value = it },
                    onSearchClick = { },
                    onSearchClear = { },
                    onSearchDismiss = { },
                    onSortClick = { },
                    onOptionsClick = { },
                    isNeedSearch = true,
                    isNeedSort = false,
                    isCategoryEmpty = false,
                    categoryPlaceholderText = null,
                    spanCount = 0,
                    spanSize = 0,
                    searchSpan = 0,
                    onNavigateToAllCategory = null
                ) { item, index, onItemFocus ->
                    item?.let { channel ->
                        // Load the next page once the grid gets near the end of the loaded channels
                        LaunchedEffect(index) {
                            // The effect is keyed on the index, so it runs when an item is first
                            // composed. With 10 channels loaded, items at index 6 to 9 meet the
                            // threshold of size minus 4 and request the next page.
                            if (
                                index >= channels.size - 4 &&
                                !isEndReached.value &&
                                !isLoading.value
                            ) {
                                getData()
                            }
                        }

                        ChannelCard(
                            channel,
                            onItemFocus
                        ) {
                            // A click runs an ActionTask built from this channel and the activity.
                            ActionTask(
                                channel,
                                this@FilterPlaylistActivity
                            ).execute()
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun ChannelCard(
        item: ItemChannel,
        onItemFocus: (String) -> Unit,
        onClick: () -> Unit
    ) {
        // Records whether this card currently holds focus. It is updated from onFocusChanged.
        val focusIcon = remember { mutableStateOf(false) }

        // A non-null, non-empty streamIcon is loaded asynchronously. A null or empty one falls
        // back to the bundled default portrait drawable.
        val icon = if (item.streamIcon != null) {
            if (item.streamIcon.isNotEmpty())
                rememberAsyncImagePainter(item.streamIcon)
            else
                painterResource(R.drawable.ic_ksplayer_default_portrait)
        } else {
            painterResource(R.drawable.ic_ksplayer_default_portrait)
        }

        // Unfocused cards get a faint translucent fill and a 1dp faint border. On focus the fill
        // brightens, the border becomes 2dp cyan and the card scales up by 4 percent.
        val surfaceColors =
            ClickableSurfaceDefaults.colors(
                containerColor = Color.White.copy(alpha = 0.06f),
                focusedContainerColor = Color.White.copy(alpha = 0.14f)
            )

        val surfaceBorder =
            ClickableSurfaceDefaults.border(
                border = Border(
                    border = BorderStroke(
                        1.dp,
                        Color.White.copy(alpha = 0.08f)
                    )
                ),
                focusedBorder = Border(
                    border = BorderStroke(
                        2.dp,
                        Color(0xFF00E5FF)
                    )
                )
            )

        val surfaceScale =
            ClickableSurfaceDefaults.scale(
                focusedScale = 1.04f
            )

        val surfaceShape =
            ClickableSurfaceDefaults.shape(
                shape = RoundedCornerShape(12.dp)
            )

        TvTouchSurface(
            onClick = onClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .onFocusChanged {
                        // onItemFocus fires only when the card gains focus. A null channel name is
                        // passed as an empty string.
                        focusIcon.value = it.isFocused

                        if (it.isFocused) {
                            onItemFocus(
                                item.name ?: ""
                            )
                        }
                    },
            shape = surfaceShape,
            colors = surfaceColors,
            border = surfaceBorder,
            scale = surfaceScale
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // aspectRatio(1f) gives every icon a square cell of the card's width whatever the
                // image size. ContentScale.Fit keeps the whole image visible inside it.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .clip(
                                RoundedCornerShape(
                                    8.dp
                                )
                            )
                            .background(
                                Color.Black.copy(
                                    alpha = 0.3f
                                )
                            )
                ) {
                    Image(
                        painter = icon,
                        contentDescription =
                            item.name,
                        contentScale =
                            ContentScale.Fit,
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .padding(4.dp)
                    )
                }

                Spacer(
                    modifier =
                        Modifier
                            .height(
                                8.dp
                            )
                )

                // The name is kept to one centred line and cut with an ellipsis, so cards in a row
                // keep the same height.
                Text(
                    text =
                        item.name
                            ?: "",
                    style =
                        MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                    textAlign =
                        TextAlign.Center,
                    maxLines = 1,
                    overflow =
                        TextOverflow.Ellipsis,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                )
            }
        }
    }

    /**
     * An out-of-range index does nothing, which also covers an empty category list. For a category
     * whose name isAdultContent flags, the dialog gets the index and a FilterPlaylistListener, and
     * this method returns without calling getData.
     */
    private fun loadChannelsIfAllowed() {
        if (selectedIndex >= 0 &&
            selectedIndex < categories.size
        ) {
            if (ApplicationUtil.isAdultContent(
                    categories[selectedIndex].name
                )
            ) {
                DialogUtil.showChildCountDialog(
                    this@FilterPlaylistActivity,
                    selectedIndex,
                    FilterPlaylistListener(this@FilterPlaylistActivity)
                )
                return
            }
            getData()
        }
    }

    /**
     * An index outside the category list is ignored. A valid one updates the plain index, the
     * observable index and the name used for filtering.
     */
    private fun selectCategory(
        index: Int
    ) {
        if (index >= 0 &&
            index < categories.size
        ) {
            selectedIndex = index
            selectedCategoryIndex.value = index
            selectedCategoryName =
                categories[index].name

            setEndReached(true)

            channels.clear()

            // The end flag finishes as false so the new category can page again. isLoading is
            // cleared so a request still running for the old category does not block new loads;
            // its result is dropped by the generation check.
            setEndReached(false)

            isLoading.value = false

            // Restarting at page 1 and bumping the generation makes any in-flight callback from
            // the previous category return without touching channels or page.
            page = 1
            requestGeneration++

            loadChannelsIfAllowed()
        }
    }

    /**
     * Marks loading first so the grid trigger cannot start a second request. It captures the
     * generation so the callback can check it.
     */
    private fun getData() {
        isLoading.value = true
        val generation = requestGeneration

        lifecycleScope.launch {
            // The full playlist is read and filtered again on every page request, away from the
            // main thread. Only the filtered, sorted list and the current page number reach
            // PaginationHelper.
            val filteredList =
                withContext(Dispatchers.IO) {
                    val finalList =
                        ArrayList<
                                ItemChannel
                                >()

                    try {
                        val list =
                            jsHelper
                                .playlistChannels

                        if (list.isNotEmpty()) {
                            for (
                            channel in list
                            ) {
                                // This is an exact match, so a category named "News" does not pick
                                // up channels whose category is "World News". Channels with a null
                                // category name never match.
                                if (channel
                                        .catName ==
                                            selectedCategoryName
                                ) {
                                    finalList.add(
                                        channel
                                    )
                                }
                            }

                            // Sorting ignores case, and a null name sorts as an empty string. For
                            // example, the names "bbc", "Alpha" and null come out as null,
                            // "Alpha", "bbc".
                            finalList.sortWith { first, second ->
                                first.name.orEmpty().compareTo(
                                    second.name.orEmpty(),
                                    ignoreCase = true
                                )
                            }

                            // When the live_order preference is true, the A-to-Z order is flipped
                            // to Z-to-A before paging.
                            if (jsHelper
                                    .getBooleanPref(
                                        "live_order"
                                    )
                            ) {
                                finalList
                                    .reverse()
                            }
                        }
                    } catch (
                        e: Exception
                    ) {
                        // An exception is only printed. Whatever finalList holds at that point,
                        // possibly nothing, is still handed on for paging.
                        e.printStackTrace()
                    }

                    finalList
                }

            // The IO work may finish after the activity is closed. In that case paging is skipped.
            if (isFinishing ||
                isDestroyed
            ) return@launch

            PaginationHelper.loadNextPage(
                lifecycleScope,
                filteredList,
                page,
                10,
                object :
                    PaginationHelper.PaginationCallback<
                            ItemChannel
                            > {

                    override fun onResult(
                        items: List<
                                ItemChannel
                                >,
                        isEnd: Boolean
                    ) {
                        // The activity may have been closed while PaginationHelper was working, so
                        // this is checked a second time here.
                        if (isFinishing ||
                            isDestroyed
                        ) {
                            return
                        }

                        // Results of a request made for an earlier category selection are dropped.
                        if (generation != requestGeneration) {
                            return
                        }

                        channels.addAll(
                            items
                        )

                        // page advances only for results of the current generation, so dropped
                        // stale pages never shift the numbering.
                        page++

                        setEndReached(
                            isEnd ||
                                    items
                                        .isEmpty()
                        )

                        // Loading is cleared only for the current generation. selectCategory has
                        // already cleared it for any stale request.
                        isLoading.value =
                            false
                    }
                }
            )
        }
    }

    private fun setEndReached(
        value: Boolean
    ) {
        isEndReached.value = value
    }

    /**
     * A dialog still showing when its activity is destroyed would leak its window, so it is
     * dismissed first.
     */
    override fun onDestroy() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }

        super.onDestroy()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Only key-down events are handled here. HOME opens the start screen through ThemeHelper
        // and BACK finishes the activity, and both are consumed. Every other key goes to the
        // default handling.
        if (event.action ==
            KeyEvent.ACTION_DOWN
        ) {
            when (keyCode) {
                KeyEvent.KEYCODE_HOME -> {
                    ThemeHelper.launchStartScreen(
                        this
                    )
                    return true
                }

                KeyEvent.KEYCODE_BACK -> {
                    finish()
                    return true
                }
            }
        }

        return super.onKeyDown(
            keyCode,
            event
        )
    }
}
