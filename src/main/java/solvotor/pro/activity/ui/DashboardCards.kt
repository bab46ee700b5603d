/*
 * Draws dashboard poster cards. ContinueWatchingItemContent is called with an index inside a lazy
 * row, picks that playback record and hands DashboardContentCard its title, poster, click actions
 * and the watched fraction. The card stacks the poster, an optional thin progress bar and a
 * one-line title on a focusable surface.
 */
package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.data.entity.PlaybackProgressEntity

/** A continue-watching card (DashboardSectionsBuilder section 0): opens the details screen, shows the part watched. */
internal class ContinueWatchingItemContent(
    private val context: Context,
    private val items: List<PlaybackProgressEntity>,
    private val onItemClick: (PlaybackProgressEntity) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within items, or the lookup throws.
        val item = items[index]
        // remember keeps the same lambdas across recompositions until context or the item changes.
        // Click opens the details screen and long click goes to onItemClick. A position of 30000
        // of 120000 ms gives 0.25; a zero or negative duration gives null, so no bar is drawn and
        // no division by zero happens.
        DashboardContentCard(item.title, item.posterPath, remember(context, item) { { openDashboardItem(context, item) } },
            remember(onItemClick, item) { { onItemClick(item) } },
            progress = if (item.durationMs > 0) item.currentPositionMs.toFloat() / item.durationMs else null)
    }
}

/** A poster card with its title and, for continue watching, the part already watched. */
@Composable
fun DashboardContentCard(title: String, imageUrl: String?, onClick: () -> Unit, onLongClick: (() -> Unit)? = null, modifier: Modifier? = null, progress: Float? = null) {
    // A null modifier becomes Modifier, and the 130.dp width is appended after the caller's
    // modifier.
    TvTouchSurface(onClick = onClick, modifier = (modifier ?: Modifier).width(130.dp), onLongClick = onLongClick, shape = RoundedCornerShape(10.dp),
        containerColor = Color.White.copy(alpha = 0.06f), focusedBorderColor = Color.White, focusedBorderWidth = 2.dp) {
        Column {
            AsyncImage(model = imageUrl, contentDescription = title, modifier = Modifier.fillMaxWidth().height(180.dp))
            // A null progress draws no bar, so cards outside continue watching show none.
            progress?.let { LinearProgressIndicator(progress = { it }, modifier = Modifier.fillMaxWidth().height(3.dp)) }
            // Long titles are cut to one line ending in an ellipsis.
            Text(title, Modifier.padding(6.dp), color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
