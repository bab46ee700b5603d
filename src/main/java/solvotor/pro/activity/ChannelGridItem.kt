/*
 * Draws one tile of a channel grid and is handed to a lazy grid as its item content, so each call
 * receives an item index and renders channels[index]. The tile is highlighted when its streamID
 * equals that of the entry at Callback.sortMode in Callback.getArrayListLive(). It shows a logo,
 * the name and, while a search query is typed, the channel's category found in searchResults.
 * Tapping it runs a ChannelClickHandler built from the channel, the activity, the search results
 * and the query state.
 */
package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import solvotor.pro.R
import solvotor.pro.callback.Callback
import solvotor.pro.item.ItemChannel
import kotlin.jvm.functions.Function4

/**
 * The four constructor values are shared by every tile of the grid, and only the index differs
 * between calls. searchResults and searchQuery are read here and are also passed on to the click
 * handler.
 */
class ChannelGridItem(
    private val channels: List<ItemChannel>,
    private val activity: ExoPlayerLiveActivity,
    private val searchResults: SnapshotStateList<SearchChannelItem>,
    private val searchQuery: MutableState<String>
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // An index at or beyond channels.size throws IndexOutOfBoundsException, so the grid's item
        // count must not exceed the size of this list.
        val channel = channels[index]
        val selectedIndex = Callback.sortMode
        val sortList = Callback.getArrayListLive()
        val listSize = sortList.size

        // Recomputed only when the channel, Callback.sortMode or the live list's size changes.
        // getOrNull makes an out-of-range sortMode select no tile. With a live list of 10,
        // sortMode 3 highlights the tile whose streamID equals entry 3's, while sortMode 10 or -1
        // highlights none.
        val isSelected =
            remember(channel, selectedIndex, listSize) {
                val current = sortList.getOrNull(selectedIndex)
                current != null && channel.streamID == current.streamID
            }

        // The first search result with the same streamID wins. With no match the name is the empty
        // string, which hides the category line below. The lookup reruns when the channel or the
        // number of search results changes.
        val categoryName =
            remember(channel, searchResults.size) {
                searchResults.find { it.channel.streamID == channel.streamID }?.categoryName ?: ""
            }

        val logoUrl = channel.streamIcon
        // A null or empty streamIcon falls back to the bundled launcher image; otherwise Coil
        // loads the URL asynchronously into the painter.
        val painter =
            if (!logoUrl.isNullOrEmpty()) {
                rememberAsyncImagePainter(model = logoUrl)
            } else {
                painterResource(R.mipmap.ic_launcher_new)
            }

        // Selection thickens the border from 1dp to 1.5dp and switches the border, the fill and
        // the name text to the highlight color.
        val borderWidth = if (isSelected) 1.5.dp else 1.dp
        val borderColor =
            if (isSelected) Color(0xFF00E5FF) else Color.White.copy(alpha = 0.05f)

        val shape = RoundedCornerShape(size = 12.dp)

        // Modifier order matters here. clip comes first so the fill is rounded, and the border is
        // drawn on the same shape. clickable precedes padding, so the 8dp padding is part of the
        // tap area.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth(fraction = 1f)
                    .clip(shape = shape)
                    .background(
                        if (isSelected) Color(0xFF00E5FF).copy(alpha = 0.15f) else Color.White.copy(
                            alpha = 0.04f
                        )
                    ).border(width = borderWidth, color = borderColor, shape = shape)
                    .clickable(
                        onClick = remember(channel, activity) {
                            // Remembered per channel and activity, so recompositions reuse one
                            // handler instead of building a new one. searchResults and searchQuery
                            // are not keys, so the handler receives the instances present when it
                            // was first created.
                            ChannelClickHandler(channel, activity, searchResults, searchQuery)
                        }
                    ).padding(all = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Logo Container
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth(fraction = 1f)
                            .aspectRatio(ratio = 1.5f)
                            .clip(RoundedCornerShape(size = 6.dp))
                            .background(color = Color.DarkGray.copy(alpha = 0.2f), shape = RectangleShape),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // ContentScale.Fit inside the 1.5:1 box keeps the whole logo visible within
                    // 4dp of padding, and the channel name serves as its accessibility label.
                    Image(
                        painter = painter,
                        contentDescription = channel.name,
                        modifier = Modifier.fillMaxSize().padding(all = 4.dp),
                        contentScale = ContentScale.Fit,
                    )
                }

                Spacer(modifier = Modifier.height(height = 6.dp))

                Text(
                    text = channel.name ?: "",
                    modifier = Modifier.fillMaxWidth(fraction = 1f),
                    color = if (isSelected) Color(0xFF00E5FF) else Color.White,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )

                // The category line appears only during a search with a found category, that is
                // when the query is non-empty and categoryName is non-empty; otherwise the tile
                // ends after the name.
                if (searchQuery.value.isNotEmpty() && categoryName.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(height = 2.dp))
                    Text(
                        text = categoryName,
                        modifier = Modifier.fillMaxWidth(fraction = 1f),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                        fontSize = 9.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
