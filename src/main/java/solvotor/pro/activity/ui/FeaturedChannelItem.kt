/*
 * Renders one lazy-row cell as a DashboardContentCard for the channel at an index. A tap opens it
 * through openDashboardItem, and a long press hands it to onChannelClick.
 */
package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.runtime.remember
import solvotor.pro.data.entity.LiveChannelEntity

class FeaturedChannelItem(
    private val channels: List<LiveChannelEntity>,
    private val context: Context,
    private val onChannelClick: (LiveChannelEntity) -> Unit
) {
    @androidx.compose.runtime.Composable
    operator fun androidx.compose.foundation.lazy.LazyItemScope.invoke(index: Int) {
        // Throws if index is outside channels; the row caller only passes indices below
        // channels.size.
        val channel = channels[index]
        DashboardContentCard(
            title = channel.name ?: "",
            imageUrl = channel.streamIcon ?: "",
            onClick = remember(context, channel) { { openDashboardItem(context, channel) } },
            onLongClick = remember(onChannelClick, channel) { { onChannelClick(channel) } },
            modifier = null
        )
    }
}
