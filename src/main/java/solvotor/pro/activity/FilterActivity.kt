/*
 * Shows live channels for a chosen category in a two-pane layout and adds them to a grid 15 at a
 * time. On creation GetCategory loads the server categories. Three fixed entries are put in front
 * of them, the first server category is selected and getData runs. getData builds the whole list
 * for the current category off the main thread, and PaginationHelper returns the next slice, which
 * is appended to the Compose-observed channels list. The grid calls getData again when a cell near
 * the end is shown, and selectCategory resets paging and bumps a generation counter so results
 * from a previous category are dropped.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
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
import androidx.compose.ui.graphics.RectangleShape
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
import solvotor.pro.essenciais.material.ProgressDialog
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemCat
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.PaginationHelper
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.utils.legacy.GetCategory
import solvotor.pro.utils.legacy.GetCategoryListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOf
import kotlin.math.min

class FilterActivity : AppCompatActivity() {
    /**
     * Read by the left pane; once loaded, indices 0–2 are the fixed favourite, recent and top
     * entries with ids "01", "02" and "03", and server categories start at index 3.
     */
    private val categories = mutableStateListOf<ItemCat>()
    private val channels = mutableStateListOf<ItemChannel>()
    /**
     * Compose-visible twin of selectedCategoryIndex; every code path here assigns both together.
     */
    private val selectedCategoryState = mutableStateOf(0)
    /**
     * The initial 1 is replaced by 3 as soon as categories load successfully.
     */
    private var selectedCategoryIndex = 1
    private val isCategoryLoading = mutableStateOf(false)
    private val isLoading = mutableStateOf(false)
    private val isEndOfList = mutableStateOf(false)

    /**
     * Page number handed to PaginationHelper; it goes up once per accepted result and goes back to
     * 1 in selectCategory.
     */
    private var page = 1
    /**
     * getData captures this before its coroutine starts, and onResult only applies data if it
     * still matches, so a slow load for an old category can't append to the new one.
     */
    private var loadGeneration = 0
    /**
     * Used only when categoryType is 0, to fetch streams of a server category.
     */
    private var categoryId = "0"
    /**
     * 1 means favourites, 2 recent, 3 top and 0 any server category; set only by
     * updateCategoryType.
     */
    private var categoryType = 0
    private lateinit var progressDialog: ProgressDialog
    private lateinit var jsHelper: JSHelper

    /**
     * The saved locale is applied before super so later getString calls, including the fixed
     * category names, resolve in that language.
     */
    override fun attachBaseContext(newBase: Context) {
        val applyOverrideConfiguration = LocaleHelper.applySavedLocale(newBase)
        super.attachBaseContext(applyOverrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isTv = DeviceUtils.isTvDevice(this)
        // TV devices are locked to landscape; other devices follow the sensor and user settings.
        requestedOrientation = if (isTv) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        IfSupported.applyWindowSettings(this)
        IfSupported.applyScreenSettings(this)
        IfSupported.applyLayoutSettings(this)
        progressDialog = ProgressDialog(this)
        jsHelper = JSHelper(this)
        // onStart shows the blocking progress dialog; onCategoriesLoaded hides it and, on success,
        // starts the first channel load.
        GetCategory(this, 1,
            object : GetCategoryListener {
                override fun onStart() {
                    isCategoryLoading.value = true
                    progressDialog.show()
                }
                override fun onCategoriesLoaded(success: String, categoryList: ArrayList<ItemCat>?) {
                    isCategoryLoading.value = false
                    // isCategoryLoading is cleared unconditionally, but the dialog and lists are
                    // touched only while the activity is still alive.
                    if (!isFinishing && !isDestroyed) {
                        progressDialog.dismiss()
                        // Anything other than success "1" with a non-empty list marks the grid as
                        // ended, so the near-end trigger never asks for more.
                        if (success == "1" && !categoryList.isNullOrEmpty()) {
                            categories.clear()
                            categories.add(ItemCat("01", getString(R.string.favourite).toString(), ""))
                            categories.add(ItemCat("02", getString(R.string.recent).toString(), ""))
                            categories.add(ItemCat("03", getString(R.string.top).toString(), ""))
                            categories.addAll(categoryList)
                            // categoryList[0] becomes categories[3] after the three fixed entries,
                            // so the id and index 3 point at the same category.
                            categoryId = categoryList[0].id
                            selectedCategoryIndex = 3
                            selectedCategoryState.value = selectedCategoryIndex
                            updateCategoryType(selectedCategoryIndex)
                            getData()
                        } else {
                            setEndOfList(true)
                        }
                    }
                }
            }).start()

        setContent {
            AppTheme(false) {
                val configuration = LocalConfiguration.current
                val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                // Example: a phone in portrait gets 3 columns, the same phone rotated gets 5, and
                // a TV always gets 6.
                val columnCount = if (isTv) 6 else if (isLandscape) 5 else 3

                val focusedItemName = remember { mutableStateOf("") }
                // Keyed on channels.size, so each append or clear builds a new single-page
                // PagingData snapshot of the whole list for the grid.
                val pagingData = remember(channels.size) { flowOf(PagingData.from(channels.toList())) }
                val lazyItems = pagingData.collectAsLazyPagingItems()
                DualPaneContentLayout(
                    getString(R.string.filter),
                    categories,
                    selectedCategoryState.value,
                    { index: Int -> selectCategory(index) },
                    isCategoryLoading.value,
                    isLoading.value,
                    lazyItems,
                    columnCount,
                    focusedItemName.value,
                    { name: String -> focusedItemName.value = name },
                    { finish() },
                    {},
                    { ThemeHelper.launchStartScreen(this@FilterActivity) },
                    {},
                    {},
                    true,
                    false,
                    false
                ) { channel: ItemChannel?, index: Int, onItemFocus: (String) -> Unit ->
                    if (channel != null) {
                        // Runs once per composed index. With 15 channels loaded, index 11 meets 11
                        // >= 15 - 4 and requests the next page, unless the list has ended or a
                        // load is already running.
                        LaunchedEffect(key1 = index) {
                            if (index >= channels.size - 4 && !isEndOfList.value && !isLoading.value) {
                                getData()
                            }
                        }
                        // A click goes to startPlayer, which either returns the channel to a
                        // caller or opens the player.
                        ChannelCard(channel, onItemFocus) { startPlayer(channel) }
                    }
                }
            }
        }
    }

    /**
     * A focusable card with a square icon area and a one-line name; on focus it passes the name up
     * so the layout can show it.
     */
    @Composable
    private fun ChannelCard(channel: ItemChannel, onItemFocus: (String) -> Unit, onClick: () -> Unit) {
        val isFocused = remember { mutableStateOf(false) }
        // A channel without an icon URL falls back to the bundled default banner instead of a
        // remote load.
        val painter = if (!channel.streamIcon.isNullOrEmpty()) rememberAsyncImagePainter(channel.streamIcon) else painterResource(R.drawable.default_tv_banner)

        val colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.White.copy(alpha = 0.06f),
            focusedContainerColor = Color.White.copy(alpha = 0.14f)
        )

        val border = ClickableSurfaceDefaults.border(
            border = Border(border = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f))),
            focusedBorder = Border(border = BorderStroke(2.dp, Color(0xFF00E5FF)))
        )

        TvTouchSurface(
            onClick = onClick, modifier = Modifier.fillMaxWidth()
                .onFocusChanged { focusState ->
                    isFocused.value = focusState.isFocused
                    // A null name is reported as an empty string so the callback always gets a
                    // non-null value.
                    if (focusState.isFocused) onItemFocus(channel.name ?: "")
                },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors = colors,
            border = border,
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.04f)
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // The 1:1 aspect ratio keeps every icon cell square whatever the column width, and
                // ContentScale.Fit below keeps the whole logo visible.
                Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(8.dp)).background(Color.Black.copy(alpha = 0.3f), RectangleShape)) {
                    Image(painter = painter, contentDescription = channel.name, modifier = Modifier.fillMaxSize().padding(4.dp), contentScale = ContentScale.Fit)
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = channel.name ?: "", modifier = Modifier.fillMaxWidth(1f), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium, maxLines = 1, softWrap = false, overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            }
        }
    }

    /**
     * An out-of-range index is ignored. Otherwise the old channels are cleared, paging starts
     * again at page 1, the loading flags are reset and a new load is issued.
     */
    private fun selectCategory(index: Int) {
        if (index in categories.indices) {
            selectedCategoryIndex = index
            selectedCategoryState.value = index
            categoryId = categories[index].id
            setEndOfList(true)
            channels.clear()
            updateCategoryType(index)
            setEndOfList(false)
            isLoading.value = false
            page = 1
            // The increment must come before getData so the new call captures the new generation
            // while results still in flight for the previous category fail the check in onResult.
            loadGeneration++
            getData()
        }
    }

    /**
     * A position outside categories leaves categoryType as it was.
     */
    private fun updateCategoryType(position: Int) {
        if (position >= 0 && position < categories.size) {
            val id = categories[position].id
            categoryType = when (id) {
                "01" -> 1
                "02" -> 2
                "03" -> 3
                else -> 0
            }
        }
    }

    /**
     * Each call rebuilds the full list for the current category, and only the page picked by
     * PaginationHelper is appended. isLoading stays true until an accepted result arrives.
     */
    private fun getData() {
        isLoading.value = true
        val generation = loadGeneration
        lifecycleScope.launch {
            // Work runs on the IO dispatcher; any exception is printed and whatever was collected
            // so far, possibly nothing, is still passed on.
            val fullList = withContext(Dispatchers.IO) {
                val data = ArrayList<ItemChannel>()
                try {
                    val dbHelper = DBHelper(this@FilterActivity)
                    // Favourites and recents come from the database tables "fav_live" and
                    // "recent_live", with the "live_order" preference passed through.
                    if (categoryType == 1) {
                        data.addAll(dbHelper.getChannels("fav_live", jsHelper.getBooleanPref("live_order")))
                    } else if (categoryType == 2) {
                        data.addAll(dbHelper.getChannels("recent_live", jsHelper.getBooleanPref("live_order")))
                    } else if (categoryType == 3) {
                        // Top keeps the first 50 non-adult channels by case-insensitive name. From
                        // 120 channels it takes the 50 alphabetically first, and with "live_order"
                        // set those 50 are shown in reverse.
                        val allChannels = jsHelper.getNonAdultLiveChannels()
                        val finalList = ArrayList(allChannels)
                        if (!finalList.isEmpty()) {
                            finalList.sortWith { first, second -> (first.name ?: "").compareTo(second.name ?: "", ignoreCase = true) }
                            for (i in 0 until min(50, finalList.size)) {
                                data.add(finalList[i])
                            }
                            if (jsHelper.getBooleanPref("live_order") && !data.isEmpty()) {
                                data.reverse()
                            }
                        }
                    } else {
                        // For a server category, "live_order" reverses the source order; otherwise
                        // names are sorted case-insensitively.
                        data.addAll(jsHelper.getLiveStreamsByCategory(categoryId))
                        if (jsHelper.getBooleanPref("live_order")) {
                            data.reverse()
                        } else {
                            data.sortWith { first, second -> (first.name ?: "").compareTo(second.name ?: "", ignoreCase = true) }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                data
            }
            // The helper is skipped entirely if the activity closed while the IO work ran.
            if (!isFinishing && !isDestroyed) {
                // Requests page `page` with a page size of 15 from the freshly built list.
                PaginationHelper.loadNextPage(
                    this@FilterActivity.lifecycleScope, fullList, page, 15,
                    object : PaginationHelper.PaginationCallback<ItemChannel> {
                        override fun onResult(nextItems: List<ItemChannel>, endOfList: Boolean) {
                            // Results are dropped if the activity has closed or the category
                            // changed since this load began.
                            if (!isFinishing && !isDestroyed && generation == loadGeneration) {
                                channels.addAll(nextItems)
                                page++
                                setEndOfList(endOfList || nextItems.isEmpty())
                                isLoading.value = false
                            }
                        }
                    })
            }
        }
    }

    /**
     * callingActivity is set only when this screen was started for a result; that caller gets the
     * channel back instead of a new player being opened.
     */
    private fun startPlayer(channel: ItemChannel) {
        lifecycleScope.launch {
            try {
                if (!isFinishing && !isDestroyed && callingActivity != null) {
                    // Picking for a slot of the multi-screen: the channel goes back to it.
                    setResult(RESULT_OK, Intent().putExtra("stream_id", channel.streamID))
                    finish()
                } else if (!isFinishing && !isDestroyed) {
                    // FLAG_ACTIVITY_CLEAR_TOP reuses a PlayerActivity already in the task and
                    // removes the activities above it.
                    val intent = Intent(this@FilterActivity, PlayerActivity::class.java).apply {
                        putExtra(JSHelper.PREF_LIVE_STREAM, channel)
                        putExtra("from", "cat")
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    startActivity(intent)
                }
            } catch (_: Exception) {
            }
        }
    }

    private fun setEndOfList(endOfList: Boolean) {
        isEndOfList.value = endOfList
    }

    override fun onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (progressDialog.isShowing) progressDialog.dismiss()
        super.onDestroy()
    }

    /**
     * Only the key-down action is handled: HOME opens the start screen and BACK closes this
     * screen, and both consume the event; all other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.launchStartScreen(this)
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
