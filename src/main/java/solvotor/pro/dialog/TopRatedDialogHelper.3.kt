package solvotor.pro.dialog

import android.content.res.Configuration

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults

import coil.compose.AsyncImage

import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvTouchSurface

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared frame for both top-rated lists: a dimmed full-screen backdrop that dismisses on tap, a
 * header with close and sort controls, and a body that shows either the caller's content or a "not
 * found" message when isEmpty is true.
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
    // Remembered without a key, so the device check runs once for as long as this dialog stays in
    // composition.
    val isTv = remember { isTelevisionDevice(context) }
    // Read on every recomposition, so rotating the device changes the size and compact spacing
    // without reopening the dialog.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val isCompact = !isTv && isLandscape
    // Fractions of the full-screen backdrop, e.g. a landscape phone gets a dialog 55% wide and 95%
    // tall.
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

    // indication = null keeps the backdrop from showing a ripple when a tap outside the dialog
    // dismisses it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(interactionSource = interaction, indication = null) { onDismiss() },
        contentAlignment = Alignment.Center,
    ) {
        // Clip comes before background so the gradient follows the 16dp corners, and padding comes
        // last so the whole padded area still swallows clicks.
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

                // Focus is tracked by hand so the close button grows 10% when it has D-pad focus.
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
                    Text(sortLabel, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                }
            }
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
            // Both branches fill the remaining height with weight(1f), so the header rows keep
            // their size and only the body scrolls.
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
 * One ranked row. Sizes shrink only on a landscape non-TV screen, because that is where vertical
 * space is tightest.
 */
@Composable
fun TopRatedItemCard(
    index: Int,
    poster: String,
    rating: Double,
    name: String,
    isFirst: Boolean,
    onClick: () -> Unit,
) {
    var isFocused by remember { mutableStateOf(false) }

    val context = LocalContext.current
    val isTv = remember { isTelevisionDevice(context) }
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val isCompact = !isTv && isLandscape
    val cellPadding = if (isCompact) 6.dp else 10.dp
    val rankSize = if (isCompact) 22.sp else 32.sp
    // A fixed-width rank column keeps the posters lined up from row to row whatever the rank
    // number is.
    val rankWidth = if (isCompact) 34.dp else 42.dp
    val posterWidth = if (isCompact) 36.dp else 48.dp
    val posterHeight = if (isCompact) 54.dp else 72.dp
    val nameFontSize = if (isCompact) 13.sp else 15.sp
    val ratingFontSize = if (isCompact) 12.sp else 14.sp
    val ratingSpacing = if (isCompact) 4.dp else 6.dp

    val cardShape = RoundedCornerShape(12.dp)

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
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(cellPadding, 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.width(rankWidth),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Rank comes from the display position, not the rating. In ascending order, "1" in
                // gold is the lowest-rated title.
                Text(
                    "${index + 1}",
                    color = when (index) {
                        0 -> Color(0xFFFFD700)
                        1 -> Color(0xFFC0C0C0)
                        2 -> Color(0xFFCD7F32)
                        else -> Color.White.copy(alpha = 0.4f)
                    },
                    fontSize = rankSize,
                    fontWeight = FontWeight.Bold,
                )
            }
            AsyncImage(
                model = poster,
                contentDescription = name,
                modifier = Modifier
                    .width(posterWidth)
                    .height(posterHeight)
                    .clip(RoundedCornerShape(6.dp)),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) lets the name take the leftover width, so a long title wraps to two lines
            // and then ends with an ellipsis instead of pushing the row wider.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    name,
                    color = Color.White,
                    fontSize = nameFontSize,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.height(ratingSpacing))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painterResource(R.drawable.star_ic),
                        contentDescription = "Estrela",
                        tint = Color(0xFFFFD700),
                        modifier = Modifier.size(14.dp),
                    )
                    Spacer(Modifier.width(4.dp))
                    // Uses the default locale and rounds to one decimal, e.g. 8.46 shows as
                    // "8.5/10", or "8,5/10" where a comma is the decimal separator.
                    Text(
                        "${"%.1f".format(rating)}/10",
                        color = Color(0xFFFFD700),
                        fontSize = ratingFontSize,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

@Composable
fun TopRatedMoviesDialogScreen(
    allItems: List<MovieB>,
    onItemClick: (MovieB) -> Unit,
    onDismiss: () -> Unit,
) {
    // Defaults to highest rating first each time the dialog is opened.
    var sortDescending by remember { mutableStateOf(true) }
    var topItems by remember { mutableStateOf(emptyList<TopRatedMovieItem>()) }
    var calculating by remember { mutableStateOf(true) }

    // Reruns whenever the sort order or the input list changes. Starting a new run cancels the
    // previous one, so a stale result never overwrites topItems.
    LaunchedEffect(sortDescending, allItems) {
        calculating = true
        // Filtering and sorting run off the main thread so a large catalogue does not stall the
        // UI.
        val sorted = withContext(Dispatchers.Default) {
            val rated = allItems
                .filter { it.poster.isNotEmpty() }
                .mapNotNull { m ->
                    val rating = m.platformRating ?: return@mapNotNull null
                    // A movie with no rating, or a rating of zero or less, is left out of the
                    // ranking.
                    if (rating <= 0) return@mapNotNull null
                    TopRatedMovieItem(m, rating)
                }
            // sortedBy and sortedByDescending are stable, so movies with equal ratings keep their
            // order from allItems.
            if (sortDescending) rated.sortedByDescending { it.rating } else rated.sortedBy { it.rating }
        }
        topItems = sorted
        calculating = false
    }

    // While calculating, the frame shows no content and isEmpty stays false, so the "not found"
    // message does not flash before the result arrives. This branch takes the list out of
    // composition, so toggling the sort starts again from the top of the list.
    if (calculating) {
        TopRatedBaseDialog(
            title = stringResource(R.string.top_rated_movies),
            sortDescending = sortDescending,
            onToggleSort = { sortDescending = !sortDescending },
            onDismiss = onDismiss,
            isEmpty = false,
        ) {}
    } else {
        TopRatedBaseDialog(
            title = stringResource(R.string.top_rated_movies),
            sortDescending = sortDescending,
            onToggleSort = { sortDescending = !sortDescending },
            onDismiss = onDismiss,
            isEmpty = topItems.isEmpty(),
        ) {
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                contentPadding = PaddingValues(bottom = 12.dp),
            ) {
                // Keys must be unique. LazyColumn throws if two movies share an id.
                itemsIndexed(topItems, key = { _, t -> t.movie.id }) { index, item ->
                    TopRatedItemCard(
                        index = index,
                        poster = item.movie.poster,
                        rating = item.rating,
                        name = item.movie.name,
                        isFirst = index == 0,
                        onClick = { onItemClick(item.movie) },
                    )
                }
            }
        }
    }
}

@Composable
fun TopRatedSeriesDialogScreen(
    allItems: List<SerieB>,
    onItemClick: (SerieB) -> Unit,
    onDismiss: () -> Unit,
) {
    var sortDescending by remember { mutableStateOf(true) }
    var topItems by remember { mutableStateOf(emptyList<TopRatedSerieItem>()) }
    var calculating by remember { mutableStateOf(true) }
    val context = LocalContext.current

    // Same recalculation flow as the movie list, but ratings come from DataCache instead of the
    // item itself.
    LaunchedEffect(sortDescending, allItems) {
        calculating = true
        val sorted = withContext(Dispatchers.Default) {
            // Both posters must be present to keep a series, even though only poster1 is shown.
            val rated = allItems
                .filter { it.poster1.isNotEmpty() && it.poster2.isNotEmpty() }
                .mapNotNull { s ->
                    val id = s.idImdb ?: return@mapNotNull null
                    // A series with no idImdb, or with no IMDb data from DataCache, is dropped.
                    // This lookup runs on Dispatchers.Default together with the sort.
                    val imdb = DataCache.getImdbData(context, id) ?: return@mapNotNull null
                    TopRatedSerieItem(s, imdb.rating)
                }
            if (sortDescending) rated.sortedByDescending { it.rating } else rated.sortedBy { it.rating }
        }
        topItems = sorted
        calculating = false
    }

    if (calculating) {
        TopRatedBaseDialog(
            title = stringResource(R.string.top_rated_movies),
            sortDescending = sortDescending,
            onToggleSort = { sortDescending = !sortDescending },
            onDismiss = onDismiss,
            isEmpty = false,
        ) {}
    } else {
        TopRatedBaseDialog(
            title = stringResource(R.string.top_rated_movies),
            sortDescending = sortDescending,
            onToggleSort = { sortDescending = !sortDescending },
            onDismiss = onDismiss,
            isEmpty = topItems.isEmpty(),
        ) {
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                contentPadding = PaddingValues(bottom = 12.dp),
            ) {
                // Series ids must be unique for the same reason as the movie keys.
                itemsIndexed(topItems, key = { _, t -> t.serie.id }) { index, item ->
                    TopRatedItemCard(
                        index = index,
                        poster = item.serie.poster1,
                        rating = item.rating,
                        name = item.serie.name,
                        isFirst = index == 0,
                        onClick = { onItemClick(item.serie) },
                    )
                }
            }
        }
    }
}
