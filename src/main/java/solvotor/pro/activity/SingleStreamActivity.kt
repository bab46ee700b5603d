/*
 * Lists saved single-stream entries in a Compose grid and starts playback of the one picked.
 * onCreate fixes the orientation and loads the entries from the database on an IO coroutine. It
 * publishes them through the snapshot-state fields singleUrls and loading, which
 * SingleStreamScreen reads to choose between a spinner, an empty state and the grid. On non-TV
 * devices it also starts consent and ad loading, and on every device it asks for notification
 * permission. A card click opens the player activity and a long press opens a delete dialog, while
 * the back key opens an exit dialog.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.tv.material3.MaterialTheme
import com.onesignal.OneSignal
import solvotor.pro.activity.ui.components.ThemeBackground
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.components.tvClickable
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.callback.Callback
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.item.ItemSingleURL
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.advertising.AdManagerInterAdmob
import solvotor.pro.utils.advertising.GDPRChecker
import solvotor.pro.utils.advertising.RewardAdAdmob
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.R
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ContextValueProvider
import unnamed.DialogConfirmCallback
import unnamed.DispatchRunnable3
import unnamed.SingleStreamActions
import androidx.compose.material3.MaterialTheme as Material3Theme

/**
 * Shows the saved single-stream URLs in a grid. Clicking a card plays the
 * stream, a long press opens the confirm dialog for that entry.
 */
class SingleStreamActivity : AppCompatActivity() {

    /**
     * Created in onCreate before the load coroutine starts, so that coroutine and onDestroy can
     * use it; being lateinit, reading it before onCreate throws.
     */
    lateinit var dbHelper: DBHelper

    /**
     * Snapshot list read by the grid, so changes made on the main thread recompose the screen;
     * only the load coroutine below fills it.
     */
    val singleUrls = mutableStateListOf<ItemSingleURL>()
    /**
     * Starts true so the spinner shows until the load ends, whether the query succeeds or fails.
     */
    private val loading = mutableStateOf(true)

    /**
     * Wraps the base context with the locale from LocaleHelper before any resources are resolved,
     * so the strings on this screen follow the saved language.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // TV boxes are locked to landscape; other devices keep whatever orientation the system
        // chooses.
        requestedOrientation =
            if (DeviceUtils.isTvBox(this)) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        enableEdgeToEdge()
        IfSupported.applyWindowFlags(this)
        IfSupported.applyScreenSettings(this)
        IfSupported.applyDisplaySettings(this)
        dbHelper = DBHelper(this)

        // Load the saved streams off the main thread, then publish them on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Runs on the IO dispatcher because it is a database query.
                val urls = dbHelper.getSingleURLs()
                withContext(Dispatchers.Main) {
                    // Clearing before addAll keeps a repeated load from duplicating entries; both
                    // steps run on Main because the list is Compose state.
                    singleUrls.clear()
                    // If getSingleURLs returns null, the !! throws here and the catch below only
                    // ends loading, leaving the list empty.
                    singleUrls.addAll(urls!!)
                    loading.value = false
                }
            } catch (_: Exception) {
                // Any failure still turns loading off, so the screen falls through to the empty
                // state instead of showing the spinner indefinitely.
                withContext(Dispatchers.Main) {
                    loading.value = false
                }
            }
        }

        // Posts the DispatchRunnable3 built with this activity and code 2 to the main looper, to
        // run 600 ms after onCreate.
        Handler(Looper.getMainLooper())
            .postDelayed(DispatchRunnable3(this, 2), 600L)

        // Consent and ad loading happen only on devices that are not TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            val gdprChecker = GDPRChecker(this)
            gdprChecker.requestConsent()
            // A rewarded ad is preloaded when at least one of these five Callback flags is set;
            // with all five off, none is loaded.
            if (Callback.hardwareDecoding || Callback.rememberPosition || Callback.darkMode ||
                Callback.castEnabled || Callback.showEpg
            ) {
                RewardAdAdmob(applicationContext).loadRewardedAd()
            }
            // Only an autoPlay value equal to true preloads an interstitial ad.
            if (Callback.autoPlay == true) {
                AdManagerInterAdmob(applicationContext).loadInterstitialAd()
            }
        }

        // Runs on the lifecycle scope; any exception from the permission request is printed and
        // otherwise ignored, so it cannot stop onCreate.
        lifecycleScope.launch {
            try {
                OneSignal.Notifications.requestPermission(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // AppTheme receives false; the background itself is chosen inside SingleStreamScreen from
        // ThemeHelper.
        setContent {
            AppTheme(false) {
                SingleStreamScreen()
            }
        }
    }

    /**
     * When the shared isRecreate flag is set, it is cleared before recreate() so that the new
     * instance does not recreate again in its own onResume.
     */
    override fun onResume() {
        if (Callback.isRecreate == true) {
            Callback.isRecreate = false
            recreate()
        }
        super.onResume()
    }

    @Composable
    private fun SingleStreamScreen() {
        val ctx = LocalContext.current
        // Remembered, so the TV check runs once rather than on every recomposition.
        val isTv = remember { DeviceUtils.isTvBox(ctx) }
        // Read from LocalConfiguration, so a rotation recomputes this and with it the grid column
        // count.
        val isLandscape = LocalConfiguration.current.orientation ==
            android.content.res.Configuration.ORIENTATION_LANDSCAPE
        // Zero selects the built-in dark gradient below; any other value is handed to
        // ThemeBackground.
        val mode = remember { ThemeHelper.getThemeBackground(this) }
        // Drawable for the current connection state; the placeholder image hides the indicator.
        val wifiStatusIcon = remember { derivedStateOf(ContextValueProvider(ctx, 2)) }

        // Two requesters let the screen move D-pad focus either to the add button or to the grid,
        // depending on which branch is showing.
        val focusAdd = remember { FocusRequester() }
        val focusGrid = remember { FocusRequester() }

        // Example: a phone in portrait gets one column; the same phone rotated, or any TV box,
        // gets two.
        val gridCols = if (isTv || isLandscape) 2 else 1

        // With enabled false, this handler stays inactive and intercepts no back press.
        BackHandler(enabled = false, onBack = SingleStreamActions(this, 1))

        Box(modifier = Modifier.fillMaxSize()) {
            if (mode != 0) {
                ThemeBackground(mode, Modifier.fillMaxSize())
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Brush.verticalGradient(listOf(Color(0xFF03091E), Color(0xFF0B1536)))),
                )
            }
            // A 65% black layer drawn over whichever background was chosen and beneath the content
            // column.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.65f)),
            )
            // Side padding is 36 dp on TV and 16 dp elsewhere; the top and bottom stay at 12 dp.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = if (isTv) 36.dp else 16.dp,
                        top = 12.dp,
                        end = if (isTv) 36.dp else 16.dp,
                        bottom = 12.dp,
                    ),
            ) {
                // ── Top app bar ──
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Left cluster: logo + title
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        androidx.compose.foundation.Image(
                            painter = painterResource(R.drawable.ic_app_logo),
                            contentDescription = "App Logo",
                            modifier = Modifier
                                .size(36.dp)
                                .clip(RoundedCornerShape(6.dp)),
                        )
                        Spacer(Modifier.width(12.dp))
                        Text(
                            text = stringResource(R.string.action_single_stream_title),
                            color = Material3Theme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = Material3Theme.typography.titleMedium,
                        )
                    }
                    // Right cluster: the optional status icon, three toolbar buttons wired to
                    // SingleStreamActions with codes 2, 3 and 4, then the add button with code 0.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        if (wifiStatusIcon.value != R.drawable.placeholder_image) {
                            Image(
                                painter = painterResource(wifiStatusIcon.value),
                                contentDescription = "Wifi Status",
                                modifier = Modifier.size(32.dp),
                                colorFilter = ColorFilter.tint(Color.White),
                            )
                        }
                        ToolbarIconButton(
                            iconRes = R.drawable.ic_featured,
                            onClick = SingleStreamActions(this@SingleStreamActivity, 2),
                        )
                        ToolbarIconButton(
                            iconRes = R.drawable.ic_settings,
                            onClick = SingleStreamActions(this@SingleStreamActivity, 3),
                        )
                        ToolbarIconButton(
                            iconRes = R.drawable.ic_theme_toggle,
                            onClick = SingleStreamActions(this@SingleStreamActivity, 4),
                        )
                        Spacer(Modifier.width(4.dp))
                        AddVideoButton(focusAdd, SingleStreamActions(this@SingleStreamActivity, 0))
                    }
                }

                Spacer(Modifier.height(12.dp))

                // ── Single streams grid ──
                when {
                    // Loading is checked first, so an empty list during the load shows the spinner
                    // and not the empty state.
                    loading.value -> Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                    }
                    singleUrls.isEmpty() -> {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            emptyState()
                        }
                        // Keyed on Unit, this runs once each time the empty branch enters
                        // composition and, on TV only, gives focus to the add button so the D-pad
                        // has a target.
                        LaunchedEffect(Unit) {
                            if (isTv) focusAdd.requestFocus()
                        }
                    }
                    else -> {
                        // Runs once when the grid branch enters composition and, on TV only, moves
                        // focus onto the grid.
                        LaunchedEffect(Unit) {
                            if (isTv) focusGrid.requestFocus()
                        }
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(gridCols),
                            modifier = Modifier
                                .fillMaxSize()
                                .focusRequester(focusGrid),
                            horizontalArrangement = Arrangement.spacedBy(14.dp),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                        ) {
                            // The index feeds the card's accent colour, and single is the entry
                            // both handlers use. A long press passes it to a DialogConfirmCallback
                            // with code 2 for the delete dialog.
                            itemsIndexed(singleUrls) { index, single ->
                                SingleStreamCard(
                                    url = single,
                                    index = index,
                                    onClick = {
                                        if (!NetworkUtils.isNetworkAvailable(ctx)) {
                                            // Without a network connection only a toast is shown
                                            // and the player is not started.
                                            Toasty.show(ctx, ctx.getString(R.string.err_network_access_required))
                                        } else {
                                            // The login type is stored before the player is
                                            // launched.
                                            SPHelper(ctx).setLoginType("single_stream")
                                            // The player receives the type "single" plus this
                                            // entry's name and URL as extras.
                                            val intent = Intent(ctx, ExoPlayerActivity::class.java).apply {
                                                putExtra("player_type", "single")
                                                putExtra("video_name", single.anyName)
                                                putExtra("video_url", single.singleURL)
                                            }
                                            ctx.startActivity(intent)
                                        }
                                    },
                                    onLongClick = {
                                        DialogUtil.showDeleteDialog(
                                            this@SingleStreamActivity,
                                            DialogConfirmCallback(this@SingleStreamActivity, single, 2),
                                        )
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // ── Reusable Compose blocks for the top chrome ──

    @Composable
    private fun ToolbarIconButton(iconRes: Int, onClick: () -> Unit) {
        // Set by onFocusChanged; it drives the 1.05 scale and the icon tint. Being remembered
        // state, it resets when the button leaves composition.
        var focused by remember { mutableStateOf(false) }
        // The focused container takes the primary colour, which is why the icon switches to black
        // when focused and is white otherwise.
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .size(40.dp)
                .onFocusChanged { focused = it.isFocused }
                .scale(if (focused) 1.05f else 1f),
            shape = RoundedCornerShape(8.dp),
            containerColor = Color.White.copy(alpha = 0.1f),
            focusedContainerColor = MaterialTheme.colorScheme.primary,
            borderColor = Color.Transparent,
            focusedBorderColor = MaterialTheme.colorScheme.primary,
            borderWidth = 0.dp,
            focusedBorderWidth = 2.dp,
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = androidx.compose.ui.Alignment.Center) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (focused) Color.Black else Color.White,
                )
            }
        }
    }

    @Composable
    private fun AddVideoButton(focusRequester: FocusRequester, onClick: () -> Unit) {
        // The requester passed in is attached to the surface so SingleStreamScreen can focus this
        // button on TV when the list is empty.
        var focused by remember { mutableStateOf(false) }
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .focusRequester(focusRequester)
                .onFocusChanged { focused = it.isFocused }
                .scale(if (focused) 1.05f else 1f),
            shape = RoundedCornerShape(8.dp),
            containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
            focusedContainerColor = MaterialTheme.colorScheme.primary,
            borderColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.4f),
            focusedBorderColor = MaterialTheme.colorScheme.primary,
            borderWidth = 1.dp,
            focusedBorderWidth = 2.dp,
        ) {
            // Icon and label both turn black when focused, matching the solid primary container,
            // and stay white on the translucent one.
            Row(
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(painter = painterResource(R.drawable.ic_add), contentDescription = null,
                     modifier = Modifier.size(18.dp),
                     tint = if (focused) Color.Black else Color.White)
                Spacer(Modifier.width(6.dp))
                Text(text = stringResource(R.string.action_add_video),
                     color = if (focused) Color.Black
                             else Color.White,
                     fontWeight = FontWeight.Bold,
                     style = Material3Theme.typography.bodyMedium)
            }
        }
    }

    // ── Compose primitives ──

    @Composable
    private fun emptyState() {
        // Stacks an image, a bold title and a hint capped at 220 dp wide, all centred
        // horizontally.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        ) {
            // The image is a view-based ImageView hosted through androidViewHost rather than a
            // Compose Image.
            androidViewHost(Modifier.size(120.dp))
            Spacer(Modifier.height(14.dp))
            Text(text = stringResource(R.string.no_fevorite_video), color = Material3Theme.colorScheme.onSurface,
                 fontWeight = FontWeight.Bold, textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                 style = Material3Theme.typography.bodyMedium)
            Spacer(Modifier.height(4.dp))
            Text(text = stringResource(R.string.add_favorite_video_message),
                 color = Material3Theme.colorScheme.onSurface.copy(alpha = 0.6f),
                 modifier = Modifier.width(220.dp),
                 textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                 style = Material3Theme.typography.bodyMedium)
        }
    }

    @Composable
    private fun SingleStreamCard(
        url: ItemSingleURL,
        index: Int,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
    ) {
        // Focus flag for this card; it controls the 1.04 scale, the container colour and the
        // border width and colour.
        var focused by remember { mutableStateOf(false) }
        // Accent colour cycles through the palette by grid position.
        val palette = listOf(
            R.color.color1, R.color.color2, R.color.color3, R.color.color4,
            R.color.color5, R.color.color6, R.color.color7,
        )
        // Example: index 9 gives 9 % 7 = 2, so the tenth card uses color3; colours repeat every
        // seven cards.
        val accentColorRes = palette[index % palette.size]
        // tvClickable supplies both the click and the long click, and onFocusChanged is placed
        // before scale and the click modifier in the chain.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focused = it.isFocused }
                .scale(if (focused) 1.04f else 1f)
                .tvClickable(onClick, onLongClick),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (focused) MaterialTheme.colorScheme.surface else Color.White.copy(alpha = 0.1f),
            ),
            border = BorderStroke(
                if (focused) 2.dp else 1.dp,
                if (focused) MaterialTheme.colorScheme.primary else Color.White.copy(alpha = 0.08f),
            ),
        ) {
            // Resolved inside the card content because colorResource must be read from
            // composition.
            val tint = androidx.compose.ui.res.colorResource(id = accentColorRes)
            Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(tint),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(painter = painterResource(R.drawable.ic_video_wall_icon), contentDescription = null,
                         modifier = Modifier.size(24.dp), tint = Color.White)
                }
                Spacer(Modifier.width(14.dp))
                // Weight 1 gives the text column the remaining row width, so long names and URLs
                // are cut with an ellipsis on one line.
                Column(modifier = Modifier.weight(1f)) {
                    // A null name shows as an empty line rather than failing.
                    Text(text = url.anyName ?: "", color = Material3Theme.colorScheme.onSurface,
                         fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1,
                         style = Material3Theme.typography.bodyMedium)
                    Spacer(Modifier.height(4.dp))
                    // Example: with a URL set, the line reads the prefix string, a space, then the
                    // URL; a null URL leaves only the prefix and the space.
                    Text(text = stringResource(R.string.single_stream_url_prefix) + " " + (url.singleURL ?: ""),
                         color = Material3Theme.colorScheme.onSurface.copy(alpha = 0.6f),
                         overflow = TextOverflow.Ellipsis,
                         maxLines = 1,
                         style = Material3Theme.typography.bodyMedium)
                }
            }
        }
    }

    @Composable
    private fun androidViewHost(modifier: Modifier) {
        // The factory builds an AppCompatImageView with a fixed drawable; with no update block,
        // the view is never changed after creation.
        androidx.compose.ui.viewinterop.AndroidView(
            factory = { context ->
                androidx.appcompat.widget.AppCompatImageView(context).apply {
                    setImageResource(R.drawable.ic_whatshot)
                }
            },
            modifier = modifier,
        )
    }

    // ── Lifecycle ──

    override fun onDestroy() {
        // Any exception from closing the helper is swallowed so that super.onDestroy still runs.
        try {
            dbHelper.close()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the down event of the back key is taken: it opens the exit dialog and returns true,
        // so the default handling does not run for that event; every other key goes to the
        // superclass.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtil.showExitDialog(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
