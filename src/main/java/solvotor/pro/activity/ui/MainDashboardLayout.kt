/*
 * Builds the theme dashboards' home screen and the actions its buttons start. The fetch functions
 * share one pattern: raise the loading flag, zero the progress, then, in the dashboard's scope,
 * start a progress coroutine and hand its Job to the catalogue loader. The same two states drive
 * the progress card drawn last in MainDashboardLayout. MainDashboard and DashboardScreen only
 * forward to MainDashboardLayout. That layout reads preferences and view models and starts its
 * effects, then shows the lock screen when the subscription is not active. Otherwise it draws the
 * header, section menu, panel buttons, ordered rows and overlays.
 */
package solvotor.pro.activity.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.toArgb
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import unnamed.LifecycleObserverBinding
import unnamed.DateCheckAction
import solvotor.pro.utils.NotificationUsageExamples
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.components.ThemeBackground
import solvotor.pro.activity.ui.components.DynamicButtonRow
import solvotor.pro.activity.ui.components.QrCodeActionDialog
import solvotor.pro.callback.Callback
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.PlaybackProgressEntity
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.item.DashboardRowItem
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.viewmodel.AiRecommendViewModel
import solvotor.pro.viewmodel.UserInteractionViewModel
import solvotor.pro.viewmodel.SubscriptionState
import solvotor.pro.viewmodel.SubscriptionViewModel
import solvotor.pro.activity.ui.components.rememberDeviceFlag
import dagger.hilt.EntryPoints
import solvotor.pro.essenciais.utils.DeviceUtils

/** Downloads the live catalogue with the progress card, then stores date_tv (LiveTvLoader). */
fun fetchLiveTV(context: Context, scope: CoroutineScope, loadingState: MutableState<Boolean>, progressState: MutableState<Int>, activity: AppCompatActivity, prefs: SPHelper) {
    // The flag goes up before the coroutine starts, so the progress card shows 0% at once. The
    // change also restarts the LaunchedEffect keyed on this flag in MainDashboardLayout.
    loadingState.value = true
    progressState.value = 0
    // The dashboard passes its rememberCoroutineScope, so the download is cancelled if the
    // dashboard leaves composition.
    scope.launch {
        // The progress coroutine is a child of this one, so this launch is not complete until it
        // ends; its Job is given to the loader.
        val progress = launch { LiveTvProgress(progressState) }
        LiveTvLoader(progress, activity, prefs, context, progressState, loadingState)
    }
}

/** Downloads the movie catalogue, then stores date_movies (fetchMoviesTask). */
fun fetchMovies(context: Context, scope: CoroutineScope, loadingState: MutableState<Boolean>, progressState: MutableState<Int>, activity: AppCompatActivity, prefs: SPHelper) {
    // Same sequence as fetchLiveTV, except that fetchMoviesTask takes the loading flag before the
    // progress state, the reverse of LiveTvLoader's order.
    loadingState.value = true
    progressState.value = 0
    scope.launch {
        val progress = launch { fetchMoviesProgress(progressState) }
        fetchMoviesTask(progress, activity, prefs, context, loadingState, progressState)
    }
}

/** Downloads the series catalogue, then stores date_series (fetchSeriesTask). */
fun fetchSeries(context: Context, scope: CoroutineScope, loadingState: MutableState<Boolean>, progressState: MutableState<Int>, activity: AppCompatActivity, prefs: SPHelper) {
    // Same sequence as fetchMovies, with the same argument order for fetchSeriesTask.
    loadingState.value = true
    progressState.value = 0
    scope.launch {
        val progress = launch { fetchSeriesProgress(progressState) }
        fetchSeriesTask(progress, activity, prefs, context, loadingState, progressState)
    }
}

/**
 * The logout dialog's confirm (LogoutAction): runs logoutTask in its own IO scope, so finishing
 * the activity does not cancel it; the user's data is cleared only when someone was logged in.
 */
fun handleLogout(isLogged: Boolean, context: Context, jsHelper: JSHelper, dbHelper: DBHelper, prefs: SPHelper, activity: AppCompatActivity) {
    // The new scope's Job is not kept anywhere, so nothing here can cancel the logout; logoutTask
    // starts on the IO pool, off the main thread.
    CoroutineScope(Dispatchers.IO).launch { logoutTask(isLogged, context, jsHelper, dbHelper, prefs, activity) }
}

/** Sets a dashboard flag (MainDashboardNavAction closes the menu with it). */
fun setFlagState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/** The dashboard's network refresh (NetworkSyncTask): the saved login is checked again (LoginChecker). */
suspend fun syncNetworkData(context: Context, activity: AppCompatActivity, prefs: SPHelper) {
    // With no logged-in user this returns at once; otherwise it suspends in the caller's coroutine
    // for as long as LoginChecker does.
    if (prefs.isLogged) LoginChecker(prefs, context, activity).invoke()
}

/** The theme dashboards' shared home screen (VUIActivity and SportsActivity name it so). */
@Composable
fun MainDashboard(
    activity: AppCompatActivity, topItemPosition: Int, themeResId: Int, themeBackgroundDarkColor: Color,
    dashboardLauncher: ActivityResultLauncher<Intent>?,
) = MainDashboardLayout(activity, topItemPosition, themeResId, themeBackgroundDarkColor, dashboardLauncher)

/** The theme dashboards' shared home screen (GlossyActivity names it so, with its logo). */
@Composable
fun DashboardScreen(activity: AppCompatActivity, themeId: Int, logoRes: Int, accentColor: Color, launcher: ActivityResultLauncher<Intent>?) =
    MainDashboardLayout(activity, themeId, 0, accentColor, launcher, logoRes = logoRes)

/**
 * Home screen of the theme dashboards: greeting, section menu, then the rows (continue watching,
 * featured channels, recently added, AI-recommended movies and series) in dashboard_rows order.
 * [posterRowColumns] is the theme id the activity passes; [themeStyle] the background art
 * (ThemeHelper.getThemeStyleRes) when it is a drawable, [logoRes] a logo for the top bar.
 */
@Composable
fun MainDashboardLayout(
    activity: AppCompatActivity,
    posterRowColumns: Int,
    themeStyle: Int,
    backgroundColor: Color,
    resultLauncher: ActivityResultLauncher<Intent>?,
    additionalContent: @Composable BoxScope.() -> Unit = {},
    logoRes: Int = 0,
) {
    val context = LocalContext.current
    // Built once per composition of the dashboard; context is not a key.
    val prefs = remember { SPHelper(context) }
    val scope = rememberCoroutineScope()
    // Shared by the fetch functions, DashboardLoader and the progress card, so every download
    // shows the same card.
    val loading = remember { mutableStateOf(false) }
    val progress = remember { mutableStateOf(0) }
    val menu = remember { mutableStateOf(false) }
    // Typed Any; only LiveChannelEntity values reach the featured row.
    val channels = remember { mutableStateOf(emptyList<Any>()) }
    // Catalogue totals the sync stored (DashboardLoader); each row loads once its total is known.
    val seriesCount = remember { mutableStateOf(0) }
    val movieCount = remember { mutableStateOf(0) }
    val liveCount = remember { mutableStateOf(0) }
    // Filled by refreshRecentItems once the movie or series totals change.
    val recent = remember { mutableStateOf(emptyList<RecentlyAddedItem>()) }
    // viewModel() ties each model to the activity, the owner here, so the models outlive
    // recompositions.
    val aiViewModel: AiRecommendViewModel = viewModel()
    val interactionViewModel: UserInteractionViewModel = viewModel()
    // May be null; the continue-watching row treats null as empty.
    val continueWatching by interactionViewModel.getContinueWatchingFlow().collectAsState()
    val aiMovies by aiViewModel.movieUiFlow.collectAsState()
    val aiSeries by aiViewModel.seriesUiFlow.collectAsState()
    // The one download flag stands for the loader's loading, busy and error flags.
    LaunchedEffect(loading.value) { DashboardLoader(scope, loading, loading, loading, JSHelper(context), seriesCount, movieCount, liveCount).invoke() }
    // Each of these effects runs on first composition with a count of 0, and again when its count
    // changes, for example when liveCount goes from 0 to 850 after a sync.
    LaunchedEffect(liveCount.value) { refreshChannels(liveCount, context, channels) }
    LaunchedEffect(movieCount.value, seriesCount.value) { refreshRecentItems(movieCount, seriesCount, context, recent) }
    LaunchedEffect(movieCount.value) { fetchAiRecommendations(aiViewModel, movieCount) }
    LaunchedEffect(seriesCount.value) { RecommendCountEffect(aiViewModel, seriesCount) }
    // The subscription check stays in force: a blocked or expired account sees the lock screen.
    val subscriptionViewModel: SubscriptionViewModel = viewModel()
    val subscription by subscriptionViewModel.subscriptionState.collectAsState()
    // The panel config's hash check (refreshConfig) and, while the account is locked, the periodic ConfigRefreshWorker.
    val configManagerState = remember { mutableStateOf<solvotor.pro.utils.helper.ConfigManager?>(null) }
    // Runs once; the next effect starts again when the manager goes from null to a value.
    LaunchedEffect(Unit) { ConfigStateLoader(context, configManagerState)() }
    LaunchedEffect(configManagerState.value) { ConfigLoadTask(configManagerState)() }
    // Runs again whenever the subscription state changes, with true meaning locked.
    LaunchedEffect(subscription) { ConfigRefreshTask(subscription != SubscriptionState.Active && subscription != SubscriptionState.Checking, context)() }
    // Checking counts as unlocked, so the dashboard stays up while the check runs. On a lock, the
    // return skips everything below while the effects above keep running. The state remembered
    // below is created anew once access returns.
    if (subscription != SubscriptionState.Active && subscription != SubscriptionState.Checking) {
        SubscriptionLockScreen(activity, prefs, rememberDeviceFlag(context), subscriptionViewModel)
        return
    }
    val greeting = remember { mutableStateOf("") }
    val expiry = remember { mutableStateOf("") }
    val exitDialog = remember { mutableStateOf(false) }
    val backPressed = remember { mutableStateOf(false) }
    // Passed to ExitDialogContent, and to focusRequestDelay once the dialog opens.
    val cancelFocus = remember { FocusRequester() }
    // Back asks before leaving the app (ExitDialogContent).
    BackHandler(!exitDialog.value) { exitDialog.value = true }
    val date = remember { mutableStateOf("") }
    // Unread notifications, read again each time the dashboard resumes.
    val unread = remember { mutableStateOf(prefs.prefs.getInt("unread_notifications_count", 0)) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner gets its own observer. The block must end with a dispose
    // result, which DisposableLifecycleObserver supplies.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleObserverBinding(prefs, unread, 0)
        lifecycleOwner.lifecycle.addObserver(observer)
        DisposableLifecycleObserver(lifecycleOwner, observer)
    }
    // 0 means no icon, and the top bar then draws none.
    val networkIcon = remember { mutableStateOf(0) }
    // Runs once, in the order written, within one coroutine. Only the network poller is launched
    // as its own child on IO, so the calls after it do not wait for it.
    LaunchedEffect(Unit) {
        // Top bar: today's date (DateTicker) and the connection type (NetworkIconPoller).
        DateStateLaunch(this, date).invoke()
        launch(Dispatchers.IO) { NetworkIconPoller(context, networkIcon) }
        GreetingLoader(prefs, context, expiry, greeting).invoke()
        // Refreshes the stored login with the saved credentials when online (NetworkSyncTask).
        NetworkSyncTask(context, activity, prefs).invoke()
        // Launch popup, consent and ad preloading; TV boxes skip the ads.
        AdLoadTask(activity, DeviceUtils.isTvBox(activity), context).invoke()
        // Daily reminder, weekly summary, favourites and backup notices (NotificationReminderTask).
        NotificationReminderTask(NotificationUsageExamples(activity)).invoke()
    }
    // Keeps the buttons whose targetScreen is "dashboard" in any letter case. The list is
    // remembered once, so later changes to it are not seen.
    val panelButtons = remember { Callback.getArrayListSelectPage().filter { "dashboard".equals(it.targetScreen, ignoreCase = true) } }
    // A non-null link opens the QR dialog drawn over the list; closing the dialog sets it back to
    // null.
    val qrLink = remember { mutableStateOf<String?>(null) }
    // For example, recently_added with status "1" and featured_channels with "0" give recent
    // first, then continue_watching, movies and series. Live stays hidden, because a listed row
    // that is not shown is never added back.
    val rows = remember { orderedDashboardRows(Callback.getFavoriteItems().filterIsInstance<DashboardRowItem>()) }
    // Only a drawable id counts as art. DashboardScreen passes 0: the lookup throws, runCatching
    // yields null and background stays 0, so only the gradient shows. An id of any other resource
    // type also gives 0.
    val background = remember(themeStyle) { themeStyle.takeIf { runCatching { context.resources.getResourceTypeName(it) }.getOrNull() == "drawable" } ?: 0 }
    // Gradient from the theme colour at 45% opacity at the top down to black.
    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(backgroundColor.copy(alpha = 0.45f), Color.Black)))) {
        if (background != 0) {
            ThemeBackground(background, Modifier.fillMaxSize())
            // A 65% black veil over the art keeps the white texts readable.
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.65f)))
        }
        LazyColumn(Modifier.fillMaxSize().testTag("dashboard"), contentPadding = PaddingValues(24.dp)) {
            item {
                // The panel's app name is stored under link_compartilhar (ApiRepository.loadAbout).
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    if (logoRes != 0) Image(painterResource(logoRes), null, Modifier.size(40.dp))
                    // Shows empty text when nothing is stored.
                    Text(prefs.getShareLink() ?: "", style = MaterialTheme.typography.headlineSmall, color = Color.White, fontWeight = FontWeight.Bold)
                    Text(date.value, color = Color.White.copy(alpha = 0.7f))
                    if (networkIcon.value != 0) Image(painterResource(networkIcon.value), null, Modifier.size(20.dp))
                    // The badge shows only for a count above zero.
                    if (unread.value > 0) Text("\uD83D\uDD14 ${unread.value}", color = Color.White, fontWeight = FontWeight.Bold)
                }
                // The greeting and expiry lines appear once GreetingLoader fills them.
                if (greeting.value.isNotEmpty()) Text(greeting.value, color = Color.White)
                if (expiry.value.isNotEmpty()) Text(expiry.value, color = Color.White.copy(alpha = 0.7f))
                Spacer(Modifier.height(16.dp))
                LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Not remembered, so preference changes to radio or downloads show at the next
                    // recomposition. On click, radio goes to DateCheckAction and every other
                    // section goes through openDashboardSection. There, the download key picks the
                    // fetch: date_movies and date_series start their own, and any other key starts
                    // the live catalogue.
                    items(dashboardSections(prefs)) { section ->
                        TvTouchSurface(
                            onClick = {
                                // Radio asks before downloading the live catalogue (DateCheckAction).
                                if (section.key == "radio") DateCheckAction(prefs, context, activity, menu, scope, loading, progress).invoke()
                                else openDashboardSection(activity, prefs, section, menu) { key ->
                                    when (key) {
                                        "date_movies" -> fetchMovies(activity, scope, loading, progress, activity, prefs)
                                        "date_series" -> fetchSeries(activity, scope, loading, progress, activity, prefs)
                                        else -> fetchLiveTV(activity, scope, loading, progress, activity, prefs)
                                    }
                                }
                            },
                            modifier = Modifier.width(150.dp).height(80.dp).testTag("section_" + section.key),
                            shape = RoundedCornerShape(12.dp), containerColor = backgroundColor.copy(alpha = 0.35f),
                            focusedContainerColor = backgroundColor, focusedBorderColor = Color.White, focusedBorderWidth = 2.dp,
                        ) {
                            Text(section.title, Modifier.align(Alignment.Center), color = Color.White, fontWeight = FontWeight.Bold)
                        }
                    }
                    // Logout asks first (DialogUtil.showLogoutDialog), then LogoutAction clears and leaves.
                    item {
                        // Always shown after the sections, whatever the preferences; a fresh
                        // JSHelper is built on each click.
                        TvTouchSurface(
                            onClick = { DialogUtil.showLogoutDialog(activity, LogoutAction(prefs, context, JSHelper(context), activity)) },
                            modifier = Modifier.width(150.dp).height(80.dp).testTag("section_logout"),
                            shape = RoundedCornerShape(12.dp), containerColor = backgroundColor.copy(alpha = 0.35f),
                            focusedContainerColor = backgroundColor, focusedBorderColor = Color.White, focusedBorderWidth = 2.dp,
                        ) {
                            Text("SAIR", Modifier.align(Alignment.Center), color = Color.White, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
            // Panel (select_data) buttons meant for the dashboard; links to scan show as a QR code.
            if (panelButtons.isNotEmpty()) item {
                // A QR request only stores the link; the dialog itself is drawn later in the box.
                DynamicButtonRow(panelButtons, modifier = Modifier.padding(top = 16.dp), onQrRequest = { qrLink.value = it })
            }
            // LazyColumn keys must be unique; orderedDashboardRows removes duplicates, so no key
            // repeats.
            for (row in rows) item(key = row) {
                when (row) {
                    "continue_watching" -> AnimatedVisibility(!continueWatching.isNullOrEmpty(), Modifier.testTag("row_CONTINUAR ASSISTINDO")) {
                        Column {
                            Text("CONTINUAR ASSISTINDO", Modifier.padding(top = 20.dp, bottom = 12.dp), color = Color.White, fontWeight = FontWeight.Bold)
                            LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp), content = DashboardSectionsBuilder(continueWatching.orEmpty(), context, { }, 0))
                        }
                    }
                    "live" -> AnimatedVisibility(channels.value.isNotEmpty(), Modifier.testTag("row_CANAIS EM DESTAQUE")) {
                        // Entries of other types are dropped.
                        with(FeaturedChannelsAnimatedContent(channels.value.filterIsInstance<LiveChannelEntity>(), context) { }) { invoke() }
                    }
                    "recent" -> AnimatedVisibility(recent.value.isNotEmpty(), Modifier.testTag("row_ADICIONADOS RECENTEMENTE")) {
                        with(RecentlyAddedSectionContent(context, recent.value) { }) { invoke() }
                    }
                    "movies" -> AnimatedVisibility(uiStateList(aiMovies).isNotEmpty(), Modifier.testTag("row_RECOMENDADO PARA VOCÊ")) {
                        // uiStateList keeps cached data on screen during Loading and Error;
                        // Loading with no cache is empty and hides the row.
                        with(RecommendedMoviesSectionContent(context, uiStateList(aiMovies).filterIsInstance<MovieEntity>()) { }) { invoke() }
                    }
                    "series" -> AnimatedVisibility(uiStateList(aiSeries).isNotEmpty(), Modifier.testTag("row_SÉRIES RECOMENDADAS")) {
                        with(RecommendedSeriesSectionContent(context, uiStateList(aiSeries).filterIsInstance<SeriesEntity>()) { }) { invoke() }
                    }
                }
            }
        }
        // Drawn after the list, so the theme's extras lie on top of it.
        additionalContent()
        qrLink.value?.let { QrCodeActionDialog(it) { qrLink.value = null } }
        if (exitDialog.value) {
            // toArgb gives a signed Int, and toLong keeps the sign, so the mask returns the 32
            // ARGB bits as a positive Long: -1 becomes 4294967295.
            ExitDialogContent(exitDialog, backPressed, activity, backgroundColor.toArgb().toLong() and 0xFFFFFFFFL, cancelFocus)
            // Placed inside the if, so it runs each time the dialog opens and is cancelled when
            // the dialog closes.
            LaunchedEffect(Unit) { focusRequestDelay(exitDialog, cancelFocus) }
        }
        // The card shows while any download runs: a progress of 45 reads "45%" and fills 0.45 of
        // the bar.
        if (loading.value) {
            Column(Modifier.align(Alignment.Center).background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(12.dp)).padding(24.dp)) {
                Text("${progress.value}%", color = Color.White)
                LinearProgressIndicator(progress = { progress.value / 100f }, modifier = Modifier.width(240.dp).testTag("dashboard_progress"))
            }
        }
    }
}
