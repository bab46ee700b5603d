/*
 * Lays out a featured-channels section inside an AnimatedVisibility scope: a top spacer, a bold
 * title, then a horizontally scrolling row. The row holds one FeaturedChannelItem per channel. The
 * list, context and click callback pass straight through to each item, which decides tap and
 * long-press behaviour.
 */
package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import solvotor.pro.data.entity.LiveChannelEntity

class FeaturedChannelsAnimatedContent(
    private val channels: List<LiveChannelEntity>,
    private val context: Context,
    private val onChannelClick: (LiveChannelEntity) -> Unit
) {
    @androidx.compose.runtime.Composable
    operator fun androidx.compose.animation.AnimatedVisibilityScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Pushes the title 20 dp below whatever precedes this column.
            Spacer(modifier = Modifier.height(20.dp))

            // Fixed title text, styled from the theme's titleMedium and onSurface colour, with 12
            // dp before the row.
            Text(
                text = "CANAIS EM DESTAQUE",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                modifier = Modifier.padding(bottom = 12.dp)
            )

            // Padding is vertical only, so the first and last cards sit flush with the row edges,
            // with 16 dp between cards.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = androidx.compose.foundation.layout.PaddingValues(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Cells are identified by position alone, so reordering channels rebinds cells by
                // index. An empty list leaves the title above an empty row. A fresh
                // FeaturedChannelItem is built per cell on every composition.
                items(channels.size) { index ->
                    with(FeaturedChannelItem(channels, context, onChannelClick)) { invoke(index) }
                }
            }
        }
    }
}
