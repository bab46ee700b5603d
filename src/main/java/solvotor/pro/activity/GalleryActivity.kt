/*
 * Shows a grid of remote wallpaper images for the id passed in the launching intent as "tmdb_id",
 * and opens a full-screen preview dialog when a card is clicked. onCreate sets orientation and
 * window options, starts a LoadWallpaper loader only when a network is available, and then builds
 * the Compose UI. That UI reads three public state holders (wallpapers, loading and errorMessage)
 * and recomposes whenever any of them changes, showing a spinner, a message or a staggered grid.
 * One previewDialog reference, mirrored into the shared DialogUtil.dialog slot, links card clicks
 * to onDestroy, which dismisses any preview still open.
 */
package solvotor.pro.activity

import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import coil.compose.rememberAsyncImagePainter
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveAndroidView
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.material.ImageHelperView
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.item.ItemWallpaper
import solvotor.pro.utils.CoilJavaHelper
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.utils.legacy.LoadWallpaper
import solvotor.pro.utils.legacy.WallpaperListener
import unnamed.DialogClickListener2

class GalleryActivity : AppCompatActivity() {
    /**
     * Snapshot state list: adding or removing items recomposes the grid. Because it is public, a
     * loader holding this activity can fill it.
     */
    val wallpapers = mutableStateListOf<ItemWallpaper>()
    /**
     * Checked first when choosing content, so while it is true the spinner shows even if
     * wallpapers already has items.
     */
    val loading = mutableStateOf(false)
    /**
     * Text shown when wallpapers is empty. In the code here it is set only when no network is
     * found.
     */
    val errorMessage = mutableStateOf("")
    /**
     * The preview dialog this activity currently shows, if any. A new card click dismisses it
     * before opening another, and onDestroy dismisses it so no dialog outlives the activity.
     */
    private var previewDialog: Dialog? = null

    /**
     * The saved locale is applied to the base context before super, so every getString call in
     * this activity, such as the title and the no-internet text, resolves in that locale.
     */
    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    /**
     * Centered logo above a bold message, used for the empty-list state. The tint and the 48dp
     * logo size are fixed here.
     */
    @Composable
    fun showMessage(text: String) {
        Box(
            modifier = Modifier.fillMaxSize().padding(32.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_logo),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    colorFilter = ColorFilter.tint(Color(0xFFEEEE44))
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }

    /**
     * The card is full column width and its height comes from the aspect ratio (width divided by
     * height). In a 100dp-wide cell, a landscape card (ratio 1.7647) is about 56.7dp tall and a
     * portrait card (0.5714) is 175dp tall. The staggered grid packs these mixed heights into its
     * columns.
     */
    @Composable
    fun WallpaperCard(wallpaper: ItemWallpaper, onClick: () -> Unit) {
        val isFocused = remember { mutableStateOf(value = false) }
        // Keyed on the wallpaper so it is recomputed when the item changes. Equal width and height
        // count as not landscape and get the portrait ratio.
        val isLandscape = remember(wallpaper) { wallpaper.width > wallpaper.height }
        val aspectRatio = if (isLandscape) 1.7647059f else 0.5714286f
        // Coil loads the image asynchronously from a fixed base URL with filePath appended, so
        // filePath must be the path segment the base expects.
        val imagePainter = rememberAsyncImagePainter(
            model = "https://image.tmdb.org/t/p/original" + wallpaper.filePath
        )
        // TV surface styling: a faint white fill that doubles in opacity on focus, a 1dp faint
        // border that becomes a 2dp accent border on focus, and a 4% scale-up on focus.
        val tvSurfaceColors = ClickableSurfaceDefaults.colors(
            containerColor = Color(Color.White.value).copy(alpha = 0.05f),
            focusedContainerColor = Color(Color.White.value).copy(alpha = 0.1f)
        )
        val tvSurfaceBorder = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(width = 2.dp, color = Color(0xFF00E5FF))
            ),
            border = Border(
                border = BorderStroke(width = 1.dp, color = Color.White.copy(alpha = 0.08f))
            )
        )
        val tvSurfaceScale = ClickableSurfaceDefaults.scale(focusedScale = 1.04f)
        val tvSurfaceShape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp))
        val cardModifier = Modifier.fillMaxWidth().aspectRatio(aspectRatio)
        // Remembered so the same lambda instance is reused across recompositions and the
        // onFocusChanged modifier stays equal. It only mirrors focus into isFocused.
        val onFocusChanged = remember {
            { focusState: FocusState -> isFocused.value = focusState.isFocused }
        }
        // Focus, click and styling come from TvTouchSurface. The image is cropped to fill the
        // card's aspect box, so edges are cut when the source ratio differs.
        TvTouchSurface(
            onClick = onClick,
            modifier = cardModifier.onFocusChanged(onFocusChanged),
            shape = tvSurfaceShape,
            colors = tvSurfaceColors,
            border = tvSurfaceBorder,
            scale = tvSurfaceScale,
            content = {
                Box(modifier = Modifier.fillMaxSize()) {
                    Image(
                        painter = imagePainter,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TV devices are locked to landscape. Other devices leave orientation to the system.
        val orientation: Int =
            if (DeviceUtils.isTvDevice(this)) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        requestedOrientation = orientation
        // Edge-to-edge and the IfSupported window, system-bar and display settings run before
        // setContent, so the first composed frame already uses them.
        enableEdgeToEdge()
        IfSupported.configureWindow(this)
        IfSupported.configureSystemBars(this)
        IfSupported.configureDisplay(this)
        // A missing extra becomes an empty string, which is still passed to the loader.
        val tmdbId = intent.getStringExtra("tmdb_id").orEmpty()
        // When offline, no loader is started and only errorMessage is set, so the empty list makes
        // the UI show that message.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            errorMessage.value = getString(R.string.no_internet_found)
        } else {
            LoadWallpaper(this, tmdbId, GetDataCallback(this)).start()
        }
        setContent {
            AppTheme(darkTheme = false) {
                val context = LocalContext.current
                // Both the TV check and the theme id are remembered so they are computed once per
                // composition, not on every recomposition.
                val isTv = remember { DeviceUtils.isTvDevice(context) }
                val themeId = remember { ThemeHelper.getThemeStyleRes(this) }
                Box(modifier = Modifier.fillMaxSize()) {
                    // A theme id of 0 means no theme resource; in that case a dark vertical
                    // gradient is drawn instead of the themed view.
                    if (themeId != 0) {
                        ResponsiveAndroidView(
                            themeId = themeId,
                            modifier = Modifier.fillMaxSize()
                        )
                    } else {
                        Box(
                            modifier = Modifier.fillMaxSize().background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(Color(0xFF03091E), Color(0xFF0B1536))
                                )
                            )
                        )
                    }
                    // Drawn over either background to dim it at 65% black before the header and
                    // grid are laid on top.
                    Box(
                        modifier = Modifier.fillMaxSize().background(
                            color = Color.Black.copy(alpha = 0.65f)
                        )
                    )
                    // The layers stack in Box order: background, scrim, then this column. TV gets
                    // wider side padding.
                    Column(
                        modifier = Modifier.fillMaxSize().padding(
                            horizontal = if (isTv) 24.dp else 16.dp,
                            vertical = 12.dp
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth().height(56.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only non-TV devices get an on-screen back button. On TV the back key
                            // reaches onKeyDown.
                            if (!isTv) {
                                // Goes through onBackPressedDispatcher so any registered back
                                // callbacks run. It is remembered against the activity, so the
                                // clickable keeps the same handler.
                                val modifierBack = remember(this@GalleryActivity) {
                                    {
                                        onBackPressedDispatcher.onBackPressed()
                                        Unit
                                    }
                                }
                                Box(
                                    modifier = Modifier.size(40.dp).clip(shape = CircleShape).background(
                                        color = Color.White.copy(alpha = 0.1f)
                                    ).clickable(onClick = modifierBack),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_back_24dp),
                                        contentDescription = "Back",
                                        modifier = Modifier.size(24.dp)
                                    )
                                }
                                Spacer(modifier = Modifier.width(16.dp))
                            }
                            Image(
                                painter = painterResource(R.drawable.ic_logo),
                                contentDescription = "Gallery logo",
                                modifier = Modifier.size(32.dp)
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            Text(
                                text = getString(R.string.wallpapers),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        // weight(1f) gives this box all height left after the 56dp header row and
                        // the 8dp spacer, so the grid scrolls inside that area.
                        Box(
                            modifier = Modifier.fillMaxWidth().weight(1f)
                        ) {
                            when {
                                loading.value -> Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator(color = Color(0xFFEEEE44))
                                }
                                // Reached only when not loading. If the network was present and
                                // nothing was added to the list, errorMessage keeps whatever value
                                // it already has.
                                wallpapers.isEmpty() -> showMessage(errorMessage.value)
                                else -> {
                                    // Fixed column counts: 6 on TV and 5 elsewhere. Each column's
                                    // width is the available width minus the 8dp gaps, divided
                                    // evenly.
                                    LazyVerticalStaggeredGrid(
                                        columns = StaggeredGridCells.Fixed(if (isTv) 6 else 5),
                                        modifier = Modifier.fillMaxSize(),
                                        contentPadding = PaddingValues(bottom = 16.dp),
                                        verticalItemSpacing = 8.dp,
                                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                                    ) {
                                        // The click lambda is remembered per activity and
                                        // wallpaper, so a different item at the same position gets
                                        // a new closure over its own filePath.
                                        itemsIndexed(wallpapers) { _, wallpaper ->
                                            val onClick: () -> Unit = remember(this@GalleryActivity, wallpaper) {
                                                {
                                                    // Full-screen preview of the selected wallpaper
                                                    val fp = wallpaper.filePath
                                                    val ctx = this@GalleryActivity
                                                    // No preview is opened while the activity is
                                                    // finishing or when the wallpaper has no path to
                                                    // build a URL from.
                                                    if (!ctx.isFinishing && fp.isNotEmpty()) {
                                                        // Dismisses this screen's earlier preview and clears the
                                                        // shared dialog reference before the new dialog is
                                                        // stored in its place.
                                                        previewDialog?.dismiss()
                                                        DialogUtil.dialog?.let { DialogUtil.dialog = null }
                                                        // A plain Dialog on the activity context. It is
                                                        // stored both locally and in DialogUtil.dialog, so
                                                        // other code reading that slot sees this preview.
                                                        val dialog = Dialog(ctx)
                                                        DialogUtil.dialog = dialog
                                                        previewDialog = dialog
                                                        // Must come before setContentView, because Android
                                                        // rejects window feature requests once content has
                                                        // been set.
                                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                                        dialog.setContentView(R.layout.dialog_photo)
                                                        // Both lookups are nullable. A layout without these
                                                        // ids gives a null image view and a skipped
                                                        // progress-bar update, not a crash.
                                                        val imageViewPreview: ImageHelperView? = dialog.findViewById(R.id.image_viewP)
                                                        val imageProgressBarPreview: ProgressBar? = dialog.findViewById(R.id.image_progressP)
                                                        // Both callbacks ignore their Boolean and hide the
                                                        // progress bar, so the spinner goes away whichever
                                                        // one the helper invokes.
                                                        CoilJavaHelper.loadImageWithCallback(
                                                            imageViewPreview,
                                                            "https://image.tmdb.org/t/p/original" + fp,
                                                            0,
                                                            object : Function1<Boolean?, kotlin.Unit> {
                                                                override fun invoke(responseObject: Boolean?): kotlin.Unit =
                                                                    (imageProgressBarPreview as? View)?.let {
                                                                        it.visibility = View.GONE
                                                                        kotlin.Unit
                                                                    } ?: kotlin.Unit
                                                            },
                                                            object : Function1<Boolean?, kotlin.Unit> {
                                                                override fun invoke(responseObject: Boolean?): kotlin.Unit =
                                                                    (imageProgressBarPreview as? View)?.let {
                                                                        it.visibility = View.GONE
                                                                        kotlin.Unit
                                                                    } ?: kotlin.Unit
                                                            }
                                                        )
                                                        // The close and share views are required. If
                                                        // dialog_photo lacks either id, the !! throws here.
                                                        // Each gets a DialogClickListener2 built with its
                                                        // own int.
                                                        val btnClose: View = dialog.findViewById<View>(R.id.iv_close)!!
                                                        btnClose.setOnClickListener(DialogClickListener2(1))
                                                        val btnShareView: View = dialog.findViewById<View>(R.id.iv_share)!!
                                                        btnShareView.setOnClickListener(DialogClickListener2(2))
                                                        // A transparent window background replaces the
                                                        // default dialog frame, so only the dialog_photo
                                                        // layout is visible.
                                                        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                                                        // The animation style is set on the window
                                                        // attributes before show(), so it applies when the
                                                        // dialog appears.
                                                        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimatePhoto
                                                        dialog.show()
                                                        // The window is resized to match the parent after
                                                        // show(), making the preview cover the whole screen.
                                                        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                                    }
                                                }
                                            }
                                            WallpaperCard(
                                                wallpaper = wallpaper,
                                                onClick = onClick
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses the open preview so its window is not left attached to a destroyed activity.
     */
    override fun onDestroy() {
        previewDialog?.let {
            it.dismiss()
            // The shared slot is cleared only if it still holds this activity's dialog, so a
            // dialog stored there by other code is left alone.
            if (DialogUtil.dialog === it) DialogUtil.dialog = null
        }
        previewDialog = null
        super.onDestroy()
    }

    /**
     * A back key press finishes the activity directly, without going through
     * onBackPressedDispatcher as the on-screen button does. Other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
