/*
 * Builds the home screen of a playlist login in Compose. The playlist name comes from SPHelper,
 * and the channel and movie counts come from JSHelper's playlistChannels and playlistMovies; all
 * of them are read once in onCreate, before setContent. Each button creates a PlaylistNavigator
 * for this activity with a fixed index and invokes it at once. The back key is routed to a confirm
 * dialog.
 */
package solvotor.pro.activity

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import unnamed.PlaylistNavigator

/**
 * Home of an M3U playlist login (login type "playlist"): greets with the playlist name and shows
 * how many channels and movies it holds; the buttons go through PlaylistNavigator to live TV and
 * movies in playlist mode, downloads and settings.
 */
class PlaylistActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing name shows as an empty string after the label, never as null.
        val name = SPHelper(this).name ?: ""
        val jsHelper = JSHelper(this)
        // The counts are taken once here, so the button labels keep these numbers until the
        // activity is recreated.
        val channels = jsHelper.playlistChannels.size
        val movies = jsHelper.playlistMovies.size
        setContent {
            // BackHandler intercepts back, so the activity is not finished directly;
            // DialogUtil.showConfirmDialog handles the key instead.
            BackHandler { DialogUtil.showConfirmDialog(this) }
            Column(Modifier.fillMaxSize().background(Color(0xFF03091E)).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(getString(R.string.playlist) + ": " + name, color = Color.White)
                Button({ PlaylistNavigator(this@PlaylistActivity, 4).invoke() }, Modifier.fillMaxWidth()) { Text("Live TV ($channels)") }
                Button({ PlaylistNavigator(this@PlaylistActivity, 5).invoke() }, Modifier.fillMaxWidth()) { Text("Filmes ($movies)") }
                Button({ PlaylistNavigator(this@PlaylistActivity, 1).invoke() }, Modifier.fillMaxWidth()) { Text(getString(R.string.Download)) }
                Button({ PlaylistNavigator(this@PlaylistActivity, 3).invoke() }, Modifier.fillMaxWidth()) { Text("Settings") }
            }
        }
    }

    companion object {
        @JvmField
        var DEFAULT_INDEX = 0
    }
}
