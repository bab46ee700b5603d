/*
 * Drives the app's account flows under Robolectric. Each test opens the real screens, calls the
 * same entry points their buttons and menus call, and checks the outcome against the servers
 * StubServers starts and the panel data in StandInData. Outcomes are the next started activity,
 * the latest toast, the stored users, and the SPHelper preferences. device() starts fresh servers
 * and writes the device id before every test. open() records every controller so that close() can
 * destroy them afterwards. follow() and toast() poll the main looper in rounds, because logins,
 * syncs and panel requests report back after network work finishes. ComposeDriver finds and clicks
 * Compose nodes by their texts and semantics.
 */
package solvotor.pro.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import solvotor.pro.R
import solvotor.pro.item.ItemDns
import solvotor.pro.item.ItemUsersDB
import solvotor.pro.settings.ComposeDriver
import solvotor.pro.settings.StandInData
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.RoomDbBridge
import solvotor.pro.utils.helper.SPHelper
import stubs.server.StubServers

/**
 * The account jobs started the way their screens start them, against the
 * stand-in Xtream server and panel.
 */
@RunWith(RobolectricTestRunner::class)
class AccountFlowsTest {
    /**
     * The servers started for the current test; their URL, username and password feed the sign-in
     * calls and the stored accounts.
     */
    private lateinit var s: StubServers.Started
    /**
     * Every controller open() builds, in order. close() destroys them all, and the language test
     * reads the last one to reach the recreated screen.
     */
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<out Activity>>()

    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    @Before fun device() {
        // Started here, not in @BeforeClass: servers first started from a class-level hook answer no TLS handshake.
        s = StubServers.start()
        // ANDROID_ID is set to the device_id of StandInData.device, so the app reports the same
        // device the panel data knows. The device sign-in test passes that same id to performSync.
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, StandInData.device.getString("device_id"))
    }

    /** Closes every screen the test opened and runs out their queued frames, so no later class inherits them. */
    @After fun close() {
        // runCatching keeps one screen that already finished, or fails while closing, from
        // stopping the others from being torn down.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        // One second of main-looper time runs the delayed messages posted during teardown.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the returned screen
     * is composed and can be read and clicked.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /**
     * Returns the next activity the screen started, or null after 150 rounds. Each round drains
     * the main looper, then sleeps 100 ms so background work can post its result, giving about 15
     * s at most.
     */
    private fun follow(a: Activity): Intent? {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(a).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        // On timeout, prints host, path and status of the last six requests the servers saw,
        // showing where the flow stopped.
        System.err.println("no start; requests=" + StubServers.requests().takeLast(6).map { it.host() + it.path() + ":" + it.status() })
        return null
    }

    /**
     * Same polling as follow(), but for the text of the latest toast; returns null if none appears
     * within 150 rounds.
     */
    private fun toast(): String? {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /** The login button's call: profile name, username, password, typed URL (entry 0 of the server list). */
    private fun signIn(user: String, pass: String, errors: MutableMap<String, String?> = HashMap()): SignInActivity {
        // The from extra selects the player-system login, the same value the menu's Xtream entry
        // sends, as checked in xtreamEntryOfTheMenuOpensTheXtreamSignIn.
        val intent = Intent(ctx, SignInActivity::class.java)
            .putExtra(ctx.getString(R.string.from), ctx.getString(R.string.login_type_player_system))
        val a = open(SignInActivity::class.java, intent)
        // One FocusRequester serves all four focus targets; the tests only read the error
        // callbacks.
        val f = FocusRequester()
        // runCatching keeps an exception from the login call out of the test at this point. The
        // assertions on what the screen did afterwards decide the result.
        runCatching {
            // Called with an empty profile name, server index 0, and a one-entry server list whose
            // name is the add-user label. Each error callback stores its text in errors under its
            // own key.
            SignInActivity.performLogin(a, "", user, pass, s.xtreamUrl(), 0,
                listOf(ItemDns(ctx.getString(R.string.add_user), "")), true,
                { errors["name"] = it }, { errors["nameError"] = it }, { errors["username"] = it },
                { errors["password"] = it }, { errors["url"] = it }, f, f, f, f, {})
        }
        return a
    }

    @Test
    fun goodXtreamLoginSavesTheUserAndStartsTheSync() {
        val next = follow(signIn(s.username(), s.password()))
        assertEquals(DataSyncActivity::class.java.name, next?.component?.className)
        // The account must be stored with exactly the username and password sent to the server.
        assertTrue(DBHelper(ctx).getUsers().any { it.useName == s.username() && it.userPass == s.password() })
        assertTrue(SPHelper(ctx).isLogged)
    }

    /** A tall screen, so the dashboard's rows below its sections are composed. */
    @Test @Config(qualifiers = "w1280dp-h2400dp")
    fun syncOpensTheDashboardOfTheConfiguredThemeWithTheSyncedRows() {
        // WorkManager can be initialized only once per process, so it is set up here only if no
        // earlier test did it.
        if (!androidx.work.WorkManager.isInitialized()) androidx.work.WorkManager.initialize(ctx, androidx.work.Configuration.Builder().build())
        val sync = follow(signIn(s.username(), s.password()))
        // The theme value is stored after sign-in but before the sync screen opens; the assertion
        // below expects it to route to BlackPantherActivity.
        SPHelper(ctx).prefsEditor.putInt("is_theme", 3).commit()
        // Animations off, as a device can set them: the screen's endless ones would keep the looper busy for good.
        Settings.Global.putFloat(ctx.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // The sync screen is opened with the very intent the sign-in started, so it receives the
        // same extras.
        val home = follow(open(DataSyncActivity::class.java, sync))
        assertEquals(solvotor.pro.activity.ui.BlackPantherActivity::class.java.name, home?.component?.className)
        // On this first start, with no other screen opened, the rows show the synced channels, films and series.
        val d = open(solvotor.pro.activity.ui.BlackPantherActivity::class.java, home)
        for (list in listOf("live_streams", "vod_streams", "series")) {
            val names = StandInData.list(StandInData.catalog, list).map { it.getString("name") }
            // Up to 100 rounds: while no catalog name of this list is on screen, 100 ms of looper
            // time plus a 50 ms sleep let the rows load.
            repeat(100) { if (ComposeDriver.texts(d).none { it in names }) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) } }
            // The list key is the failure message, so a missing row tells which of the three lists
            // failed.
            assertTrue(list, ComposeDriver.texts(d).any { it in names })
        }
    }

    @Test
    fun wrongPasswordShowsTheLoginError() {
        val a = signIn(s.username(), "wrong-password")
        // The failure shows only as a toast, so toast() waits for it while the server's answer
        // comes back.
        assertEquals(ctx.getString(R.string.login_failed), toast())
        // Nothing was started, and no stored user holds the wrong password as either name or
        // password.
        assertNull(shadowOf(a).nextStartedActivity)
        assertTrue(DBHelper(ctx).getUsers().none { "wrong-password" in listOf(it.userPass, it.useName) })
    }

    @Test
    fun emptyPasswordIsRefusedWithoutARequest() {
        // Counting requests before and after proves the empty password stopped the login before
        // any network call.
        val before = StubServers.requests().size
        val errors = HashMap<String, String?>()
        signIn(s.username(), "", errors)
        // The empty-password error sent to the password callback is the text of R.string.users.
        assertEquals(ctx.getString(R.string.users), errors["password"])
        assertEquals(before, StubServers.requests().size)
    }

    private fun codeLogin(code: String): SignInCodeActivity {
        val a = open(SignInCodeActivity::class.java)
        // runBlocking waits for the suspend code lookup and login to finish before the screen is
        // returned to the test.
        runBlocking { activationCodeLoad({}, a, code, RoomDbBridge.provideRepository(a)) }
        return a
    }

    @Test
    fun activationCodeLogsInTheBoundAccount() {
        // Uses the panel activation code whose user_name matches the started server's account, so
        // the login should succeed.
        val code = StandInData.list(StandInData.panel, "activation_codes").first { it.getString("user_name") == s.username() }
        val next = follow(codeLogin(code.getString("activation_code")))
        assertEquals(DataSyncActivity::class.java.name, next?.component?.className)
        assertTrue(SPHelper(ctx).isLogged)
        // The live stream format follows the server's allowed formats: 2 (HLS) when they hold m3u8, else 1 (TS).
        val formats = StandInData.strings(StandInData.catalog, "output_formats")
        // For example, if the formats hold the m3u8 resource string, the test expects 2; otherwise
        // it expects 1. If nothing was stored, the default of 0 makes the assertion fail.
        assertEquals(if (ctx.getString(R.string.output_format_m3u8) in formats) 2 else 1, SPHelper(ctx).prefs.getInt("live_format", 0))
    }

    @Test
    fun wrongActivationCodeIsRefused() {
        // The panel answers with no account bound to the code.
        val a = codeLogin("000000")
        // A refused code shows the generic error toast and starts no screen.
        assertEquals(ctx.getString(R.string.something_went_wrong), toast())
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun trialRequestLogsInTheTrialAccount() {
        val a = open(TrialAccountActivity::class.java)
        // Called directly on the open screen, as the trial button calls it.
        TrialAccountActivity.getLoginData(a)
        assertEquals(DataSyncActivity::class.java.name, follow(a)?.component?.className)
        assertTrue(DBHelper(ctx).getUsers().isNotEmpty())
    }

    @Test
    fun trialScreenShowsThePanelStatusOfTheDevice() {
        val a = open(TrialAccountActivity::class.java)
        // Polls up to 100 times, 50 ms apart, for the panel status text; the assertion then
        // requires both that text and the request-trial label.
        repeat(100) { if ("Teste disponível para este aparelho" !in solvotor.pro.settings.ComposeDriver.texts(a)) Thread.sleep(50) }
        assertTrue(solvotor.pro.settings.ComposeDriver.texts(a).containsAll(listOf("Teste disponível para este aparelho", a.getString(R.string.request_trial))))
    }

    @Test
    fun addPlaylistM3uStoresItAsAnAccount() {
        val a = open(AddPlaylistActivity::class.java)
        val f = FocusRequester()
        // getPhp builds the playlist link on the started server.
        val url = StandInData.getPhp(s)
        AddPlaylistActivity.submitPlaylist(a, "Minha lista", url, false, "", {}, {}, {}, f, f)
        assertEquals(UsersListActivity::class.java.name, follow(a)?.component?.className)
        // A plain link is stored as an account of the m3u type under the typed name.
        assertTrue(DBHelper(ctx).getUsers().any { it.anyName == "Minha lista" && it.userType == ctx.getString(R.string.m3u) })
    }

    @Test
    fun addPlaylistXtreamLinkLogsInAndListsTheAccount() {
        val a = open(AddPlaylistActivity::class.java)
        val f = FocusRequester()
        // With type=m3u_plus and output=ts appended, the app treats the link as an Xtream login:
        // the account is stored with the xui type and the server's username.
        val url = StandInData.getPhp(s) + "&type=m3u_plus&output=ts"
        AddPlaylistActivity.submitPlaylist(a, "Xtream", url, false, "", {}, {}, {}, f, f)
        assertEquals(UsersListActivity::class.java.name, follow(a)?.component?.className)
        assertTrue(DBHelper(ctx).getUsers().any { it.anyName == "Xtream" && it.useName == s.username() && it.userType == ctx.getString(R.string.xui) })
    }

    /** A TV in landscape: a panel button of the add-playlist screen that redirects by QR code shows its link in the QR dialog. */
    @Test @Config(qualifiers = "land")
    fun addPlaylistQrButtonShowsItsLinkInLandscape() {
        // A panel page targeted at the add_playlist screen with isQrcode set to "1"; its pageData
        // is the link the QR dialog must show.
        val item = solvotor.pro.item.SelectPageItem("9", "Ajuda", "external", "https://portal.example/ajuda", targetScreen = "add_playlist", isQrcode = "1")
        // Added to the shared static page list the screen reads; the finally block removes it so
        // later tests never see the button.
        solvotor.pro.callback.Callback.getArrayListSelectPage().add(item)
        try {
            // Television UI mode is set on the shadow UiModeManager before the screen opens, so
            // the screen composes in that mode.
            shadowOf(ctx.getSystemService(android.app.UiModeManager::class.java)).setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION)
            val a = open(AddPlaylistActivity::class.java)
            ComposeDriver.click(a, "Ajuda")
            assertTrue(ComposeDriver.dialogTexts(a).contains(item.pageData))
        } finally {
            solvotor.pro.callback.Callback.getArrayListSelectPage().remove(item)
        }
    }

    /** Routing rule of the start screen by the stored login type. */
    @Test
    fun startScreenFollowsTheLoginType() {
        // Each stored login type maps to the screen launchStartScreen must start; "none" leads to
        // the login-method menu.
        val expected = mapOf("single_stream" to SingleStreamActivity::class.java, "playlist" to PlaylistActivity::class.java,
            "none" to SelectPlayerActivity::class.java)
        for ((type, screen) in expected) {
            SPHelper(ctx).setLoginType(type)
            // A plain Activity serves as the starting point, one per login type; the type is the
            // failure message, so a mismatch names the type.
            val a = open(Activity::class.java)
            solvotor.pro.utils.helper.ThemeHelper.launchStartScreen(a)
            assertEquals(type, screen.name, shadowOf(a).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun deviceAccountsAreSyncedAndLogIn() {
        val a = open(SignInDeviceActivity::class.java)
        val repo = RoomDbBridge.provideRepository(a)
        val accounts = ArrayList<solvotor.pro.item.ItemUsers>()
        // performSync fills accounts with the panel's accounts for this device id; at least one is
        // required.
        runBlocking { a.performSync(repo, StandInData.device.getString("device_id"), accounts, {}, {}) }
        assertTrue(accounts.isNotEmpty())
        // The first synced account logs in, and the flow must reach DataSyncActivity with the
        // login stored.
        a.loadLogin(repo, accounts.first())
        assertEquals(DataSyncActivity::class.java.name, follow(a)?.component?.className)
        assertTrue(SPHelper(ctx).isLogged)
    }

    @Test
    fun deviceTrialLogsInTheTrialAccount() {
        val a = open(SignInDeviceActivity::class.java)
        runBlocking { a.fetchTrialLoginData({}, a, RoomDbBridge.provideRepository(a)) }
        assertEquals(DataSyncActivity::class.java.name, follow(a)?.component?.className)
    }

    @Test
    fun xtreamEntryOfTheMenuOpensTheXtreamSignIn() {
        val a = open(SelectPlayerActivity::class.java)
        // OptionClickHandler is invoked directly with the player-system item, as a tap on that
        // menu entry does.
        OptionClickHandler(a, solvotor.pro.item.ItemSelect(a.getString(R.string.player_system), 0, false))()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, next?.component?.className)
        // The extra carries the same player-system login type that signIn sends.
        assertEquals(a.getString(R.string.login_type_player_system), next?.getStringExtra(a.getString(R.string.from)))
    }

    /** A TV with no app that opens web links: the video link entry of the menu does nothing, the menu stays. */
    @Test
    fun videoLinkEntryWithNoAppToOpenItKeepsTheMenu() {
        val a = open(SelectPlayerActivity::class.java)
        // checkActivities(true) makes Robolectric throw on startActivity when nothing resolves the
        // intent, so the link entry finds no app to open it.
        shadowOf(a.application).checkActivities(true)
        OptionClickHandler(a, solvotor.pro.item.ItemSelect(a.getString(R.string.youtube), 0, false))()
        // No screen was started, and reaching this line shows the missing app did not throw out of
        // the handler.
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun languagePickedInTheMenuIsSavedAndTheScreenComesBackInIt() {
        val a = open(SelectPlayerActivity::class.java)
        // Clicking the language entry opens the list dialog.
        solvotor.pro.settings.ComposeDriver.click(a, a.getString(R.string.select_language_dialog_content))
        val d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        // Clicks the English row, found by its label rather than by a fixed position.
        d.listView.performItemClick(null, (0 until d.listView.count).first { d.listView.getItemAtPosition(it) == "English" }, 0)
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the screen recreation that saving the language starts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("en", SPHelper(ctx).prefs.getString("language_code", ""))
        // After recreation the last controller holds a new instance, whose configuration locale
        // must be English.
        val again = opened.last().get()
        assertTrue(again !== a)
        assertEquals("en", again.resources.configuration.locales[0].language)
    }

    @Test
    fun welcomeShowsThePanelButtonsAndOpensTheirScreen() {
        // The panel's about data is loaded first so the welcome screen shows the panel's button
        // labels when it opens.
        runBlocking { RoomDbBridge.provideRepository(ctx).loadAbout() }
        val a = open(WelcomeSelectionActivity::class.java)
        assertTrue(solvotor.pro.settings.ComposeDriver.texts(a).contains(StandInData.button("action_trial")))
        solvotor.pro.settings.ComposeDriver.click(a, StandInData.button("action_login_code"))
        assertEquals(SignInCodeActivity::class.java.name, follow(a)?.component?.className)
    }

    /** Local files and the VPN screen reached as the panel's data allows, as the launcher loads it: the method menu offers "Local files" (is_local_storage), the device sign-in its VPN button (is_vpn). */
    @Test
    fun panelFlagsOfferLocalFilesAndTheVpnButton() {
        // refreshConfig loads the panel configuration as the launcher does, and must report
        // success.
        assertTrue(runBlocking { dagger.hilt.EntryPoints.get(ctx, solvotor.pro.di.DatabaseEntryPoint::class.java).configManager().refreshConfig() })
        val menu = open(SelectPlayerActivity::class.java)
        // The last entry of the menu's grid, scrolled to as the user does.
        ComposeDriver.nodes(menu).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 2000f)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // toBoolean is true only for "true", ignoring case, so a flag of "1" expects the entry to
        // be absent.
        assertEquals(StandInData.detail("is_local_storage").toBoolean(), ComposeDriver.texts(menu).contains(menu.getString(R.string.localfiles)))
        assertEquals(StandInData.detail("is_vpn").toBoolean(), ComposeDriver.texts(open(SignInDeviceActivity::class.java)).contains("VPN"))
    }

    @Test
    fun localVideoPickedIsHandedToThePlayer() {
        // Grants the video read permission so picking a local file does not stop at a permission
        // request.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO)
        val a = open(LocalStorageActivity::class.java)
        solvotor.pro.settings.ComposeDriver.click(a, a.getString(R.string.localfiles))
        // The picker was started for a result; it is answered with a file URI under
        // /sdcard/Movies.
        val pick = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.parse("file:///sdcard/Movies/ferias.mp4")))
        val play = follow(a)
        assertEquals(ExoPlayerActivity::class.java.name, play?.component?.className)
        assertEquals("local", play?.getStringExtra("player_type"))
        // The player receives the path of the URI, without the file scheme.
        assertEquals("/sdcard/Movies/ferias.mp4", play?.getStringExtra("video_url"))
    }

    @Test
    fun expiredAccountSeesTheLockAndRenewOpensTheCheckout() {
        if (!androidx.work.WorkManager.isInitialized()) androidx.work.WorkManager.initialize(ctx, androidx.work.Configuration.Builder().build())
        val sp = SPHelper(ctx)
        // Expiry is set 86,400 seconds before now in epoch seconds, with status Active and
        // trial_status_str "0", so the account counts as expired.
        sp.secureEditor.putString("exp_date", (System.currentTimeMillis() / 1000 - 86_400).toString()).putString("status", "Active")
            .putString("trial_status_str", "0").commit()
        // Marked logged in with the one_ui login type, so the dashboard opens straight into its
        // lock.
        sp.prefsEditor.putBoolean("islogged", true).putString("login_type", "one_ui").commit()
        val a = open(solvotor.pro.activity.ui.BlackPantherActivity::class.java)
        // Polls up to 10 s for the lock's renew button before clicking it.
        for (i in 0 until 100) { if ("RENOVAR ASSINATURA" in solvotor.pro.settings.ComposeDriver.texts(a)) break; Thread.sleep(100) }
        solvotor.pro.settings.ComposeDriver.click(a, "RENOVAR ASSINATURA")
        val next = follow(a)
        assertEquals(WebActivity::class.java.name, next?.component?.className)
        assertTrue(next!!.getStringExtra("web_url")!!.startsWith("https://checkout.example/checkout"))
    }

    @Test
    fun logoutFromTheLockClearsTheStoredData() {
        if (!androidx.work.WorkManager.isInitialized()) androidx.work.WorkManager.initialize(ctx, androidx.work.Configuration.Builder().build())
        val dao = dagger.hilt.EntryPoints.get(ctx, solvotor.pro.di.DatabaseEntryPoint::class.java).singleStreamDao()
        // A single stream is stored first, so its absence after logout shows the stored data was
        // cleared.
        runBlocking(kotlinx.coroutines.Dispatchers.IO) { dao.insertSingleStream(solvotor.pro.data.entity.SingleStreamEntity(1, "Canal", "http://x/1.m3u8")) }
        val sp = SPHelper(ctx)
        sp.secureEditor.putString("exp_date", (System.currentTimeMillis() / 1000 - 86_400).toString()).putString("status", "Active")
            .putString("trial_status_str", "0").commit()
        sp.prefsEditor.putBoolean("islogged", true).putString("login_type", "one_ui").commit()
        val a = open(solvotor.pro.activity.ui.BlackPantherActivity::class.java)
        for (i in 0 until 100) { if ("SAIR DA CONTA" in ComposeDriver.texts(a)) break; Thread.sleep(100) }
        ComposeDriver.click(a, "SAIR DA CONTA")
        // The started screen is not checked: follow() only gives the logout time to finish.
        follow(a)
        assertTrue(runBlocking(kotlinx.coroutines.Dispatchers.IO) { dao.getAllSingleStreams() }.isEmpty())
    }

    @Test
    fun usersListLogsInAStoredXtreamAccount() {
        val db = DBHelper(ctx)
        // Stored straight into the database with the xui type and the started server's
        // credentials.
        db.addToUserDB(ItemUsersDB("", "Casa", s.username(), s.password(), s.xtreamUrl(), ctx.getString(R.string.xui)))
        val a = open(UsersListActivity::class.java)
        // UserLoginAction is invoked directly with the stored account, as a tap on its card does.
        UserLoginAction(a, db.getUsers().first { it.anyName == "Casa" })()
        assertEquals(DataSyncActivity::class.java.name, follow(a)?.component?.className)
        assertEquals("one_ui", SPHelper(ctx).loginType)
    }

    @Test
    fun usersListLongPressDeletesTheAccount() {
        DBHelper(ctx).addToUserDB(ItemUsersDB("", "Quarto", s.username(), s.password(), s.xtreamUrl(), ctx.getString(R.string.xui)))
        val a = open(UsersListActivity::class.java)
        repeat(100) { if ("Quarto" !in ComposeDriver.texts(a)) Thread.sleep(50) }
        // The card is found through a text node reading exactly "Q"; its ancestors are then walked
        // up to the first one with a long-click action.
        val card = ComposeDriver.nodes(a).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Q" } }
        generateSequence(card) { it.parent }.first { SemanticsActions.OnLongClick in it.config }.config[SemanticsActions.OnLongClick].action!!()
        // Confirms the delete with the dialog's yes button.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_yes)!!.performClick()
        assertTrue("Quarto" !in ComposeDriver.texts(a))
        assertTrue(DBHelper(ctx).getUsers().none { it.anyName == "Quarto" })
    }

    @Test
    fun newUsersListHoldsOnlyTheAddedAccounts() {
        // The database's start-up seed (an app user) is written on its own thread: wait until it is there.
        val dao = dagger.hilt.EntryPoints.get(ctx, solvotor.pro.di.DatabaseEntryPoint::class.java).userDao()
        // Up to 100 tries, 50 ms apart, on the IO dispatcher until the seed row exists, so the
        // list opens with it already stored.
        runBlocking(kotlinx.coroutines.Dispatchers.IO) { repeat(100) { if (dao.getAll().isNullOrEmpty()) Thread.sleep(50) } }
        DBHelper(ctx).addToUserDB(ItemUsersDB("", "Sala", s.username(), s.password(), s.xtreamUrl(), ctx.getString(R.string.xui)))
        val a = open(UsersListActivity::class.java)
        repeat(100) { if ("Sala" !in ComposeDriver.texts(a)) Thread.sleep(50) }
        assertTrue("Sala" in ComposeDriver.texts(a))
        // Exactly one long-clickable card appears, so the seed user is not listed and only the
        // added account is.
        assertEquals(1, ComposeDriver.nodes(a).count { SemanticsActions.OnLongClick in it.config })
    }

    @Test
    fun usersListPlaylistAccountLoadsItsM3u() {
        val db = DBHelper(ctx)
        val url = StandInData.getPhp(s) + "&type=m3u_plus"
        // Stored with the m3u type, so logging in loads it as a playlist and sets the playlist
        // login type.
        db.addToUserDB(ItemUsersDB("", "Lista", "", "", url, ctx.getString(R.string.m3u)))
        val a = open(UsersListActivity::class.java)
        UserLoginAction(a, db.getUsers().first { it.anyName == "Lista" })()
        assertEquals(PlaylistActivity::class.java.name, follow(a)?.component?.className)
        assertEquals("playlist", SPHelper(ctx).loginType)
    }

    @Test
    fun usersListNewAccountButtonOpensTheLoginMethods() {
        val a = open(UsersListActivity::class.java)
        // The new-account button must open the login-method menu.
        ComposeDriver.click(a, a.getString(R.string.nova_conta))
        assertEquals(SelectPlayerActivity::class.java.name, shadowOf(a).nextStartedActivity?.component?.className)
    }
}
