/*
 * Shows a full-screen Compose dialog listing movies or series ranked by rating, with a toggle
 * between high-to-low and low-to-high order. TopRatedDialogHelper creates the platform Dialog,
 * hosts a ComposeView in it, and dismisses any dialog it showed earlier before showing a new one.
 * The movie and series screens hold the sort order, the computed list and a loading flag in
 * Compose state, and recompute the list whenever the order or the input changes. Both screens draw
 * through TopRatedBaseDialog, which supplies the frame, header, sort button and empty state.
 * Selecting an item dismisses the dialog before the caller's listener is notified.
 */
package solvotor.pro.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemSeries
import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import coil.compose.AsyncImage
import solvotor.pro.activity.ui.components.TvTouchSurface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val progressBoxLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color(0xFF00E5FF))
    }
}

private val progressBoxAltLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color(0xFF00E5FF))
    }
}

private val closeIconLambda: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.outline_close_28),
            contentDescription = "Fechar",
            modifier = Modifier.size(16.dp),
            tint = Color.Unspecified
        )
    }
}

object TopRatedDialogHelper {

    /**
     * This is a plain field that Java code can also read and write. It holds the dialog shown
     * last, and that dialog's own dismiss listener resets it to null.
     */
    @JvmField var currentDialog: Dialog? = null

    /**
     * Matches digits with an optional decimal part. A minus sign is never part of the match, so
     * "-3" reads as 3.0.
     */
    private val numberPattern = Regex("\\d+(\\.\\d+)?")

    /**
     * Returns the first number found before any slash. For example, "8,5/10" becomes "8.5/10", is
     * cut to "8.5", and returns 8.5. " 7 stars" returns 7.0, and "score 6" returns 6.0, so the
     * number need not come first. Null, empty or digit-free text returns 0.0.
     */
    fun parseLeadingNumber(s: String?): Double {
        if (s.isNullOrEmpty()) return 0.0
        // Commas become dots first, so ratings written with a decimal comma parse as decimals.
        var str = s.replace(",", ".").trim()
        if (str.contains("/")) {
            val idx = str.indexOf("/")
            if (idx != -1) str = str.substring(0, idx)
        }
        val m = numberPattern.find(str)
        return m?.value?.toDoubleOrNull() ?: 0.0
    }

    /**
     * The click handler dismisses first, so the listener runs while the dialog is already closing
     * and can open another dialog or screen.
     */
    fun showMoviesDialog(
        activity: Activity,
        allItems: ArrayList<ItemMovies>,
        moviesListener: DialogUtil.TopRatedMovieListener,
    ) = show(activity) { dialog ->
        TopRatedMoviesDialogScreen(
            allItems = allItems,
            onItemClick = { item ->
                dialog.dismiss()
                moviesListener.onTopRatedMovieSelected(item)
            },
            onDismiss = { dialog.dismiss() },
        )
    }

    /**
     * Same flow as showMoviesDialog, using the series screen and the series listener.
     */
    fun showSeriesDialog(
        activity: Activity,
        allItems: ArrayList<ItemSeries>,
        seriesListener: DialogUtil.TopRatedSeriesListener,
    ) = show(activity) { dialog ->
        TopRatedSeriesDialogScreen(
            allItems = allItems,
            onItemClick = { item ->
                dialog.dismiss()
                seriesListener.onTopRatedSeriesSelected(item)
            },
            onDismiss = { dialog.dismiss() },
        )
    }

    private fun show(activity: Activity, screen: @Composable (Dialog) -> Unit) {
        // A finishing or destroyed activity cannot host a window, so nothing is shown and
        // currentDialog keeps its old value.
        if (activity.isFinishing || activity.isDestroyed) return
        // Only one top-rated dialog is kept open. The old one's dismiss listener may run after the
        // new dialog is stored, so it clears currentDialog only while it still refers to that dialog.
        currentDialog?.dismiss()
        val dialog = Dialog(activity)
        // This must happen before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The screen lambda receives the dialog so its callbacks can dismiss it. The light theme
        // is forced whatever the system setting is.
        val composeView = ComposeView(activity).apply {
            setContent {
                AppTheme(darkTheme = false) { screen(dialog) }
            }
        }
        dialog.setContentView(composeView)
        // Compose needs lifecycle, ViewModel-store and saved-state owners on the view tree, and a
        // Dialog window does not get them from the activity. If the activity does not implement
        // one of these interfaces, the safe cast passes null for it.
        dialog.window?.decorView?.let { root ->
            root.setViewTreeLifecycleOwner(activity as? LifecycleOwner)
            root.setViewTreeViewModelStoreOwner(activity as? ViewModelStoreOwner)
            root.setViewTreeSavedStateRegistryOwner(activity as? SavedStateRegistryOwner)
        }
        dialog.setOnDismissListener {
            if (TopRatedDialogHelper.currentDialog === dialog) TopRatedDialogHelper.currentDialog = null
        }
        dialog.show()
        // The transparent background and MATCH_PARENT size let the Compose backdrop cover the
        // whole screen and provide the dimming.
        dialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // window animation style resource
            attributes?.windowAnimations = 2132018553
        }
        // The dialog is recorded last, after its dismiss listener is set, so the next call to
        // show() can dismiss it.
        currentDialog = dialog
    }

}

/**
 * Frames a top-rated list. A dimmed full-screen backdrop dismisses the dialog when tapped. A
 * centered panel holds the title, close button, sort toggle, divider, and then either the given
 * content or an empty message. Panel size depends on the device: on TV it is 65% wide by 90% high,
 * in other landscape layouts 55% by 95%, and otherwise 92% by 85%. isCompact is true only on
 * non-TV devices in landscape, and it tightens the spacing.
 */
@Composable
fun TopRatedBaseDialog(
    title: String,
    sortDescending: Boolean,
    onToggleSort: () -> Unit,
    onDismiss: () -> Unit,
    isEmpty: Boolean,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // The device type is read once and kept across recompositions. Only the orientation is read
    // again.
    val isTv = remember { isTelevisionDevice(context) }
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val isCompact = !isTv && isLandscape
    val dialogWidth = when {
        isTv -> 0.65f
        isLandscape -> 0.55f
        else -> 0.92f
    }
    val dialogHeight = when {
        isTv -> 0.9f
        isLandscape -> 0.95f
        else -> 0.85f
    }

    val interaction = remember { MutableInteractionSource() }

    // Setting indication to null means tapping the backdrop shows no ripple before it dismisses.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(interactionSource = interaction, indication = null) { onDismiss() },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight(dialogHeight)
                .fillMaxWidth(dialogWidth)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xF2090E1A), Color(0xFA030712))
                    )
                )
                .border(1.dp, Color(0xFF00E5FF).copy(alpha = 0.2f), RoundedCornerShape(16.dp))
                // Consumes clicks inside the dialog so they don't reach the dismissing backdrop
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {}
                .padding(20.dp, 16.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = if (isCompact) 8.dp else 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(painterResource(R.drawable.star_ic), "Estrela", tint = Color(0xFFFFD700), modifier = Modifier.size(24.dp))
                    Spacer(Modifier.width(10.dp))
                    Text(title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }

                // Focus state serves D-pad navigation. A focused control grows slightly: the close
                // button by 10% and the sort button by 5%.
                var closeFocused by remember { mutableStateOf(false) }
                TvTouchSurface(
                    onClick = onDismiss,
                    shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color.White.copy(alpha = 0.08f),
                        focusedContainerColor = Color.White.copy(alpha = 0.2f),
                    ),
                    border = ClickableSurfaceDefaults.border(
                        focusedBorder = Border(border = BorderStroke(2.dp, Color(0xFF00E5FF))),
                    ),
                    modifier = Modifier
                        .size(36.dp)
                        .onFocusChanged { closeFocused = it.isFocused }
                        .scale(if (closeFocused) 1.1f else 1f),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.close),
                        contentDescription = "Fechar",
                        tint = Color.White,
                        modifier = Modifier.size(14.dp),
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = if (isCompact) 8.dp else 14.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                // The label names the current order. The toggle flips sortDescending in the screen
                // that owns it, which restarts that screen's calculation.
                val sortLabel = if (sortDescending) {
                    stringResource(R.string.sort_high_to_low)
                } else {
                    stringResource(R.string.sort_low_to_high)
                }
                var sortFocused by remember { mutableStateOf(false) }
                TvTouchSurface(
                    onClick = onToggleSort,
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color(0xFF00E5FF).copy(alpha = 0.12f),
                        focusedContainerColor = Color(0xFF00E5FF).copy(alpha = 0.25f),
                    ),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(border = BorderStroke(1.dp, Color(0xFF00E5FF).copy(alpha = 0.3f))),
                        focusedBorder = Border(border = BorderStroke(2.dp, Color(0xFF00E5FF))),
                    ),
                    modifier = Modifier
                        .onFocusChanged { sortFocused = it.isFocused }
                        .scale(if (sortFocused) 1.05f else 1f),
                ) {
                    with(TopRatedBaseDialogSortLabel(sortLabel)) { Content() }
                }
            }
            // A one-dp gradient line separates the controls from the list.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color.Transparent, Color(0xFF00E5FF).copy(alpha = 0.4f), Color(0xFF00E5FF).copy(alpha = 0.1f), Color.Transparent)
                        )
                    ),
            )
            Spacer(Modifier.height(if (isCompact) 8.dp else 14.dp))
            // weight(1f) gives the list or the empty message all the height left in the column. A
            // long list therefore stays inside the panel instead of stretching it.
            if (isEmpty) {
                Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(painterResource(R.drawable.star_ic), "Vazio", tint = Color.White.copy(alpha = 0.2f), modifier = Modifier.size(48.dp))
                        Spacer(Modifier.height(8.dp))
                        Text(stringResource(R.string.not_found_main_list), color = Color.White.copy(alpha = 0.5f), fontSize = 14.sp)
                    }
                }
            } else {
                Box(modifier = Modifier.fillMaxWidth().weight(1f)) { content() }
            }
        }
    }
}

/**
 * Draws one ranked row as a focusable surface. Focus scales the card by 2% and switches to the
 * accent border. Sizes shrink when isCompact: for example, the rank text is 22sp instead of 32sp,
 * and the poster is 36 by 54 dp instead of 48 by 72.
 */
@Composable
fun TopRatedItemCard(
    position: Int,
    title: String,
    rating: Double,
    imageUrl: String?,
    isLocked: Boolean,
    onClick: () -> Unit,
) {
    // The MutableState itself, not just its value, is handed to TopRatedItemCardContent. That
    // content therefore reads the same focus flag the card writes in onFocusChanged.
    val focusState = remember { mutableStateOf(false) }
    var isFocused by focusState

    val context = LocalContext.current
    val isTv = remember { isTelevisionDevice(context) }
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val isCompact = !isTv && isLandscape
    val cellPadding = if (isCompact) 6.dp else 10.dp
    val rankSize = if (isCompact) 22.sp else 32.sp
    val rankWidth = if (isCompact) 34.dp else 42.dp
    val posterWidth = if (isCompact) 36.dp else 48.dp
    val posterHeight = if (isCompact) 54.dp else 72.dp
    val nameFontSize = if (isCompact) 13.sp else 15.sp
    val ratingFontSize = if (isCompact) 12.sp else 14.sp
    val ratingSpacing = if (isCompact) 4.dp else 6.dp

    val cardShape = RoundedCornerShape(12.dp)

    // Dimensions are passed to the row content as raw dp numbers through .value. A null imageUrl
    // becomes an empty string, and the last argument is the fixed value 4f.
    TvTouchSurface(
        onClick = onClick,
        shape = ClickableSurfaceDefaults.shape(
            shape = cardShape,
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.White.copy(alpha = 0.03f),
            focusedContainerColor = Color.White.copy(alpha = 0.08f),
        ),
        border = ClickableSurfaceDefaults.border(
            border = Border(border = BorderStroke(1.dp, Color.White.copy(alpha = 0.04f))),
            focusedBorder = Border(border = BorderStroke(2.dp, Color(0xFF00E5FF))),
        ),
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { isFocused = it.isFocused }
            .scale(if (isFocused) 1.02f else 1f),
    ) {
        // The row itself is drawn by TopRatedItemCardContent; focus highlights its rank.
        with(TopRatedItemCardContent(cellPadding.value, position, rankWidth.value, rankSize, posterWidth.value, posterHeight.value, focusState, imageUrl.orEmpty(), isLocked, title, nameFontSize, isCompact, rating, ratingFontSize, 4f)) { Content() }
    }
}

/**
 * The sort starts descending. The effect restarts, cancelling the previous run, whenever the order
 * is toggled or a different allItems list arrives. loadTopRatedMovies receives the state holders
 * themselves, so it can read the order and write the list and the loading flag.
 */
@Composable
fun TopRatedMoviesDialogScreen(
    allItems: List<ItemMovies>,
    onItemClick: (ItemMovies) -> Unit,
    onDismiss: () -> Unit,
) {
    val sortState = remember { mutableStateOf(true) }
    var sortDescending by sortState
    val topItems = remember { mutableStateOf(emptyList<ItemMovies>()) }
    val calculatingState = remember { mutableStateOf(true) }
    val calculating by calculatingState

    LaunchedEffect(sortDescending, allItems) {
        loadTopRatedMovies(calculatingState, allItems, sortState, topItems)
    }

    // While calculating, the frame is shown with no content and isEmpty set to false. The header
    // and sort button stay usable, and the empty message does not flash before results arrive.
    if (calculating) {
        TopRatedBaseDialog(
            title = stringResource(R.string.top_rated_movies),
            sortDescending = sortDescending,
            onToggleSort = { sortDescending = !sortDescending },
            onDismiss = onDismiss,
            isEmpty = false,
        ) {}
    } else {
        // isEmpty is taken from the finished list only after calculation ends.
        TopRatedBaseDialog(
            title = stringResource(R.string.top_rated_movies),
            sortDescending = sortDescending,
            onToggleSort = { sortDescending = !sortDescending },
            onDismiss = onDismiss,
            isEmpty = topItems.value.isEmpty(),
        ) {
            TopRatedMoviesListContent(onItemClick, topItems)
        }
    }
}

/**
 * Mirrors the movie screen, but keeps each series paired with a Boolean. It also passes the
 * Context to both the refresh and the list content.
 */
@Composable
fun TopRatedSeriesDialogScreen(
    allItems: List<ItemSeries>,
    onItemClick: (ItemSeries) -> Unit,
    onDismiss: () -> Unit,
) {
    val sortState = remember { mutableStateOf(true) }
    var sortDescending by sortState
    val topItems = remember { mutableStateOf(emptyList<Pair<ItemSeries, Boolean>>()) }
    val calculatingState = remember { mutableStateOf(true) }
    val calculating by calculatingState
    val context = LocalContext.current

    // Same recalculation flow as the movie list; each row also carries its parental lock flag.
    LaunchedEffect(sortDescending, allItems) {
        refreshTopRatedSeries(calculatingState, allItems, context, sortState, topItems)
    }

    if (calculating) {
        TopRatedBaseDialog(
            title = stringResource(R.string.top),
            sortDescending = sortDescending,
            onToggleSort = { sortDescending = !sortDescending },
            onDismiss = onDismiss,
            isEmpty = false,
        ) {}
    } else {
        TopRatedBaseDialog(
            title = stringResource(R.string.top),
            sortDescending = sortDescending,
            onToggleSort = { sortDescending = !sortDescending },
            onDismiss = onDismiss,
            isEmpty = topItems.value.isEmpty(),
        ) {
            // TopRatedSeriesListContent is built with its inputs, and its Content composable is
            // called directly.
            TopRatedSeriesListContent(context, onItemClick, topItems).Content()
        }
    }
}

/**
 * This is the one place the device type is decided, shared by the dialog frame and the item cards.
 */
private fun isTelevisionDevice(context: android.content.Context) = DeviceUtils.isTvBox(context)
