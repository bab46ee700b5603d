/*
 * Runs settings features that reach into background work, notifications, the players and stored
 * preferences, against stub servers started once for the class. Screens opened through open are
 * kept in controllers. The @After hook pauses, stops and destroys each of them, lets 100 ms of
 * main-looper time pass and resets WorkManager through ComposeDriver. Screens built with
 * Robolectric.buildActivity directly are not torn down that way. Several tests poll a condition
 * against a deadline, sleeping and idling the main looper on each pass, because their results
 * arrive after the triggering call returns.
 */
package solvotor.pro.settings

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.activity.LauncherActivity
import solvotor.pro.activity.NetworkSpeedActivity
import solvotor.pro.activity.SettingActivity
import solvotor.pro.activity.SettingAutomationActivity
import solvotor.pro.activity.WebActivityTeste
import solvotor.pro.receiver.NotificationClickReceiver
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.work.ContentCheckWorker
import stubs.server.StubServers

/**
 * Settings jobs that need the core cluster (ThemeHelper, ApplicationUtil, JSHelper, the Hilt
 * application).
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
class SettingsJobsTest {
    companion object {
        lateinit var servers: StubServers.Started
        @BeforeClass @JvmStatic fun servers() { servers = StubServers.start() }
    }

    /**
     * Every controller made by open, in opening order, for the teardown.
     */
    private val controllers = ArrayList<org.robolectric.android.controller.ActivityController<*>>()
    private fun <T : android.app.Activity> open(c: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(c, intent).also { controllers.add(it) }

    /** Screens opened here are closed with a frame's time after, as the player tests close theirs. */
    @org.junit.After fun dropWorkManager() {
        controllers.forEach { it.pause().stop().destroy() }
        // The idle lets main-thread tasks posted during destroy run before WorkManager is reset.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        ComposeDriver.dropWorkManager()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * nextStartedActivity takes the intent off the queue, so each call returns only the start
     * caused by its own broadcast.
     */
    private fun click(type: String): Intent {
        NotificationClickReceiver().onReceive(app, Intent("eppi.pro.NOTIFICATION_CLICK").putExtra("notification_type", type))
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun notificationTapRoutesByType() {
        // A renewal link is stored so the expiration route has a URL to pass on as web_url.
        SPHelper(app).prefsEditor.putString("app_linktv", "https://panel.example/renew/").apply()
        val renew = click("expiration")
        assertEquals(WebActivityTeste::class.java.name, renew.component!!.className)
        assertTrue(renew.getStringExtra("web_url")!!.startsWith("https://panel.example/renew/"))
        assertEquals(SettingActivity::class.java.name, click("update").component!!.className)
        // Any type it does not recognise falls back to LauncherActivity.
        assertEquals(LauncherActivity::class.java.name, click("something_else").component!!.className)
    }

    @Test
    fun expiryNotificationOpensTheRenewalPage() {
        // The third argument comes back as the notification_id extra of the tap broadcast.
        solvotor.pro.utils.LocalNotificationManager(app).showExpirationNotification("t", "m", "subscription_expired")
        val posted = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.last()
        // The notification's contentIntent is a PendingIntent, and its saved intent is the
        // broadcast that a tap would send.
        val broadcast = shadowOf(posted.contentIntent).savedIntent
        assertEquals("expiration", broadcast.getStringExtra("notification_type"))
        assertEquals("subscription_expired", broadcast.getStringExtra("notification_id"))
    }

    @Test
    fun automationSaveSchedulesTheCatalogSyncSyncManagerWatches() {
        // A new WorkManager keeps unique work left by earlier tests out of the single() check
        // below.
        ComposeDriver.freshWorkManager(app)
        val activity = Robolectric.buildActivity(SettingAutomationActivity::class.java).setup().get()
        // Clicking Movies turns automatic updates for that category off (stored false), and 12 h
        // sets the interval in hours.
        ComposeDriver.click(activity, "Movies")
        ComposeDriver.click(activity, "12 h")
        ComposeDriver.click(activity, "Save")
        val prefs = SPHelper(app).preferences
        assertEquals(false, prefs.getBoolean("auto_update_movies", true))
        assertEquals(12, prefs.getInt("auto_update_hours", 0))
        val infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("catalog_periodic_sync_work").get()
        // single() fails on zero or several entries, so the save must leave exactly one enqueued
        // periodic work.
        assertEquals(WorkInfo.State.ENQUEUED, infos.single().state)
    }

    /**
     * Enqueues one ContentCheckWorker run and waits up to ten seconds for it to reach a finished
     * state: succeeded, failed or cancelled.
     */
    private fun runContentCheck() {
        val request = androidx.work.OneTimeWorkRequest.Builder(ContentCheckWorker::class.java).build()
        val wm = WorkManager.getInstance(app)
        wm.enqueue(request)
        val end = System.currentTimeMillis() + 10000
        while (!wm.getWorkInfoById(request.id).get()!!.state.isFinished && System.currentTimeMillis() < end) { Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idle() }
    }

    @Test
    fun contentCheckNotifiesOnlyWhenTheNewestIdGrows() {
        ComposeDriver.freshWorkManager(app)
        val sp = SPHelper(app)
        sp.prefsEditor.putBoolean("islogged", true).apply()
        sp.saveServerUrl(servers.xtreamUrl())
        sp.secureEditor.putString("username", servers.username()).putString("password", servers.password()).apply()
        val prefs = sp.preferences
        runContentCheck()
        // The first run only records the newest live id as the baseline and posts nothing.
        val baseline = prefs.getInt("last_live_id", 0)
        assertTrue(baseline > 0)
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        assertEquals(0, notifications.allNotifications.size)
        // Lowering the stored id by one (say from 100 to 99) makes the next run see a newer id. It
        // posts one notification and writes 100 back.
        prefs.edit().putInt("last_live_id", baseline - 1).apply()
        runContentCheck()
        assertEquals(1, notifications.allNotifications.size)
        assertEquals(baseline, prefs.getInt("last_live_id", 0))
    }

    @Test
    fun speedTestShowsMeasuredSpeeds() {
        val activity = Robolectric.buildActivity(NetworkSpeedActivity::class.java).setup().get()
        ComposeDriver.click(activity, activity.getString(solvotor.pro.R.string.se_play))
        val end = System.currentTimeMillis() + 10000
        // Polls until the download label gets any text, for up to ten seconds.
        while (activity.downloadSpeedText.value.isEmpty() && System.currentTimeMillis() < end) { Thread.sleep(50); shadowOf(activity.mainLooper).idle() }
        assertTrue(activity.downloadSpeedText.value.contains(activity.getString(solvotor.pro.R.string.se_download)))
    }

    @Test
    fun stoppedSpeedTestNoLongerMovesTheScreen() {
        val activity = open(NetworkSpeedActivity::class.java).setup().get()
        // The run's download waits (in the response cache lookup) until the test has pressed stop.
        val stopped = java.util.concurrent.CountDownLatch(1)
        // URLConnection asks the default ResponseCache before it fetches, so get blocks the
        // download until the latch opens, at most ten seconds. Returning null then sends the
        // request on to the network.
        java.net.ResponseCache.setDefault(object : java.net.ResponseCache() {
            override fun get(uri: java.net.URI, method: String, headers: Map<String, List<String>>): java.net.CacheResponse? { stopped.await(10, java.util.concurrent.TimeUnit.SECONDS); return null }
            override fun put(uri: java.net.URI, conn: java.net.URLConnection): java.net.CacheRequest? = null
        })
        try {
            StubServers.clearRequests()
            ComposeDriver.click(activity, activity.getString(solvotor.pro.R.string.se_play))
            // Stop is pressed while the download is still held in the cache lookup.
            ComposeDriver.click(activity, "Stop Test")
            // Releasing the latch lets the stopped run go on through its download and upload.
            stopped.countDown()
            // The upload comes last: the server logs it after the run's last report.
            repeat(200) { if (StubServers.requests("10Mb.dat").none { it.method() == "POST" }) Thread.sleep(50) }
            // One more idle runs anything the run posted to the main thread before the asserts
            // read the screen.
            shadowOf(activity.mainLooper).idle()
            assertTrue(StubServers.requests("10Mb.dat").any { it.method() == "POST" })
        } finally { java.net.ResponseCache.setDefault(null) }
        // After stop the screen stays cleared, even though the run went on to the upload.
        assertEquals("", activity.downloadSpeedText.value)
        assertEquals(0f, activity.gaugeValue.value)
    }

    @Test
    fun speedTestTextShowsTheDownloadSpeed() {
        val activity = Robolectric.buildActivity(NetworkSpeedActivity::class.java).setup().get()
        // One progress value of 40,000,000 is fed to the listener directly. The expected text uses
        // the activity's own formatSpeed, so the test checks the label and the separator rather
        // than the unit conversion.
        solvotor.pro.activity.SpeedTestProgressListener(activity).onProgress(com.example.internet_speed_testing.ProgressionModel(40_000_000.0, 0.0))
        shadowOf(activity.mainLooper).idle()
        assertEquals(activity.getString(solvotor.pro.R.string.se_download) + ": " + activity.formatSpeed(40_000_000.0), activity.downloadSpeedText.value)
    }

    @Test
    fun syncPushRevalidatesTheDeviceUserAndEndsASessionThePanelNoLongerHolds() {
        // ANDROID_ID is set to StandInData.device's device_id, while the stored user name does not
        // match the stub servers' user.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, StandInData.device.getString("device_id"))
        val sp = SPHelper(app)
        sp.prefsEditor.putBoolean("islogged", true).apply()
        sp.secureEditor.putString("username", "someone-else").putString("password", servers.password()).apply()
        // A dynamic proxy implements the notification interface. getAdditionalData returns the
        // sync_app_data action, and every other method returns null.
        val notification = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(com.onesignal.notifications.IDisplayableMutableNotification::class.java)) { _, m, _ ->
            if (m.name == "getAdditionalData") org.json.JSONObject("{\"action\":\"sync_app_data\"}") else null } as com.onesignal.notifications.IDisplayableMutableNotification
        var prevented = false
        solvotor.pro.receiver.NotificationServiceExtension().onNotificationReceived(object : com.onesignal.notifications.INotificationReceivedEvent {
            override val context get() = app
            override val notification get() = notification
            // Setting prevented records that the extension suppressed the default display of the
            // push.
            override fun preventDefault() { prevented = true }
            override fun preventDefault(discard: Boolean) { prevented = true }
        })
        val end = System.currentTimeMillis() + 10000
        // peekNextStartedActivity leaves the start in the queue, so the assert below can still
        // take it.
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) { Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idle() }
        assertTrue(prevented)
        assertEquals(solvotor.pro.activity.SignInDeviceActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(false, sp.isLogged())
    }

    /** The player settings' start volume and decoder reach both players; a kept volume is the one the sliders start from. */
    @Test
    fun playerSettingsSetTheStartVolumeSliderAndDecoderOfBothPlayers() {
        val am = app.getSystemService(android.media.AudioManager::class.java)!!
        val music = android.media.AudioManager.STREAM_MUSIC
        val max = am.getStreamMaxVolume(music)
        // The system volume is set to 3, so a player that keeps it starts its slider at 3 / max;
        // with a max of 15 that is 0.2.
        am.setStreamVolume(music, 3, 0)
        solvotor.pro.callback.Callback.channelList.clear()
        val vod = Intent(app, solvotor.pro.activity.ExoPlayerActivity::class.java).putExtra("player_type", "single")
            .putExtra("video_url", servers.xtreamUrl() + "/movie/" + servers.username() + "/" + servers.password() + "/"
                + StandInData.films.first().getString("stream_id") + "." + StandInData.films.first().getString("container_extension"))
        // Kept in a variable so it can be taken out of controllers and destroyed before the live
        // player opens.
        val kept = open(solvotor.pro.activity.ExoPlayerActivity::class.java, vod).create().start().resume()
        assertEquals(3f / max, kept.get().volumeState.value, 0.001f)
        // One VOD player at a time: its media session's id is the app's.
        controllers.remove(kept); kept.pause().stop().destroy()
        // The live player reads the same kept volume.
        assertEquals(3f / max, open(solvotor.pro.activity.ExoPlayerLiveActivity::class.java).create().start().resume().get().volumeState.value, 0.001f)

        val settings = open(solvotor.pro.activity.SettingPlayerActivity::class.java).setup().get()
        ComposeDriver.click(settings, "Software")
        // Turns on the forced start volume, which the asserts below expect to be half.
        ComposeDriver.click(settings, "Forçar um volume específico ao iniciar")
        ComposeDriver.click(settings, settings.getString(solvotor.pro.R.string.save_changes))
        // 600 ms of looper time passes before the players are opened again.
        shadowOf(settings.mainLooper).idleFor(java.time.Duration.ofMillis(600))

        val player = open(solvotor.pro.activity.ExoPlayerActivity::class.java, vod).create().start().resume().get()
        // The system volume becomes max / 2 in integer division, so an odd max rounds down, while
        // the slider reports exactly 0.5.
        assertEquals(max / 2, am.getStreamVolume(music))
        assertEquals(0.5f, player.volumeState.value, 0.001f)
        val live = open(solvotor.pro.activity.ExoPlayerLiveActivity::class.java).create().start().resume().get()
        assertEquals(0.5f, live.volumeState.value, 0.001f)
        // Software decoding: the MediaCodec renderers of both players ask for software decoders first.
        val selector = androidx.media3.exoplayer.mediacodec.MediaCodecRenderer::class.java.getDeclaredField("mediaCodecSelector").apply { isAccessible = true }
        // Both the VOD player and the live player must have picked up the Software decoder choice.
        for (exo in listOf(player.player!!, live.player!!)) {
            val renderers = (0 until exo.rendererCount).map { exo.getRenderer(it) }.filterIsInstance<androidx.media3.exoplayer.mediacodec.MediaCodecRenderer>()
            // isNotEmpty keeps all() from passing on an empty list; each selector is compared by
            // identity with PREFER_SOFTWARE.
            assertTrue(renderers.isNotEmpty() && renderers.all { selector.get(it) === androidx.media3.exoplayer.mediacodec.MediaCodecSelector.PREFER_SOFTWARE })
        }
    }

    /** The multi-screen settings' "Keep the screen on" holds the four-player screen's display on, and off lets it sleep. */
    @Test
    fun keepScreenOnSettingHoldsTheMultiScreenDisplay() {
        // Each call opens a new MultipleScreenActivity and reads FLAG_KEEP_SCREEN_ON from its
        // window flags, so it reflects the setting at the time of that open.
        fun keepsOn() = open(solvotor.pro.activity.MultipleScreenActivity::class.java).create().start().resume().get().window.attributes.flags and
            android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        assertTrue(keepsOn())
        val settings = open(solvotor.pro.activity.SettingMultiScreenActivity::class.java).setup().get()
        ComposeDriver.click(settings, settings.getString(solvotor.pro.R.string.keep_screen_on))
        ComposeDriver.click(settings, settings.getString(solvotor.pro.R.string.change_screen_size))
        // Looper time passes so the saved setting is in place before keepsOn opens the next
        // screen.
        shadowOf(settings.mainLooper).idleFor(java.time.Duration.ofMillis(600))
        assertEquals(false, keepsOn())
    }

    /** The general settings' name (the greeting's any_name) is the one the screen shows on its next open, not the login's. */
    @Test
    fun profileNameIsShownAgainOnTheNextOpen() {
        SPHelper(app).secureEditor.putString("username", servers.username()).apply()
        // The typed name is stored without a separate save step, as getName shows straight after.
        ComposeDriver.type(open(solvotor.pro.activity.SettingGeneralActivity::class.java).setup().get(), 0, "Ana")
        assertEquals("Ana", SPHelper(app).getName())
        // A second, new screen must show the stored name rather than the user name written at the
        // start.
        assertTrue(ComposeDriver.texts(open(solvotor.pro.activity.SettingGeneralActivity::class.java).setup().get()).contains("Ana"))
    }
}
