/*
 * Reads stream_id, starts loadEpg, and draws a header, a row of day chips and a programme list.
 * The LoadEpgFull callback fills all with every programme and derives the day chips. It then calls
 * selectDay(0), which copies the chosen day's programmes into programmes. The days and programmes
 * lists are snapshot-state lists, so the chips and list recompose when they change; all is a plain
 * list that only selectDay reads. Clicking a programme builds a timeshift URL from the SPHelper
 * credentials and opens ExoPlayerActivity.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import solvotor.pro.item.ItemEpgFull
import solvotor.pro.item.ItemSeasons
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.legacy.EpgFullListener
import solvotor.pro.utils.legacy.LoadEpgFull
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Archived programmes of one channel (extras stream_id, stream_name, stream_icon): Xtream
 * get_simple_data_table through LoadEpgFull (only has_archive 1). days holds the days shown as chips,
 * programmes the programmes of the selected day; a programme plays its timeshift URL.
 */
class CatchUpEpgActivity : AppCompatActivity() {
    /**
     * Each chip is an ItemSeasons built with the day key in both constructor arguments; chips
     * compare by name.
     */
    val days = mutableStateListOf<ItemSeasons>()
    val programmes = mutableStateListOf<ItemEpgFull>()
    /**
     * Not observed by Compose; the full result kept as the source that selectDay filters.
     */
    val all = ArrayList<ItemEpgFull>()
    /**
     * Index into days. It is 0 until a chip is picked and is reset to 0 on every load.
     */
    val selectedDay = mutableStateOf(0)
    val loading = mutableStateOf(true)
    /**
     * Set only when the load returns no programmes.
     */
    val status = mutableStateOf<String?>(null)
    lateinit var spHelper: SPHelper
    var streamId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spHelper = SPHelper(this)
        // A missing extra becomes "", which is then sent in the request and used in the playback
        // URL.
        streamId = intent.getStringExtra("stream_id").orEmpty()
        // Started before setContent; the results arrive later through the listener and update
        // state.
        loadEpg()
        setContent {
            MaterialTheme {
                Column(Modifier.fillMaxSize().background(Color(0xFF101014)).padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        IconButton(onClick = { finish() }) { CatchUpEpgActivityKt.backIcon() }
                        Text(intent.getStringExtra("stream_name").orEmpty(), color = Color.White, fontWeight = FontWeight.Bold)
                    }
                    showContent(!loading.value)
                }
            }
        }
    }

    fun loadEpg() {
        val body = ApplicationUtil.buildAuthBodyWithExtra("get_simple_data_table", "stream_id", streamId, spHelper.getUserName(), spHelper.getPassword())
        LoadEpgFull(this, object : EpgFullListener {
            override fun onEpgFullLoaded(result: String, items: ArrayList<ItemEpgFull>) {
                // Clearing loading first makes showContent switch from the spinner to the chips
                // and list in the same frame as the new data.
                loading.value = false
                all.clear()
                all.addAll(items)
                days.clear()
                // distinct keeps first-seen order, so the chips follow the order of the
                // programmes. For example, two programmes on one day and one on the next give two
                // chips.
                items.map { dayOf(it) }.distinct().forEach { days.add(ItemSeasons(it, it)) }
                // With no items, days stays empty, selectDay(0) leaves programmes empty, and only
                // the status message shows.
                if (items.isEmpty()) status.value = getString(R.string.no_data_found)
                selectDay(0)
            }
        }, body).execute()
    }

    fun selectDay(index: Int) {
        selectedDay.value = index
        programmes.clear()
        // getOrNull leaves the list empty instead of throwing when the index has no day, for
        // example index 0 with no data.
        days.getOrNull(index)?.let { day -> programmes.addAll(all.filter { dayOf(it) == day.name }) }
    }

    /** Plays an archived programme in the player as a single stream. */
    fun playArchive(item: ItemEpgFull) {
        startActivity(
            Intent(this, ExoPlayerActivity::class.java).putExtra("player_type", "single")
                .putExtra("video_name", ExoPlayerLiveActivity.decodeTitle(item.title))
                .putExtra("video_url", timeshiftUrl(spHelper, streamId, item))
        )
    }

    @Composable
    fun showContent(show: Boolean) {
        // Returns early, so the chips and list are not composed while loading.
        if (!show) {
            CircularProgressIndicator(Modifier.padding(24.dp))
            return
        }
        status.value?.let { renderStatusMessage(it) }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(days.size) { i -> seasonChip(days[i], i == selectedDay.value) { selectDay(i) } }
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier.padding(top = 12.dp)) {
            // Rows are always drawn unselected here; only the chips show a selection.
            items(programmes) { item -> epgItemRow(item, false) { playArchive(item) } }
        }
    }

    @Composable
    fun seasonChip(day: ItemSeasons, selected: Boolean, onClick: () -> Unit) {
        Text(
            day.name,
            modifier = Modifier.background(if (selected) Color.White else Color.White.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                .clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 8.dp),
            color = if (selected) Color.Black else Color.White
        )
    }

    @Composable
    fun epgItemRow(item: ItemEpgFull, selected: Boolean, onClick: () -> Unit) {
        Text(
            item.start.takeLast(8).take(5) + "  " + ExoPlayerLiveActivity.decodeTitle(item.title),
            modifier = Modifier.fillMaxWidth().background(Color.White.copy(alpha = if (selected) 0.2f else 0.06f), RoundedCornerShape(8.dp))
                .clickable(onClick = onClick).padding(12.dp),
            color = Color.White
        )
    }

    @Composable
    fun renderStatusMessage(message: String) {
        Text(message, color = Color.White.copy(alpha = 0.7f), modifier = Modifier.padding(24.dp))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** Day key ("yyyy-MM-dd") of a programme, from its start ("yyyy-MM-dd HH:mm:ss"). */
        fun dayOf(item: ItemEpgFull): String = item.start.take(10)

        /**
         * Xtream archive URL: `{server}timeshift/{user}/{pass}/{minutes}/{yyyy-MM-dd:HH-mm}/{id}.ts`,
         * with the duration from the programme's start and stop timestamps (seconds).
         */
        fun timeshiftUrl(sp: SPHelper, streamId: String, item: ItemEpgFull): String {
            // A missing or unparsable start timestamp counts as 0.
            val startSec = item.startTimestamp.toLongOrNull() ?: 0L
            // A missing stop falls back to the start, giving 0 minutes. Integer division
            // truncates, so start 1000 and stop 4600 give 3600 / 60 = 60, and a 90-second span
            // gives 1.
            val minutes = ((item.stopTimestamp.toLongOrNull() ?: startSec) - startSec) / 60
            // Takes the date part, then ":", then HH:mm with ':' replaced by '-'. A start whose
            // time is 20:30:00 becomes "<date>:20-30".
            val start = item.start.take(10) + ":" + item.start.drop(11).take(5).replace(':', '-')
            // No separator is added after the server URL, so the stored value needs its own
            // trailing slash for the path to be valid.
            return sp.getServerUrl("") + "timeshift/" + sp.getUserName() + "/" + sp.getPassword() + "/" + minutes + "/" + start + "/" + streamId + ".ts"
        }
    }
}
