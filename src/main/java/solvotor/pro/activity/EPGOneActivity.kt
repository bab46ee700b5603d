/*
 * Shows the channels of one category beside the short EPG of the selected channel. onCreate reads
 * cat_id, loads the channels on the IO dispatcher, and sets a Compose layout: the channel list on
 * the left, the programmes on the right. Clicking a channel that is not selected runs
 * ChannelClickAction. Clicking the highlighted channel calls playChannel. loadEpgData fills
 * epgItems from the EpgRepository cache, or else sends get_short_epg through LoadEpg with an
 * EpgLoadListener for that stream.
 */
package solvotor.pro.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import solvotor.pro.callback.Callback
import solvotor.pro.data.repository.EpgRepository
import solvotor.pro.item.ItemChannel
import solvotor.pro.item.ItemEpg
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.legacy.LoadEpg

/**
 * The first EPG theme (is_theme_epg 1): the channels of one category (extras cat_id, cat_name)
 * beside the short EPG of the selected channel. Clicking the selected channel again opens the
 * live player on the category's channel list.
 */
class EPGOneActivity : AppCompatActivity() {
    lateinit var jsHelper: JSHelper
    lateinit var spHelper: SPHelper
    /**
     * Falls back to "0" when the cat_id extra is missing.
     */
    var categoryId = "0"
    val channelList = mutableStateListOf<ItemChannel>()
    val epgItems = mutableStateListOf<ItemEpg>()
    /**
     * -1 means no channel is selected, so no row is highlighted and the first tap on any row never
     * starts playback.
     */
    val selectedIndex = mutableStateOf(-1)
    val isLoadingChannels = mutableStateOf(true)
    val isLoadingEpg = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        jsHelper = JSHelper(this)
        spHelper = SPHelper(this)
        categoryId = intent.getStringExtra("cat_id") ?: "0"
        lifecycleScope.launch(Dispatchers.IO) { loadChannels(this@EPGOneActivity) }
        setContent {
            MaterialTheme {
                Column(Modifier.fillMaxSize().background(Color(0xFF101014)).padding(16.dp)) {
                    Text(intent.getStringExtra("cat_name").orEmpty(), color = Color.White, fontWeight = FontWeight.Bold)
                    Row(Modifier.fillMaxSize().padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        LazyColumn(Modifier.weight(1f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            itemsIndexed(channelList) { index, channel ->
                                val selected = index == selectedIndex.value
                                Text(
                                    channel.name,
                                    modifier = Modifier.fillMaxWidth()
                                        .background(Color.White.copy(alpha = if (selected) 0.25f else 0.06f), RoundedCornerShape(8.dp))
                                        .clickable { if (selected) playChannel(index) else ChannelClickAction(this@EPGOneActivity, index, channel)() }
                                        .padding(12.dp),
                                    color = Color.White
                                )
                            }
                        }
                        Column(Modifier.weight(1.4f)) {
                            // The spinner sits above the programme list; the list is still drawn
                            // underneath while channels or EPG load.
                            if (isLoadingChannels.value || isLoadingEpg.value) CircularProgressIndicator()
                            LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                items(epgItems) { epg ->
                                    Text(epg.start.takeLast(8).take(5) + "  " + ExoPlayerLiveActivity.decodeTitle(epg.title), color = Color.White)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** Short EPG of a channel, from the cache when this session already loaded it. */
    fun loadEpgData(streamId: String) {
        val cached = EpgRepository.getCachedPrograms(streamId)
        // On a cache hit the list is replaced right away and isLoadingEpg is left as it is.
        if (cached != null) {
            epgItems.clear()
            epgItems.addAll(cached)
            return
        }
        // The spinner stays until another step clears isLoadingEpg.
        isLoadingEpg.value = true
        val body = ApplicationUtil.buildAuthBodyWithExtra("get_short_epg", "stream_id", streamId, spHelper.getUserName(), spHelper.getPassword())
        LoadEpg(this, EpgLoadListener(this, streamId), body).execute()
    }

    /** Opens the live player on this category's channels, at the given one. */
    fun playChannel(index: Int) {
        // The chosen channel's position is passed to the live player through Callback.sortMode.
        Callback.sortMode = index
        // Hands over a copy, so later changes to channelList do not alter the list the player
        // received.
        Callback.setFilterItems(ArrayList(channelList))
        startActivity(Intent(this, ExoPlayerLiveActivity::class.java))
    }
}
