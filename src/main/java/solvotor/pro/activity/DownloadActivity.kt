/*
 * Shows the downloads recorded in the database that have a matching file in the app's download
 * folder, as a grid of focusable cards, next to a card with device storage use. onCreate sets
 * orientation and edge-to-edge, opens the DBHelper, fills the storage figures, then checks or asks
 * for the media permission. Once it is granted, loadDownloadVideo reads the database on an IO
 * coroutine, matches entries to files and pushes the result into Compose state on the main thread.
 * DownloadsScreen reads that shared state and recomposes when it changes, showing a spinner, an
 * empty message or the grid. Tapping a card plays the file in ExoPlayerActivity, and a long press
 * opens the delete dialog.
 */
package solvotor.pro.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.KeyEvent
import android.widget.ImageView
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RawRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import coil.compose.rememberAsyncImagePainter
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ThemeBackground
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.components.clickableWithLongPress
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemVideoDownload
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.ThemeHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ChannelAction
import androidx.compose.material3.MaterialTheme as Material3Theme

/**
 * Tela de downloads em Jetpack Compose: grade de vídeos baixados com cards
 * focáveis (borda e zoom) e cartão com o uso do armazenamento.
 */
class DownloadActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any load starts, and closed in onDestroy; touching it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var dbHelper: DBHelper

    /**
     * Compose snapshot list read by the grid; it is only replaced as a whole, on the main thread,
     * at the end of loadDownloadVideo.
     */
    private val videos = mutableStateListOf<ItemVideoDownload>()
    /**
     * True while loadDownloadVideo runs; the screen shows the spinner instead of the grid or the
     * empty message while it is set.
     */
    private val loading = mutableStateOf(false)

    /**
     * Free space in GiB (bytes divided by 1024³), shown by StorageCard; stays 0.0 until
     * updateStorageInfo succeeds.
     */
    private val freeGb = mutableStateOf(0.0)
    private val totalGb = mutableStateOf(0.0)
    /**
     * Share of storage in use, from 0 to 1, in steps of 0.01 because updateStorageInfo rounds
     * through a whole percentage.
     */
    private val usedFraction = mutableStateOf(0f)

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // A denial does nothing: loading stays false and videos stays empty, so the screen
            // shows the empty state.
            loadDownloadVideo()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the saved locale before any resources are resolved, so every
        // getString in this screen uses that language.
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Landscape is forced only when DeviceUtils asks for it; otherwise the system and sensor
        // choose.
        requestedOrientation =
            if (DeviceUtils.shouldUseLandscape(this))
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // Draws content under the system bars; the bars are made transparent next so the
        // background shows through them.
        enableEdgeToEdge()
        IfSupported.makeBarsTransparent(this)

        dbHelper = DBHelper(this)

        // Fills the storage figures before the first composition, so the card does not start from
        // zero; it runs again after each load.
        updateStorageInfo()
        // May call loadDownloadVideo at once when the permission is already held, or later from
        // the launcher callback.
        checkPermission()

        setContent {
            AppTheme(false) {
                DownloadsScreen()
            }
        }
    }

    /**
     * Closing errors are swallowed so super.onDestroy always runs.
     */
    override fun onDestroy() {
        try { dbHelper.close() } catch (ignored: Exception) {}
        super.onDestroy()
    }

    /**
     * The newer permission constants are referenced only behind matching SDK checks, so the lint
     * warning is suppressed.
     */
    @SuppressLint("InlinedApi")
    private fun checkPermission() {
        // API 33 and up asks for READ_MEDIA_VIDEO, API 29 to 32 for READ_EXTERNAL_STORAGE, older
        // versions for WRITE_EXTERNAL_STORAGE.
        val permission = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                Manifest.permission.READ_MEDIA_VIDEO

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                Manifest.permission.READ_EXTERNAL_STORAGE

            else ->
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

        if (ContextCompat.checkSelfPermission(this, permission)
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(permission)
        } else {
            loadDownloadVideo()
        }
    }

    /**
     * Public so it can be called again from outside this screen to refresh the list.
     */
    fun loadDownloadVideo() {
        loading.value = true
        // Database and file-system work runs on the IO dispatcher; Compose state is touched only
        // inside the withContext(Main) blocks.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val downloads = dbHelper.getDownloads()
                // Pasta onde ficam os arquivos baixados
                val path = getExternalFilesDir("")!!.absolutePath +
                        File.separator + getString(2131952564)

                // A file is kept when its name contains an entry's tempName; the first matching
                // entry wins, and files with no match are dropped. For example, a file
                // "abc123.mp4" matches an entry whose tempName is "abc123".
                val list = mutableListOf<ItemVideoDownload>()
                // listFiles returns null when the folder does not exist or cannot be read, which
                // leaves the list empty and shows the empty state.
                File(path).listFiles()?.let { files ->
                    for (f in files) {
                        for (item in downloads) {
                            if (f.name.contains(item.tempName)) {
                                // Sets the playable path on the entry returned by getDownloads;
                                // the player later reads it from item.videoURL.
                                item.videoURL = f.absolutePath
                                list.add(item)
                                break
                            }
                        }
                    }
                }

                // The list is built off the main thread and then swapped in with a single clear
                // and addAll, so the grid never sees half-built data.
                withContext(Dispatchers.Main) {
                    videos.clear()
                    videos.addAll(list)
                    loading.value = false
                    // Storage is read again here because the files present may have changed the
                    // free space.
                    updateStorageInfo()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    loading.value = false
                }
            }
        }
    }

    /**
     * Reads the filesystem of the external storage root, not the app folder. For example, 30 GiB
     * free of 120 GiB gives 100*30/120 = 25, so usedFraction is (100-25)/100 = 0.75.
     */
    private fun updateStorageInfo() {
        try {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            val available = stat.availableBytes
            val total = stat.totalBytes
            // The Long division truncates, so 33.9% free counts as 33 and gives 0.67 used; if
            // total is zero, the division throws and the catch keeps the old values.
            usedFraction.value = (100 - (100 * available / total).toInt()) / 100f
            freeGb.value = available / (1024.0 * 1024.0 * 1024.0)
            totalGb.value = total / (1024.0 * 1024.0 * 1024.0)
        } catch (e: Exception) {
        }
    }

    // =========================
    // UI
    // =========================

    @Composable
    private fun DownloadsScreen() {
        // The context and configuration are read from composition locals; isTv and the theme style
        // are remembered, so they are computed once per composition.
        val context = LocalContext.current
        val isTv = remember { DeviceUtils.isTvDevice(context) }
        val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        val themeStyleRes = remember { ThemeHelper.getThemeStyleRes(this) }
        // Six columns on TV or in landscape, three otherwise; rotating changes the configuration
        // and recomputes the count.
        val spanCount = if (isTv || isLandscape) 6 else 3

        // Attached to the grid below so the TV focus request can land on it.
        val focusGridRequester = remember { FocusRequester() }

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // A style id of 0 means no themed background, so a fixed dark vertical gradient is
            // drawn instead.
            if (0 != themeStyleRes) {
                ThemeBackground(
                    themeStyleRes,
                    Modifier.fillMaxSize()
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Brush.verticalGradient(listOf(Color(0xFF03091E), Color(0xFF0B1536))))
                )
            }

            // Overlay escuro para contraste
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.65f))
            )

            // Children of the outer Box stack in order: background, dark overlay, then this
            // content column on top.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = if (isTv) 36.dp else 16.dp,
                        end = if (isTv) 36.dp else 16.dp,
                        top = 12.dp,
                        bottom = 12.dp
                    )
            ) {
                // ===== Topbar (logo, título, botão voltar, cartão de armazenamento) =====
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Left group of the top bar: an optional back button, then the logo and the
                    // title.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // TV users leave with the remote's BACK key, handled in onKeyDown, so the
                        // touch back button is left out there.
                        if (!isTv) {
                            // Botão "voltar" exibido apenas fora da TV
                            var backFocused by remember { mutableStateOf(false) }
                            TvTouchSurface(
                                onClick = {
                                    finish()
                                },
                                modifier = Modifier
                                    .size(40.dp)
                                    .onFocusChanged { backFocused = it.isFocused },
                                shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
                                colors = ClickableSurfaceDefaults.colors(
                                    containerColor = Color.White.copy(alpha = 0.1f),
                                    focusedContainerColor = MaterialTheme.colorScheme.primary
                                ),
                                border = ClickableSurfaceDefaults.border(
                                    focusedBorder = Border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary))
                                ),
                                content = {
                                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                        // The icon is loaded into a native ImageView through
                                        // AndroidViewBlock.
                                        AndroidViewBlock(2131886081, Modifier.size(24.dp))
                                    }
                                }
                            )
                            Spacer(Modifier.width(12.dp))
                        }

                        Image(
                            painter = painterResource(R.drawable.ic_downloads),
                            contentDescription = "Downloads Logo",
                            modifier = Modifier.size(32.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
                        )
                        Spacer(Modifier.width(12.dp))
                        Text(
                            getString(R.string.nav_menu_download),
                            color = Material3Theme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = Material3Theme.typography.titleMedium
                        )
                    }
                    // Right side of the top bar; it recomposes whenever the storage state changes.
                    StorageCard()
                }

                Spacer(Modifier.height(14.dp))

                // ===== Grade (ou loader / empty) =====
                if (loading.value) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                    }
                } else if (videos.isEmpty()) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        EmptyState()
                    }
                } else {
                    // The column count is fixed by spanCount; each cell's height follows from the
                    // card's aspect ratio.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(spanCount),
                        modifier = Modifier
                            .fillMaxSize()
                            .focusRequester(focusGridRequester),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // No key is given, so items are tracked by position in the list.
                        itemsIndexed(videos) { _, item ->
                            DownloadVideoCard(
                                item = item,
                                onClick = {
                                    // Abre o vídeo baixado no player
                                    val intent = Intent(this@DownloadActivity, ExoPlayerActivity::class.java)
                                    intent.putExtra("player_type", "download")
                                    intent.putExtra("video_name", item.name)
                                    intent.putExtra("video_url", item.videoURL)
                                    startActivity(intent)
                                },
                                onLongClick = {
                                    DialogUtil.showDeleteDialog(this@DownloadActivity, ChannelAction(this@DownloadActivity, item, 15))
                                }
                            )
                        }
                    }

                    // Runs when the grid branch enters composition, after the focus requester is
                    // attached; it runs again each time the grid reappears after a reload.
                    LaunchedEffect(Unit) {
                        if (isTv) focusGridRequester.requestFocus()
                    }
                }
            }
        }
    }

    @Composable
    private fun DownloadVideoCard(
        item: ItemVideoDownload,
        onClick: () -> Unit,
        onLongClick: () -> Unit
    ) {
        // Per-card focus flag that drives the border, its colour and the zoom.
        var focused by remember { mutableStateOf(false) }

        val colors = CardDefaults.cardColors(containerColor = Color.Transparent)

        // Focused cards get a 2dp border in the primary colour, the others a faint 1dp white one.
        val borderColor = if (focused) MaterialTheme.colorScheme.primary else Color.White.copy(alpha = 0.08f)
        val borderWidth = if (focused) 2.dp else 1.dp
        val border = BorderStroke(borderWidth, borderColor)

        val shape = RoundedCornerShape(8.dp)
        // Modifier order matters: aspectRatio 0.85 makes a 170dp wide cell 200dp tall, and
        // onFocusChanged sits before clickableWithLongPress so it observes the focus of the
        // modifiers that follow it.
        Card(
            modifier = Modifier
                .aspectRatio(0.85f)
                .fillMaxWidth()
                .onFocusChanged { focused = it.isFocused }
                .scale(if (focused) 1.04f else 1f)
                .clickableWithLongPress(onClick, onLongClick),
            shape = shape,
            colors = colors,
            border = border,
            content = {
                Box(Modifier.fillMaxSize()) {
                    val streamIcon = item.streamIcon
                    // Null or empty icon URLs fall back to the local not-found drawable instead of
                    // an image request.
                    if (!streamIcon.isNullOrEmpty()) {
                        Image(
                            painter = rememberAsyncImagePainter(streamIcon),
                            contentDescription = item.name,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Image(
                            painter = painterResource(R.drawable.ic_not_found),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }

                    // Faixa inferior com título
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .background(
                                Brush.verticalGradient(
                                    listOf(Color.Transparent, Color.Black.copy(alpha = 0.9f))
                                )
                            )
                            .padding(start = 6.dp, end = 6.dp, top = 8.dp, bottom = 8.dp)
                    ) {
                        // A null name shows as an empty line; long names are cut to one line with
                        // an ellipsis.
                        Text(
                            text = item.name ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = Material3Theme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = Material3Theme.typography.bodyMedium
                        )
                    }
                }
            }
        )
    }

    /**
     * Reads freeGb, totalGb and usedFraction directly, so it recomposes when updateStorageInfo
     * writes new values.
     */
    @Composable
    private fun StorageCard() {
        val shape = RoundedCornerShape(12.dp)
        Card(
            shape = shape,
            colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.12f)),
            content = {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_internal_storage),
                        contentDescription = "Storage",
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                    Spacer(Modifier.width(12.dp))
                    Column(
                        modifier = Modifier.width(160.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // dsk_quota is formatted with the GiB value, the "free" label is
                            // appended, and the result is passed through String.format again with
                            // no arguments.
                            Text(
                                String.format(getString(R.string.dsk_quota, freeGb.value) + getString(R.string.free)),
                                color = Material3Theme.colorScheme.onSurface,
                                fontWeight = FontWeight.Bold,
                                style = Material3Theme.typography.bodyMedium
                            )
                            Text(
                                String.format(getString(R.string.dsk_quota, totalGb.value) + getString(R.string.total)),
                                color = Material3Theme.colorScheme.onSurface.copy(alpha = 0.6f),
                                fontSize = 9.sp
                            )
                        }
                        Spacer(Modifier.height(4.dp))
                        // Animates the bar over 1000 ms toward each new usedFraction, so the first
                        // value set after the load slides in rather than jumping.
                        val progress by animateFloatAsState(
                            targetValue = usedFraction.value,
                            animationSpec = tween(1000, easing = LinearOutSlowInEasing),
                            label = "storageProgress"
                        )
                        // The lambda overload reads progress while drawing, so animation frames
                        // redraw the bar without recomposing the card.
                        LinearProgressIndicator(
                            progress = { progress },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(4.dp)
                                .clip(RoundedCornerShape(2.dp)),
                            color = MaterialTheme.colorScheme.primary,
                            trackColor = Color.White.copy(alpha = 0.2f)
                        )
                    }
                }
            }
        )
    }

    @Composable
    private fun EmptyState() {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(16.dp)
        ) {
            // Shown only when loading is false and the list is empty, which includes a denied
            // permission or a missing folder.
            AndroidViewBlock(R.raw.no_downloads, Modifier.size(120.dp))
            Spacer(Modifier.height(14.dp))
            Text(
                getString(R.string.download_nothing),
                color = Material3Theme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = Material3Theme.typography.bodyMedium
            )
        }
    }

    /**
     * The factory runs once per composition slot; with no update block, a later change of rawRes
     * does not reach the ImageView that was already created.
     */
    @Composable
    private fun AndroidViewBlock(@RawRes rawRes: Int, modifier: Modifier) {
        // Exibe o recurso raw numa View nativa dentro do Compose
        AndroidView(
            factory = { v ->
                ImageView(v).apply {
                    setImageResource(rawRes)
                }
            },
            modifier = modifier
        )
    }

    /**
     * BACK closes the screen on key-down and returns true so the event is not handled again; other
     * keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // BACK fecha a tela
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
