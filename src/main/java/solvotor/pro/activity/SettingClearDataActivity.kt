/*
 * Shows a screen that lets the user delete the app's cache directories and, for two login types,
 * the rows of five database tables of recent items and playback positions. onCreate sets the
 * orientation and window flags and creates the SPHelper and DBHelper. It then builds a Compose UI
 * whose state (the cache-size text, the loading flag and the per-table cleared flags) lives in
 * remembered state. The cache size is summed off the main thread by getDirectorySize and turned
 * into text by formatBytes. A card click goes through onClearItemClick either to cleaning the
 * cache directories or to clearDbTable, and each path shows a loading overlay until the work
 * finishes plus 500 ms and then a toast.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.IconButton
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveCard
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils

class SettingClearDataActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate and closed in onDestroy, where the close call is wrapped in a try so an
     * exception from it is swallowed.
     */
    lateinit var dbHelper: DBHelper
    private lateinit var spHelper: SPHelper
    /**
     * Set once in onCreate. It drives the orientation lock, the grid column count and whether the
     * header shows a back arrow.
     */
    private var isTablet: Boolean = false

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the locale LocaleHelper returns, so string resources this
        // activity resolves use that locale.
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isTablet = DeviceUtils.isTablet(this)
        // Tablets are locked to landscape, and every other device keeps the unspecified
        // orientation.
        requestedOrientation =
            if (isTablet) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        IfSupported.makeBarsTransparent(this)
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)

        spHelper = SPHelper(this)
        dbHelper = DBHelper(this)

        setContent {
            AppTheme(false) {
                val context = LocalContext.current
                val config = LocalConfiguration.current
                val isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
                // A phone in portrait gets 1 column, while a rotated phone or any tablet gets 2.
                val columns = if (isTablet || isLandscape) 2 else 1
                val scope = rememberCoroutineScope()

                // The "..." text is shown in the cache card title until the first size measurement
                // finishes.
                var cacheSize by remember { mutableStateOf("...") }
                var isLoading by remember { mutableStateOf(false) }
                var channelsCleared by remember { mutableStateOf(false) }
                var moviesCleared by remember { mutableStateOf(false) }
                var seriesCleared by remember { mutableStateOf(false) }
                var playbackMoviesCleared by remember { mutableStateOf(false) }
                var playbackEpisodesCleared by remember { mutableStateOf(false) }

                // Both cache directories are summed on the IO dispatcher, and a null
                // externalCacheDir adds 0. The formatted result is assigned back to cacheSize
                // after withContext returns, on the composition's coroutine scope.
                fun updateCacheSize() {
                    scope.launch {
                        val size = withContext(Dispatchers.IO) {
                            getDirectorySize(context.cacheDir) +
                                    getDirectorySize(context.externalCacheDir)
                        }
                        cacheSize = formatBytes(size)
                    }
                }

                // Keyed on Unit, so the size is measured once when this content enters composition
                // and not again on recomposition.
                LaunchedEffect(Unit) { updateCacheSize() }

                // Build clear list based on login type
                val loginType = spHelper.loginType
                // Keyed on cacheSize and loginType, so the cache card title is rebuilt whenever
                // the size text changes. With any login type other than the two checked below, the
                // list holds only the cache card.
                val clearItems = remember(cacheSize, loginType) {
                    mutableListOf<ClearItem>().apply {
                        add(ClearItem("${context.getString(R.string.cache)} $cacheSize", R.drawable.ic_fm_delete, ClearType.CACHE))

                        if (spHelper.loginType == "one_ui" || spHelper.loginType == "stream") {
                            add(ClearItem(context.getString(R.string.live_tv_channels), R.drawable.ic_dc_recent, ClearType.CHANNELS))
                            add(ClearItem(context.getString(R.string.movies), R.drawable.ic_dc_recent, ClearType.MOVIES))
                            add(ClearItem(context.getString(R.string.series), R.drawable.ic_dc_recent, ClearType.SERIES))
                            add(ClearItem(context.getString(R.string.playback_movies), R.drawable.ic_dc_recent, ClearType.PLAYBACK_MOVIES))
                            add(ClearItem(context.getString(R.string.playback_episodes), R.drawable.ic_dc_recent, ClearType.PLAYBACK_EPISODES))
                        }
                    }
                }

                // Empties the named table on the IO dispatcher, waits 500 ms, runs onDone, hides
                // the overlay and shows a toast. The toast is the item's string followed by the
                // success string.
                fun clearDbTable(table: String, successRes: Int, onDone: () -> Unit) {
                    scope.launch {
                        withContext(Dispatchers.IO) { dbHelper.clearTable(table) }
                        delay(500)
                        onDone()
                        isLoading = false
                        Toasty.show(context, context.getString(successRes) + context.getString(R.string.successfully_deleted))
                    }
                }

                fun onClearItemClick(item: ClearItem) {
                    // Set before the branch, so the overlay appears right away for every item
                    // type. Each branch clears the flag when it finishes.
                    isLoading = true
                    when (item.type) {
                        ClearType.CACHE -> {
                            scope.launch {
                                // An exception from either cleanDirectory call yields false. The
                                // overlay is then hidden, no toast is shown and cacheSize keeps
                                // its old text.
                                val success = withContext(Dispatchers.IO) {
                                    try {
                                        FileUtils.cleanDirectory(context.cacheDir)
                                        context.externalCacheDir?.let { FileUtils.cleanDirectory(it) }
                                        true
                                    } catch (_: Exception) { false }
                                }
                                delay(500)
                                isLoading = false
                                if (success) {
                                    // The text is set directly instead of being measured again.
                                    // formatBytes would give "0 B" for an empty total.
                                    cacheSize = "0 MB"
                                    Toasty.show(context, context.getString(R.string.cache) + context.getString(R.string.successfully_deleted))
                                }
                            }
                        }
                        // Each table type maps to one table name passed to DBHelper.clearTable,
                        // and to the string used in its toast.
                        ClearType.CHANNELS -> clearDbTable("recent_live", R.string.live_tv_channels) { channelsCleared = true }
                        ClearType.MOVIES -> clearDbTable("recent_movie", R.string.movies) { moviesCleared = true }
                        ClearType.SERIES -> clearDbTable("recent_series", R.string.series) { seriesCleared = true }
                        ClearType.PLAYBACK_MOVIES -> clearDbTable("movie_seek", R.string.playback_movies) { playbackMoviesCleared = true }
                        ClearType.PLAYBACK_EPISODES -> clearDbTable("epi_seek", R.string.playback_episodes) { playbackEpisodesCleared = true }
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 24.dp, vertical = 16.dp)
                    ) {
                        // Header
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp)
                        ) {
                            // On tablets the header has no arrow, and the Back key handled in
                            // onKeyDown still finishes the activity.
                            if (!isTablet) {
                                IconButton(onClick = { finish() }, modifier = Modifier.padding(end = 8.dp)) {
                                    androidx.compose.material3.Icon(
                                        imageVector = Icons.Default.ArrowBack,
                                        contentDescription = null,
                                        tint = MaterialTheme.colorScheme.onBackground,
                                        modifier = Modifier.size(24.dp)
                                    )
                                }
                            }
                            Image(
                                painter = painterResource(R.drawable.ic_volume),
                                contentDescription = "Settings Icon",
                                modifier = Modifier
                                    .size(36.dp)
                                    .padding(4.dp)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = getString(R.string.clear_data),
                                style = MaterialTheme.typography.headlineMedium,
                                color = MaterialTheme.colorScheme.onBackground,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                            )
                        }

                        // Items Grid
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(columns),
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // Each card's click handler passes its own ClearItem to
                            // onClearItemClick.
                            items(clearItems) { item ->
                                ResponsiveCard(
                                    title = item.name,
                                    iconRes = item.icon
                                ) {
                                    onClearItemClick(item)
                                }
                            }
                        }
                    }

                    // Loading Overlay
                    if (isLoading) {
                        // Placed after the Column inside the same Box, so it is drawn on top and
                        // dims the whole screen with 60% black while isLoading is true.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Black.copy(alpha = 0.6f)),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(64.dp),
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN events are handled. Home opens the start screen through ThemeHelper and
        // Back finishes the activity, and both return true. Every other key goes to super.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_HOME -> {
                    ThemeHelper.launchStartScreen(this)
                    return true
                }
                KeyEvent.KEYCODE_BACK -> {
                    finish()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // The close call is wrapped, so an exception from it does not stop super.onDestroy from
        // running.
        try { dbHelper.close() } catch (_: Exception) {}
        super.onDestroy()
    }

    companion object {
        /**
         * Recursively adds the lengths of all regular files under the directory. A null directory
         * or a null listFiles result adds 0, as do entries that are neither files nor directories.
         * If an exception is thrown, the walk stops and the total counted so far is returned. For
         * example, a directory holding a 100-byte file and a subdirectory with a 50-byte file
         * gives 150.
         */
        fun getDirectorySize(file: File?): Long {
            var size: Long = 0
            try {
                file?.listFiles()?.forEach { f ->
                    if (f != null) {
                        size += if (f.isDirectory) getDirectorySize(f) else if (f.isFile) f.length() else 0
                    }
                }
            } catch (_: Exception) {}
            return size
        }

        // Human-readable size using 1024-based units
        private fun formatBytes(size: Long): String {
            // Zero and negative sizes return before the log, since log10 of them is not finite.
            if (size <= 0L) return "0 B"
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            val value = size.toDouble()
            // The index is the whole part of log base 1024 of the size. For example, 1,572,864
            // bytes gives about 2.06, so index 2, and 1,572,864 / 1024² = 1.5 yields "1.5 MB". A
            // size of 500 gives index 0 and yields "500 B".
            val unitIndex = (Math.log10(value) / Math.log10(1024.0)).toInt()
            // The pattern keeps at most one decimal digit and groups thousands, so 1,000 KB is
            // written "1,000 KB".
            return DecimalFormat("#,##0.#").format(value / Math.pow(1024.0, unitIndex.toDouble())) + " " + units[unitIndex]
        }
    }
}
