package solvotor.pro.activity

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.R
import solvotor.pro.utils.helper.SPHelper
import stubs.server.StubServers

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    private var controller: org.robolectric.android.controller.ActivityController<LauncherActivity>? = null

    /** androidx.startup does not run under Robolectric; the app's start-up provider initialises WorkManager. */
    @Before fun workManager() {
        // Started here, not in @BeforeClass: servers first started from a class-level hook answer no TLS handshake.
        StubServers.start()
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(ctx, Configuration.Builder().build())
    }

    @After fun close() { controller?.pause()?.stop()?.destroy(); shadowOf(Looper.getMainLooper()).idle() }

    /** Starts the launcher as the home screen does and waits for the activity it routes to. */
    private fun launchAndFollow(): android.content.Intent {
        // The splash jingle's end (ExoPlayer under Robolectric) would pace the start; it is a setting.
        SPHelper(ApplicationProvider.getApplicationContext()).prefsEditor.putBoolean("splash_audio", false).commit()
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).also { controller = it }.setup().get()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // The notification permission request (no component) is the system's, not a route.
            shadowOf(activity).nextStartedActivity?.let { if (it.component != null) return it }
            Thread.sleep(100)
        }
        throw AssertionError("launcher started nothing; status=" + activity.statusText.value + " requests=" + StubServers.requests().takeLast(8).map { it.host() + it.path() + ":" + it.status() })
    }

    @Test
    fun firstRunOpensTheWelcomeMenuTheConfigAsksFor() {
        // The panel's app_details (stand-in) sets is_welcome_sdui; a first run has no login type.
        val next = launchAndFollow()
        val sp = SPHelper(ApplicationProvider.getApplicationContext())
        val expected = if (sp.isWelcomeShown) WelcomeSelectionActivity::class.java else SelectPlayerActivity::class.java
        assertEquals(expected.name, next.component?.className)
    }

    /** An Xtream sign-in through the login screen on the given device, as a user makes it; its sync screen is left unopened. */
    private fun signIn(device: String, user: String, pass: String) {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        android.provider.Settings.Secure.putString(ctx.contentResolver, android.provider.Settings.Secure.ANDROID_ID, device)
        // Animations off, as a device can set them: the launcher's endless ones would move the looper clock past its
        // 3 s start-up timeout while the panel answers.
        android.provider.Settings.Global.putFloat(ctx.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val intent = android.content.Intent(ctx, SignInActivity::class.java)
            .putExtra(ctx.getString(R.string.from), ctx.getString(R.string.login_type_player_system))
        val login = Robolectric.buildActivity(SignInActivity::class.java, intent).setup()
        val f = androidx.compose.ui.focus.FocusRequester()
        runCatching {
            SignInActivity.performLogin(login.get(), "", user, pass, StubServers.start().xtreamUrl(), 0,
                listOf(solvotor.pro.item.ItemDns(ctx.getString(R.string.add_user), "")), true, {}, {}, {}, {}, {}, f, f, f, f, {})
        }
        repeat(150) { if (shadowOf(login.get()).nextStartedActivity == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
        login.pause().stop().destroy()
    }

    @Test
    fun xtreamUserOnADeviceThePanelDoesNotListStaysSignedInAfterARestart() {
        val s = StubServers.start()
        signIn("stub-device-unlisted", s.username(), s.password())
        val next = launchAndFollow()
        val sp = SPHelper(ApplicationProvider.getApplicationContext())
        assertEquals(solvotor.pro.utils.helper.ThemeHelper.getThemeIntent(controller!!.get(), sp.theme).component?.className, next.component?.className)
        org.junit.Assert.assertTrue(sp.isLogged)
        // Reached through the device check and the data load (which ends at full progress), not the start-up timeout.
        assertEquals(1f, controller!!.get().progressState.value)
    }

    @Test
    fun xtreamUserMissingFromItsListedDeviceIsSignedOutAtTheRestart() {
        // A device the panel lists with other accounts only.
        val s = StubServers.start()
        val rows = solvotor.pro.settings.StandInData.list(solvotor.pro.settings.StandInData.panel, "device_users")
        val device = rows.map { it.getString("device_id") }.first { d -> rows.none { it.getString("device_id") == d && it.getString("user_name") == s.expiredUsername() } }
        signIn(device, s.expiredUsername(), s.expiredPassword())
        launchAndFollow()
        assertEquals("Esta conta foi removida ou desativada pelo administrador.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        org.junit.Assert.assertFalse(SPHelper(ApplicationProvider.getApplicationContext()).isLogged)
    }

    @Test
    fun maintenanceGateOpensTheMessageScreen() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        SPHelper(ctx).prefsEditor.putBoolean("is_maintenance", true).putBoolean("is_about", true).commit()
        // Offline with a saved config, the gates run on it at once (online, the 3 s start-up timeout races the panel).
        shadowOf(ctx.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val next = launchAndFollow()
        assertEquals(DialogActivity::class.java.name, next.component?.className)
        assertEquals("maintenance", next.getStringExtra(ctx.getString(R.string.key_type)))
    }

    @Test
    fun playlistLoginOpensThePlaylistHomeAndItsLiveTv() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        SPHelper(ctx).prefsEditor.putString("login_type", "playlist").putBoolean("is_about", true).commit()
        // Offline with a saved config, as in the maintenance test: the routing runs without racing the start-up timeout.
        shadowOf(ctx.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val next = launchAndFollow()
        assertEquals(PlaylistActivity::class.java.name, next.component?.className)
        val home = Robolectric.buildActivity(PlaylistActivity::class.java, next).setup().get()
        solvotor.pro.settings.ComposeDriver.click(home, "Live TV (" + solvotor.pro.utils.helper.JSHelper(ctx).playlistChannels.size + ")")
        val live = shadowOf(home).nextStartedActivity
        assertEquals(LiveTvActivity::class.java.name, live.component?.className)
        assertEquals("playlist", live.getStringExtra("pageType"))
    }

    @Test
    fun contentDeepLinkOpensTheMovieDetails() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = dagger.hilt.EntryPoints.get(ctx, solvotor.pro.di.DatabaseEntryPoint::class.java).appDatabase()
        kotlinx.coroutines.runBlocking { db.movieDao().insertMovies(listOf(solvotor.pro.data.entity.MovieEntity("42", "Filme", "", "1", "0", "7"))) }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).create()
        val a = launcher.get()
        org.junit.Assert.assertTrue(a.handleDeepLink(android.net.Uri.parse("solvotor://content?type=movie&id=42")))
        var next: android.content.Intent? = null
        repeat(100) { if (next == null) { shadowOf(Looper.getMainLooper()).idle(); next = shadowOf(a).nextStartedActivity; Thread.sleep(50) } }
        assertEquals(DetailsMovieActivity::class.java.name, next?.component?.className)
        assertEquals("42", next?.getStringExtra("stream_id"))
        launcher.destroy()
    }

    /** Routes a content link as the launcher does for a signed-in user (created only: its start screen is not drawn). */
    private fun followLink(link: String): android.content.Intent? {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).create()
        val a = launcher.get()
        org.junit.Assert.assertTrue(a.handleDeepLink(android.net.Uri.parse(link)))
        var next: android.content.Intent? = null
        repeat(100) { if (next == null) { shadowOf(Looper.getMainLooper()).idle(); next = shadowOf(a).nextStartedActivity; Thread.sleep(50) } }
        launcher.destroy()
        return next
    }

    private val db get() = dagger.hilt.EntryPoints.get(ApplicationProvider.getApplicationContext(), solvotor.pro.di.DatabaseEntryPoint::class.java).appDatabase()

    @Test
    fun seriesLinkOpensTheSeriesDetails() {
        kotlinx.coroutines.runBlocking { db.seriesDao().insertSeries(listOf(solvotor.pro.data.entity.SeriesEntity("7", "Serie", "", "1", "0", "8"))) }
        val next = followLink("solvotor://content?type=series&id=7")
        assertEquals(DetailsSeriesActivity::class.java.name, next?.component?.className)
        assertEquals("7", next?.getStringExtra("series_id"))
    }

    @Test
    fun channelLinkOpensTheLivePlayerOnTheChannel() {
        kotlinx.coroutines.runBlocking { db.liveChannelDao().insertLiveChannels(listOf(solvotor.pro.data.entity.LiveChannelEntity(5, "Canal", "", "1", null))) }
        val next = followLink("solvotor://content?type=channel&id=5")
        assertEquals(ExoPlayerLiveActivity::class.java.name, next?.component?.className)
        assertEquals(listOf("5"), solvotor.pro.callback.Callback.getArrayListLive().map { it.streamID })
    }

    /** A thread's crash is handed on to the handler in place before the app's own (on a device, the one that ends the process). */
    @Test
    fun anUncaughtCrashReachesTheHandlerInPlaceBefore() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val seen = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> seen += e }
        try {
            Thread.setDefaultUncaughtExceptionHandler(unnamed.AppCrashHandler(ApplicationProvider.getApplicationContext<MyApplication>()))
            val crash = IllegalStateException("crash")
            Thread { throw crash }.apply { start(); join() }
            assertEquals(listOf<Throwable>(crash), seen)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
