/*
 * Keeps the found videos in a Compose state list, which the screen filters by the trimmed search
 * text on each recomposition. On create it loads the videos at once if the permission is held;
 * otherwise it asks for it, and the permission callback does the load. List rows and the picker
 * result both end in play, which starts ExoPlayerActivity and passes only the name and path as
 * extras. Back and the picker button are passed to LocalStorageAction with the codes 2 and 1.
 */
package solvotor.pro.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import solvotor.pro.R
import unnamed.LocalStorageAction

/**
 * Local video files (login type "videos"): lists the device's videos from MediaStore, filters them
 * by the search text, picks one with the system picker, and plays it in ExoPlayerActivity
 * (player_type "local"). Back resets the login type and returns to SelectPlayerActivity.
 */
class LocalStorageActivity : AppCompatActivity() {

    /**
     * A list row: the display name and the file path from the "_data" column.
     */
    class LocalVideo(val name: String, val path: String)

    /**
     * An empty or blank query shows every video.
     */
    val searchQuery: MutableState<String> = mutableStateOf("")
    /**
     * Only loadLocalVideos writes it, replacing the whole list once the IO query has finished.
     */
    private val videos = mutableStateListOf<LocalVideo>()

    /**
     * Registered as a field initialiser because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            lifecycleScope.launch { loadLocalVideos(this@LocalStorageActivity) }
            Toast.makeText(this, R.string.local_storage_loading, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    /** Picker result: the "_data" column when the provider answers, else the URI path, is played. */
    @JvmField
    val storageSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (isFinishing || result.resultCode != RESULT_OK) return@registerForActivityResult
            // A result without a URI ends here, and nothing is played.
            val data = result.data?.data ?: return@registerForActivityResult
            // The URI path is used when the query returns no cursor, when the column value is
            // null, or when the lookup throws (an empty cursor or a missing column); if that path
            // is null too, nothing is played.
            val path = try {
                contentResolver.query(data, null, null, null, null)?.use { c ->
                    c.moveToFirst(); c.getString(c.getColumnIndexOrThrow("_data"))
                } ?: data.path
            } catch (_: Exception) { data.path } ?: return@registerForActivityResult
            // The name shown is the URI's last segment, or the path itself when there is none.
            play(data.lastPathSegment ?: path, path)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the permission this only asks for it, and the videos are loaded later by the
        // permission callback.
        if (checkStoragePermission(true)) lifecycleScope.launch { loadLocalVideos(this@LocalStorageActivity) }
        setContent {
            BackHandler { LocalStorageAction(this, 2).invoke() }
            Column(Modifier.fillMaxSize().background(Color(0xFF03091E)).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(searchQuery.value, { searchQuery.value = it }, Modifier.fillMaxWidth(),
                    placeholder = { Text(getString(R.string.local_storage_hint)) }, singleLine = true)
                Button(onClick = { LocalStorageAction(this@LocalStorageActivity, 1).invoke() }) { Text(getString(R.string.localfiles)) }
                // Trimmed once per recomposition, so " cat " matches "Cat.mp4" regardless of case.
                val query = searchQuery.value.trim()
                LazyColumn(Modifier.fillMaxSize()) {
                    items(videos.filter { query.isEmpty() || it.name.contains(query, ignoreCase = true) }) { video ->
                        Text(video.name, color = Color.White, modifier = Modifier.fillMaxWidth().clickable { play(video.name, video.path) }.padding(12.dp))
                    }
                }
            }
        }
    }

    /** True when the video read permission is held; otherwise asks for it when [request] is set. */
    fun checkStoragePermission(request: Boolean): Boolean {
        // From API 33 on, video access has its own media permission; older versions need the
        // general storage read permission.
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return true
        // Returns false even after launching the request; the answer arrives later in
        // permissionLauncher's callback.
        if (request) permissionLauncher.launch(permission)
        return false
    }

    /**
     * Queries MediaStore on the IO dispatcher, newest first by DATE_ADDED. Rows with a null
     * "_data" are skipped through continue, and a null display name becomes empty. An exception
     * keeps the rows read so far. The state list is then replaced on the caller's dispatcher, the
     * lifecycle scope's main thread for both callers.
     */
    suspend fun loadLocalVideos(activity: LocalStorageActivity) {
        val found = withContext(Dispatchers.IO) {
            val list = ArrayList<LocalVideo>()
            try {
                activity.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Video.Media.DISPLAY_NAME, "_data"), null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")?.use { c ->
                    while (c.moveToNext()) list.add(LocalVideo(c.getString(0) ?: "", c.getString(1) ?: continue))
                }
            } catch (_: Exception) {}
            list
        }
        // Clearing before adding makes a reload replace the list instead of appending duplicates.
        videos.clear()
        videos.addAll(found)
    }

    private fun play(name: String, path: String) {
        val intent = Intent(this, ExoPlayerActivity::class.java)
        intent.putExtra("player_type", "local")
        intent.putExtra("video_name", name)
        intent.putExtra("video_url", path)
        startActivity(intent)
    }

    companion object {
        @JvmField
        var defaultIndex = 0
    }
}
