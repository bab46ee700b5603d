/*
 * Loads the archive channels for cat_id once, synchronously in onCreate, from JSHelper into a
 * snapshot-state list. It then draws a header with the category title and a filter field above a
 * grid. The filter is applied on every recomposition. A click sends the channel's position in the
 * unfiltered list to Helper.showInterstitial, and onInterAdEvent turns that code back into a
 * channel and opens CatchUpEpgActivity.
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.legacy.InterAdListener

/**
 * Catch-up channels of one category (extras cat_id, cat_name): the cached live channels with an
 * archive. A click passes the interstitial and opens CatchUpEpgActivity with stream_id,
 * stream_name and stream_icon.
 */
class CatchUpLiveActivity : AppCompatActivity(), InterAdListener {
    /**
     * Filled only in onCreate; the filter never changes it, so indices stay stable for
     * onInterAdEvent.
     */
    val channels = mutableStateListOf<ItemChannel>()
    lateinit var helper: Helper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = Helper(this, this)
        // getStringExtra returns null when cat_id is missing, and that null is passed straight to
        // getArchiveChannels.
        channels.addAll(JSHelper(this).getArchiveChannels(intent.getStringExtra("cat_id")))
        val title = intent.getStringExtra("cat_name").orEmpty()
        setContent {
            MaterialTheme {
                val filter = remember { mutableStateOf("") }
                Column(Modifier.fillMaxSize().background(Color(0xFF101014)).padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        IconButton(onClick = { finish() }) { CatchUpLiveActivityKt.backIcon() }
                        Text(title, color = Color.White, fontWeight = FontWeight.Bold, modifier = Modifier.padding(end = 12.dp))
                        OutlinedTextField(
                            value = filter.value,
                            onValueChange = { filter.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = CatchUpLiveActivityKt.filterLabel,
                            trailingIcon = CatchUpLiveActivityKt.trailingIcon,
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(onSearch = {
                                val imm = getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                            })
                        )
                    }
                    // Case-insensitive substring match; an empty filter keeps every channel.
                    val shown = channels.filter { it.name.contains(filter.value, ignoreCase = true) }
                    // The message is drawn above the grid, and the grid is still composed, just
                    // with no items.
                    if (shown.isEmpty()) {
                        renderEmptyMessage(getString(R.string.no_data_found))
                    }
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(180.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        modifier = Modifier.padding(top = 12.dp)
                    ) {
                        // indexOf finds the first element of the full list equal to the clicked
                        // one, so the index refers to the unfiltered order.
                        items(shown) { channel -> ChannelCard(channel) { helper.showInterstitial(channels.indexOf(channel)) } }
                    }
                }
            }
        }
    }

    @Composable
    fun ChannelCard(item: ItemChannel, onClick: () -> Unit) = CategoryCard(item.name, bold = false, onClick = onClick)

    @Composable
    fun renderEmptyMessage(message: String) {
        Text(message, color = Color.White.copy(alpha = 0.7f), modifier = Modifier.padding(24.dp))
    }

    /** After the interstitial: opens the archived programmes of the channel at the given index. */
    override fun onInterAdEvent(code: Int) {
        // Codes outside the list are ignored.
        if (code >= 0 && code < channels.size) {
            val channel = channels[code]
            startActivity(
                Intent(this, CatchUpEpgActivity::class.java).putExtra("stream_id", channel.streamID)
                    .putExtra("stream_name", channel.name).putExtra("stream_icon", channel.streamIcon)
            )
        }
    }
}
