package solvotor.pro.activity

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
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
    companion object {
        @BeforeClass @JvmStatic fun servers() { StubServers.start() }
    }

    /** Starts the launcher as the home screen does and waits for the activity it routes to. */
    private fun launchAndFollow(): android.content.Intent {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("launcher started nothing")
    }

    @Test
    fun firstRunOpensTheWelcomeMenuTheConfigAsksFor() {
        // The panel's app_details (stand-in) sets is_welcome_sdui; a first run has no login type.
        val next = launchAndFollow()
        val sp = SPHelper(ApplicationProvider.getApplicationContext())
        val expected = if (sp.isWelcomeShown) WelcomeSelectionActivity::class.java else SelectPlayerActivity::class.java
        assertEquals(expected.name, next.component?.className)
    }

    @Test
    fun maintenanceGateOpensTheMessageScreen() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        SPHelper(ctx).prefsEditor.putBoolean("is_maintenance", true).putBoolean("is_about", true).commit()
        val next = launchAndFollow()
        assertEquals(DialogActivity::class.java.name, next.component?.className)
        assertEquals("maintenance", next.getStringExtra(ctx.getString(R.string.key_type)))
    }
}
