package solvotor.pro.receiver

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.activity.SelectPlayerActivity
import solvotor.pro.activity.WelcomeSelectionActivity
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.SPHelper
import stubs.server.StubServers

/** A panel answer of 401 (token refused) ends the session, and its logout broadcast opens the login menu. */
@RunWith(RobolectricTestRunner::class)
class LogoutReceiverTest {
    @Test
    fun refusedTokenEndsTheSessionAndOpensTheLoginMenu() {
        StubServers.start()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val sp = SPHelper(app)
        sp.prefsEditor.putBoolean("islogged", true).putString("login_type", "one_ui").commit()
        sp.secureEditor.putString("username", "demo").commit()
        // The shared client's interceptor holds the application it was built in; this test's application gets its own.
        ApplicationUtil.sharedClient = null
        val body = Helper(app).buildMultipartBody("get_device_user", "", "", "", "stub-device-01")
        ApplicationUtil.executeApiRequest("https://panel.example/api", body, "refused.token.value")
        assertFalse(SPHelper(app).isLogged)
        val sent = shadowOf(app).broadcastIntents.last { it.action == LogoutReceiver.ACTION_LOGOUT }
        // Robolectric does not register manifest receivers; the receiver gets the intent the interceptor sent.
        LogoutReceiver().onReceive(app as Context, sent)
        val next = shadowOf(app).nextStartedActivity
        val expected = if (sp.isWelcomeShown) WelcomeSelectionActivity::class.java else SelectPlayerActivity::class.java
        assertEquals(expected.name, next?.component?.className)
        ApplicationUtil.sharedClient = null
    }
}
