/*
 * Runs the config refresh work through WorkManager, on a clock driven by the main looper, against
 * servers started once for the class. loggedIn stores a logged-in account through SPHelper. Each
 * test then marks that account Expired and runs ConfigRefreshTask once, expecting unique work
 * named ConfigRefreshWork. untilDue advances the clock so the first periodic run comes due, and
 * waitFor polls that work's infos until the test's condition holds. An account the panel reports
 * as active should end with the work cancelled and status Active. An expired account should stay
 * enqueued for a later period and still reach player_api.
 */
package solvotor.pro.settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import solvotor.pro.activity.ui.ConfigRefreshTask
import solvotor.pro.item.ItemVideoDownload
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.RoomDbBridge
import solvotor.pro.utils.helper.SPHelper
import stubs.server.StubServers

/** The config refresh and the VOD download run as the program schedules them. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class WorkersTest {
    companion object {
        lateinit var servers: StubServers.Started
        @BeforeClass @JvmStatic fun servers() { servers = StubServers.start() }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs after each test, pairing with freshWorkManager in loggedIn, so work scheduled by one
     * test does not carry into the next.
     */
    @After fun dropWorkManager() { ComposeDriver.dropWorkManager() }

    /**
     * Polls every 50 ms for up to 15 s, idling the main looper between reads because the work
     * clock follows it. It returns the last infos read even when done never held, so callers
     * assert on the result.
     */
    private fun waitFor(name: String, done: (List<WorkInfo>) -> Boolean): List<WorkInfo> {
        val wm = WorkManager.getInstance(app)
        val end = System.currentTimeMillis() + 15000
        var infos = wm.getWorkInfosForUniqueWork(name).get()
        while (!done(infos) && System.currentTimeMillis() < end) {
            Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idle()
            infos = wm.getWorkInfosForUniqueWork(name).get()
        }
        return infos
    }

    private fun loggedIn(username: String, password: String): SPHelper {
        // Runs first, so the work scheduled later lands in a WorkManager whose clock follows the
        // main looper.
        ComposeDriver.freshWorkManager(app, looperClock = true)
        ComposeDriver.online(app)
        val sp = SPHelper(app)
        // Sets the login flag in the plain prefs and the credentials in the secure editor
        // directly, with no login request.
        sp.prefsEditor.putBoolean("islogged", true).apply()
        sp.saveServerUrl(servers.xtreamUrl())
        sp.secureEditor.putString("username", username).putString("password", password).apply()
        return sp
    }

    /** Each run falls in the last 5 minutes of its 15-minute period: lets the first one come due. */
    private fun untilDue(): Long {
        // single() fails unless exactly one ConfigRefreshWork exists. The time is read before
        // idling, so callers can compare later schedule times with this first one.
        val due = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ConfigRefreshWork").get().single().nextScheduleTimeMillis
        // Ten minutes of a 15-minute period brings the looper clock to the last 5 minutes, where
        // the first run can start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10))
        return due
    }

    @Test
    fun configRefreshRunsWhileLockedAndStopsOnceTheAccountIsActiveAgain() {
        val sp = loggedIn(servers.username(), servers.password())
        sp.secureEditor.putString("status", "Expired").apply()
        // The task is invoked as a function inside runBlocking and is expected to enqueue
        // ConfigRefreshWork, since untilDue reads exactly one such work.
        runBlocking { ConfigRefreshTask(true, app)() }
        untilDue()
        // singleOrNull keeps the condition false, instead of throwing, while the list is empty or
        // has more than one entry.
        val infos = waitFor("ConfigRefreshWork") { it.singleOrNull()?.state == WorkInfo.State.CANCELLED }
        assertEquals(WorkInfo.State.CANCELLED, infos.single().state)
        assertEquals("Active", sp.status)
        assertTrue(sp.preferences.getBoolean("is_config_synced", false))
    }

    @Test
    fun configRefreshKeepsItsScheduleWhileThePanelStillSaysExpired() {
        val sp = loggedIn(servers.expiredUsername(), servers.expiredPassword())
        sp.secureEditor.putString("status", "Expired").apply()
        runBlocking { ConfigRefreshTask(true, app)() }
        val firstDue = untilDue()
        // After a run the work waits for its next period.
        val info = waitFor("ConfigRefreshWork") { it.single().let { w -> w.state == WorkInfo.State.ENQUEUED && w.nextScheduleTimeMillis > firstDue } }.single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertTrue(info.nextScheduleTimeMillis > firstDue)
        // Up to 100 tries, 50 ms apart (about 5 s), waiting for a recorded player_api request with
        // the expired username; once one is seen, each remaining try does nothing.
        repeat(100) { if (StubServers.requests("player_api").none { it.params()["username"] == servers.expiredUsername() }) { Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idle() } }
        assertTrue(StubServers.requests("player_api").any { it.params()["username"] == servers.expiredUsername() })
    }
}
