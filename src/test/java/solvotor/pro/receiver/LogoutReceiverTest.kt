package solvotor.pro.receiver

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.activity.SelectPlayerActivity
import solvotor.pro.activity.WelcomeSelectionActivity
import solvotor.pro.utils.helper.SPHelper

/** J49: the 401 logout broadcast (as SecOpsInterceptor sends it) handed to the manifest's receiver logs out. */
@RunWith(RobolectricTestRunner::class)
class LogoutReceiverTest {
    @Test
    fun logoutBroadcastEndsTheSessionAndOpensTheLoginMenu() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val sp = SPHelper(ctx)
        sp.prefsEditor.putBoolean("islogged", true).putString("login_type", "one_ui").commit()
        // Robolectric does not register manifest receivers; the receiver gets the intent directly.
        LogoutReceiver().onReceive(ctx, Intent("solvotor.pro.ACTION_LOGOUT").setPackage(ctx.packageName))
        assertFalse(SPHelper(ctx).isLogged)
        val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val expected = if (sp.isWelcomeShown) WelcomeSelectionActivity::class.java else SelectPlayerActivity::class.java
        assertEquals(expected.name, next?.component?.className)
    }
}
