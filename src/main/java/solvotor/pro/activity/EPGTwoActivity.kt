/*
 * Shows the live channels of one category beside the program guide of the selected channel, and
 * plays the selected channel's stream. onCreate reads the category from the intent, loads its
 * channels on the IO dispatcher, then fills the snapshot state lists on the main thread and starts
 * channel 0. playChannel is the single path for changing channel: it builds the stream URL from
 * saved credentials, picks a Media3 source by inferred content type, sets the color state, and
 * refreshes epgList from the repository cache or a network request. The composables only read
 * channelList, epgList, focusedIndex and the loading flags, so every mutation of those recomposes
 * the screen. Lifecycle callbacks toggle playWhenReady, and onDestroy releases the player.
 */
package solvotor.pro.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import coil.compose.rememberAsyncImagePainter
import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.data.repository.EpgRepository
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.essenciais.utils.EncrypterUtils
import solvotor.pro.essenciais.utils.FormatUtils
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.item.ItemChannel
import solvotor.pro.item.ItemEpg
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.utils.legacy.LoadEpg
import solvotor.pro.utils.legacy.EpgListener
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * Opts into Media3 APIs marked unstable, which the media source factories and Util calls below
 * use.
 */
@UnstableApi
class EPGTwoActivity : AppCompatActivity() {

    private lateinit var jsHelper: JSHelper
    private lateinit var spHelper: SPHelper
    /**
     * Passed as the transfer listener only when createDataSourceFactory(true) is used, so only
     * media loads through mediaDataSourceFactory feed its estimate.
     */
    private lateinit var bandwidthMeter: DefaultBandwidthMeter
    /**
     * Nullable because onDestroy sets it to null after release; every later use goes through ?.
     * and becomes a no-op.
     */
    private var player: ExoPlayer? = null
    /**
     * Built once in onCreate with the bandwidth meter attached and shared by the HLS, progressive
     * and DASH/SS chunk sources.
     */
    private lateinit var mediaDataSourceFactory: DefaultDataSource.Factory

    /**
     * Falls back to "0" when the intent has no cat_id extra; the value is passed as is to
     * getLiveStreamsByCategory.
     */
    private var catId: String = "0"
    /**
     * When empty, the top bar shows the app name instead.
     */
    private var catName: String = ""

    /**
     * Snapshot list read by the channel LazyColumn, and by playChannel and the EPG callback to
     * look up stream IDs by index.
     */
    val channelList = mutableStateListOf<ItemChannel>()
    /**
     * Replaced as a whole on each refresh (clear, then addAll), so rows from two channels are not
     * mixed.
     */
    val epgList = mutableStateListOf<ItemEpg>()
    /**
     * Index into channelList of the selected channel. It starts at 0, matching the channel that is
     * played automatically after loading, and a click sets it before playChannel runs so the EPG
     * reply check compares against the new selection.
     */
    val focusedIndex = mutableStateOf(0)

    /**
     * True only during the initial channel fetch; the shimmer shows only while it is true and the
     * list is still empty.
     */
    private val isLoadingChannels = mutableStateOf(false)
    /**
     * While true, the EPG column shows its shimmer and the top bar hides its back button.
     */
    private val isLoadingEpg = mutableStateOf(false)
    private val isRefreshing = mutableStateOf(false)
    /**
     * Written by updateCurrentEpg together with epgTime, from whichever guide entry covers the
     * current time.
     */
    private val epgTitle = mutableStateOf("")
    private val epgTime = mutableStateOf("")

    // Cores dinâmicas do canal
    private val bgColor = mutableStateOf(Color(0xFF00E5FF))
    /**
     * playChannel resets all three colors to these starting values before applying any keyword
     * match.
     */
    private val textColor = mutableStateOf(Color(0xFFD500F9))
    private val accentColor = mutableStateOf(Color(0xFF00E5FF))

    companion object {
        // Kept in the companion object so all instances share one manager; @JvmField exposes it to
        // Java as a static field. ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches
        // the server that sent them.
        @JvmField val cookieManager = CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER) }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context before super, so every getString in this activity resolves
        // against the saved locale.
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks landscape only on TV boxes; elsewhere the orientation follows the device.
        requestedOrientation = if (DeviceUtils.isTvBox(this)) android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        enableEdgeToEdge()
        IfSupported.hideStatusBar(this)
        IfSupported.hideBottomBar(this)
        IfSupported.keepScreenOn(this)

        // Both extras are read before the channel fetch below, which needs catId.
        catId = intent.getStringExtra("cat_id") ?: "0"
        catName = intent.getStringExtra("cat_name") ?: ""
        jsHelper = JSHelper(this)
        spHelper = SPHelper(this)

        // Must run before createDataSourceFactory(true), which reads the lateinit bandwidthMeter
        // and spHelper and would throw if either were still unset.
        bandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
        mediaDataSourceFactory = createDataSourceFactory(true)
        // Installs the shared manager as the JVM-wide cookie handler only when it is not already
        // the default, so a second activity instance does not reset it.
        if (CookieHandler.getDefault() != cookieManager) CookieHandler.setDefault(cookieManager)

        // The player is created before the load coroutine starts, so playChannel finds it. On a
        // playback error the listener only clears playWhenReady.
        player = ExoPlayer.Builder(this).build().apply {
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
            addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) { setPlayback(false) }
            })
        }

        // Set before launching, so the first composition already shows the channel shimmer.
        isLoadingChannels.value = true
        lifecycleScope.launch(Dispatchers.IO) {
            // Any exception from the fetch becomes an empty list; the column then shows no rows
            // and no shimmer.
            val loaded = try { jsHelper.getLiveStreamsByCategory(catId) } catch (e: Exception) { ArrayList<ItemChannel>() }
            // Switches to the main thread because the snapshot lists and the player, built on the
            // main thread, must be changed there. Channel 0 is played only when the list is
            // non-empty, matching the initial focusedIndex of 0.
            runOnUiThread { isLoadingChannels.value = false; channelList.clear(); channelList.addAll(loaded); if (channelList.isNotEmpty()) playChannel(this@EPGTwoActivity, 0) }
        }

        setContent {
            MaterialTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // Passes the EPG loading flag, so the back button disappears while a guide
                        // request is pending.
                        topBar(isLoadingEpg.value)
                        // weight(1f) gives this row all the height left below the 56 dp top bar.
                        Row(modifier = Modifier.weight(1f).fillMaxWidth()) {
                            // Lista de canais
                            Box(modifier = Modifier.width(320.dp).fillMaxHeight()) {
                                // Shows the shimmer only while loading and still empty, so a
                                // reload does not hide channels that are already listed.
                                if (isLoadingChannels.value && channelList.isEmpty()) showChannelShimmer()
                                else {
                                    LazyColumn(state = rememberLazyListState(), modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                        // A row counts as selected when its index equals
                                        // focusedIndex. Clicking another row moves focusedIndex
                                        // first and then calls playChannel; clicking the selected
                                        // row while the player holds a media item takes the other
                                        // branch.
                                        itemsIndexed(channelList) { index, channel ->
                                            ChannelItemCard(channel = channel, isSelected = focusedIndex.value == index, onClick = { if (focusedIndex.value == index && player?.currentMediaItem != null) unnamed.EpgActivityCallback(this@EPGTwoActivity, 1)() else { focusedIndex.value = index; playChannel(this@EPGTwoActivity, index) } })
                                        }
                                    }
                                }
                            }
                            // Programação
                            Box(modifier = Modifier.weight(1f).fillMaxHeight().padding(16.dp)) {
                                // The shimmer fades in and out over the list area, so during the
                                // fade-out it overlaps the list that appears below.
                                androidx.compose.animation.AnimatedVisibility(visible = isLoadingEpg.value, enter = fadeIn(), exit = fadeOut(), modifier = Modifier.align(Alignment.Center)) { showEpgShimmer() }
                                // The list or the empty message is composed only after loading
                                // ends.
                                if (!isLoadingEpg.value) {
                                    // Rows are marked by position: index 0 is shown as on air and
                                    // index 1 as next, regardless of the timestamps, and none are
                                    // dimmed. The 24-hour setting is read from spHelper on every
                                    // recomposition.
                                    if (epgList.isEmpty()) showEmptyState("Sem informação de EPG")
                                    else LazyColumn(state = rememberLazyListState(), modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) { itemsIndexed(epgList) { index, item -> epgItemCard(item, index == 0, index == 1, false, spHelper.is24Format()) } }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Timestamps are strings in epoch seconds. The first entry whose half-open range [start, stop)
     * contains now is chosen; an entry that fails to parse counts as no match, and if nothing
     * matches, the first entry is used. For example, with now = 1000 and entries 900–950 and
     * 950–1100, the second is chosen. An empty list leaves the previous title and time unchanged.
     */
    private fun updateCurrentEpg(items: ArrayList<ItemEpg>) {
        val now = System.currentTimeMillis() / 1000L
        val current = items.firstOrNull { try { it.startTimestamp.toLong() <= now && now < it.stopTimestamp.toLong() } catch(e:Exception){ false } } ?: items.firstOrNull()
        current?.let {
            epgTitle.value = EncrypterUtils.decode(it.title)
            // Formats the range as "start - stop" using the same 24-hour setting as the list rows.
            epgTime.value = FormatUtils.formatTime(it.startTimestamp, spHelper.is24Format()) + " - " + FormatUtils.formatTime(it.stopTimestamp, spHelper.is24Format())
        }
    }

    /**
     * With bandwidth false, no transfer listener is attached; playChannel uses this for DASH and
     * SmoothStreaming manifest loads, so those downloads stay out of the bandwidth estimate.
     */
    private fun createDataSourceFactory(bandwidth: Boolean): DefaultDataSource.Factory {
        val bManager = if (bandwidth) bandwidthMeter else null
        // Uses the saved agent name unless it is empty, in which case Media3 builds a default user
        // agent. Redirects between http and https are followed, and a POST stays a POST across a
        // 302.
        val httpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(if (spHelper.agentName.isEmpty()) Util.getUserAgent(this, "EPPIPROPLAYER") else spHelper.agentName).setTransferListener(bManager).setAllowCrossProtocolRedirects(true).setKeepPostFor302Redirects(true)
        // DefaultDataSource uses the HTTP factory for network URIs and handles local schemes such
        // as file and content itself.
        return DefaultDataSource.Factory(this, httpDataSourceFactory)
    }

    /**
     * Exceptions are printed and swallowed, so the lifecycle callbacks that call this never fail
     * because of the player; a null player makes it a no-op.
     */
    private fun setPlayback(set: Boolean) { try { player?.setPlayWhenReady(set) } catch (e: Exception) { e.printStackTrace() } }

    /**
     * Playback pauses in both onPause and onStop and resumes in onResume and onRestart; each call
     * only sets playWhenReady and does not re-prepare.
     */
    override fun onStop() { super.onStop(); setPlayback(false) }
    /**
     * The finally block nulls the player even when clearing or releasing throws, so nothing reuses
     * a released instance.
     */
    override fun onDestroy() { super.onDestroy(); try { player?.clearMediaItems(); player?.release() } catch (e: Exception) { e.printStackTrace() } finally { player = null } }
    override fun onPause() { super.onPause(); setPlayback(false) }
    override fun onResume() { super.onResume(); setPlayback(true) }
    override fun onRestart() { super.onRestart(); setPlayback(true) }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Both HOME and BACK are consumed by returning true; BACK finishes directly instead of
        // going through the default back handling.
        when (keyCode) { KeyEvent.KEYCODE_HOME -> { ThemeHelper.goToHome(this); return true }; KeyEvent.KEYCODE_BACK -> { finish(); return true } }
        // Every other key falls through to the default handling.
        return super.onKeyDown(keyCode, event)
    }

    @Composable
    private fun topBar(isRefreshing: Boolean) {
        Row(modifier = Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            if (!isRefreshing) {
                IconButton(onClick = { finish() }, modifier = Modifier.size(40.dp).background(Color.White.copy(alpha = 0.1f), CircleShape)) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
                Spacer(Modifier.width(16.dp))
            }
            Image(painter = painterResource(R.drawable.logo_app), contentDescription = "Logo", modifier = Modifier.size(36.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.1f)), contentScale = ContentScale.Crop)
            Spacer(Modifier.width(12.dp))
            // Uses the category name from the intent when present, otherwise the app name
            // resource.
            Text(text = catName.ifEmpty { getString(R.string.app_name) }, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
        }
    }

    /**
     * c is always this activity as called here. pos must be a valid index into channelList, since
     * the URL is built from ls[pos] before the later size check.
     */
    private fun playChannel(c: EPGTwoActivity, pos: Int) {
        val loading = c.isLoadingEpg; val ls = c.channelList
        // A saved live_format of 1 selects the TS extension resource; any other value, including
        // an unset preference, selects the HLS one.
        val ext = if (c.spHelper.sharedPreferences.getInt("live_format", 0) == 1) c.getString(R.string.live_format_ts) else c.getString(R.string.live_format_hls)
        // Both forms are server URL, then user name, password and stream ID separated by "/", then
        // the extension; the long form adds the players path segment between the server URL and
        // the user name.
        val videoUrl = if (c.spHelper.isShortStreamUrl()) { c.spHelper.getServerUrl("") + c.spHelper.userName + "/" + c.spHelper.password + "/" + ls[pos].streamID + ext } else { c.spHelper.getServerUrl("") + c.getString(R.string.players) + c.spHelper.userName + "/" + c.spHelper.password + "/" + ls[pos].streamID + ext }

        val uri = Uri.parse(videoUrl)
        // Media3 infers the type mostly from the URI's path extension; for example, a path ending
        // in .m3u8 gives HLS. That result chooses the branch below.
        val type = Util.inferContentType(uri)
        val mItem = MediaItem.fromUri(uri)
        // DASH and SmoothStreaming load chunks through the metered factory and manifests through
        // an unmetered one, HLS and progressive use the shared factory, and RTSP needs no data
        // source factory. Any other type throws, and the exception propagates to the caller.
        val videoSource: androidx.media3.exoplayer.source.MediaSource = when (type) {
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(DefaultDashChunkSource.Factory(c.mediaDataSourceFactory), c.createDataSourceFactory(false)).createMediaSource(mItem)
            C.CONTENT_TYPE_SS -> SsMediaSource.Factory(DefaultSsChunkSource.Factory(c.mediaDataSourceFactory), c.createDataSourceFactory(false)).createMediaSource(mItem)
            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(c.mediaDataSourceFactory).createMediaSource(mItem)
            C.CONTENT_TYPE_RTSP -> RtspMediaSource.Factory().createMediaSource(mItem)
            C.CONTENT_TYPE_OTHER -> ProgressiveMediaSource.Factory(c.mediaDataSourceFactory).createMediaSource(mItem)
            else -> throw IllegalStateException(c.getString(R.string.unsupported_type) + type)
        }
        // setMediaSource replaces whatever was playing, and prepare plus playWhenReady starts the
        // new stream right away.
        c.player?.let { it.setMediaSource(videoSource); it.prepare(); it.setPlayWhenReady(true) }

        // Atualizar cores baseadas no nome do canal
        if (ls.isNotEmpty() && pos < ls.size) {
            // The name is lowercased below, so matching ignores case.
            val channelName = ls[pos].name
            c.bgColor.value = Color(0xFF00E5FF)
            c.textColor.value = Color(0xFFD500F9)
            c.accentColor.value = Color(0xFF00E5FF)

            val name = channelName.lowercase()
            // Groups are tested in order, and the first match wins; matching is by substring. For
            // example, "ESPN" contains "sp" and takes the second group, while "SporTV SP" matches
            // "sport" first. A name matching no group keeps the starting colors.
            if (name.contains("copa") || name.contains("brasil") || name.contains("sport") || name.contains("premiere") || name.contains("futebol") || name.contains("fute")) {
                c.bgColor.value = Color(0xFF00E676); c.textColor.value = Color(0xFFFFD600); c.accentColor.value = Color(0xFF00E676)
            } else if (name.contains("globo") || name.contains("rj") || name.contains("sp")) {
                c.bgColor.value = Color(0xFF2979FF); c.textColor.value = Color(0xFFFF9100); c.accentColor.value = Color(0xFF2979FF)
            } else if (name.contains("telecine") || name.contains("hbo") || name.contains("filme") || name.contains("movie")) {
                c.bgColor.value = Color(0xFFFF1744); c.textColor.value = Color(0xFFFFEA00); c.accentColor.value = Color(0xFFFF1744)
            } else if (name.contains("kids") || name.contains("cartoon") || name.contains("disney")) {
                c.bgColor.value = Color(0xFFFF4081); c.textColor.value = Color(0xFF00E5FF); c.accentColor.value = Color(0xFFFF4081)
            }
        }

        // Refresh EPG
        val epg = c.epgList
        // The network check runs before the cache lookup. When offline, the EPG list is cleared
        // and the toast is shown, even if EPG for this stream is cached.
        if (NetworkUtils.isNetworkAvailable(c)) {
            // Captured here so the asynchronous callback compares against this request's stream
            // and not a later selection.
            val sid = ls[pos].streamID
            // A null result means nothing is cached for this stream ID, so the request path below
            // runs.
            val legacyCache = EpgRepository.getCachedPrograms(sid)
            // The cached path fills the list immediately and turns the shimmer off without any
            // network call.
            if (legacyCache != null) {
                loading.value = false
                epg.clear(); epg.addAll(legacyCache)
                // Copied into an ArrayList only to match the parameter type of updateCurrentEpg.
                c.updateCurrentEpg(ArrayList(legacyCache))
            } else {
                // Turns the shimmer on until the reply arrives.
                loading.value = true
                // Builds a multipart request with the get_short_epg action, the stream ID and the
                // saved credentials.
                val body: MultipartBody = ApplicationUtil.buildApiRequest("get_short_epg", "stream_id", sid, c.spHelper.userName, c.spHelper.password)
                LoadEpg(c, object : EpgListener {
                    override fun onStart() {}
                    // When the reply is dropped, the loading flag is left to the newer playChannel
                    // call, which sets it itself.
                    override fun onEpgLoaded(success: String, list: ArrayList<ItemEpg>) {
                        // A reply for a channel that is no longer selected is ignored.
                        if (ls.getOrNull(c.focusedIndex.value)?.streamID != sid) return
                        loading.value = false
                        epg.clear(); epg.addAll(list)
                        c.updateCurrentEpg(list)
                    }
                }, body).execute()
            }
        } else { loading.value = false; epg.clear(); Toasty.show(c, c.getString(R.string.internet_not_connected)) }
    }

    @Composable
    private fun ChannelItemCard(channel: ItemChannel, isSelected: Boolean, onClick: () -> Unit) {
        val isHovered = remember { mutableStateOf(false) }
        // Uses Coil to load the channel icon when its URL is non-empty, otherwise a local
        // placeholder drawable.
        val painter = if (!channel.streamIcon.isNullOrEmpty()) rememberAsyncImagePainter(channel.streamIcon) else painterResource(R.drawable.ic_channel_placeholder)
        // Gives each name a fixed bar value from its hash, not from any program time. The
        // remainder of hash % 60 lies in -59..59, its absolute value plus 20 falls in 20..79, and
        // dividing by 100 gives 0.20..0.79. For example, hash 1234 gives 34, then 54, then 0.54.
        val progress = remember(channel.name) { (Math.abs(channel.name.hashCode() % 60) + 20) / 100f }

        // Cores de seleção
        val containerColor = if (isSelected) Color(0x3300E5FF) else Color.White.copy(alpha = 0.04f)
        // The focused color applies while the D-pad or keyboard focus is on the card, independent
        // of whether the card is selected.
        val focusedContainer = Color(0x6600E5FF)
        val borderColor = if (isSelected) Color(0xFF00E5FF) else Color.White.copy(alpha = 0.08f)

        TvTouchSurface(
            onClick = onClick,
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(containerColor = containerColor, focusedContainerColor = focusedContainer),
            border = ClickableSurfaceDefaults.border(border = Border(border = BorderStroke(1.dp, borderColor)), focusedBorder = Border(border = BorderStroke(2.dp, Color(0xFF00E5FF)))),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.04f),
            modifier = Modifier.fillMaxWidth().onFocusChanged { isHovered.value = it.isFocused }
        ) {
            Column(modifier = Modifier.padding(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp))) { Image(painter = painter, contentDescription = null, modifier = Modifier.fillMaxSize().padding(4.dp)) }
                    Spacer(Modifier.width(12.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        // Long names are cut to one line with an ellipsis, so every row keeps the
                        // same height.
                        Text(text = channel.name, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        Spacer(Modifier.height(4.dp))
                        LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().height(2.dp))
                    }
                }
            }
        }
    }

    @Composable
    private fun epgItemCard(item: ItemEpg, isCurrent: Boolean, isFocused: Boolean, isDimmed: Boolean, use24Hour: Boolean) {
        // Keyed on the raw title, so decoding runs once per distinct title and not on every
        // recomposition.
        val title = remember(item.title) { EncrypterUtils.decode(item.title) }
        // Recomputed only when the hour format or either timestamp changes.
        val time = remember(use24Hour, item.startTimestamp, item.stopTimestamp) { FormatUtils.formatTime(item.startTimestamp, use24Hour) + " - " + FormatUtils.formatTime(item.stopTimestamp, use24Hour) }
        // Colors follow a fixed precedence of current, then focused, then default; dimming applies
        // the same 0.45 alpha to both the title and time texts.
        val timeColor = if (isCurrent) Color(0xFF00E676) else if (isFocused) Color(0xFF00E5FF) else Color.White.copy(alpha = 0.7f)
        val alpha = if (isDimmed) 0.45f else 1f
        Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(if (isCurrent) Color(0xFF00E676).copy(0.08f) else if (isFocused) Color(0xFF00E5FF).copy(0.06f) else Color.White.copy(0.03f)).padding(12.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Only one badge can show, because isCurrent takes precedence over isFocused.
                if (isCurrent) { Text("NO AR", modifier = Modifier.background(Color(0xFF00E676), RoundedCornerShape(4.dp)).padding(6.dp, 2.dp), color = Color.Black, fontSize = 9.sp, fontWeight = FontWeight.Bold); Spacer(Modifier.width(8.dp)) }
                else if (isFocused) { Text("A SEGUIR", modifier = Modifier.background(Color(0xFF00E5FF), RoundedCornerShape(4.dp)).padding(6.dp, 2.dp), color = Color.Black, fontSize = 9.sp, fontWeight = FontWeight.Bold); Spacer(Modifier.width(8.dp)) }
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = title, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha))
                    Spacer(Modifier.height(4.dp))
                    Text(text = time, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium, color = timeColor.copy(alpha = alpha))
                }
            }
        }
    }

    @Composable
    private fun Modifier.shimmerEffect(): Modifier = composed {
        val transition = rememberInfiniteTransition(label = "shimmer")
        val shimmerAlpha by transition.animateFloat(initialValue = 0.05f, targetValue = 0.15f, animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse), label = "shimmer")
        background(Color.White.copy(alpha = shimmerAlpha))
    }

    @Composable
    fun showChannelShimmer() { Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) { repeat(6) { Box(modifier = Modifier.fillMaxWidth().height(65.dp).clip(RoundedCornerShape(12.dp)).shimmerEffect()) } } }
    @Composable
    fun showEpgShimmer() { Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) { repeat(5) { Box(modifier = Modifier.fillMaxWidth().height(80.dp).clip(RoundedCornerShape(12.dp)).shimmerEffect()) } } }
    @Composable
    private fun showEmptyState(m: String) { Box(modifier = Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) { Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) { Image(painterResource(R.drawable.ic_list), null, Modifier.size(48.dp), colorFilter = ColorFilter.tint(Color(0xFF00E5FF))); Spacer(Modifier.height(16.dp)); Text(m, color = Color(0xFF00E5FF), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium) } } }
}
