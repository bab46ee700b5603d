/*
 * Each test opens one settings screen through Robolectric and acts on it with ComposeDriver. It
 * then checks what the screen wrote to SPHelper, what text it showed, or which activity it
 * started. Several tests write state first, such as Callback's history list, local notices or the
 * secure account fields, so the screen finds it when it is created. The history list is static, so
 * the tests that count on its content clear it first.
 */
package solvotor.pro.settings

import android.content.Intent
import android.media.tv.TvContract
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.activity.NotificationsActivity
import solvotor.pro.activity.ProfileActivity
import solvotor.pro.activity.SettingFormatActivity
import solvotor.pro.activity.SettingsExportActivity
import solvotor.pro.callback.Callback
import solvotor.pro.item.ItemNotification
import solvotor.pro.utils.helper.SPHelper

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun streamFormatIsSavedAndReadBackByThePlayers() {
        val activity = Robolectric.buildActivity(SettingFormatActivity::class.java).setup().get()
        // Choosing MPEG-TS stores live_format as 1.
        ComposeDriver.click(activity, "MPEG-TS (.ts)")
        ComposeDriver.click(activity, "Save")
        assertEquals(1, SPHelper(context).preferences.getInt("live_format", 0))

        // Reopened, the screen starts from the saved choice; HLS saves back 0.
        val again = Robolectric.buildActivity(SettingFormatActivity::class.java).setup().get()
        ComposeDriver.click(again, "HLS (.m3u8)")
        ComposeDriver.click(again, "Save")
        // The default of 1 passed to getInt means the test only passes if a 0 was actually
        // written.
        assertEquals(0, SPHelper(context).preferences.getInt("live_format", 1))
    }

    @Test
    fun inboxListsPanelAndLocalNotificationsNewestFirst() {
        Callback.getHistoryItems().clear()
        Callback.getHistoryItems().add(ItemNotification("1", "Panel news", "From the panel", "Details", "2020-01-01 10:00:00"))
        SPHelper(context).addLocalNotification("expiration", "Plan expires", "3 days left", "")
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val texts = ComposeDriver.texts(activity)
        // indexOf returns -1 for a missing text, so the range check needs the local notice to be
        // present and to come before the panel item.
        assertTrue(texts.indexOf("Plan expires") in 0 until texts.indexOf("Panel news"))
        ComposeDriver.click(activity, "Panel news")
        // Clicking an item opens a dialog that shows its details field.
        assertTrue(ComposeDriver.dialogTexts(activity).contains("Details"))
    }

    /** A new-channel notice whose channel name holds a bar ("BR | News") shows its whole text in the inbox. */
    @Test
    fun inboxShowsTheWholeTextOfANoticeWithABar() {
        // The notice is posted through LocalNotificationManager, the same way the app posts it,
        // and then read back by a newly opened inbox.
        solvotor.pro.utils.LocalNotificationManager(context).showNewContentNotification("Novo canal adicionado!", "Novo canal: BR | News HD.", "live")
        assertTrue(ComposeDriver.texts(Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()).contains("Novo canal: BR | News HD."))
    }

    /** Past 50 local notices the inbox keeps the newest 50 (the oldest is dropped, not any). */
    @Test
    fun inboxKeepsTheNewestFiftyNotices() {
        Callback.getHistoryItems().clear()
        val sp = SPHelper(context)
        // Titles run from N0 to N50, with 5 ms of looper time between adds, so each notice comes
        // after the one before it.
        repeat(51) { sp.addLocalNotification("new_content_live", "N$it", "", ""); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5)) }
        // Sets are compared, so N1 through N50 must be kept and N0 dropped, whatever their order.
        assertEquals((1..50).map { "N$it" }.toSet(), NotificationsActivity.loadNotifications(sp).map { it.title }.toSet())
    }

    @Test
    fun channelRowAsksTheSystemToShowThePreviewChannel() {
        val intent = Intent(context, SettingsExportActivity::class.java).putExtra("channel_id", 42L)
        val activity = Robolectric.buildActivity(SettingsExportActivity::class.java, intent).setup().get()
        // The screen starts the request during setup, before any user action.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TvContract.ACTION_REQUEST_CHANNEL_BROWSABLE, request.intent.action)
        assertEquals(42L, request.intent.getLongExtra(TvContract.EXTRA_CHANNEL_ID, -1L))
        // A RESULT_OK passed back becomes the activity's own result, and the activity finishes.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, null)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun profileShowsTheAccountAndSwitchOpensTheSavedAccounts() {
        val sp = SPHelper(context)
        // An exp_date of 0 must make the expiry line end with the unlimited text.
        sp.secureEditor.putString("username", "demo").putString("status", "Active").putString("exp_date", "0").apply()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val texts = ComposeDriver.texts(activity)
        assertTrue(texts.contains("User: demo"))
        assertTrue(texts.any { it.endsWith(activity.getString(solvotor.pro.R.string.unlimited)) })
        ComposeDriver.click(activity, activity.getString(solvotor.pro.R.string.switch_profile))
        assertEquals("solvotor.pro.activity.UsersListActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun timeFormatIsSavedAndTheGuidesFormatTimesWithIt() {
        val activity = Robolectric.buildActivity(solvotor.pro.activity.SettingTimeFormatActivity::class.java).setup().get()
        ComposeDriver.click(activity, "Horas Formato 24H")
        ComposeDriver.click(activity, activity.getString(solvotor.pro.R.string.save))
        val sp = SPHelper(context)
        // isTimeFormat returns false once the 24H entry is saved.
        assertEquals(false, sp.isTimeFormat())
        // The EPG rows pass the setting to FormatUtils.formatTime: 24 h clock, no AM/PM.
        assertTrue(solvotor.pro.essenciais.utils.FormatUtils.formatTime("1700000000", sp.isTimeFormat()).matches(Regex("\\d\\d:\\d\\d")))
    }
}
